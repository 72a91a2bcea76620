/*
 * Builds the response handler used for statistics uploads; its callback only writes the outcome to
 * the debug log.
 */
package com.lorsanex.android_fr.stats;

import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

public class StatsReporter {

    /**
     * 生成统计上传消息处理器
     */
    static ResponseHandler buildUploader() {
        // Each call returns a new handler. Neither branch reports back to the caller, so upload
        // results are visible only in the logs.
        return new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logDebug("统计上传：失败" + errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                LogUtils2.logDebug("统计上传：成功" + s);
            }
        });
    }

}
