/*
 * Declares the binding for the activity_empty layout, exposing its back image, retry text view and
 * root RelativeLayout, plus one bindable loading flag. The flag is read through isLoading and
 * written through the abstract setLoading. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the short forms use
 * DataBindingUtil's default component.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;

public abstract class ActivityEmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView retryButton;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Protected so that the subclass setter can write it before marking it dirty; isLoading
     * returns the last value set.
     */
    @Bindable
    protected boolean loading;

    protected ActivityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView back, TextView retryButton, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; root and attachToRoot follow LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The subclass stores the flag and schedules a rebind that updates the content area's
     * visibility.
     */
    public abstract void setLoading(boolean loading);

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return (ActivityEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // No root is given, so the view comes back without a parent and the caller must attach it.
        return (ActivityEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_empty, null, false, component);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    public static ActivityEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_empty; the layout id selects the matching
        // binding before the cast.
        return (ActivityEmptyBinding)bind(component, view, R.layout.activity_empty);
    }
}
