/*
 * Base screen for the app's activities that runs one fixed start-up sequence in onCreate and gives
 * subclasses shared helpers. onCreate requests content transitions before the superclass call and
 * inflates the subclass layout, or defers to initDataBinding when getLayoutId returns -1. It then
 * styles the status bar according to fitSystemWindow, registers the instance with
 * ActivityRegistry, hands intent extras to eventBundle, and calls initView, initData and
 * initListener in that order. onDestroy removes the registry entry again. Successful results from
 * started activities are republished on the default EventBus, and the Skip* helpers wrap
 * startActivity and startActivityForResult, with optional extras and closing.
 */
package com.lorsanex.android_fr;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.lorsanex.android_fr.base.BGASwipeBackActivity;
import com.lorsanex.android_fr.base.ActivityCollector;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.bean.HeardPlayStatusMessage;
import com.lorsanex.android_fr.utils.ActivityRegistry;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.DecorViewUtils;
import com.lorsanex.android_fr.statusbar.statusbartwo.helper.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BGASwipeBackActivity implements View.OnClickListener {
    /**
     * Request code used by the SkipActivityForResult overloads that take no explicit code;
     * onActivityResult passes it on inside the EventBusMessage.
     */
    public static final int INTENT_REQUEST_CODE = 0;
    /**
     * Original application density and scaled density, captured once; zero means they have not
     * been captured yet, which is the guard setCustomDensity checks.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaleDensity;
    protected Activity mContext;
    protected Toolbar toolbar;
    private TextView tvTitle;
    /**
     * True from onCreate until the first onPause, so subclasses can tell the first display apart
     * from later resumes.
     */
    protected boolean isFirst = true;


    private Toolbar getToolbar() {
        return toolbar;
    }

    // Scales the display density so that the screen width maps to 360 dp.
    private static void setCustomDensity(@NonNull final Activity activity, @NonNull final Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures values and changes metrics; later calls return unchanged
        // because sNoncompatDensity is then non-zero.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaleDensity = appDisplayMetrics.scaledDensity;
            // Keeps the stored scaled density in step with the user's font size setting, so the
            // font ratio used below stays current.
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaleDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }

            });
            float targetDensity = appDisplayMetrics.widthPixels / 360;
            // Keeps the font-to-density ratio: with original density 2.0 and scaled density 2.4, a
            // target density of 3 gives a scaled density of 3.6.
            float targetScaledDensity = targetDensity * (sNoncompatScaleDensity / sNoncompatDensity);
            // 160 dpi corresponds to density 1.0, so a target density of 3 gives 480 dpi.
            int targetDensityDpi = (int) (160 * targetDensity);
            appDisplayMetrics.density = targetDensity;
            appDisplayMetrics.scaledDensity = targetScaledDensity;
            appDisplayMetrics.densityDpi = targetDensityDpi;

            // The activity's resources carry their own metrics, so they receive the same three
            // values as the application's.
            final DisplayMetrics disMetrics = activity.getResources().getDisplayMetrics();
            disMetrics.density = targetDensity;
            disMetrics.scaledDensity = targetScaledDensity;
            disMetrics.densityDpi = targetDensityDpi;

        }

    }

    public boolean initHeardWindow() {
        return true;
    }

    protected void SkipActivity(Intent intent) {
        startActivity(intent);
    }

    protected void SkipActivityFinish(Intent intent) {
        startActivity(intent);
        // Calls the superclass back handling directly, so any onBackPressed override in a subclass
        // is skipped while the current screen closes after the new one starts.
        super.onBackPressed();
    }

    protected void SkipActivityForResult(Activity activity, Class<? extends Activity> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    public void changeColorless() {
        DecorViewUtils.setGrayscale(getWindow().getDecorView());
    }

    public final <E extends View> E getView(int id) {
        try {
            View view = findViewById(id);
            return (E) view;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    protected <T extends View> T getViewById(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * 获取内容布局资源ID
     */
    protected abstract int getLayoutId();


    protected Context getmContext() {
        return mContext;
    }

    /**
     * @category 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm;
        // peekDecorView returns null before a decor view exists; then there is no window token and
        // nothing is hidden.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    protected void hideTitle() {
        // Does nothing when no toolbar has been assigned.
        if (getToolbar() == null) return;
        getToolbar().setVisibility(View.GONE);
    }

    /**
     * 是否需要全部填充状态栏 设置颜色
     *
     * @return 是否需要
     */
    protected boolean fitSystemWindow() {
        return true;
    }


    protected void initListener() {

    }

    protected void initView() {

    }

    protected void initData() {

    }

    // 当 getLayoutId() 返回 -1 时代替 setContentView 调用
    protected void initDataBinding() {

    }


    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores the caller's argument and always passes true, so the task moves back even when
        // this activity is not its root.
        return super.moveTaskToBack(true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are dropped; only RESULT_OK with an intent
        // reaches subscribers, tagged with the request code so they can tell sources apart.
        if (resultCode == RESULT_OK && data != null) {
            EventBusMessage message = new EventBusMessage(data, requestCode);
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes every click this activity listens to into onClickView by view ID, so subclasses
        // override that instead of onClick.
        onClickView(v.getId());
    }

    protected void onClickView(int viewId) {
    }

    public void onClickLeftMenu() {
        // Uses the superclass back handling, so a subclass override of onBackPressed does not run.
        super.onBackPressed();
    }

    public void onClickRightMenu() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeardPlayStatusMessage message) {
    }

    protected void eventBundle(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before the superclass onCreate and before
        // setContentView adds content to the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
        isFirst = true;
        mContext = this;

        // -1 marks a subclass that builds its content itself in initDataBinding rather than from a
        // layout ID.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
            // The home details layout is left out of ButterKnife binding; every other layout is
            // bound to this activity's annotated fields.
            if (getLayoutId() != R.layout.activity_home_details) ButterKnife.bind(this);
        } else {
            initDataBinding();
        }
        if (fitSystemWindow()) {
            StatusBarHelper.setRootViewFitsSystemWindows(this, true);
            StatusBarHelper.setTranslucentStatus(this);
            // The white day/night color is set only when setStatusBarDarkTheme reports false.
            if (!StatusBarHelper.setStatusBarDarkTheme(this, true)) {
                StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_day_night_ffffff));
            }
        } else {
            StatusBarHelper.setRootViewFitsSystemWindows(this, false);
            // Here the color depends on the same result: transparent on false, the white day/night
            // color on true.
            if (!StatusBarHelper.setStatusBarDarkTheme(this, true)) {
                StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.transparent));
            } else {
                StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_day_night_ffffff));
            }
        }
        // Paired with removeActivity in onDestroy.
        ActivityRegistry.getInstance().pushActivity(this);
        // Extras are handed over before the init hooks, so fields a subclass fills from them are
        // ready when initView runs.
        if (this.getIntent().getExtras() != null)
            this.eventBundle(this.getIntent().getExtras());
        this.mContext = this;
        // The three hooks run in this order, after the layout and status bar are set up.
        this.initView();
        this.initData();
        this.initListener();
        // Grayscale is applied to the decor view on every creation, after the subclass has built
        // its views.
        changeColorless();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registries drop this instance after the superclass teardown.
        ActivityCollector.INSTANCE.onActivityDestroyed(this);
        ActivityRegistry.getInstance().removeActivity(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // From the first pause on, isFirst stays false for the rest of this instance, since only
        // onCreate sets it back to true.
        isFirst = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().getStringExtra("articleUuid") != null) {
            getIntent().getStringExtra("articleUuid");
        }
        // Logs the concrete subclass name on each resume, at error level.
        LogUtils2.logError("activity名称", getClass().getSimpleName());
    }

    public void setDisplayHomeAsUpEnabled(Boolean enabled) {
        // getSupportActionBar returns null when no support action bar is set, and this line then
        // throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled.booleanValue());
    }

    public void setToolbarTitle(int resId) {
        // Resolves the string resource and goes through the custom title view below.
        setToolbarTitle(getString(resId));
    }

    /**
     * 直接设置 toolbar 标题
     *
     * @param title 标题
     */
    public void setToolbarTitles(String title) {
        // Uses the toolbar's own title and expects a toolbar to be assigned; a null toolbar throws
        // here.
        getToolbar().setTitle(title);
    }

    protected void SkipActivity(Activity activity, Class<? extends Activity> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        startActivity(intent);
    }

    public void setToolbarTitle(String title) {
        if (toolbar != null) {
            // The built-in title is cleared so only the added TextView shows text.
            getToolbar().setTitle("");
            // The TextView is created once per activity and reused for later titles; with a null
            // toolbar nothing changes.
            if (tvTitle == null) {
                tvTitle = new TextView(this);
                toolbar.addView(tvTitle);
            }
            tvTitle.setText(title);
        }
    }

    protected void SkipActivityFinish(Activity activity, Class<? extends Activity> target) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        startActivity(intent);
        // Unlike SkipActivityFinish(Intent), this goes through onBackPressed, so subclass
        // overrides of it run.
        onBackPressed();
    }

    protected void SkipActivityForResult(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        // The bundle's entries arrive as the target's intent extras; if the target extends this
        // class, its onCreate hands them to eventBundle.
        intent.putExtras(bundle);
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    protected void SkipActivity(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void SkipActivityFinish(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(bundle);
        startActivity(intent);
        onBackPressed();
    }

    protected void SkipActivityForResult(Activity activity, Class<? extends Activity> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, target);
        intent.putExtras(bundle);
        // Results for any request code still reach onActivityResult, which forwards the code
        // inside the EventBusMessage.
        startActivityForResult(intent, requestCode);
    }
}
