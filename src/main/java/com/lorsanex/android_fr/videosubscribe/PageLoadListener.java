/*
 * Callback for one load: its start, delivered data of type T, and finish.
 */
package com.lorsanex.android_fr.videosubscribe;

public interface PageLoadListener<T> {
    void onLoadStart();
    void onLoadSuccess(T data);
    void onLoadFinish();
}
