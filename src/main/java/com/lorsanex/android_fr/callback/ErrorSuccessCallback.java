/*
 * Two hooks: one reports an add operation's success, the other its failure with a message.
 */
package com.lorsanex.android_fr.callback;

public interface ErrorSuccessCallback {
    void addSuccess();
    void addError(String msg);
}
