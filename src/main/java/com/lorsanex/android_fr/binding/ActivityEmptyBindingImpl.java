/*
 * Concrete binding for activity_empty that ties the loading flag to the visibility of the inner
 * content layout. setLoading, or setVariable with id 10, stores the flag, sets a dirty bit and
 * requests a rebind. executeBindings later reads the flag and passes its negation to
 * BindingAdapters.setShowVisibility. A lock on the binding guards the dirty mask shared by the
 * setter and the rebind.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.BindingAdapters;

public class ActivityEmptyBindingImpl extends ActivityEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null ;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_empty_retry, 2);
        sViewsWithIds.put(R.id.back, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout contentLayout;

    public ActivityEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the root RelativeLayout, 1 the content LinearLayout, 2 the retry view and
        // 3 the back view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies outside the loading bit 0x1 but inside the 0x3 mask that
                // executeBindings tests, so a full invalidate still applies the visibility.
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
        if (10 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean loading) {
        // The field is written before the dirty bit is set, so the rebind reads the new value.
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 10, then schedules the rebind.
        notifyPropertyChanged(10);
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // rebind sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            boolean contentLayoutLoadingInverse0 = false;
            boolean loading = this.loading;

        // Example: setLoading(true) leaves dirtyFlags at 0x1, and 0x1 & 0x3 is nonzero, so
        // setShowVisibility receives false for the content layout.
        if ((dirtyFlags & 0x3L) != 0) {


            // read !loading
            contentLayoutLoadingInverse0 = !loading;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setShowVisibility(this.contentLayout, contentLayoutLoadingInverse0);
        }
    }
}
