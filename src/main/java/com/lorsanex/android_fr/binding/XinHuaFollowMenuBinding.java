/*
 * Gives typed access to the name TextView of R.layout.item_xin_hua_follow_menu and holds the
 * XinHuaTag shown there. The tag is kept in the protected mTag field, which a subclass writes from
 * setTag and getTag returns. Static factories inflate the layout or bind an existing view. The
 * overloads that take no component supply DataBindingUtil.getDefaultComponent() and delegate to
 * deprecated overloads, which cast the binding returned by ViewDataBinding.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.XinHuaTag;

public abstract class XinHuaFollowMenuBinding extends ViewDataBinding {

    /**
     * Filled only through setTag in a subclass and null until then.
     */
    @Bindable
    protected XinHuaTag mTag;


    @NonNull
    public final TextView name;

    /**
     * The subclass provides the name view already located; _localFieldCount tells ViewDataBinding
     * how many observable fields to track.
     */
    protected XinHuaFollowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
    }

    /**
     * Takes a XinHuaTag data item; it is a method of the binding, separate from View.setTag on any
     * of its views.
     */
    public abstract void setTag(@Nullable XinHuaTag tag);

    /**
     * Returns the last value given to setTag, possibly null, without triggering a rebind.
     */
    @Nullable
    public XinHuaTag getTag() {
        return mTag;
    }


    @NonNull
    public static XinHuaFollowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinHuaFollowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast requires that the binding created for R.layout.item_xin_hua_follow_menu extends
        // this class.
        return (XinHuaFollowMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_xin_hua_follow_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XinHuaFollowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinHuaFollowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent and no attach, so the returned root is detached.
        return (XinHuaFollowMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_xin_hua_follow_menu, null, false, bindingComponent);
    }

    public static XinHuaFollowMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XinHuaFollowMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from R.layout.item_xin_hua_follow_menu.
        return (XinHuaFollowMenuBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_xin_hua_follow_menu);
    }
}
