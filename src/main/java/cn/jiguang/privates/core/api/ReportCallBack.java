package cn.jiguang.privates.core.api;

public interface ReportCallBack {

    /** code 0 is success, with the server's answer as body; any other code is the failure. */
    void onFinish(int code, String body);
}
