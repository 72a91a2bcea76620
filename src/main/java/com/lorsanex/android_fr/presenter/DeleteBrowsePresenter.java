/*
 * Asks the server to clear the whole browse history; there is no uuid, so every entry goes at
 * once. The outcome goes to an ErrorSuccessListener view: addError with the message on failure,
 * addSuccess on success. Both callbacks skip the view when it is null.
 */
package com.lorsanex.android_fr.presenter;

import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.callback.ErrorSuccessListener;
import com.lorsanex.android_fr.utils.LogUtils2;

public class DeleteBrowsePresenter extends BasePresenter<ErrorSuccessListener> {
    public DeleteBrowsePresenter(ErrorSuccessListener view) {
        super(view);
    }

    /**
     * No local list is touched here, so the screen must reload or clear its own history list after
     * addSuccess.
     */
    public void deleteBrowse() {
        NewsApi.clearBrowseHistory(new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("删除失败");
                if (view != null) {
                    view.addError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("删除成功");
                if (view != null) {
                    view.addSuccess();
                }
            }
        }));
    }
}
