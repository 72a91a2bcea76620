/*
 * Binds a XinHuaBean to the item_xin_hua_follow layout. setBean stores the bean in mBean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later reads the bean's desc, name and cover
 * values into the desc and name text views and the cover image. The dirty flags are shared under
 * the instance lock by the setter, invalidateAll, hasPendingBindings and executeBindings. The
 * constructor resolves five views, keeping the root and cover here and passing follow, desc and
 * name to XinHuaFollowBinding, then calls invalidateAll.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.filletImgview.NiceImageView;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.BindingAdapters;
import com.lorsanex.android_fr.bean.home.XinHuaBean;

public class XinHuaFollowBindingImpl extends XinHuaFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.follow_tag is the only view found by id; it fills slot 4, which the constructor
        // casts to FollowView.
        sViewsWithIds.put(R.id.follow_tag, 4);
    }
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final NiceImageView cover;
    // dirty flag
    private long mDirtyFlags = -1;

    public XinHuaFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: 0 for the root FrameLayout, 1 for cover, 2 for name, 3 for desc and 4
        // for follow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XinHuaFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order follow, desc, name, which reads the
        // slots as 4, 3, 2.
        super(bindingComponent, root, 0
            , (com.library.FollowView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.desc.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.cover = (com.library.filletImgview.NiceImageView) bindings[1];
        this.cover.setTag(null);
        this.name.setTag(null);
        // Registers this binding on the root so it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 9, the same id setBean notifies; any other variable id returns false.
        if (9 == variableId) {
            setBean((XinHuaBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable XinHuaBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll so that neither rebind reason is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        java.lang.String beanXinhuaDesc = null;
        java.lang.String beanXinHuaName = null;
        java.lang.String beanCover = null;
        com.lorsanex.android_fr.bean.home.XinHuaBean bean = mBean;

        // Either bit in mask 0x3 triggers the read. For example, after construction the flags are
        // 0x2 and setBean makes them 0x3; the pass copies 0x3, zeroes the field and reads all
        // three values. With a null bean, all three locals stay null and null is passed to every
        // setter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.xinhuaDesc
                    beanXinhuaDesc = bean.getXinhuaDesc();
                    // read bean.xinHuaName
                    beanXinHuaName = bean.getXinHuaName();
                    // read bean.xinhuaCover
                    beanCover = bean.getXinhuaCover();
                }
        }
        // The same mask guards the writes, so each pass either updates all three views together or
        // touches none of them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.desc, beanXinhuaDesc);
            // Passes the cover view and the string read from getXinhuaCover to the BindingAdapters
            // helper.
            BindingAdapters.loadImageUrl(this.cover, beanCover);
            TextViewBindingAdapter.setText(this.name, beanXinHuaName);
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
            // Sets only 0x2, replacing the initial -1; the mask 0x3 treats it the same as a bean
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
