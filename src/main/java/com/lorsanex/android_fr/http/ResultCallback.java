/*
 * Receiver of a request's outcome: the reply text, or an error message.
 */
package com.lorsanex.android_fr.http;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(String errorMsg);
}
