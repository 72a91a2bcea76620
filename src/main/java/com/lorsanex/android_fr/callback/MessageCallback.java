/*
 * Lets a caller route plain text and error text to separate handlers.
 */
package com.lorsanex.android_fr.callback;

public interface MessageCallback {
    void showMessage(String msg);
    void showErrorMessage(String msg);
}
