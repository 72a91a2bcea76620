/*
 * Gives typed access to the MyViewPager of R.layout.menu_fragment_comment and static factories
 * that inflate that layout or bind an existing view to it. The plain overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take a
 * component. Those overloads obtain a ViewDataBinding from the library and cast it to this type,
 * so they rely on the layout being bound by a subclass of this class.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.MyViewPager;
import com.lorsanex.android_fr.R;

public abstract class MenuFragmentCommentBinding extends ViewDataBinding {

    @NonNull
    public final MyViewPager viewPager;

    /**
     * The view pager arrives already resolved from the subclass; _localFieldCount is the number of
     * observable fields that ViewDataBinding should track for this binding.
     */
    protected MenuFragmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MyViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }


    @NonNull
    public static MenuFragmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to inflating with the default binding component; attachToRoot decides whether
        // the new tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuFragmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast expects the binding that the library creates for
        // R.layout.menu_fragment_comment.
        return (MenuFragmentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_fragment_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MenuFragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuFragmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the inflated tree stands alone until the
        // caller places it.
        return (MenuFragmentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.menu_fragment_comment, null, false, bindingComponent);
    }

    public static MenuFragmentCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuFragmentCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from R.layout.menu_fragment_comment rather than inflating
        // a new one.
        return (MenuFragmentCommentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.menu_fragment_comment);
    }
}
