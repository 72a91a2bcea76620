/*
 * Callback for share outcomes: success, error, cancel and copy.
 */
package com.library.umshare;

public interface ShareInter {
    void ShareOk();

    void ShareError();

    void ShareCancel();

    void ShareCopy();
}
