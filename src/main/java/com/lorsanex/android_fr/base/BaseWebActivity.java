/*
 * Hosts a WebView page whose options come from the intent extras through WebPagePresenter.
 * initView attaches a progress and file-chooser chrome client, a page client and a JS bridge, all
 * reporting back to this activity, and initData then loads the presenter's URL. showWindowStyle
 * stores needShare and rebuilds the options menu, which shows the share item. Bridge callbacks
 * that touch the UI post their work with runOnUiThread. File picking asks for permissions first,
 * and the picked Uri or null goes back through the chrome client. Page sharing uses ShareDialog,
 * image sharing uses OnekeyShare, and this activity receives the share results.
 */
package com.lorsanex.android_fr.base;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.library.umshare.ShareDialog;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.articlejump.WebPageOptions;
import com.lorsanex.android_fr.binding.ActivityBaseWebBinding;
import com.lorsanex.android_fr.presenter.WebPagePresenter;
import com.lorsanex.android_fr.stats.SharePlatformReporter;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.web.Base64ImageSaver;
import com.lorsanex.android_fr.web.FileChooserChromeClient;
import com.lorsanex.android_fr.web.FileChooserListener;
import com.lorsanex.android_fr.web.JsBridge;
import com.lorsanex.android_fr.web.PageWebViewClient;
import com.lorsanex.android_fr.web.ProgressChromeClient;
import com.lorsanex.android_fr.web.WebViewHelper;
import com.lorsanex.android_fr.web.WebViewScripts;

import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 通用网页 (url 等参数见 WebViewHelper.startWebActivity): the page with the common cookies and the
 * xinhuanet bridge; the action bar shows its title, back and share as the page flags ask.
 */
public class BaseWebActivity extends BaseActivity implements WebPagePresenter.WebPageView,
        JsBridge.ShareDataListener, JsBridge.ImageListener, JsBridge.ScrollListener,
        PageWebViewClient.PageListener, ProgressChromeClient.ProgressListener, FileChooserListener,
        PlatformActionListener {
    /**
     * 网页分享图片的 type：平台编号，与分享日志相同 (SharePlatformReporter)
     */
    private static final String[] IMAGE_SHARE_PLATFORMS = {Facebook.NAME, Twitter.NAME, Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};

    private ActivityBaseWebBinding binding;
    private WebPagePresenter presenter;
    /**
     * Kept as a field so a file pick can later be returned through onFileSelected to the same
     * client that opened the chooser.
     */
    private ProgressChromeClient chromeClient;
    /**
     * Intent extra passed into the default share built in share().
     */
    private String starUuid;
    /**
     * Read by onCreateOptionsMenu; set in showWindowStyle.
     */
    private boolean needShare;
    /**
     * Set by the JS bridge scroll listener; while this or childScrollUp is true, the parent layout
     * may not steal touches from the page.
     */
    private boolean webTouch;
    private boolean childScrollUp;

    @Override
    protected int getLayoutId() {
        // The content view comes from initDataBinding through DataBindingUtil instead of a layout
        // id.
        return -1;
    }

    @Override
    protected void initDataBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_web);
    }

    @Override
    protected void initView() {
        presenter = new WebPagePresenter(this, getIntent().getExtras());
        starUuid = getIntent().getStringExtra("starUuid");
        // Clears the label so the action bar shows nothing until onTitleReceived sets a title,
        // which only happens when the presenter needs one.
        setTitle("");
        chromeClient = new ProgressChromeClient(this).setProgressListener(this);
        chromeClient.setFileChooserListener(this);
        WebViewHelper.setupWebViewFull(binding.webView, this, chromeClient, new PageWebViewClient().setPageListener(this));
        WebViewHelper.addJsBridge(binding.webView, new JsBridge().setShareDataListener(this).setImageListener(this).setScrollListener(this));
        // 网页自己处理滑动时，父布局不拦截
        binding.webView.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(webTouch || childScrollUp);
            // Returning false leaves the event to the WebView; the listener only decides whether
            // the parent may intercept this gesture.
            return false;
        });
        presenter.applyWindowStyle();
    }

    @Override
    protected void initData() {
        WebViewHelper.loadUrl(binding.webView, presenter.getUrl());
    }

    @Override
    public void showWindowStyle(boolean needShare, boolean needZan, boolean needBack, boolean needComment, boolean isFull) {
        // Stored before invalidateOptionsMenu so the rebuilt menu reads the new value.
        this.needShare = needShare;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(needBack);
            // isFull hides the whole action bar, while needBack only controls the up arrow.
            if (isFull) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item appears only when the page asked for sharing; returning true still shows
        // the menu when it is empty.
        if (needShare) {
            menu.add(Menu.NONE, R.id.web_share, Menu.NONE, R.string.web_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.web_share) {
            share();
            return true;
        }
        // The up arrow goes through onBackPressed, so web history is walked before the screen
        // closes.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Walks back one page at a time, and closes the activity only when the WebView has no
        // history left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateAppShareData(JSONObject shareData) {
        // Page-supplied share data replaces the presenter's extras, which share() and onComplete
        // read later.
        presenter.setExtras(shareData);
    }

    @Override
    public void shareItemData(JSONObject shareData) {
        runOnUiThread(() -> ShareDialog.getInstance().setType(shareData).show(this));
    }

    /**
     * 分享本页：页面给的分享数据，没有时用页面标题与地址
     */
    @Override
    public void share() {
        runOnUiThread(() -> {
            // Starts from the page title, URL and starUuid, then lets the page's own share data
            // override them when present.
            ShareDialog shareDialog = ShareDialog.getInstance().setType(getTitle().toString(), "", "", presenter.getUrl(), starUuid);
            if (presenter.getExtras() != null) {
                shareDialog.setType(presenter.getExtras());
            }
            shareDialog.show(this);
        });
    }

    @Override
    public void setWindowStyle(JSONObject shareData) {
        runOnUiThread(() -> presenter.updateWindowStyle(shareData));
    }

    @Override
    public void onDownloadImage(String base64) {
        Base64ImageSaver.saveBase64Image(base64, this);
    }

    @Override
    public void onShareImage(String base64, int type) {
        // type is 1-based: 1 is Facebook and 5 is SinaWeibo; 0, 6 or any other value outside 1..5
        // is logged and dropped.
        if (type < 1 || type > IMAGE_SHARE_PLATFORMS.length) {
            LogUtils2.logError("js分享图片", "type=" + type);
            return;
        }
        runOnUiThread(() -> {
            OnekeyShare oks = new OnekeyShare();
            // Converts to an array index; for example type 3 becomes index 2, which is Wechat.
            oks.setPlatform(IMAGE_SHARE_PLATFORMS[type - 1]);
            oks.setImageData(Base64ImageSaver.decodeBase64Bitmap(base64));
            // Share results come back to this activity's onComplete, onError and onCancel.
            oks.setCallback(this);
            oks.show(this);
        });
    }

    /**
     * 图片分享成功后与分享页一样记录分享平台
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        JSONObject shareData = presenter.getExtras();
        // Uses the articleUuid from the page's share data, or an empty string when the page gave
        // none, together with the platform name.
        SharePlatformReporter.reportSharePlatform(shareData == null ? "" : shareData.optString("articleUuid"), platform.getName());
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils2.logError("js分享图片失败", String.valueOf(throwable));
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onWebTouchChanged(boolean webTouch) {
        this.webTouch = webTouch;
    }

    @Override
    public void onChildScrollUpChanged(boolean childScrollUp) {
        this.childScrollUp = childScrollUp;
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        // The page is shown and the bar hidden once loading ends, whatever progress was last
        // reported.
        view.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        WebViewScripts.checkHasTitle(view, presenter.isNeedTitle());
    }

    /**
     * 监听跳转时新页面在新的网页中打开，否则在本页打开
     */
    @Override
    public void onUrlOverride(WebView view, String url) {
        // When redirects are being watched, each overriding URL opens in a new web activity with
        // default options; otherwise it loads in this same view.
        if (presenter.isListeningRedirect()) {
            WebViewHelper.startWebActivityInContext(new WebPageOptions(url), this);
        } else {
            WebViewHelper.loadUrl(view, url);
        }
    }

    @Override
    public void onProgress(int progress) {
        binding.progressBar.setProgress(progress);
        // Any progress below 100 shows the bar; 100 hides it.
        binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTitleReceived(String title) {
        if (presenter.isNeedTitle()) {
            setTitle(title);
        }
    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> filePathCallback, ValueCallback<Uri[]> filePathCallbacks) {
        // Only requests permissions here; the picked file reaches the page later through
        // chromeClient.onFileSelected in onActivityResult or onPermissionDenied.
        BaseWebPermissions.requestPermissions(this);
    }

    void pickImage() {
        // Lets the user pick one openable image; the request code is the one onActivityResult
        // checks.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        startActivityForResult(intent, FileChooserChromeClient.FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 权限被拒且不再询问
     */
    void onNeverAskAgain() {
        // Treated exactly like a plain denial.
        onPermissionDenied();
    }

    /**
     * 权限被拒：网页得到空结果，可以再次选择
     */
    void onPermissionDenied() {
        chromeClient.onFileSelected(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then BaseWebPermissions handles the result for this request code.
        BaseWebPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FileChooserChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            // A cancelled pick or a result without data is passed on as null, so the page's
            // pending request is still answered.
            chromeClient.onFileSelected(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity itself is torn down.
        presenter.release();
        super.onDestroy();
    }
}
