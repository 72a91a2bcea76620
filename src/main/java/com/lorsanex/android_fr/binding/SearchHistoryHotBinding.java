/*
 * Gives typed access to four views of R.layout.search_history_hot: the delete TextView, the
 * historyRel RelativeLayout, the ListViewNesting list and the root LinearLayout. Static factories
 * either inflate that layout or bind a view already inflated from it. Each overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * sibling. That sibling delegates to ViewDataBinding and casts the result to this class.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.ListViewNesting;
import com.lorsanex.android_fr.R;

public abstract class SearchHistoryHotBinding extends ViewDataBinding {

    @NonNull
    public final TextView delete;
    @NonNull
    public final RelativeLayout historyRel;
    @NonNull
    public final ListViewNesting listView;
    @NonNull
    public final LinearLayout root;

    /**
     * The subclass passes the views in this order: delete, historyRel, listView, root. This order
     * need not match the slot order of its bindings array.
     */
    protected SearchHistoryHotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView delete
        , RelativeLayout historyRel
        , ListViewNesting listView
        , LinearLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.historyRel = historyRel;
        this.listView = listView;
        this.root = root;
    }


    @NonNull
    public static SearchHistoryHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchHistoryHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding the library builds for R.layout.search_history_hot
        // is this type or a subclass of it.
        return (SearchHistoryHotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_history_hot, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchHistoryHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchHistoryHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (SearchHistoryHotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_history_hot, null, false, bindingComponent);
    }

    public static SearchHistoryHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchHistoryHotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view inflated elsewhere from R.layout.search_history_hot instead of inflating a
        // new one.
        return (SearchHistoryHotBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.search_history_hot);
    }
}
