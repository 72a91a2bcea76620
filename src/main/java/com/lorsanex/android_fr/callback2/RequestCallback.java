/*
 * Reports an outcome: success carries nothing, failure an error string.
 */
package com.lorsanex.android_fr.callback2;

/**
 * 错误成功回调接口
 */
public interface RequestCallback {
    void onSuccess();
    void onError(String error);
}
