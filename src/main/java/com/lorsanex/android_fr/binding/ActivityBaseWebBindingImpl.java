/*
 * Concrete binding for activity_base_web. It maps the inflated views into an array, casts them
 * into the parent's fields, and tracks pending work in a bit mask guarded by synchronized blocks.
 * setVariable routes integer ids to the eight setters, which only store values. executeBindings
 * just clears the mask, so no stored value changes a view here.
 */
package com.lorsanex.android_fr.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.BaseWebActivity;

public class ActivityBaseWebBindingImpl extends ActivityBaseWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null ;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    /**
     * Starts with every bit set so that hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the mask.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout container;

    public ActivityBaseWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the length of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBaseWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Runs after every view field has been assigned, so the requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero mask counts as a pending rebind until executeBindings sets it to
                // zero.
                mDirtyFlags = 0x100L;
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
        // An unknown id returns false. A null passed for one of the boolean ids throws when it is
        // unboxed.
        if (7 == variableId) {
            setShowStatusBar((boolean) variable);
        }
        else if (3 == variableId) {
            setShowTitleBar((boolean) variable);
        }
        else if (12 == variableId) {
            setHideNavigation((boolean) variable);
        }
        else if (6 == variableId) {
            setShowBottomBar((boolean) variable);
        }
        else if (8 == variableId) {
            setFullScreen((boolean) variable);
        }
        else if (5 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setShowToolbar((boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.lorsanex.android_fr.base.BaseWebActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowTitleBar(boolean showTitleBar) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.showTitleBar = showTitleBar;
    }
    @Override
    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }
    @Override
    public void setHideNavigation(boolean hideNavigation) {
        this.hideNavigation = hideNavigation;
    }
    @Override
    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }
    @Override
    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }
    @Override
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }
    @Override
    public void setActivity(@Nullable BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask under the lock is the whole rebind, since no view here reads the
            // variables.
            mDirtyFlags = 0;
        }
    }
}
