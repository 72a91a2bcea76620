/*
 * Two no-argument hooks: one for refreshing, one for loading more.
 */
package com.lorsanex.android_fr.callback2;

public interface RefreshCallback {
    void onRefresh();
    void onLoadMore();
}
