/*
 * Calls named JavaScript functions in the page loaded in a WebView by loading javascript: URLs.
 */
package com.lorsanex.android_fr.web;

import android.webkit.WebView;

import com.lorsanex.android_fr.utils.LogUtils2;

public class WebViewScripts {
    /**
     * 调用h5中的方法
     *
     */
    public static void checkHasTitle(WebView webView, Boolean b) {
        LogUtils2.logError("js", "开始尝试调用 webView.loadUrl(\"javascript:checkHasTitle('\" + b + \"')\");");
        // The flag is inserted inside quotes, so the page receives a string, e.g. 'true', and a
        // null Boolean becomes 'null'.
        webView.loadUrl("javascript:checkHasTitle('" + b + "')");
    }
    /**
     * 调用h5中的方法,刷新评论列表
     *
     */
    public static void refreshCommentList(WebView webView) {
        webView.loadUrl("javascript:refreshCommentList()");
    }

    /**
     * 调用h5中的方法,刷新页面
     *
     */
    public static void reloadUrl(WebView webView) {
        webView.loadUrl("javascript:reloadUrl()");
    }

    /**
     * 调用h5中的方法,刷新评论列表
     */
    public static void refreshComments(WebView webView) {
        // Runs the same page function as refreshCommentList.
        webView.loadUrl("javascript:refreshCommentList()");
    }
}
