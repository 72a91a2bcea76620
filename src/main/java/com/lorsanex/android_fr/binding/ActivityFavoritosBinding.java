/*
 * Gives typed access to the views of the activity_favoritos layout and builds instances of itself
 * from that layout. The static factories either inflate the layout or wrap an already inflated
 * view, and every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by
 * R.layout.activity_favoritos. The seven view fields are set once by the constructor and never
 * change afterwards.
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

public abstract class ActivityFavoritosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView recycleFavoritos;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView editsText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in a fixed parameter order, and each argument is stored in the field of the same
   * position, so a subclass must pass them in exactly this order; the local field count goes
   * straight to ViewDataBinding.
   */
  protected ActivityFavoritosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RecyclerView recycleFavoritos, MySmartRefreshLayout refreshLayout,
      TextView cancelText, TextView editsText, TextView okText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.recycleFavoritos = recycleFavoritos;
    this.refreshLayout = refreshLayout;
    this.cancelText = cancelText;
    this.editsText = editsText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil; with attachToRoot true
    // the inflated root is added to _root, as with LayoutInflater.inflate.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFavoritosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityFavoritosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_favoritos, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout parameters from a parent
    // are not applied and the caller must add the root view itself.
    return (ActivityFavoritosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_favoritos, null, false, _bindingComponent);
  }

  @Deprecated
  public static ActivityFavoritosBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree by the activity_favoritos layout id, so the view must have been
    // inflated from that layout.
    return (ActivityFavoritosBinding) bind(_bindingComponent, view, R.layout.activity_favoritos);
  }
}
