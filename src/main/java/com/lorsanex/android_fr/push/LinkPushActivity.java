/*
 * Shows a pushed web link in a WebView. initView binds the title bar and reads the "content" and
 * "uuid" extras. initData relies on this, because it configures the WebView and, when content is
 * non-blank, loads it as a URL and records a browse entry. Script in the page calls back through
 * "AndroidNative" to resize the WebView or post a stop message. The back key, toolbar back and
 * swipe-close all go through goBack, which uses WebView history before finishing. Teardown runs
 * from onPause once the activity is finishing.
 */
package com.lorsanex.android_fr.push;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.library.NewsWebView;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.HeardOperaMessage;
import com.lorsanex.android_fr.presenter.BrowseRecordPresenter;
import com.lorsanex.android_fr.callback.ErrorSuccessCallback;
import com.lorsanex.android_fr.statusbar.statusbartwo.helper.StatusBarHelper;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.ScreenUtils;
import com.lorsanex.android_fr.utils.StringUtils;
import com.lorsanex.android_fr.utils.TextSizeUtil;
import com.lorsanex.android_fr.web.CustomViewChromeClient;
import com.lorsanex.android_fr.web.CustomViewController;

import org.greenrobot.eventbus.EventBus;

public class LinkPushActivity extends BaseActivity implements ErrorSuccessCallback {
    //公共标题布局
    @BindView(R.id.es_title)
    RelativeLayout es_title;
    /**
     * This is looked up with findViewById in initView rather than bound by ButterKnife.
     */
    private NewsWebView user_notice_details_web;
    //标题
    private TextView tv_title;

    /**
     * 浏览历史
     */
    private BrowseRecordPresenter esBrowseHistoryAddP;


    /**
     * The "" default makes the blank check in initData skip loading when the extra is absent.
     */
    String content = "";//在webview中显示的内容
    String uuid = "";//用于浏览历史

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_notice;
    }

    @Override
    protected void initView() {
        super.initView();
        //控制statusBar
        StatusBarHelper.setStatusBarMode(this, false);
        tv_title = es_title.findViewById(R.id.tv_title);
        tv_title.setText("");
        ImageView iv_back = es_title.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一直执行返回功能
                goBack();

            }
        });
        user_notice_details_web = findViewById(R.id.user_notice_details_web);
        user_notice_details_web.getSettings().setJavaScriptEnabled(true);
        // This plain client only lasts until setWeb installs its own client in initData.
        user_notice_details_web.setWebViewClient(new WebViewClient());
        // The only unregister is in destoryMyData, which is reached from onPause when the activity
        // is finishing.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        if (intent.getStringExtra("content") != null) {
            content = intent.getStringExtra("content");
            LogUtils2.logDebug("content:", content);
        }
        if (intent.getStringExtra("uuid") != null) {
            uuid = intent.getStringExtra("uuid");
            LogUtils2.logDebug("uuid:", uuid);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only a back key-down with WebView history is consumed. Every other event returns false
        // and goes on to normal handling, which includes onBackPressed.
        user_notice_details_web.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && user_notice_details_web.canGoBack()) {
                    user_notice_details_web.goBack();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The activity passes itself as an ErrorSuccessCallback; its addSuccess and addError only
        // log.
        esBrowseHistoryAddP = new BrowseRecordPresenter(this);

        // setWeb runs before loadUrl, so the JavaScript interface and page client are in place
        // when the page starts.
        setWeb();
        user_notice_details_web.getSettings().setDefaultFontSize(TextSizeUtil.getInstance().getSizeConfig(this).getBodyTextSize());
        if (!StringUtils.isBlank(content)) {
            tv_title.setText(getResources().getString(R.string.home_title));
            user_notice_details_web.loadUrl(content);
            // A browse entry is recorded only when both content and uuid are non-blank.
            if (esBrowseHistoryAddP != null && !StringUtils.isBlank(uuid)) {
                esBrowseHistoryAddP.recordBrowse(uuid);
            }
        }
    }

    /**
     * 当js调用该方法
     */
    @JavascriptInterface
    public void resize(final float height) {
        //需要在UI线程执行才能，但是此方法可能会在js线程调用
        //此方法是尝试重置webview高度的  执行高度格式化
        runOnUiThread(() -> {
            //屏幕宽度
            int width2 = ScreenUtils.getScreenWidth(this);
            // width2 and j are only logged; the layout below uses the display metrics directly.
            LogUtils2.logError("web适配", "屏幕宽度" + width2);
            float f = getResources().getDisplayMetrics().density;    //系数
            LogUtils2.logError("web适配", "系统系数f" + f);
            float j = ScreenUtils.getScreenWidth(this) / 375f;//偏差系数
            LogUtils2.logError("web适配", "偏差系数j" + j);
            LogUtils2.logError("web适配", "widthPixels" + getResources().getDisplayMetrics().widthPixels);
            // The page height gets 20 added and is scaled by density. For example, height 500 at
            // density 3 gives (20 + 500) × 3 = 1560 pixels, with the width set to the full screen
            // width.
            user_notice_details_web.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) ((20 + height) * f)));
            LogUtils2.logError("重置", height + "");
        });
    }

    /**
     * 当js调用该方法
     */
    @JavascriptInterface
    public void jsVideoPlay() {
        // Page script calls this off the UI thread; it only logs and posts a
        // HeardOperaMessage("stop") on EventBus.
        LogUtils2.logError("js播放音视频");
        //暂停用户口播
        EventBus.getDefault().post(new HeardOperaMessage("stop"));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Checking isFinishing keeps the WebView through ordinary pauses and tears it down only
        // when leaving.
        if (isFinishing()) {
            destoryMyData();
        }
    }

    /**
     * 注销EventBus的注册，及清理缓存
     */
    private void destoryMyData() {
        LogUtils2.logError("稿件", "清理缓存");
        //注销
        EventBus.getDefault().unregister(this);
        // Views, history and cache, including disk files, are cleared first; destroy comes last
        // because the WebView cannot be used afterwards.
        user_notice_details_web.removeAllViews();
        user_notice_details_web.clearHistory();
        user_notice_details_web.clearCache(true);
        user_notice_details_web.destroy();
        if (esBrowseHistoryAddP != null) {
            esBrowseHistoryAddP.release();
        }
    }

    @Override
    public void onBackPressed() {
        //关闭
        goBack();
        LogUtils2.logInfo("系统back");
    }

    /**
     * 网页能后退则后退，否则关闭页面
     */
    private void goBack() {
        // Page history is used first. Without history, MainActivity is started through
        // SkipActivity before finish if MainActivity.instance is null.
        if (user_notice_details_web.canGoBack()) {
            user_notice_details_web.goBack();
        } else {
            if (MainActivity.instance == null) {
                SkipActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWeb() {
        user_notice_details_web.getSettings().setDomStorageEnabled(true);
        // Page script gets this activity as "AndroidNative", but only its @JavascriptInterface
        // methods (resize, jsVideoPlay) are callable.
        user_notice_details_web.addJavascriptInterface(this, "AndroidNative");
        user_notice_details_web.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完成后重新计算高度
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //重绘的时候调整一次高度
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                LogUtils2.logError("重绘高度", "w=" + w + "h=" + h);
                view.measure(w, h);
                user_notice_details_web.loadUrl("javascript:AndroidNative.resize(document.getElementById(\"main\").offsetHeight)");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError error) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LinkPushActivity.this);
                String message = "SSL Certificate error.";
                // Primary errors not listed keep the generic "SSL Certificate error." text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page is not loaded.";

                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // A broken connection is never passed: either button cancels the load.
                builder.setPositiveButton(getResources().getString(R.string.web_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.web_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sslErrorHandler.cancel();
                            }
                        });
                builder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself.
                return false;
            }
        });
        user_notice_details_web.setWebChromeClient(new CustomViewChromeClient(
                new CustomViewController(this, user_notice_details_web)));
        //设置下载
        user_notice_details_web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads go to an external ACTION_VIEW activity; if no app handles the URL,
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    @Override
    protected void onSwipeClose() {
        super.onSwipeClose();
        //关闭
        goBack();
        LogUtils2.logInfo("侧滑back");
    }


    @Override
    public void addSuccess() {
        LogUtils2.logInfo("历史浏览成功");
    }

    @Override
    public void addError(String error) {
        LogUtils2.logInfo("历史浏览失败", error);
    }
}
