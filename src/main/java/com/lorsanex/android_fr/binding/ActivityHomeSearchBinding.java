/*
 * Gives typed access to the search screen layout: its delete icon, input field, result list,
 * refresh layout and two included layouts exposed as their own bindings. It also holds two
 * bindable values, a SearchListActivity and a keyword, read through getters, while the abstract
 * setters leave storage and rebinding to a subclass. The static factories inflate or wrap a view
 * and all resolve through the activity_home_search layout id.
 */
package com.lorsanex.android_fr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.MySmartRefreshLayout;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.ui.home.search.SearchListActivity;

public abstract class ActivityHomeSearchBinding extends ViewDataBinding {
  @androidx.databinding.Bindable
  protected SearchListActivity activity;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SearchHistoryHotBinding hotHistory;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LayoutAddHeaderBinding addHeader;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @androidx.databinding.Bindable
  protected String keyword;

  /**
   * hotHistory and addHeader are bindings of included layouts, so each is passed to
   * setContainedBinding right after being stored, which links it to this binding as its container.
   */
  protected ActivityHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIcon, EditText searchInput, SearchHistoryHotBinding hotHistory,
      RecyclerView resultList, LayoutAddHeaderBinding addHeader,
      MySmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.searchInput = searchInput;
    this.hotHistory = hotHistory;
    setContainedBinding(this.hotHistory);
    this.resultList = resultList;
    this.addHeader = addHeader;
    setContainedBinding(this.addHeader);
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    return inflate(inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SearchListActivity getActivity() {
    // Null until a value has been set, through setActivity or setVariable.
    return activity;
  }

  @Nullable
  public String getKeyword() {
    // Null until a keyword has been set.
    return keyword;
  }

  @Deprecated
  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup _root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Uses the given binding component instead of the default one; attachToRoot true adds the
    // inflated root to _root.
    return (ActivityHomeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_search, _root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityHomeSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_search, null, false, _bindingComponent);
  }

  @Deprecated
  public static ActivityHomeSearchBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an existing view tree by the activity_home_search layout id, so the view must come
    // from that layout.
    return (ActivityHomeSearchBinding) bind(_bindingComponent, view, R.layout.activity_home_search);
  }

  /**
   * Implemented by the subclass shown, which stores the activity, marks it dirty and requests a
   * rebind so the back click listener follows it.
   */
  public abstract void setActivity(@Nullable SearchListActivity activity);

  /**
   * Implemented by the subclass shown, which stores the keyword and writes it into searchInput on
   * the next rebind.
   */
  public abstract void setKeyword(@Nullable String keyword);
}
