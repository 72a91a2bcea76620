/*
 * Binds the search_history_hot layout, which declares no variables. The constructor resolves four
 * views, finding three of them by id, passes them to SearchHistoryHotBinding and schedules one
 * pass. executeBindings only clears the dirty flag, which is what hasPendingBindings checks.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;

public class SearchHistoryHotBindingImpl extends SearchHistoryHotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view ids map to slots 1 for historyRel, 2 for R.id.dele and 3 for listView, while
        // slot 0 stays for the root.
        sViewsWithIds.put(R.id.historyRel, 1);
        sViewsWithIds.put(R.id.dele, 2);
        sViewsWithIds.put(R.id.listView, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1;

    public SearchHistoryHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots, numbered 0 to 3, matching the highest id slot plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchHistoryHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // delete comes first but is read from slot 2, the R.id.dele view, and root comes last but
        // is read from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.library.ListViewNesting) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // There are no variables to set, so the id and the value are ignored and true is returned.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate, so it only clears the flags.
            mDirtyFlags = 0;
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
            // The single flag 0x1 replaces the initial -1 and stays set until the next pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
