/*
 * Extends the file-chooser client so that it reports load progress and page titles to an optional
 * listener. It also confirms JavaScript alerts automatically and supplies a blank full-size view
 * while a video loads.
 */
package com.lorsanex.android_fr.web;

import android.app.Activity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorsanex.android_fr.utils.LogUtils2;

//进度
public class ProgressChromeClient extends FileChooserChromeClient {

    public String tag = "OpenFileWebChromeClient";
    private ProgressListener progressListener;



    public ProgressChromeClient(Activity activity) {
        super(activity);
    }

    public ProgressChromeClient setProgressListener(ProgressListener listener){
        this.progressListener = listener;
        return this;
    }


    @Override
    public View getVideoLoadingProgressView() {
        // An empty FrameLayout that fills its parent, built from the activity given to the
        // constructor, serves as the video-loading placeholder.
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);
        LogUtils2.logError("js", "视频播放");
        return frameLayout;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    /**
     * confirm() resolves the alert at once, and returning true suppresses the WebView's own
     * dialog, so page scripts go on with no visible alert; only the URL and message are logged.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        //支持js的弹出框
        result.confirm();
        LogUtils2.logInfo("url:" + url + "message:" + message);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress is forwarded as given, from 0 to 100, with no filtering of repeated values.
        if (progressListener != null)progressListener.onProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are dropped, so the listener only ever receives non-null text.
        if (title != null){
            if (progressListener != null)progressListener.onTitleReceived(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
    }

    public interface ProgressListener {

        /**
         * 接收到的进度，最大为100
         */
        void onProgress(int progress);

        /**
         * 获取到的h5页面title
         */
        void onTitleReceived(String title);
    }
}
