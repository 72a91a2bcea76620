/*
 * A mutable WebConfig holding the options for opening a web page: URL, full screen, title bar,
 * loading indicator, force close, landscape and share. Values are set through constructors or
 * setters and read back through the WebConfig methods. The defaults are an empty URL and a shown
 * title with every other flag false, and JavaScript is always reported as enabled.
 */
package com.lorsanex.android_fr.articlejump

import com.lorsanex.android_fr.callback2.WebConfig

class WebPageOptions : WebConfig {
    private var url: String = ""
    private var fullScreen = false
    private var showTitle = true
    private var showLoading = false
    private var forceClose = false
    private var landscape = false
    private var needShare = false

    override fun url(): String {
        return this.url
    }
    /**
     * Fixed at true, since no field or setter controls it.
     */
    override fun isJsEnabled(): Boolean {
        return true
    }
    override fun isFullScreen(): Boolean {
        return this.fullScreen
    }

    override fun isShowTitle(): Boolean {
        return this.showTitle
    }

    override fun isShowLoading(): Boolean {
        return this.showLoading
    }

    override fun isForceClose(): Boolean {
        return this.forceClose
    }

    override fun isLandscape(): Boolean {
        return this.landscape
    }

    override fun isNeedShare(): Boolean {
        return this.needShare
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
    }

    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
    }

    fun setForceClose(forceClose: Boolean) {
        this.forceClose = forceClose
    }

    fun setLandscape(landscape: Boolean) {
        this.landscape = landscape
    }

    /**
     * Only this setter returns the instance, so it is the only chainable one.
     */
    fun setNeedShare(needShare: Boolean) :WebPageOptions{
        this.needShare = needShare
        return this
    }

    fun getUrl(): String {
        return this.url
    }

    fun getFullScreen(): Boolean {
        return this.fullScreen
    }

    fun getShowTitle(): Boolean {
        return this.showTitle
    }

    fun getShowLoading(): Boolean {
        return this.showLoading
    }

    fun getForceClose(): Boolean {
        return this.forceClose
    }

    constructor()

    constructor(url: String){
        this.url = url
    }

    /**
     * The parameter order differs from the field order. For example, (url, true, false, false,
     * false, true), as ContentCallback passes it, gives full screen, no loading, portrait, no
     * force close and a shown title. No constructor sets needShare, so it stays false.
     */
    constructor(url: String, fullScreen: Boolean, showLoading: Boolean, landscape: Boolean, forceClose: Boolean, showTitle: Boolean){
        this.url = url
        this.fullScreen = fullScreen
        this.showLoading = showLoading
        this.landscape = landscape
        this.forceClose = forceClose
        this.showTitle = showTitle
    }

    /**
     * Same as the six-argument form without forceClose, which keeps its default of false.
     */
    constructor(url: String, fullScreen: Boolean, showLoading: Boolean, landscape: Boolean, showTitle: Boolean){
        this.url = url
        this.fullScreen = fullScreen
        this.showLoading = showLoading
        this.landscape = landscape
        this.showTitle = showTitle
    }

}
