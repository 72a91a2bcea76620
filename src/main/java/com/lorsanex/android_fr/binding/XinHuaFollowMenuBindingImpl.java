/*
 * Binds a XinHuaTag to the item_xin_hua_follow_menu layout, whose root is a CheckableLayout.
 * setTag stores the tag, sets dirty bit 0x1 and requests a rebind. executeBindings later copies
 * the tag's name into the name text view. The dirty mask is read and written under the instance
 * lock by the setter, invalidateAll, hasPendingBindings and executeBindings. The constructor calls
 * invalidateAll, so one pass is scheduled before any tag is set.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.CheckableLayout;
import com.lorsanex.android_fr.bean.home.XinHuaTag;

public class XinHuaFollowMenuBindingImpl extends XinHuaFollowMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view of this layout is located by id; mapBindings fills both slots without
     * an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CheckableLayout root;
    // dirty flag
    private long mDirtyFlags = -1;

    public XinHuaFollowMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses two slots: 0 for the root CheckableLayout and 1 for the name text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XinHuaFollowMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.root = (com.library.CheckableLayout) bindings[0];
        this.root.setTag(null);
        // This is View.setTag on the text view, clearing its view tag; it is not the binding's
        // setTag(XinHuaTag).
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11, the same id setTag notifies, is accepted; other ids return false.
        if (11 == variableId) {
            setTag((XinHuaTag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTag(@Nullable XinHuaTag tag) {
        this.mTag = tag;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons to rebind stay set until
            // the pass consumes them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tagName = null;
        com.lorsanex.android_fr.bean.home.XinHuaTag tag = mTag;

        // Either bit in 0x3 causes the read. For example, after construction the flags are 0x2,
        // setTag makes them 0x3, and the pass copies 0x3, clears the field and reads the name. A
        // null tag leaves tagName null, and null is then passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tag != null) {
                    // read tag.name
                    tagName = tag.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.name, tagName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, replacing the initial -1; the executeBindings mask 0x3 treats it like a
            // tag change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/
}
