/*
 * Fetches the app's version information on each loadVersion call, updates the global gray-mode
 * flag from it, and passes the parsed bean to the view or reports the error.
 */
package com.lorsanex.android_fr.presenter;

import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.bean.home.VersionUpdateBean;
import com.lorsanex.android_fr.callback.VersionCallback;
import com.lorsanex.android_fr.http.AppConfig;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.JsonUtils;
import com.lorsanex.android_fr.utils.LogUtils2;

public class VersionUpdatePresenter extends BasePresenter<VersionCallback> {
    public VersionUpdatePresenter(VersionCallback view) {
        super(view);
    }


    /**
     * Shows no dialog and makes no retry; each call issues one request whose result goes to either
     * onVersionLoaded or onVersionError.
     */
    public void loadVersion() {
        NewsApi.fetchVersion(new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("result==" + result);
                VersionUpdateBean bean = JsonUtils.fromJson(result, VersionUpdateBean.class);
                // Sets the global AppConfig.grayMode: true only when appCssType is 0. This runs
                // before the view null check, so it applies even after the view is gone.
                AppConfig.grayMode = bean != null && bean.getData() != null && bean.getData().getAppCssType() == 0 ;
                if (view != null) {
                    // The bean is null here when parsing failed, so onVersionLoaded must handle
                    // null.
                    view.onVersionLoaded(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.onVersionError(error);
                }
            }
        }));
    }


}
