/*
 * Gives typed access to the follow, desc and name views of R.layout.item_xin_hua_follow and holds
 * the XinHuaBean that drives them. The bean lives in the protected mBean field, which subclasses
 * write from setBean and which getBean reads back. Static factories inflate the layout or bind an
 * existing view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * deprecated overloads, which call ViewDataBinding and cast the result to this class.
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

import com.library.FollowView;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.XinHuaBean;

public abstract class XinHuaFollowBinding extends ViewDataBinding {

    /**
     * Written only through setBean in a subclass; it stays null until a bean is set.
     */
    @Bindable
    protected XinHuaBean mBean;

    @NonNull
    public final FollowView follow;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView name;

    /**
     * The subclass passes the three views already located; _localFieldCount is the number of
     * observable fields that ViewDataBinding tracks.
     */
    protected XinHuaFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FollowView follow
        , TextView desc
        , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.follow = follow;
        this.desc = desc;
        this.name = name;
    }

    /**
     * Implementations must store the bean and request a rebind; XinHuaFollowBindingImpl does both.
     */
    public abstract void setBean(@Nullable XinHuaBean bean);

    /**
     * Returns whatever the last setBean stored, which can be null, and never rebinds.
     */
    @Nullable
    public XinHuaBean getBean() {
        return mBean;
    }


    @NonNull
    public static XinHuaFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinHuaFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast requires that the binding made for R.layout.item_xin_hua_follow extends this
        // class.
        return (XinHuaFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_xin_hua_follow, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XinHuaFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XinHuaFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and no attach, so the inflated row has no parent layout parameters
        // until it is added to a container.
        return (XinHuaFollowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_xin_hua_follow, null, false, bindingComponent);
    }

    public static XinHuaFollowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XinHuaFollowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view inflated from R.layout.item_xin_hua_follow.
        return (XinHuaFollowBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_xin_hua_follow);
    }
}
