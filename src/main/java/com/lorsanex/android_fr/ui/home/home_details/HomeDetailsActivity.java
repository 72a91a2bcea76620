/*
 * Shows one article: initView reads a uuid from the launching intent, initData asks
 * ArticleDetailPresenter for the article and BrowseRecordPresenter to record the visit, and the
 * results come back through the callback methods this activity implements. onDetailLoaded or
 * onEntityLoaded fill the header views and the title, description, cover and share URL used by the
 * share dialog, while onContentLoaded wraps the HTML body and loads it into a NewsWebView. Page
 * scripts call back into resize and openImage through the "AndroidNative" bridge to size the
 * WebView to its content and open a photo browser. A bottom bar built by PoppyViewHelper carries
 * the back, share, favorite and font buttons, all routed through onClick. initData and
 * initListener use views found in initView, so they rely on it having run first, and teardown
 * happens in onPause once the activity is finishing.
 */
package com.lorsanex.android_fr.ui.home.home_details;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.library.NewsWebView;
import com.library.SetDialog;
import com.library.umshare.ShareDialog;
import com.library.umshare.ShareInter;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.SwitchActivity;
import com.lorsanex.android_fr.bean.EvenBusEnum;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.feature.glide.PhotoBrowserActivity;
import com.lorsanex.android_fr.presenter.BrowseRecordPresenter;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.presenter.ArticleDetailPresenter;
import com.lorsanex.android_fr.callback.DetailCallback;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.callback.ErrorSuccessCallback;
import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ShareComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.web.CustomViewChromeClient;
import com.lorsanex.android_fr.web.CustomViewController;
import com.lorsanex.android_fr.ui.home.home_details.poppyview.NotifyingScrollView;
import com.lorsanex.android_fr.ui.home.home_details.poppyview.PoppyViewHelper;
import com.lorsanex.android_fr.utils.TextSizeUtil;
import com.lorsanex.android_fr.utils.StringUtils;
import com.lorsanex.android_fr.utils.DateUtils;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页详情页面
 */
public class HomeDetailsActivity extends BaseActivity implements
        ErrorSuccessCallback,

        ArticleCallback,
        DetailCallback {
    /**
     * Log tag used only by the openImage logging.
     */
    private final static String TAG = "SIMON";
    /**
     * Created in initData and released in destoryMyData; the refresh button checks it for null in
     * case it is tapped before initData has run.
     */
    private ArticleDetailPresenter detailPresenter;
    /**
     * Created lazily by toggleCollect on the first favorite tap, with this activity as its
     * callback, so onFavoriteChanged receives the result.
     */
    private HomeArticlePresenter collectPresenter;
    private BrowseRecordPresenter browseRecordPresenter;

    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    /**
     * Its height is not left to the layout: resize replaces its layout params with a pixel height
     * computed from the page's reported content height.
     */
    private NewsWebView webView;

    /**
     * Builds the bottom bar attached to details_scrollView; the back, share, favorite and font
     * buttons are looked up inside the view it inflates.
     */
    private PoppyViewHelper poppyHelper;
    private NotifyingScrollView scrollView;
    private View poppyView;
    private ImageView backButton;
    private ImageView shareButton;
    private CheckBox collectCheckBox;
    private ImageView fontButton;
    private ImageView refreshButton;

    /**
     * Shown in place of scrollView while offline; its refresh button re-requests the article in
     * onClick.
     */
    private LinearLayout noNetLayout;


    private RelativeLayout titleBar;
    private TextView titleText;

    /**
     * Set only by onEntityLoaded; while it is null, share and favorite tracking is skipped and
     * toggleCollect does not write the favorite flag.
     */
    private BaseEntity entity;
    /**
     * The four share fields are filled by onDetailLoaded or onEntityLoaded; until shareUrl is set,
     * showShareDialog does nothing.
     */
    String articleTitle;
    String shareUrl;
    String articleDesc;
    String coverUrl;


    /**
     * The uuid reported with the loaded article, used for favorite requests; the uuid field from
     * the intent is used for the detail request, browse record and share dialog.
     */
    private String articleUuid;

    boolean isLoaded = false;


    /**
     * 文章id
     */
    private String uuid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_details;
    }

    //销毁内存，缓存
    private void destoryMyData() {
        // Undoes the EventBus registration from initView, releases the detail presenter and tears
        // down the WebView; onPause calls it only when isFinishing is true, so the destroyed
        // WebView is not used again.
        LogUtils2.logError("稿件", "清理缓存");
        EventBus.getDefault().unregister(this);
        if (detailPresenter != null) {
            detailPresenter.release();
        }
        webView.removeAllViews();
        webView.clearHistory();
        webView.clearCache(true);
        webView.destroy();
    }

    //收藏 || 取消收藏
    private void toggleCollect() {
        // Lazy creation means the presenter exists only once the user has tapped favorite while
        // online.
        if (collectPresenter==null){
            collectPresenter=new HomeArticlePresenter(this,this);
        }
        // A CheckBox has already toggled itself when its click listener runs, so isChecked is the
        // new desired state; it is copied into the entity's favorite component (key 256, cast to
        // FavoriteComponent) before the request is sent.
        boolean b = collectCheckBox.isChecked();
        if (entity != null) {
            ((FavoriteComponent) entity.getComponent(256)).collected = b;
        }
        LogUtils2.logInfo("HomeDetailsActivity=ss=" + b);
        // The request uses articleUuid, which is null until an article has loaded; in that case
        // the unfavorite call receives the string "null" through the concatenation.
        if (b) {
            collectCheckBox.setChecked(true);
            collectPresenter.addFavorite(articleUuid);
            LogUtils2.logInfo("HomeDetailsActivity=收藏了");
        } else {
            collectCheckBox.setChecked(false);
            collectPresenter.unfavorite("" + articleUuid);
            LogUtils2.logInfo("HomeDetailsActivity=取消收藏了");
        }
    }

    /**
     * 显示下线稿件   empty_view_xiaxian
     */

    private void showEmptyView() {
        // Replaces the whole content view with the offline-article layout; its back arrow goes
        // through goBack, which still consults the WebView from the earlier layout.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_xiaxian, null, false);
        ImageView back = emptyView.findViewById(R.id.details_back);
        back.setOnClickListener(v -> {
            goBack();
        });
        setContentView(emptyView);
    }

    //返回
    private void goBack() {
        //判断是否有上一个页面 webView
        if (webView.canGoBack()) {
            // WebView history is consumed first, so back steps through pages opened inside the
            // article before leaving.
            webView.goBack();
        } else {
            // When MainActivity.instance is null a MainActivity is started before finishing, so
            // leaving this screen lands on the main screen.
            if (MainActivity.instance == null) {
                Intent intent = new Intent(this, MainActivity.class);
                SkipActivity(intent);
            }
            finish();
        }
    }

    //展示无网页面
    private void showNoNetwork() {
        // Only switches which layout is visible; retrying is left to the refresh button in
        // onClick.
        if (!NetworkUtils2.isNetworkConnected()) {

            scrollView.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            //无网弹窗
            ToastUtils.setView(R.layout.your_custom_layout);
            ToastUtils.show(getResources().getString(R.string.no_net1));

        } else {
            noNetLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }


    //设置弹出窗-字体
    private void showFontSizeDialog() {
        // Size changes are applied later in onEvent when a TextSizeChange event arrives.
        SetDialog dialog = new SetDialog();
        dialog.show(getSupportFragmentManager());
    }

    //分享弹出窗
    private void showShareDialog() {
        // A blank shareUrl, which is the case before metadata arrives, makes the share button do
        // nothing beyond the tracking done in onClick.
        if (!StringUtils.isBlank(shareUrl)) {
            //放入uuid
            ShareDialog.getInstance().setArticleUuid(uuid);

            // The dialog is a shared instance; the uuid and share fields are set on it before each
            // show, and each outcome only shows a toast.
            ShareDialog.getInstance()
                    .setType(articleTitle, articleDesc, coverUrl, shareUrl)
                    .setShareInter(new ShareInter() {
                        @Override
                        public void ShareCancel() {
                            ToastUtils.show("Partage annulé");
                        }

                        @Override
                        public void ShareCopy() {
                            ToastUtils.show("Réussi");
                        }

                        @Override
                        public void ShareError() {
                            ToastUtils.show("Partage échoué");
                        }

                        @Override
                        public void ShareOk() {
                            ToastUtils.show("Partage réussi");
                        }
                    })
                    .show(this);
        }
    }


    //初始化web页
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWeb() {
        //存储
        webView.getSettings().setDomStorageEnabled(true);
        //设置WebView是否支持使用JS
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as window.AndroidNative; only methods marked
        // @JavascriptInterface, here resize and openImage, are callable from the page.
        webView.addJavascriptInterface(this, "AndroidNative");
        //设置在当前WebView网页不弹出浏览器窗口
        webView.setWebViewClient(new WebViewClient() {

            // 给页面中所有图片绑定点击事件，点击时回调 openImage
            private void injectImageClickScript(WebView view) {
                // Collects every img src first, then gives each image an onclick that passes its
                // own src plus the full list, so the photo browser can page through all images
                // starting from the tapped one.
                String callImgJs =
                        "javascript:(function(){" +
                                "var  objs = document.getElementsByTagName('img');" +
                                "  var array=[];" +
                                "  for(let j=0;j<objs.length;j++){   array.push(objs[j].src); } " +
                                " for(let i=0;i<objs.length;i++)" +
                                "  {" +
                                "    objs[i].onclick= function ()" +
                                "   {" +
                                "      window.AndroidNative.openImage(this.src,array);" +
                                "    }" +
                                "  }" +
                                "})()";
                view.loadUrl(callImgJs);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Measuring with UNSPECIFIED lets the WebView compute its natural size before the
                // page reports its own height.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                LogUtils2.logError("重绘高度", "w=" + w + "h=" + h);
                view.measure(w, h);

                // Asks the page for the height of the div with id "main" created in
                // onContentLoaded and hands it to resize; if that element were missing,
                // getElementById returns null and the script throws before resize is reached.
                webView.loadUrl("javascript:AndroidNative.resize(document.getElementById(\"main\").offsetHeight)");

                // setImgSize and replaceImg are page-side functions that must be defined by the
                // page's scripts; the image click handlers are injected after them.
                webView.loadUrl("javascript:setImgSize()");
                webView.loadUrl("javascript:replaceImg()");
                injectImageClickScript(view);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler sslHandler, SslError error) {
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        HomeDetailsActivity.this);
                String message = "SSL Certificate error.";
                // The message depends on the primary error, for example SSL_EXPIRED gives "The
                // certificate has expired. The page is not loaded."; any other code keeps the
                // generic first sentence.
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
                builder.setPositiveButton(HomeDetailsActivity.this.getResources().getString(R.string.web_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.cancel();
                    }
                });

                builder.setNegativeButton(HomeDetailsActivity.this.getResources().getString(R.string.web_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslHandler.cancel();
                    }
                });

                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returns true for every URL, so the WebView never navigates by itself. A link
                // such as report.pdf goes to an external viewer via ACTION_VIEW, a .htm or .html
                // link on UrlConfig.domain opens LinkPushActivity, and any other link is ignored.
                // startActivity throws ActivityNotFoundException if no app handles the file type.
                if (url.endsWith(".apk") || url.endsWith(".doc")) {
                    //Uri路径转换
                    Uri uri1 = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(intent1);
                } else if (url.endsWith(".docx") || url.endsWith(".pdf")) {
                    //Uri路径转换
                    Uri uri1 = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(intent1);
                } else if (url.endsWith(".xls")) {
                    //Uri路径转换
                    Uri uri1 = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(intent1);
                } else if (url.endsWith(".txt")) {
                    //Uri路径转换
                    Uri uri1 = Uri.parse(url);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                    startActivity(intent1);
                } else if (url.endsWith(".htm") || url.endsWith(".html")) {
                    // The domain test is a substring match on the whole URL, and the extension
                    // test needs the URL to end exactly in .htm or .html, so a link with a query
                    // string after the extension falls through and is ignored.
                    if (url.contains(UrlConfig.domain)) {
                        //上报数据
                        ArticleActionUtils.trackBrowse(mContext, entity, MainActivity.getColumnTitle());
                        //跳转页面
                        Intent intent = new Intent(HomeDetailsActivity.this, LinkPushActivity.class);
                        intent.putExtra("content", url);
                        startActivity(intent);
                    }
                }


                return true;
            }


        });


        CustomViewController customViewController = new CustomViewController(this, webView);
        CustomViewChromeClient customViewChromeClient = new CustomViewChromeClient(customViewController);
        // The chrome client is built around a CustomViewController holding this activity and the
        // WebView.
        webView.setWebChromeClient(customViewChromeClient);


        //创建了一个DownloadListener
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //Uri路径转换
            Uri uri1 = Uri.parse(url);
            // Downloads are handed to an external app by URL alone; the MIME type and length from
            // the listener are not used.
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            startActivity(intent1);
        });
    }


    @Override
    public void addError(String s) {
        // Browse-record results are only logged; failure does not affect the page.
        LogUtils2.logInfo("历史浏览失败", s);

    }

    @Override
    public void addSuccess() {
        LogUtils2.logInfo("历史浏览成功");

    }

    @Override
    public void onContentLoaded(String content) {
        // Wraps the body fragment in a full page that links the local style sheet and
        // screeninit.js; the content is inserted as is, so its markup becomes part of the page.
        StringBuilder html = new StringBuilder("<html>");
        html.append("<head> "
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/css/style.css\" type=\"text/css\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,shrink-to-fit=no,user-scalable=no\">\n"
                + "<script src=\"file:///android_asset/js/screeninit.js\"></script>\n");
        html.append("<style>*{background:#ffffff}</style>");
        html.append("</head>");
        // The id "main" is what onPageFinished and onEvent measure to size the WebView.
        html.append("<body>").append("<div id=\"main\" class=\"main-text\">");
        html.append(content);
        html.append("</div>")
                .append("</body>")
                .append("</html>");
        // The style rule makes every element white, while the WebView itself is tinted #fbfbfb
        // behind the page.
        webView.setBackgroundColor(Color.parseColor("#fbfbfb"));
        LogUtils2.logError("稿件content", html.toString());
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }


    @Override
    protected void initData() {
        super.initData();
        // Presenters are created before any request; with a blank uuid neither the detail request
        // nor the browse record is sent, and the screen stays empty.
        detailPresenter = new ArticleDetailPresenter(this);
        browseRecordPresenter = new BrowseRecordPresenter(this);
        setWeb();
        if (!StringUtils.isBlank(uuid)) {
            detailPresenter.requestDetail(uuid);
            if (browseRecordPresenter!=null) {
                browseRecordPresenter.recordBrowse(uuid);
            }
        }

        // Both sizes come from the same TextSizeUtil config, and onEvent reapplies them when the
        // size setting changes.
        webView.getSettings().setDefaultFontSize(TextSizeUtil.getInstance().getSizeConfig(this).getBodyTextSize());
        titleView.setTextSize(TextSizeUtil.getInstance().getSizeConfig(this).getTitleSize());

    }

    @Override
    protected void initListener() {
        super.initListener();
        webView.setOnKeyListener((view1, keyCode, event) -> {
            // Back with WebView history steps back and also starts MainActivity, consuming the
            // key; otherwise the key falls through to onBackPressed, which calls goBack.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                //退回主页
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;
            }
            return false;
        });

        // All five buttons share onClick; refreshButton belongs to the no-network layout, the
        // others to the bottom bar.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectCheckBox.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_details_title);
        sourceView = findViewById(R.id.tv_details_source);
        timeView = findViewById(R.id.tv_details_time);
        webView = findViewById(R.id.details_web);
        scrollView = findViewById(R.id.details_scrollView);

        noNetLayout = findViewById(R.id.no_net_error);
        refreshButton = findViewById(R.id.btn_error_view_refresh);

        titleBar = findViewById(R.id.es_title);
        titleText = titleBar.findViewById(R.id.tv_title);
        titleText.setText("");
        titleBar.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        //根据传过来的id加载文章
        Intent intentWithUuid = getIntent();
        // If the extra is absent, uuid stays empty, so initData sends no request and the refresh
        // button does nothing.
        if (intentWithUuid.getStringExtra("uuid") != null) {
            uuid = intentWithUuid.getStringExtra("uuid");
        }

        LogUtils2.logDebug("uuid:", uuid);


        //白色部分自定义
        poppyHelper = new PoppyViewHelper(this, PoppyViewHelper.PoppyViewPosition.BOTTOM);
        //poppyView的container的ID,和,poppyView的ID
        poppyView = poppyHelper.inflateForScrollView(R.id.details_scrollView, R.layout.poppyview);

        backButton = poppyView.findViewById(R.id.details_back);
        shareButton = poppyView.findViewById(R.id.details_im_share);
        collectCheckBox = poppyView.findViewById(R.id.details_im_collect);
        fontButton = poppyView.findViewById(R.id.tv_setting_ziti);
        // Paired with the unregister in destoryMyData; registering again without that unregister
        // would make EventBus throw.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // Routes the system back button through goBack so WebView history is handled first.
        goBack();
    }


    @Override
    public void onClick(View v) {
        // Share and favorite taps are tracked before their preconditions are checked, so a tap is
        // tracked even when offline or before shareUrl is known.
        super.onClick(v);

        switch (v.getId()) {
            //白色部分上的返回按钮
            case R.id.details_back:
                goBack();
                break;
            case R.id.details_im_share:
                LogUtils2.logInfo("详情页=分享弹窗");
                //上报数据
                if (this.entity != null) {
                    ArticleActionUtils.trackShare(mContext, this.entity);
                }

                showShareDialog();
                break;
            case R.id.details_im_collect:
                LogUtils2.logInfo("详情页=收藏");

                if (this.entity != null) {
                    //上报数据
                    ArticleActionUtils.trackFavorite(mContext, this.entity);
                }


                // Offline, no favorite request is sent and only the no-network toast appears.
                if (!NetworkUtils2.isNetworkConnected()) {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                } else {
                    toggleCollect();
                }
                break;
            case R.id.tv_setting_ziti:
                LogUtils2.logInfo("详情页=设置字体大小");
                showFontSizeDialog();
                break;

            case R.id.btn_error_view_refresh:
                LogUtils2.logInfo("详情页=无网页面刷新");
                // Re-requests only when a presenter exists and uuid is non-empty; the result
                // arrives in the same callbacks as the first load.
                if (detailPresenter != null) {
                    if (!uuid.isEmpty()) {
                        detailPresenter.requestDetail(uuid);
                    }
                }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenBusEnum readedMessageEvent) {
        // Matches by type value; opens SwitchActivity with type "textSize" under a fade
        // transition, then reapplies title and body sizes and asks the page to report its height
        // again, since a new font size changes the content height.
        if (readedMessageEvent.getType() == EvenBusEnum.TextSizeChange.getType()) {
            Intent intent = new Intent(this, SwitchActivity.class);
            intent.putExtra("type", "textSize");
            startActivity(intent);
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
            titleView.setTextSize(TextSizeUtil.getInstance().getSizeConfig(this).getTitleSize());
            webView.getSettings().setDefaultFontSize(TextSizeUtil.getInstance().getSizeConfig(this).getBodyTextSize());
            webView.loadUrl("javascript:AndroidNative.resize(document.getElementById(\"main\").offsetHeight)");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup waits until the activity is finishing, so pausing to show the photo browser or
        // share dialog keeps the WebView alive.
        if (isFinishing()) {//如果 Activity 销毁，就释放相应缓存
            destoryMyData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onSwipeClose() {
        // A swipe close goes through goBack, so it steps back in WebView history when there is one
        // instead of closing.
        super.onSwipeClose();
        LogUtils2.logInfo("onSwipeClose():go");

        goBack();

    }


    //webview中图像点击事件
    @JavascriptInterface
    public  void   openImage(String  curUrl,String[] imageUrls) {
        // Called from page script with the tapped image URL and the list from
        // injectImageClickScript; both are passed to PhotoBrowserActivity as extras.
        LogUtils2.logInfo(TAG, "openImage: "+curUrl);
        for (String imageUrl : imageUrls) {
            LogUtils2.logInfo(TAG, "openImage: "+imageUrl);
        }
        Intent intent = new Intent(this, PhotoBrowserActivity.class);

        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", curUrl);
        startActivity(intent);
    }


    //适配WEB
    @JavascriptInterface
    public void resize(final float height) {
        // Bridge calls arrive off the UI thread, so the layout change is posted with
        // runOnUiThread. The page height is scaled by density with 20 added, for example 800 at
        // density 3 gives (800 + 20) * 3 = 2460 pixels; j is computed only for logging, and the
        // width is the full screen width in pixels.
        runOnUiThread(() -> {
                LogUtils2.logError("web适配","屏幕宽度" + ScreenUtils.getScreenWidth(this));
             final    float  f= getResources().getDisplayMetrics().density;
            LogUtils2.logError("web适配","系统系数f" + f);

             final    float j= (ScreenUtils.getScreenWidth(this)/375f);
                LogUtils2.logError("web适配","偏差系数j" + j);
                LogUtils2.logError("web适配","widthPixels" + getResources().getDisplayMetrics().widthPixels);

                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) ((height+20.0f) * f)));
                LogUtils2.logError("重置", height + "");
        });
    }


    @Override
    public void onFavoriteChanged(int hasFav) {
        //收藏
        if (hasFav == 1) {
            // Only the value 1 counts as added; any other value shows the removed message.
            ToastUtils.show("L'article a été ajouté à vos favoris.");
        }
        //取消收藏
        else {
            ToastUtils.show("L'article a été supprimé de vos favoris.");
        }
    }

    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {
        // Results for this callback are only logged.
        LogUtils2.logInfo("暂时没有用到");
    }


    @Override
    public void onError(String msg) {
        // Offline errors switch to the no-network layout; online, only a message containing the
        // marker string "xiaxiangaojian" replaces the screen with the offline-article view, and
        // other errors are just logged.
        if (!NetworkUtils2.isNetworkConnected()) {
            showNoNetwork();
        } else {
            //展示
            LogUtils2.logDebug("稿件下线=" + msg);
            if (msg.contains("xiaxiangaojian")) {
                showEmptyView();

            }
        }
    }

    @Override
    public void onDetailLoaded(EsHomeDetailsBean detail) {
        // Ignored when the detail or its data is null. Fills the header, the favorite checkbox and
        // the share fields, but does not set entity, so tracking stays skipped after this path.
        if (detail != null && detail.getData() != null) {
            scrollView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            articleUuid = detail.getData().getUuid();
            titleView.setText("" + detail.getData().getTitle());

            if (!StringUtils.isBlank(detail.getData().getSourceName())) {
                sourceView.setText("" + detail.getData().getSourceName());
            } else {
                // Used whenever the source name is blank.
                sourceView.setText("source.news.example");
            }
            timeView.setText(DateUtils.formatMinute(detail.getData().getPublishTime()));
            collectCheckBox.setChecked(detail.getData().isCollectStatus());
            articleTitle = detail.getData().getTitle();
            shareUrl = detail.getData().getShareUrl();
            articleDesc = detail.getData().getDesc();
            coverUrl = detail.getData().getCover();
        }


    }

    @Override
    public void onEntityLoaded(BaseEntity entity){
        // Accepted only when the entity has component 1; it then reads components 64, 256 and 1024
        // as their typed classes, fills the same views and share fields as onDetailLoaded, and
        // keeps the entity for tracking and favorite updates.
        if (entity != null && entity.hasComponent(1)) {
            this.entity = entity;
            IdentityComponent identityComponent = entity.getComponent(1);
            ArticleMetaComponent articleMetaComponent = entity.getComponent(64);
            FavoriteComponent favoriteComponent = entity.getComponent(256);
            ShareComponent shareComponent = entity.getComponent(1024);

            scrollView.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            articleUuid = identityComponent.uuid;
            titleView.setText("" + articleMetaComponent.title);

            if (!StringUtils.isBlank(articleMetaComponent.sourceName)) {
                sourceView.setText("" + articleMetaComponent.sourceName);
            } else {
                sourceView.setText("source.news.example");
            }
            timeView.setText(DateUtils.formatMinute(articleMetaComponent.publishTime));
            collectCheckBox.setChecked(favoriteComponent.collected);
            articleTitle = shareComponent.title;
            shareUrl = shareComponent.shareUrl;
            articleDesc = shareComponent.description;
            coverUrl = shareComponent.cover;
        }
    }

    @Override
    public void onRefresh() {

    }


}
