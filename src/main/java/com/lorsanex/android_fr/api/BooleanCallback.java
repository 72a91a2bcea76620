/*
 * Single-method callback that delivers one boolean result.
 */
package com.lorsanex.android_fr.api;

public interface BooleanCallback {
    void onResult(boolean result);
}
