/*
 * Settings screen wiring: initView reads current values into the switch and labels and starts the
 * cache-size lookup, initListener sends clicks from a fixed id list to onClick, and onResume
 * refreshes the location switch and notification label each time the screen shows. Auto-play is
 * saved through AutoPlayPrefs, the location switch goes through LocationPermissionHelper, and the
 * cache size arrives later through onCacheSize. The presenter is made in initView and released in
 * onDestroy.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.library.SwitchButton;
import com.lorsanex.android_fr.BaseActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.articlejump.WebPageOptions;
import com.lorsanex.android_fr.location.LocationPermissionHelper;
import com.lorsanex.android_fr.presenter.CacheSizePresenter;
import com.lorsanex.android_fr.utils.AppInfoUtils;
import com.lorsanex.android_fr.utils.AutoPlayPrefs;
import com.lorsanex.android_fr.web.WebViewHelper;

/**
 * 设置页：浏览记录、意见反馈、视频自动播放、定位与通知状态、缓存大小与清除、用户协议与隐私政策、版本号
 */
public class PersonalSettingsActivity extends BaseActivity implements CacheSizePresenter.CacheSizeView {
    private SwitchButton sb_auto_play;
    private SwitchButton sb_location;
    private TextView tv_notification;
    private TextView tv_cache_size;
    /**
     * Created in initView and released in onDestroy; its results come back through onCacheSize.
     */
    private CacheSizePresenter cacheSizePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_settings;
    }

    @Override
    protected void initView() {
        super.initView();
        sb_auto_play = findViewById(R.id.sb_auto_play);
        sb_location = findViewById(R.id.sb_location);
        tv_notification = findViewById(R.id.tv_notification);
        tv_cache_size = findViewById(R.id.tv_cache_size);
        ((TextView) findViewById(R.id.tv_version)).setText(AppInfoUtils.getVersionName(this));
        // Starts from the saved preference, which is on when nothing has been saved yet.
        sb_auto_play.setChecked(AutoPlayPrefs.getInstance().isAutoPlay());
        cacheSizePresenter = new CacheSizePresenter(this);
        // 缓存大小在取得存储权限后回调 onCacheSize
        cacheSizePresenter.requestStoragePermission(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every id here needs a case in onClick and must exist in the layout, since
        // setOnClickListener on a null findViewById result would throw.
        int[] ids = {R.id.iv_back, R.id.rl_browse_history, R.id.rl_feedback, R.id.sb_auto_play, R.id.sb_location,
                R.id.rl_notification, R.id.rl_clear_cache, R.id.rl_agreement, R.id.rl_privacy};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * 定位权限与通知可能在系统设置里改过，回到本页时重新读取
     */
    @Override
    protected void onResume() {
        super.onResume();
        sb_location.setChecked(LocationPermissionHelper.hasLocationPermission(this));
        tv_notification.setText(LocationPermissionHelper.areNotificationsEnabled(this)
                ? R.string.settings_notification_on : R.string.settings_notification_off);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_browse_history:
                startActivity(new Intent(this, BrowseHistoryActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.sb_auto_play:
                // Saves the switch state as it reads at the moment of the click.
                AutoPlayPrefs.getInstance().setAutoPlay(sb_auto_play.isChecked());
                break;
            case R.id.sb_location:
                // Passes the switch itself along with its state; what happens to the permission is
                // left to LocationPermissionHelper.
                LocationPermissionHelper.onLocationSwitchChanged(this, sb_location.isChecked(), sb_location);
                break;
            case R.id.rl_notification:
                // Sends the user on through LocationPermissionHelper; the notification label is
                // read again in onResume when they come back.
                LocationPermissionHelper.openAppSettingsThrottled(this);
                break;
            case R.id.rl_clear_cache:
                // Clearing is left entirely to the presenter.
                cacheSizePresenter.clearCache();
                break;
            case R.id.rl_agreement:
                WebViewHelper.startWebActivityInContext(new WebPageOptions(UrlConfig.agreementUrl), this);
                break;
            case R.id.rl_privacy:
                WebViewHelper.startWebActivityInContext(new WebPageOptions(UrlConfig.privacyUrl), this);
                break;
        }
    }

    @Override
    public void onCacheSize(double size) {
        // Shows the double unrounded with an MB suffix, so 12.5 gives "12.5MB".
        tv_cache_size.setText(size + "MB");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; it relies on initView having created the presenter, or
        // cacheSizePresenter is null here.
        cacheSizePresenter.release();
    }
}
