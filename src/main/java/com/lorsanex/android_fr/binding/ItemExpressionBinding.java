/*
 * Gives typed access to the item_expression layout, which holds a single NiceImageView, and
 * carries one bindable FaceLookBean. The getter reads the stored bean and the abstract setter
 * leaves storage and rebinding to a subclass. The static factories inflate or wrap a view through
 * the item_expression layout id.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.filletImgview.NiceImageView;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.FaceLookBean;

public abstract class ItemExpressionBinding extends ViewDataBinding {
  @NonNull
  public final NiceImageView faceImage;

  @androidx.databinding.Bindable
  protected FaceLookBean faceLook;

  /**
   * Only the image view is stored as a field; the root is not exposed here.
   */
  protected ItemExpressionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView faceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceImage = faceImage;
  }

  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the root is added to _root.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExpressionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public FaceLookBean getFaceLook() {
    // Null until a bean has been set.
    return faceLook;
  }

  @Deprecated
  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemExpressionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_expression, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return (ItemExpressionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_expression, null, false, _bindingComponent);
  }

  @Deprecated
  public static ItemExpressionBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree by the item_expression layout id, so the view must come from
    // that layout.
    return (ItemExpressionBinding) bind(_bindingComponent, view, R.layout.item_expression);
  }

  /**
   * Implemented by the subclass shown, which marks the bean dirty so the image is reloaded on the
   * next rebind.
   */
  public abstract void setFaceLook(@Nullable FaceLookBean faceLook);
}
