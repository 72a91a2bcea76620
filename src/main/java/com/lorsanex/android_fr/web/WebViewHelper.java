/*
 * Static helpers around the app's WebView pages. They start BaseWebActivity with page options
 * taken from a WebConfig, and apply one fixed set of WebSettings plus default or caller-supplied
 * clients. They also write the app's cookies for a URL before loading it, and turn a launch
 * Intent's data Uri into a jump to an article or the main screen. No state is kept between calls.
 */
package com.lorsanex.android_fr.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.base.BaseWebActivity;
import com.lorsanex.android_fr.callback2.WebConfig;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.AppInfoUtils;
import com.lorsanex.android_fr.utils.CommonParamsProvider;
import com.lorsanex.android_fr.utils.LogUtils2;

public class WebViewHelper {
    public static void startWebActivity(WebConfig webConfig) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(webConfig.url())) {
            return;
        }

        Intent intent = new Intent(MyApplication.getApp(), BaseWebActivity.class);
        // The Intent is started from the application context rather than an Activity, which
        // Android only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra keys here must match the ones BaseWebActivity reads, and the same keys are
        // repeated in startWebActivityInContext.
        intent.putExtra("url", webConfig.url());
        intent.putExtra("needShare", webConfig.needShare());
        intent.putExtra("needBack", webConfig.needBack());
        intent.putExtra("needZan", webConfig.needZan());
        intent.putExtra("needComment", webConfig.needComment());
        intent.putExtra("needTitle", webConfig.needTitle());
        intent.putExtra("isFull", webConfig.isFull());
        intent.putExtra("listeningRedirect", webConfig.listeningRedirect());
        MyApplication.getApp().startActivity(intent);
    }

    public static void startWebActivityInContext(WebConfig webConfig, Context context) {
        // Unlike startWebActivity, there is no empty-URL check and no new-task flag, so the
        // context passed in must be one that can start an Activity directly.
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", webConfig.url());
        intent.putExtra("needShare", webConfig.needShare());
        intent.putExtra("needBack", webConfig.needBack());
        intent.putExtra("needZan", webConfig.needZan());
        intent.putExtra("needComment", webConfig.needComment());
        intent.putExtra("needTitle", webConfig.needTitle());
        intent.putExtra("isFull", webConfig.isFull());
        intent.putExtra("listeningRedirect", webConfig.listeningRedirect());
        context.startActivity(intent);
    }

    public static void setCookies(String str) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Every stored cookie is cleared, not only those for str, before the app's own cookies are
        // written.
        cookieManager.removeAllCookie();

        String useruuid = "";

        // The first stored user supplies the id. With no component or no users it stays empty, and
        // the cookie is then sent as xhw_auth_sign with an empty value.
        if (MyApplication.getApp().getComponent() != null &&
                MyApplication.getApp().getComponent().getUserBeanDao().loadAll() != null &&
                MyApplication.getApp().getComponent().getUserBeanDao().loadAll().size() > 0) {
            useruuid = MyApplication.getApp().getComponent().getUserBeanDao().loadAll().get(0).getUserUuid();
        }

        // 登录标识不写入日志
        LogUtils2.logError("js--xhw_auth_sign", TextUtils.isEmpty(useruuid) ? "" : "***");
        // 设备号
        String xhw_device_token = "xhw_device_token=" + CommonParamsProvider.getInstance().getDeviceToken();
        //app版本号
        String xhw_version = "xhw_version=" + AppInfoUtils.getAppVersion(MyApplication.getApp());
        String xhw_auth_sign = "xhw_auth_sign=" + useruuid;

        // Each setCookie call adds one name=value pair for the URL str, so five separate cookies
        // are written.
        cookieManager.setCookie(str, xhw_device_token);
        //app版本号
        cookieManager.setCookie(str, xhw_version);
        //平台
        cookieManager.setCookie(str, "xhw_platform=ANDROID");
        cookieManager.setCookie(str, xhw_auth_sign);
        // 主题（日夜间模式）
        cookieManager.setCookie(str, "xhw_theme=day");
        String cookie = cookieManager.getCookie(str);
        // The logged cookie string has the user id replaced by ***. For example, with id abc,
        // xhw_auth_sign=abc is logged as xhw_auth_sign=***. When the id is empty, the cookie is
        // logged unchanged.
        LogUtils2.logError("js", "mCookie=" + (cookie == null || TextUtils.isEmpty(useruuid) ? cookie : cookie.replace(useruuid, "***")));
    }

    /**
     * 普通样式配置
     */
    public static void setupWebView(WebView webView, Activity activity) {
        // Passing null for both clients makes setupWebViewFull install ProgressChromeClient and
        // PageWebViewClient.
        setupWebViewFull(webView, activity, null, null);
    }

    /**
     * 配置自己的WebChromeClient
     */
    public static void setupWebViewWithChromeClient(WebView webView, Activity activity, ProgressChromeClient webChromeClient) {
        setupWebViewFull(webView, activity, webChromeClient, null);
    }

    /**
     * 配置自己的WebViewClient
     */
    public static void setupWebViewWithClient(WebView webView, Activity activity, WebViewClient client) {
        setupWebViewFull(webView, activity, null, client);
    }

    /**
     * 完全配置自己的WebChromeClient和WebViewClient
     */
    public static void setupWebViewFull(WebView webView, Activity activity, ProgressChromeClient webChromeClient, WebViewClient webViewClient) {
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows via window.open without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 使页面获得焦点
        webView.requestFocus();
        //设置UA新闻内核标识
        String userAgentString = webView.getSettings().getUserAgentString();
        // The marker and the app version are appended with no separating space. For example, a UA
        // ending in Safari/537.36 with version 1.2.0 ends in Safari/537.36 followed directly by
        // the marker and 1.2.0.
        userAgentString = userAgentString + "XinHuaNet/";
        userAgentString = userAgentString + AppInfoUtils.getAppVersion(MyApplication.getApp());
        webView.getSettings().setUserAgentString(userAgentString);

        webView.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据

        webView.getSettings().setAppCacheEnabled(true); //HTML5中的应用程序缓存。true

        //不保存表单数据
        webView.getSettings().setSaveFormData(false);

        //不记住密码
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        webView.getSettings().setLoadsImagesAutomatically(true);// 默认为true

        webView.getSettings().setUseWideViewPort(true);
        // Together with wide view port, this makes pages lay out at their own viewport width and
        // start zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(true);

        //默认文本编码
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setDomStorageEnabled(true); //设置适应Html5的一些方法

        // 开启 Application Caches 功能 设置app缓存的最大容量
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置H5缓存路径
        String cacheDirPath = activity.getApplicationContext().getCacheDir().getAbsolutePath();
        // The HTML5 app cache is stored under the app's own cache directory, limited to 8 MB by
        // the line above.
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true); //开启应用程序缓存
        // A secure page loads no plain-HTTP content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        if (webChromeClient != null) {
            // A caller's client replaces the default ProgressChromeClient entirely, with nothing
            // merged.
            webView.setWebChromeClient(webChromeClient);
        } else {
            webView.setWebChromeClient(new ProgressChromeClient(activity));
        }

        if (webViewClient != null) {
            // Likewise, a given WebViewClient fully replaces the default PageWebViewClient.
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new PageWebViewClient());
        }
    }

    public static void addJsBridge(WebView webView, JsBridge jsBridge) {
        // Page JavaScript reaches the bridge object's exposed methods through a global of this
        // fixed name.
        webView.addJavascriptInterface(jsBridge, "xinhuanet");
    }

    /**
     * 加载url到web view
     */
    public static void loadUrl(WebView webView, String url) {
        if (null != url) {
            LogUtils2.logError("url", url);
            // Cookies are written before loadUrl so the first request already carries them.
            setCookies(url);
            webView.loadUrl(url);
            // The WebView is left invisible once loading starts, and nothing here shows it again.
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理启动页传递过来的跳转页面
     *
     * @param intent 启动activity
     */
    public static boolean handleSplashIntent(Intent intent, Activity activity, boolean isFinishSelf) {
        // Returns true whenever the Intent carries a data Uri, whether or not it names an article.
        // It returns false only when there is no Uri.
        Uri uri = intent.getData();
        LogUtils2.logError("splash_action_uri", uri + "");
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            String articleUuid = uri.getQueryParameter("articleUuid");
            String link = uri.getQueryParameter("link");
            LogUtils2.logError("splash_type", type + "");
            LogUtils2.logError("splash_articleUuid", articleUuid + "");
            LogUtils2.logError("splash_link", link + "");
            // For example, a Uri with articleUuid=42 opens the details for 42. Type and link are
            // only logged, never acted on.
            if (!TextUtils.isEmpty(articleUuid)) {
                openHomeDetails(activity, articleUuid);
                if (isFinishSelf) {
                    // The calling activity is finished only on the article path when asked, not
                    // after the jump to MainActivity.
                    activity.finish();
                }
            } else {
                // 返回首页
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            return true;
        }
        return false;
    }

    /**
     * 打开内链
     *
     * @param activity
     * @param uid
     */
    private static void openHomeDetails(Activity activity, String uid) {
        // If no MainActivity exists yet, only MainActivity is started, and the uid is not passed
        // to it.
        if (MainActivity.instance == null) {
            LogUtils2.logInfo("uid跳转==111");
            Intent intent = new Intent(MyApplication.getApp(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getApp().startActivity(intent);
        } else if (!TextUtils.isEmpty(uid)) {
            LogUtils2.logInfo("uid跳转==222");
            Intent intent = new Intent(MyApplication.getApp(), HomeDetailsActivity.class);
            intent.putExtra("uuid", uid);
            activity.startActivity(intent);
        }
    }

    /**
     * 监听下载
     */
    public static void setDownloadListener(WebView webView, DownloadListener listener) {
        // A null WebView is ignored.
        if (webView != null) {
            webView.setDownloadListener(listener);
        }
    }
}
