/*
 * Declares the binding for the activity_base_web layout. It exposes the layout's progress bar and
 * web view as final fields and holds eight bindable values: an activity, a title and six display
 * flags. These are read through getters and written through abstract setters that a concrete
 * subclass supplies. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the activity_base_web layout id, and the short
 * forms pass DataBindingUtil's default component.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.BaseWebActivity;

public abstract class ActivityBaseWebBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * The bindable fields are protected so that subclass setters can write them; the getters below
     * only return the last value stored.
     */
    @Bindable
    protected BaseWebActivity activity;

    @Bindable
    protected boolean showTitleBar;

    @Bindable
    protected boolean showBottomBar;

    @Bindable
    protected boolean hideNavigation;

    @Bindable
    protected boolean showStatusBar;

    @Bindable
    protected boolean showToolbar;

    @Bindable
    protected boolean fullScreen;

    @Bindable
    protected String title;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two views come
     * in already resolved from the inflated layout.
     */
    protected ActivityBaseWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot follow LayoutInflater's rules, so with
        // attachToRoot true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseWebBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_base_web, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public BaseWebActivity getActivity() {
        return activity;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public boolean isHideNavigation() {
        return hideNavigation;
    }

    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        return (ActivityBaseWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_web, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attach set to false, the view is returned without a parent, and the
        // caller must add getRoot() to its own container.
        return (ActivityBaseWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_web, null, false, component);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    public static ActivityBaseWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBaseWebBinding)bind(component, view, R.layout.activity_base_web);
    }

    /**
     * The setters are abstract here; the concrete class decides whether setting a value leads to a
     * rebind.
     */
    public abstract void setActivity(@Nullable BaseWebActivity activity);

    public abstract void setTitle(@Nullable String title);

    public abstract void setShowTitleBar(boolean showTitleBar);

    public abstract void setShowBottomBar(boolean showBottomBar);

    public abstract void setHideNavigation(boolean hideNavigation);

    public abstract void setShowStatusBar(boolean showStatusBar);

    public abstract void setShowToolbar(boolean showToolbar);

    public abstract void setFullScreen(boolean fullScreen);
}
