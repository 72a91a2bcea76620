/*
 * Declares the binding for the activity_browse_history layout, exposing its back image, two text
 * views, refresh layout and recycler view as final fields, with no bindable values. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id,
 * and the short forms use DataBindingUtil's default component.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.MySmartRefreshLayout;
import com.lorsanex.android_fr.R;

public abstract class ActivityBrowseHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerFavoritos;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView titleText;

    /**
     * The subclass resolves the views from the inflated layout and passes them in; this
     * constructor only stores them.
     */
    protected ActivityBrowseHistoryBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, ImageView ivBack, RecyclerView recyclerFavoritos,
                                           MySmartRefreshLayout refreshLayout, TextView okText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerFavoritos = recyclerFavoritos;
        this.refreshLayout = refreshLayout;
        this.okText = okText;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the view to a container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBrowseHistoryBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from activity_browse_history, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return (ActivityBrowseHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_browse_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No root is given, so the returned view has no parent and gets no layout parameters from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    @NonNull
    public static ActivityBrowseHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (ActivityBrowseHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_browse_history, null, false, component);
    }

    /**
     * This method is deprecated.
     */
    @Deprecated
    public static ActivityBrowseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed along so that the binding matching activity_browse_history is
        // chosen, and the result is cast to this type.
        return (ActivityBrowseHistoryBinding)bind(component, view, R.layout.activity_browse_history);
    }
}
