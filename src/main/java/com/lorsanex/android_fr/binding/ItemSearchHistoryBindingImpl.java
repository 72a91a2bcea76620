/*
 * Binds one search-history entry to a row layout. setHistoryItem stores the entity, marks it dirty
 * and requests a rebind, and executeBindings later copies the entity's name into the text view. A
 * long bitmask of dirty flags, read and written under the instance lock, is shared by the setter,
 * invalidateAll, hasPendingBindings and executeBindings. executeBindings consumes the mask by
 * clearing it before it reads the item. The constructor locates the views through mapBindings and
 * then calls invalidateAll, so a first pass is scheduled even before any item is set.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalviren.gen.entity.SearchHistoryEntity;
import com.lorsanex.android_fr.R;

public class ItemSearchHistoryBindingImpl extends ItemSearchHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value 2 is the slot of the bindings array that mapBindings fills with the view of id
        // R.id.dele, which the constructor hands to the superclass as the ImageView.
        sViewsWithIds.put(R.id.dele, 2);
    }

    @NonNull
    private final LinearLayout root;
    // dirty flag
    private long mDirtyFlags = -1;

    public ItemSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a three-slot array: slot 0 holds the root LinearLayout, slot 1 the
        // text view and slot 2 the R.id.dele view, so the count must be the highest slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.text.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted, the same id setHistoryItem notifies. Any other id returns false,
        // which tells the caller that the value was not taken.
        if (13 == variableId) {
            setHistoryItem((SearchHistoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHistoryItem(@Nullable SearchHistoryEntity historyItem) {
        this.historyItem = historyItem;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons for a rebind survive
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String historyItemName = null;
        com.jalviren.gen.entity.SearchHistoryEntity historyItem = this.historyItem;

        // The mask 0x3 covers both bits, so either a new item or invalidateAll triggers the read.
        // For example, flags are 0x2 after construction and become 0x3 after setHistoryItem; this
        // pass copies 0x3, resets the field to 0 and writes the name into the text view. A null
        // item leaves historyItemName null, and that null is passed on to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (historyItem != null) {
                    // read historyItem.name
                    historyItemName = historyItem.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.text, historyItemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): historyItem
        flag 1 (0x2L): null
    flag mapping end*/
}
