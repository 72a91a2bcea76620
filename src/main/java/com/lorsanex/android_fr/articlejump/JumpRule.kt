/*
 * Sends a tap on a list item to its detail screen using the item's jump data. The item must
 * implement JumpData and may also implement CommentJumpData. jump() switches on jumpType to open
 * an external URL, an in-app web page, or a link article's content. Activity launches go through
 * startJumpActivity, which adds comment extras, places MainActivity underneath when no instance
 * exists, and shows NetErrorActivity when offline.
 */
package com.lorsanex.android_fr.articlejump

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lorsanex.android_fr.MainActivity
import com.lorsanex.android_fr.MyApplication
import com.lorsanex.android_fr.base.BaseWebActivity
import com.lorsanex.android_fr.base.NetErrorActivity
import com.lorsanex.android_fr.bean.home.ArticleBean
import com.lorsanex.android_fr.callback2.WebConfig
import com.lorsanex.android_fr.net.http.HttpsResp
import com.lorsanex.android_fr.http.NetworkUtils2
import com.lorsanex.android_fr.http.ResponseHandler
import com.lorsanex.android_fr.utils.LogUtils2
import com.lorsanex.android_fr.web.WebViewHelper
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

/**
 * 描 述: 列表跳转到详情页的跳转规则，JS跳转需要用到commentData
 */
class JumpRule {
    companion object {
        private const val TAG = "跳转规则"
    }

    /**
     * Replaced by every constructor that does not throw.
     */
    private var data: JumpData = DefaultJumpData()
    /**
     * Stays the default, giving 0 and an empty string, unless the data also implements
     * CommentJumpData.
     */
    private var commentData: CommentJumpData = DefaultCommentJumpData()
    /**
     * Defaults to the application context. The constructors that take a context replace it, and
     * the one-argument constructor uses MainActivity.instance when it is non-null.
     */
    private var context: Context = MyApplication.getInstance()
    private var finishOnJump = false

    /**
     * Throws UnsupportedOperationException unless data implements JumpData. Only this constructor
     * can set finishOnJump to true.
     */
    constructor(data: Any, context: Context, isFinish: Boolean) {
        if (data !is JumpData) {
            throw UnsupportedOperationException("你传入的data对象对应的类，未实现基本跳转规则接口JumpListToDetailsInter，请对照协议文本实现此接口")
        }
        this.data = data
        LogUtils2.logError(TAG, "实现了基础跳转规则")
        if (data is CommentJumpData) {
            commentData = data
            LogUtils2.logError(TAG, "实现了js跳转规则")
        }
        finishOnJump = isFinish
        this.context = context
    }

    constructor(data: Any, context: Context) {
        if (data !is JumpData) {
            throw UnsupportedOperationException("你传入的data对象对应的类，未实现基本跳转规则接口JumpListToDetailsInter，请对照协议文本实现此接口")
        }
        this.data = data
        LogUtils2.logError(TAG, "实现了基础跳转规则")
        if (data is CommentJumpData) {
            commentData = data
            LogUtils2.logError(TAG, "实现了js跳转规则")
        }
        this.context = context
    }

    /**
     * Takes no context: it uses MainActivity.instance if one exists, otherwise the application
     * context, and finishOnJump stays false.
     */
    constructor(data: Any) {
        if (data !is JumpData) {
            throw UnsupportedOperationException("你传入的data对象对应的类，未实现基本跳转规则接口JumpListToDetailsInter，请对照协议文本实现此接口")
        }
        this.data = data
        LogUtils2.logError(TAG, "实现了基础跳转规则")
        if (data is CommentJumpData) {
            commentData = data
            LogUtils2.logError(TAG, "实现了js跳转规则")
        }
        val mainActivity = MainActivity.instance
        if (mainActivity != null) {
            context = mainActivity
        }
    }

    private fun finishActivity() {
        // Only an Activity can be finished, so with the application context this does nothing even
        // when finishOnJump is set.
        if (finishOnJump && context is Activity) {
            (context as Activity).finish()
        }
    }

    private fun logJumpType() {
        // Only logs a content-type label and never navigates. Types 21, 22 and unknown values log
        // nothing.
        when (data.type()) {
            1 -> LogUtils2.logError(TAG, "图文")
            2 -> LogUtils2.logError(TAG, "视频")
            3 -> LogUtils2.logError(TAG, "普通直播")
            4 -> LogUtils2.logError(TAG, "直播回放")
            5 -> LogUtils2.logError(TAG, "直播预告")
            8, 9 -> LogUtils2.logError(TAG, "直播预告")
            21, 22 -> {
            }
            10 -> LogUtils2.logError(TAG, "专题")
            30 -> LogUtils2.logError(TAG, "大图轮播")
            41 -> LogUtils2.logError(TAG, "数聚")
            43 -> LogUtils2.logError(TAG, "健康解码")
            46 -> LogUtils2.logError(TAG, "上课")
            103 -> LogUtils2.logError(TAG, "付费直播-直播")
            104 -> LogUtils2.logError(TAG, "付费直播-回放")
            109 -> LogUtils2.logError(TAG, "付费直播-直播预告")
            else -> {
            }
        }
    }

    private fun openWebPage() {
        // Opens jumpUrl with a title bar and with sharing, loading and JavaScript off. It bypasses
        // startJumpActivity, so there are no comment extras, no network check and no finish.
        WebViewHelper.startWebActivity(object : WebConfig {
            override fun url(): String {
                return data.jumpUrl()
            }

            override fun isFullScreen(): Boolean {
                 return false
            }

            override fun isShowTitle(): Boolean {
                return true
            }

            override fun isNeedShare(): Boolean {
                return false
            }

            override fun isForceClose(): Boolean {
                 return false
            }

            override fun isLandscape(): Boolean {
                return false
            }

            override fun isShowLoading(): Boolean {
                return false
            }

            override fun isJsEnabled(): Boolean {
                return false
            }

        })
    }

    //取文章数据，链接稿情况
    private fun fetchArticleContent() {
        // Shared with ContentCallback so the callback can see whether content was already opened.
        val content = Ref.ObjectRef<String?>()
        content.element = ""
        // An ArticleBean with content is opened at once. The detail request still runs, and
        // ContentCallback then skips opening because content is non-empty.
        if (data is ArticleBean) {
            content.element = (data as ArticleBean).content
            if (!TextUtils.isEmpty(content.element)) {
                WebViewHelper.startWebActivity(WebPageOptions(content.element!!, true, false, false, false, true))
            }
        }
        val resultCallback = Ref.ObjectRef<ResponseHandler?>()
        resultCallback.element = ResponseHandler(ContentCallback(content, resultCallback))
        val parameter: MutableMap<String, String> = HashMap()
        // The article is requested by jumpId, and the callback clears the handler Ref when the
        // request ends.
        parameter["articleUuid"] = data.jumpId()
        val call: Observable<String> = HttpsResp.getInstance().apiService.getArticleDetail(parameter)
        HttpsResp.getInstance().subscribe2(call, resultCallback.element!!)
    }

    fun jump() {
        // 0 means no jump, 1 an external link with share, 2 an article fetched only when jumpLink
        // is true, 3 an in-app web page and 4 a URL without share. Any other value does nothing.
        when (data.jumpType()) {
            0 -> LogUtils2.logError(TAG, "jumpType is 0 没有下一层跳转")
            1 -> {
                openUrl(data.jumpUrl(), true)
                LogUtils2.logError(TAG, "外链")
            }
            2 -> if (data.jumpLink()) {
                fetchArticleContent()
            } else {
                logJumpType()
            }
            3 -> openWebPage()
            4 -> openUrl(data.jumpUrl(), false)
        }

    }


    private fun openUrl(url: String, needShare: Boolean) {
        // An empty URL opens nothing and does not finish the caller.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val intent = Intent(context, BaseWebActivity::class.java)
        intent.putExtra("needShare", needShare)
        intent.putExtra("url", url)
        startJumpActivity(intent)
    }

    private fun startJumpActivity(intent: Intent) {
        intent.putExtra("jumpToComment", commentData.jumpToComment())
        intent.putExtra("starUuid", commentData.starUuid())
        val instance = MainActivity.instance
        val intents: Array<Intent>
        // With no MainActivity instance, MainActivity is started first and the target on top, both
        // as new tasks, so MainActivity sits underneath the target.
        if (instance == null) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val intent1 = Intent(context, MainActivity::class.java)
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intents = arrayOf(intent1, intent)
        } else {
            intents = arrayOf(intent)
        }
        // When offline, the intents are stored in NetErrorActivity.pendingIntents and only the
        // error screen is started. The caller is still finished.
        if (!NetworkUtils2.isNetworkConnected()) {
            val intentNet = Intent(context, NetErrorActivity::class.java)
            NetErrorActivity.pendingIntents = intents
            if (instance == null) {
                intentNet.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intentNet)
            finishActivity()
        } else {
            context.startActivities(intents)
            finishActivity()
        }
    }
}
