/*
 * Gives typed access to the views of R.layout.layout_add_header, which are the root LinearLayout
 * and the totalNum TextView. It also offers static factories that either inflate that layout or
 * bind a view already inflated from it. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes a component. That
 * overload calls into ViewDataBinding and casts the result, so the cast holds only if the binding
 * made for this layout extends this class.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;

public abstract class LayoutAddHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView totalNum;

    /**
     * Subclasses pass in the views they have already located; _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass watches.
     */
    protected LayoutAddHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , TextView totalNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.totalNum = totalNum;
    }


    @NonNull
    public static LayoutAddHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAddHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent supplies only layout parameters and the inflated
        // view is not added to it.
        return (LayoutAddHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAddHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAddHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the returned tree is detached and gets no
        // layout parameters from a parent.
        return (LayoutAddHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_header, null, false, bindingComponent);
    }

    public static LayoutAddHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAddHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from R.layout.layout_add_header, or the lookup cannot produce a
        // binding of this type.
        return (LayoutAddHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_add_header);
    }
}
