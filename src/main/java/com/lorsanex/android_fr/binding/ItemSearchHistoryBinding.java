/*
 * Gives typed access to the item_search_history layout, an icon and a text view, and carries one
 * bindable SearchHistoryEntity. The getter reads the stored entity and the abstract setter leaves
 * storage and rebinding to a subclass. The static factories inflate the layout or wrap an existing
 * view, all through the item_search_history layout id.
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

import com.jalviren.gen.entity.SearchHistoryEntity;
import com.lorsanex.android_fr.R;

public abstract class ItemSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @androidx.databinding.Bindable
  protected SearchHistoryEntity historyItem;

  /**
   * The icon and text views are stored once, in this parameter order, and never reassigned.
   */
  protected ItemSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the root is added to _root.
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SearchHistoryEntity getHistoryItem() {
    // Null until an entity has been set.
    return historyItem;
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemSearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_history, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return (ItemSearchHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_history, null, false, _bindingComponent);
  }

  @Deprecated
  public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree by the item_search_history layout id, so the view must come from
    // that layout.
    return (ItemSearchHistoryBinding) bind(_bindingComponent, view, R.layout.item_search_history);
  }

  /**
   * A subclass decides how the entity is stored and when icon and text are refreshed.
   */
  public abstract void setHistoryItem(@Nullable SearchHistoryEntity historyItem);
}
