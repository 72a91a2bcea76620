/*
 * Asks the server to delete one article's favorite entry and reports the outcome to a
 * MessageCallback view. Failures go to showErrorMessage; on success the result is logged and then
 * handed to showMessage. Both callbacks skip the view when it is null.
 */
package com.lorsanex.android_fr.presenter;

import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.callback.MessageCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

public class ArticleCommentPresenter extends BasePresenter<MessageCallback> {
    public ArticleCommentPresenter(MessageCallback view) {
        super(view);
    }

    /**
     * The uuid is passed to NewsApi.deleteFavorites unchanged, and no local list or entity is
     * updated here.
     */
    public void deleteFavorites(String uuid) {
        NewsApi.deleteFavorites(uuid, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    view.showErrorMessage(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("result==" + result);
                // The view receives the raw result string rather than a parsed value.
                if (view != null) {
                    view.showMessage(result);
                }
            }
        }));

    }
}
