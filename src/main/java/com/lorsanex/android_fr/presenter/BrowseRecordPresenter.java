/*
 * Records that the user viewed one article by calling NewsApi.addBrowseRecord with its uuid. The
 * result is forwarded to an ErrorSuccessCallback view: addError with the message on failure,
 * addSuccess with no data on success. Both callbacks log first and skip the view when it is null.
 */
package com.lorsanex.android_fr.presenter;

import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.callback.ErrorSuccessCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

public class BrowseRecordPresenter extends BasePresenter<ErrorSuccessCallback> {
    public BrowseRecordPresenter(ErrorSuccessCallback view) {
        super(view);
    }

    public void recordBrowse(String uuid) {
        NewsApi.addBrowseRecord(uuid, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("浏览失败");
                if (view != null) {
                    view.addError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("浏览成功");
                if (view != null) {
                    view.addSuccess();
                }
            }
        }));
    }
}
