/*
 * Two no-argument hooks signalling that some operation has started and that it has stopped.
 */
package com.lorsanex.android_fr.callback;

public interface StartStopCallback {
    void onStart();
    void onStop();
}
