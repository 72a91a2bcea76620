/*
 * Reports completion with no payload, and separately passes a text message.
 */
package com.lorsanex.android_fr.callback;

public interface StatusCallback {
    void onFinish();
    void onMessage(String msg);
}
