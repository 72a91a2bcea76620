/*
 * Bottom share sheet that sends the article held by the ShareDialog singleton to one social
 * platform through ShareSDK's OnekeyShare, or copies its link to the clipboard. onCreate takes the
 * singleton and greys out the icons of platforms whose client is missing. Each button in
 * onViewClicked checks the client and the network and may swap in a platform-specific title or
 * description. It then calls share(), which rewrites title, description and image on the shared
 * ShareDialog before building the request. Results reach the dialog's ShareInter through a
 * PlatformActionListener, and SHARE messages on EventBus close the sheet with a toast. finish()
 * releases the singleton and the subscription, so shareDialog is null afterwards.
 */
package com.library.umshare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hjq.toast.ToastUtils;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.stats.SharePlatformReporter;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.DecorViewUtils;
import com.lorsanex.android_fr.utils.CommonParamsProvider;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 说明：分享底部弹出框
 * Activity
 */
@RuntimePermissions
public class ShareActivity extends Activity {
    private static final String TAG = "友盟分享";
    private Dialog mDialog;
    /**
     * Per-share data taken from ShareDialog.getInstance() in onCreate and set to null in finish();
     * share() and the click handlers change it in place before sending.
     */
    ShareDialog shareDialog;
    Map<String, Object> mobClickShare = new HashMap<>();
    /**
     * Platform name of the latest share() call, read by onComplete to report which platform the
     * successful share went to.
     */
    private String shareType;
    /**
     * Never set to true, so the Twitter button always goes through the
     * permission dispatcher branch.
     */
    private boolean isAllowPermissions = false;

    private void initTwitter() {
    }
    // 设置图片已安装 未安装
    private void isInstallApp() {
        // Each check replaces the default icon with its not-installed variant, and icons of
        // installed clients keep what the layout gives them. Twitter is detected by package name
        // rather than through ShareSDK, and the Facebook icon is replaced with no check at all.
        if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
            LogUtils2.logInfo("dkkkkk");
            im_install_wechat.setImageResource(R.mipmap.umeng_no_install_wechat);
        }

        if (!ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
            im_install_wxcircle.setImageResource(R.mipmap.umeng_no_install_wxcircle);
        }


        if (!checkAppInstalled(this, "com.twitter.android")) {
            im_install_tuite.setImageResource(R.mipmap.umeng_no_socialize_tuite);
        }
        im_install_facebook.setImageResource(R.mipmap.umeng_no_socialize_facebook);

        if (!ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
            im_install_sina.setImageResource(R.mipmap.umeng_no_socialize_weibo);
        }
    }
    /**
     * 分享
     *
     */
    private void share(String shareType) {
        // Stored for onComplete, which reports this platform once the share succeeds.
        this.shareType = shareType;
        // Without a link nothing is shared and the sheet closes at once.
        if (TextUtils.isEmpty(shareDialog.getLink())) {
            finish();
            return;
        }

        // A missing title falls back to the fixed caption. The description is set to that same
        // caption whatever it held, so a description set by the Weibo or Moments buttons does not
        // survive this step.
        if (TextUtils.isEmpty(shareDialog.getTitle())) {
            shareDialog.setTitle("Partagé via Infoflash");
        } else {
            shareDialog.setTitle(shareDialog.getTitle());
        }
        if (TextUtils.isEmpty(shareDialog.getDesc())) {
            shareDialog.setDesc("Partagé via Infoflash");
        } else {
            shareDialog.setDesc("Partagé via Infoflash");
        }
        if (shareDialog != null) {
            // Every share starts from the generic image URL; the Twitter branch swaps in its own
            // image below.
            shareDialog.setImgUrl("http://statics.example/uploadfile/fr/fr_sharemob.png");
        }
        //使用OnekeyShare集成分享内容
        OnekeyShare oks = new OnekeyShare();
        oks.setDisappearShareToast(true);
        // Naming a platform makes OnekeyShare send straight to it instead of showing its own
        // platform grid.
        oks.setPlatform(shareType);

        // Weibo gets the link glued onto the title with no separator. For example, title T and
        // link L give "TL" as both title and text, and the image is the bundled app icon rather
        // than a URL.
        if (SinaWeibo.NAME.equals(shareType)) {

            if (TextUtils.isEmpty(shareDialog.getTitle()) && !TextUtils.isEmpty(shareDialog.getDesc())) {
                shareDialog.setTitle(shareDialog.getDesc());
            }
            shareDialog.setDesc("Partagé via Infoflash");

            shareDialog.setTitle(shareDialog.getTitle() + shareDialog.getLink());
            oks.setTitle(shareDialog.getTitle());
            oks.setText(shareDialog.getTitle());
            oks.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.share_app_icon));
        } else if (Wechat.NAME.equals(shareType)) {
            // WeChat puts a space between title and link and keeps the description as body text.
            oks.setTitle(shareDialog.getTitle() + " " + shareDialog.getLink());
            oks.setText(shareDialog.getDesc());
            oks.setImageUrl(shareDialog.getImgUrl());
            oks.setUrl(shareDialog.getLink());
        } else if (Twitter.NAME.equals(shareType)) {
            // Twitter keeps the plain title and puts the link in the text after two spaces, with a
            // separate tweet image.
            shareDialog.setImgUrl("http://statics.example/uploadfile/fr/fr_twitter_sharemob.jpg");
            oks.setTitle(shareDialog.getTitle());
            oks.setText(shareDialog.getTitle() + "  " + shareDialog.getLink());
            oks.setImageUrl(shareDialog.getImgUrl());
            oks.setUrl(shareDialog.getLink());
        } else {
            // The remaining callers, Facebook and WeChat Moments, get "title link" as title and
            // the title alone as text.
            oks.setTitle(shareDialog.getTitle() + " " + shareDialog.getLink());
            oks.setText(shareDialog.getTitle());
            oks.setImageUrl(shareDialog.getImgUrl());
            oks.setUrl(shareDialog.getLink());

        }
        oks.setDisappearShareToast(true);
        // Each callback posts its ShareInter notification with runOnUiThread so the listener runs
        // on the main thread.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                // Error and cancel only notify ShareInter and leave the sheet open, so another
                // platform can still be picked; only completion closes it.
                runOnUiThread(() -> {
                    if (shareDialog.getShareInter() != null) {
                        shareDialog.getShareInter().ShareError();
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> res) {
                // finish() nulls shareDialog, so the share is reported before it runs and the
                // posted block, which may run after it, keeps its own reference.
                final ShareDialog dialog = shareDialog;
                SharePlatformReporter.reportSharePlatform(dialog.getArticleUuid(), ShareActivity.this.shareType);
                runOnUiThread(() -> {
                    if (dialog.getShareInter() != null) {
                        dialog.getShareInter().ShareOk();
                    }
                });
                finish();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                runOnUiThread(() -> {
                    if (shareDialog.getShareInter() != null) {
                        shareDialog.getShareInter().ShareCancel();
                    }
                });
            }
        });

        // 启动分享GUI
        oks.show(this);
    }
    /**
     * 检查应用程序是否安装
     */

    private boolean checkAppInstalled(Context context, String packageName) {
        // Null or empty names count as not installed. For an absent package PackageManager throws
        // NameNotFoundException, which leaves info null and the result false.
        if (packageName == null || "".equals(packageName))
            return false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo( packageName, 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
    // 复制文章url
    private void copyxinhuaUrl() {

        // Copies the link exactly as it is in shareDialog, notifies ShareInter, then closes the
        // sheet.
        ClipboardManager cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", shareDialog.getLink()));
        if (shareDialog.getShareInter() != null) {
            shareDialog.getShareInter().ShareCopy();
        }
        finish();
    }

    // 为分享链接追加公共参数及starUuid
    private void editLink(int type) {
        // Appends the common link parameters, then "&starUuid=" and the id when one exists and the
        // link has none yet. For example, link L with params P and star S becomes
        // L+P+"&starUuid=S". A second call appends P again, because only starUuid is checked for
        // duplicates.
        if (TextUtils.isEmpty(shareDialog.getLink())) {
            return;
        }
        StringBuilder builder = new StringBuilder(shareDialog.getLink());
        builder.append(CommonParamsProvider.getInstance().getLinkParams());
        if (!TextUtils.isEmpty(shareDialog.getStarUuid()) && !shareDialog.getLink().contains("starUuid")) {
            builder.append("&starUuid=");
            builder.append(shareDialog.getStarUuid());
        }
        shareDialog.setLink(builder.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_public_share);
        ButterKnife.bind(this);
        // Registration is undone in finish(), or in onDestroy when the activity is destroyed
        // without finish(), as on rotation.
        EventBus.getDefault().register(this);
        // A null singleton means there is nothing to share, so the Activity closes. isInstallApp
        // still runs because it reads only ShareSDK and PackageManager state.
        shareDialog = ShareDialog.getInstance();
        if (shareDialog == null) {
            finish();
        }
        isInstallApp();
        DecorViewUtils.setGrayscale(getWindow().getDecorView());
    }


    @Override
    public void finish() {
        // Every close path (close button, copy, completed share, SHARE events, missing data) comes
        // through here and releases both the ShareDialog singleton and the EventBus subscription.
        super.finish();
        shareDialog = null;
        ShareDialog.cleanData();
        EventBus.getDefault().unregister(this);
        // The fade animation has to follow super.finish() to apply to this exit.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finish() may already have unsubscribed, so the isRegistered check keeps this from
        // unregistering a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. The success, failure and cancel messages each close the sheet, and
     * every SHARE message, including any other text, is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage.getType() == EventBusMessage.SHARE) {
            String msg = eventBusMessage.getMsg();
            switch (msg) {
                case "分享成功":
                    finish();
                    break;
                case "分享失败":
                    finish();
                    break;
                case "分享取消":
                    finish();
                    break;

            }
            showToast(eventBusMessage.getMsg());
        }
    }
    private void  showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
    //判断facebook分享key是否正确
    private void facebookHashKey() {
        // For each signing certificate of the package, logs the Base64 of its SHA digest, the
        // key-hash form Facebook checks. Package lookup or digest failures are ignored without
        // logging.
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo("com.lorsanex.android_fr", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                LogUtils2.logDebug("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which acts only on its own request code and then
        // either shares to Twitter or shows the denial toast.
        ShareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Status icons changed by isInstallApp; ButterKnife binds them in onCreate, so isInstallApp
     * has to run after bind.
     */
    @BindView(R.id.im_install_wxcircle)
    ImageView  im_install_wxcircle;
    @BindView(R.id.im_install_wechat)
    ImageView im_install_wechat;
    @BindView(R.id.im_install_facebook)
    ImageView im_install_facebook;
    @BindView(R.id.im_install_sina)
    ImageView  im_install_sina;
    @BindView(R.id.im_install_tuite)
    ImageView  im_install_tuite;
    @OnClick({R.id.close, R.id.facebook, R.id.tuite, R.id.sina, R.id.copyurl, R.id.wechat, R.id.circle})
    public void onViewClicked(View view) {
        // Every button that shares, except Facebook, first checks that the client is installed.
        // Each sharing path also checks connectivity and shows the custom no-network toast when
        // offline.
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.copyurl:
                if (NetworkUtils2.isNetworkConnected()) {
                    copyxinhuaUrl();
                } else {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                }
                break;
            case R.id.wechat:
                if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    ToastUtils.show("L'application WeChat non installée");
                    return;
                }
                if (NetworkUtils2.isNetworkConnected()) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                }
                break;
            case R.id.circle:
                if (!ShareSDK.getPlatform(WechatMoments.NAME).isClientValid()) {
                    ToastUtils.show("L'application WeChat non installée");
                    return;
                }
                //设置title链接是一串文字
                if (NetworkUtils2.isNetworkConnected()) {
                    // Moments uses its own timeline title when one is set and clears the
                    // description, which share() then fills with the fixed caption.
                    if (shareDialog.getTimelineTitle() != null && !TextUtils.isEmpty(shareDialog.getTimelineTitle())) {
                        shareDialog.setTitle(shareDialog.getTimelineTitle());
                    }
                    shareDialog.setDesc("");
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                }
                break;
            case R.id.facebook:

                if (NetworkUtils2.isNetworkConnected()) {
                    share(Facebook.NAME);
                } else {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                }
                break;
            case R.id.sina:

                if (!ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()) {
                    LogUtils2.logInfo("分享=未安装微博");
                    ToastUtils.show("L'application Weibo non installée");
                    return;
                }
                if (NetworkUtils2.isNetworkConnected()) {
                    // Weibo-specific title and description replace the defaults when present.
                    // share() later overwrites the description with the fixed caption and appends
                    // the link to the title.
                    if (shareDialog.getWeiboTitle() != null && !TextUtils.isEmpty(shareDialog.getWeiboTitle())) {
                        shareDialog.setTitle(shareDialog.getWeiboTitle());
                    }
                    if (!TextUtils.isEmpty(shareDialog.getWeiboDesc())) {
                        shareDialog.setDesc(shareDialog.getWeiboDesc());
                    }
                    share(SinaWeibo.NAME);
                } else {
                    ToastUtils.setView(R.layout.your_custom_layout);
                    ToastUtils.show(getResources().getString(R.string.no_net1));
                }
                break;
            case R.id.tuite:

                if (!checkAppInstalled(this, "com.twitter.android")) {
                    ToastUtils.show("L'application Twitter non installée");
                    return;
                }
                // The dispatcher shares at once when write access to storage is already held.
                // Otherwise it asks for it, and the share continues from
                // onRequestPermissionsResult.
                if (!isAllowPermissions) {
                    ShareActivityPermissionsDispatcher.sqWritePermesionWithPermissionCheck(ShareActivity.this);
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(ShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请android.permission.WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(ShareActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            sqWritePermesion();
                        }
                    } else if (NetworkUtils2.isNetworkConnected()) {
                        share(Twitter.NAME);
                    } else {
                        ToastUtils.setView(R.layout.your_custom_layout);
                        ToastUtils.show(getResources().getString(R.string.no_net1));
                    }
                }
                break;

        }
    }
    /**
     * Called by the dispatcher once WRITE_EXTERNAL_STORAGE is granted; it shares to Twitter when
     * the network is up.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void sqWritePermesion() {
        if (NetworkUtils2.isNetworkConnected()) {
            share(Twitter.NAME);
        } else {
            ToastUtils.setView(R.layout.your_custom_layout);
            ToastUtils.show(getResources().getString(R.string.no_net1));
        }
    }

    /**
     * Called by the dispatcher when the permission request is denied; the sheet stays open so the
     * user can tap Twitter again.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRecordDenied() {
        ToastUtils.show(getResources().getString(R.string.request_failed_please_again));
    }
}
