/*
 * Same two-method shape as ErrorSuccessCallback but a distinct type, so implementations are not
 * interchangeable.
 */
package com.lorsanex.android_fr.callback;

public interface ErrorSuccessListener {
    void addSuccess();  // 操作成功
    void addError(String errorMessage);  // 操作失败
}
