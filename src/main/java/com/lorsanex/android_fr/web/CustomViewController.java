package com.lorsanex.android_fr.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.util.Pair;

import com.library.NewsWebView;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows a page's full-screen view in a black container added over the decor view and hides the web
 * view. hideCustomView undoes this.
 */
public class CustomViewController implements CustomViewListener, EventCallback {

    private static final String TAG = "m";

    private View customView = null;

    // window flags turned on while the custom view is shown, restored when it is hidden
    private Set<Pair<Integer, Integer>> savedFlags = null;

    private Activity activity;
    private NewsWebView webView;

    // fullScreenContainer: custom view is shown in this fullScreenContainer
    private ViewGroup fullscreenContainer = null;

    private WebChromeClient.CustomViewCallback customViewCallback;

    public CustomViewController(Activity activity, NewsWebView web) {
        this.activity = activity;
        this.webView = web;
        this.savedFlags = new HashSet<>();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (this.activity == null) {
            return;
        }

        if (this.activity.isFinishing()) {
            return;
        }

        // hideCustomView forces portrait rather than restoring the orientation that was set before
        // this call.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final Window window = this.activity.getWindow();

        // A flag is recorded only if it was off, so hiding clears only the flags this method
        // turned on.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
            Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0);
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            savedFlags.add(pair);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0) {
                Pair<Integer, Integer> pair = new Pair<>(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0);
                window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                savedFlags.add(pair);
            }
        }

        // A second request while a view is shown is refused through its own callback, and the
        // first view stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        // Avoid implicitly adding a view to null fullscreenContainer with NullPointException
        if (fullscreenContainer == null) {
            // This cast assumes the decor view is a FrameLayout. The container is created on first
            // use and then reused.
            FrameLayout decor = (FrameLayout) this.activity.getWindow().getDecorView();
            fullscreenContainer = new FrameLayout(activity);
            // Configure the style.
            fullscreenContainer.setBackgroundColor(Color.BLACK);
            // Add the container to the DecorView.
            decor.addView(fullscreenContainer);
        }

        // Store the CustomViewCallback object.
        customViewCallback = callback;
        // Add the custom view to the top-level container.
        fullscreenContainer.addView(this.customView = view);
        // Finally show the custom view container.
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCustomView() {
        if (customView == null) {
            return;
        }

        if (this.activity != null && this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // restore the saved window flags (pair.second = flags, pair.first = mask)
        if (!savedFlags.isEmpty()) {
            for (Pair<Integer, Integer> pair : savedFlags) {
                // Each pair is (flag, 0), so this sets the value 0 under that flag's mask, which
                // clears the flag.
                this.activity.getWindow().setFlags(pair.second, pair.first);
            }
            savedFlags.clear();
        }

        // Hide the custom view.
        customView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        if (fullscreenContainer != null) {
            if (null != customView) {
                fullscreenContainer.removeView(customView);
            }
            fullscreenContainer.setVisibility(View.GONE);
        }

        // Call the custom view callback.
        if (customViewCallback != null) {
            // Tells the page its view is gone before the web view is shown again.
            customViewCallback.onCustomViewHidden();
        }

        //we set customView to null finally.
        customView = null;

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    // Hides the custom view if it is shown; returns whether the event was handled.
    @Override
    public boolean event() {
        if (isCustomViewShown()) {
            hideCustomView();
            return true;
        }
        return false;
    }

    /**
     * check whether full-screen event or not.
     *
     * @return true while a custom view is shown
     */
    @Override
    public boolean isCustomViewShown() {
        return customView != null;
    }
}
