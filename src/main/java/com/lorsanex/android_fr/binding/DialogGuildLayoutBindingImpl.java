/*
 * Concrete binding for the dialog layout: it maps twelve ids plus the root into a thirteen-slot
 * array, passes them to the base class in its parameter order and keeps a dirty-flag word with no
 * variables behind it. The constructor marks the binding dirty and requests a rebind.
 * executeBindings only clears the flags, so hasPendingBindings is true just until that first pass.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;

public class DialogGuildLayoutBindingImpl extends DialogGuildLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers differ from field order: home_im_collect is slot 10 but the first constructor
    // argument, home_im_dismiss is slot 12 but the second, and home_linear_fotos (slot 8) becomes
    // linearPhotos.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_relative, 1);
    sViewsWithIds.put(R.id.home_line, 2);
    sViewsWithIds.put(R.id.home_linear, 3);
    sViewsWithIds.put(R.id.home_linear_portada, 4);
    sViewsWithIds.put(R.id.home_linear_china, 5);
    sViewsWithIds.put(R.id.home_linear_iberoamrica, 6);
    sViewsWithIds.put(R.id.home_linear_economa, 7);
    sViewsWithIds.put(R.id.home_linear_fotos, 8);
    sViewsWithIds.put(R.id.home_linear_videos, 9);
    sViewsWithIds.put(R.id.home_im_collect, 10);
    sViewsWithIds.put(R.id.home_im_setting, 11);
    sViewsWithIds.put(R.id.home_im_dismiss, 12);
  }

  public DialogGuildLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 entries are the root slot 0 plus the twelve ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogGuildLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // The root, slot 0, is rootRelative; its tag is cleared after capture and setRootTag then ties
    // the root back to this binding.
    this.rootRelative.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is a whole-binding invalidation; with no expressions to evaluate,
        // executeBindings just drops it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
