/*
 * Gives typed access to the views of the dialog_guild_layout layout: three icons, a divider view,
 * seven linear rows and two relative containers. No bindable values are declared, so the class
 * only stores these views and offers factories that inflate the layout or wrap an existing view.
 * Every factory resolves through R.layout.dialog_guild_layout.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;

public abstract class DialogGuildLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout linearHome;

  @NonNull
  public final LinearLayout linearChina;

  @NonNull
  public final LinearLayout linearEconomy;

  @NonNull
  public final LinearLayout linearPhotos;

  @NonNull
  public final LinearLayout linearIberoamerica;

  @NonNull
  public final LinearLayout linearPortada;

  @NonNull
  public final LinearLayout linearVideos;

  @NonNull
  public final RelativeLayout relativeHome;

  @NonNull
  public final RelativeLayout rootRelative;

  /**
   * Thirteen views in a fixed order; each argument lands in the field of the same position, so a
   * subclass must follow this order exactly or fields get the wrong views.
   */
  protected DialogGuildLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectIcon, ImageView dismissIcon, ImageView settingIcon, View lineView,
      LinearLayout linearHome, LinearLayout linearChina, LinearLayout linearEconomy,
      LinearLayout linearPhotos, LinearLayout linearIberoamerica, LinearLayout linearPortada,
      LinearLayout linearVideos, RelativeLayout relativeHome, RelativeLayout rootRelative) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIcon = collectIcon;
    this.dismissIcon = dismissIcon;
    this.settingIcon = settingIcon;
    this.lineView = lineView;
    this.linearHome = linearHome;
    this.linearChina = linearChina;
    this.linearEconomy = linearEconomy;
    this.linearPhotos = linearPhotos;
    this.linearIberoamerica = linearIberoamerica;
    this.linearPortada = linearPortada;
    this.linearVideos = linearVideos;
    this.relativeHome = relativeHome;
    this.rootRelative = rootRelative;
  }

  @NonNull
  public static DialogGuildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the root is added to _root.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGuildLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (DialogGuildLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_guild_layout, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogGuildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must attach or show the root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as the overload with a parent, but with null parent and attachToRoot false.
    return (DialogGuildLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_guild_layout, null, false, _bindingComponent);
  }

  @Deprecated
  public static DialogGuildLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree by the dialog_guild_layout id, so the view must have been
    // inflated from that layout.
    return (DialogGuildLayoutBinding) bind(_bindingComponent, view, R.layout.dialog_guild_layout);
  }
}
