/*
 * Parses the article-detail response for a link article and opens its content in a web page, but
 * only if no content was already opened from the list item. Success and failure both clear the
 * shared handler reference.
 */
package com.lorsanex.android_fr.articlejump

import android.text.TextUtils
import com.lorsanex.android_fr.http.ResultCallback
import com.lorsanex.android_fr.http.ResponseHandler
import com.lorsanex.android_fr.utils.LogUtils2
import com.lorsanex.android_fr.web.WebViewHelper
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ContentCallback(private val content: Ref.ObjectRef<String?>,
    private val resultCallback: Ref.ObjectRef<ResponseHandler?>
) : ResultCallback {
    override fun onFailure(errorMsg: String) {
        resultCallback.element = null
    }

    override fun onSuccess(result: String) {
        // A non-empty value means JumpRule.fetchArticleContent already opened the bean's content,
        // so the page is not opened twice.
        if (TextUtils.isEmpty(content.element)) {
            val json = JSONObject(result)
            // Throws JSONException if data or content is missing.
            content.element = json.getJSONObject("data").getString("content")
            LogUtils2.logError("链接稿content", content.element)
            if (!TextUtils.isEmpty(content.element)) WebViewHelper.startWebActivity(
                WebPageOptions(
                    content.element!!, true, false, false, false, true
                )
            )
        }
        resultCallback.element = null
    }

}
