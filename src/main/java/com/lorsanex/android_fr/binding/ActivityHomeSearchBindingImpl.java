/*
 * Binds the search screen: it finds the views, wires the two included layouts, and turns the
 * activity and keyword variables into view state. Setters and child changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * then updates only what the taken bits touch, the input text for keyword and the back click
 * listener for activity, and finally runs pending bindings of both included layouts. One
 * BackClickListener is kept and reused, pointed at the latest activity.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.ui.home.search.SearchListActivity;

public class ActivityHomeSearchBindingImpl extends ActivityHomeSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The root, slot 0, includes search_history_hot into slot 3 and layout_add_header into slot 4,
    // so mapBindings puts their bindings there rather than raw views; the ids below then take
    // slots 5 to 7.
    sIncludes.setIncludes(0, new String[] {"search_history_hot", "layout_add_header"}, new int[] {3, 4}, new int[] {R.layout.search_history_hot, R.layout.layout_add_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dele, 5);
    sViewsWithIds.put(R.id.refresh, 6);
    sViewsWithIds.put(R.id.re, 7);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  // cached click listener for the back button
  private BackClickListener mBackClickListener;

  public ActivityHomeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityHomeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields, 0 for hotHistory and 1 for addHeader, matching the cases handled in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (android.widget.EditText) bindings[1]
        , (com.lorsanex.android_fr.binding.SearchHistoryHotBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.lorsanex.android_fr.binding.LayoutAddHeaderBinding) bindings[4]
        , (com.library.MySmartRefreshLayout) bindings[6]
        );
    // searchInput (slot 1) and mboundView2 (slot 2) have no entry in sViewsWithIds, so they are
    // located by tag; the tags are cleared once the views are held.
    this.searchInput.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x10 is set, and it passes both masks in executeBindings (0x10 & 0x14 and 0x10
        // & 0x18 are nonzero), so a full rebind refreshes both the text and the listener; the
        // included bindings are invalidated too.
        mDirtyFlags = 0x10L;
    }
    hotHistory.invalidateAll();
    addHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included binding counts as pending here, even when this binding's own
    // flags are clear.
    if (hotHistory.hasPendingBindings()) {
        return true;
    }
    if (addHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is the activity and 14 the keyword; any other id returns false so the caller
    // knows it was not accepted.
    if (2 == variableId) {
      setActivity((SearchListActivity) variable);
    }
    else if (14 == variableId) {
      setKeyword((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable SearchListActivity activity) {
    this.activity = activity;
    synchronized(this) {
        // Bit 0x4 reaches only the listener step: 0x4 & 0x14 is nonzero while 0x4 & 0x18 is zero,
        // so the input text is left alone.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setKeyword(@Nullable String keyword) {
    this.keyword = keyword;
    synchronized(this) {
        // Bit 0x8 reaches only the text step: 0x8 & 0x18 is nonzero while 0x8 & 0x14 is zero.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Passed on to both included bindings so their observers follow the same lifecycle as this
    // one.
    super.setLifecycleOwner(lifecycleOwner);
    hotHistory.setLifecycleOwner(lifecycleOwner);
    addHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHotHistory((com.lorsanex.android_fr.binding.SearchHistoryHotBinding) object, fieldId);
      case 1 :
        return onChangeAddHeader((com.lorsanex.android_fr.binding.LayoutAddHeaderBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole included binding
  private boolean onChangeHotHistory(com.lorsanex.android_fr.binding.SearchHistoryHotBinding hotHistory, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // Bit 0x1 is in neither mask tested by executeBindings (0x14, 0x18), so this bit alone
          // updates none of this binding's own views.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeAddHeader(com.lorsanex.android_fr.binding.LayoutAddHeaderBinding addHeader, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock means a setter running meanwhile ORs its bit into
        // the fresh word and gets another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Variables are read once into locals so both steps see the same values for the whole pass.
    com.lorsanex.android_fr.ui.home.search.SearchListActivity activity = this.activity;
    java.lang.String keyword = this.keyword;
    BackClickListener backClickListener = null;

    if ((dirtyFlags & 0x14) != 0) {



            // With a null activity the listener stays null, so the later step removes the click
            // listener from mboundView2.
            if (activity != null) {
                // read activity::backOnclick
                backClickListener = (((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).setValue(activity));
            }
    }
    if ((dirtyFlags & 0x18) != 0) {

        TextViewBindingAdapter.setText(this.searchInput, keyword);
    }
    if ((dirtyFlags & 0x14) != 0) {

        this.mboundView2.setOnClickListener(backClickListener);
    }
    // Included layouts are rebound last, after this binding's own views.
    executeBindingsOn(hotHistory);
    executeBindingsOn(addHeader);
  }
  public static class BackClickListener implements android.view.View.OnClickListener{
    private SearchListActivity value;
    /**
     * Returns null for a null activity so the caller clears the click listener instead of
     * installing one with no target; otherwise returns this same instance, which is how one
     * listener is reused across rebinds.
     */
    public BackClickListener setValue(SearchListActivity value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the activity's backOnclick.
      this.value.backOnclick(arg0); 
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): hotHistory
        flag 1 (0x2L): addHeader
        flag 2 (0x4L): activity
        flag 3 (0x8L): keyword
        flag 4 (0x10L): null
    flag mapping end*/
}
