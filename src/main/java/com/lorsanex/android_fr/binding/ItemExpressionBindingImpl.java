/*
 * Concrete binding for an expression item: it holds the root FrameLayout and the image view, and
 * reloads the image whenever faceLook changes or the binding is invalidated. setFaceLook sets bit
 * 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the bits, reads the bean's icon
 * and hands it to BindingAdapters.loadImageUrl when either bit is set.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.base.BindingAdapters;
import com.lorsanex.android_fr.bean.home.FaceLookBean;

public class ItemExpressionBindingImpl extends ItemExpressionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes and no id-mapped views, so both views are located by tag and the array needs
    // only 2 slots, root at 0 and the image at 1.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ItemExpressionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemExpressionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.library.filletImgview.NiceImageView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.faceImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 lies inside the 0x3 mask, so a full rebind reloads the image even when faceLook
        // is unchanged.
        mDirtyFlags = 0x2L;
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
    // Id 1 is faceLook; any other id returns false.
    if (1 == variableId) {
      setFaceLook((FaceLookBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFaceLook(@Nullable FaceLookBean faceLook) {
    this.faceLook = faceLook;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has no cases, so no local field is observed and this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock keeps a setFaceLook made during the pass from being
        // lost; its bit lands in the fresh word.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.lorsanex.android_fr.bean.home.FaceLookBean faceLook = this.faceLook;

    java.lang.String faceLookIcon = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null bean leaves faceLookIcon null, and that null is still passed to loadImageUrl
            // below.
            if (faceLook != null) {
                // read faceLook.icon
                faceLookIcon = faceLook.getIcon();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        BindingAdapters.loadImageUrl(this.faceImage, faceLookIcon);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
        flag 0 (0x1L): faceLook
        flag 1 (0x2L): null
    flag mapping end*/
}
