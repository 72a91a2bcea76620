/*
 * Handles the reply to a config report: response code 0 hands the response to ConfigAction, and
 * any other code restores the stored config version.
 */
package cn.jiguang.privates.core;

import android.content.Context;

import cn.jiguang.privates.core.api.ReportCallBack;

final class ConfigReportCallBack implements ReportCallBack {

    ConfigReportCallBack(ConfigAction configAction, Context context) {
        config = configAction;
        this.context = context;
    }

    @Override
    public final void onFinish(int responseCode, String response) {
        jli.d("JConfig", "response data:" + response);
        if (responseCode == 0) {
            ConfigAction.setConfigReport(config, context, response);
        } else {
            // On a nonzero code, the value from getLastConfigVersion is written back as the
            // current config version.
            JDeviceSimInfo.saveConfigVersion(context, JDeviceSimInfo.getLastConfigVersion(context));
        }
    }

    private ConfigAction config;
    private Context context;
}
