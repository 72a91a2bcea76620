package com.lorsanex.android_fr;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Pages of a tab pager: each page is found by its tag name (the tab title).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Subclasses set this; it stays null otherwise.
     */
    protected String tagName;

    public String getTagName() {
        return tagName;
    }

    /**
     * The container the empty views are added to.
     */
    public View getRootView() {
        return getView();
    }
}
