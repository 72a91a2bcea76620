/*
 * Static helpers that change an Activity's window: status bar color, a transparent status bar with
 * content drawn under it, whether the content root leaves room for the bar, and dark or light
 * icons. Each call acts on the window at once; none keeps state between calls.
 */
package com.lorsanex.android_fr.statusbar.statusbartwo.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、透明、深色图标
 */
public class StatusBarHelper {

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor only takes effect when the window draws system bar backgrounds,
        // so the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容是否为状态栏留出空间
     */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The first child of android.R.id.content is the layout set by setContentView; before that
        // exists, nothing happens.
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // LAYOUT_FULLSCREEN lets content extend under the status bar and LAYOUT_STABLE keeps the
        // insets steady; this replaces every other visibility flag on the decor view.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Color 0 is fully transparent, so the content drawn underneath shows through.
        window.setStatusBarColor(0);
    }

    /**
     * 深色状态栏图标 (dark = true)
     *
     * @return 是否设置成功
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        setStatusBarMode(activity, dark);
        // Always reports true; no failure is detected.
        return true;
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LIGHT_STATUS_BAR gives dark icons for a light bar; only this bit is set or cleared, and
        // all other flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
