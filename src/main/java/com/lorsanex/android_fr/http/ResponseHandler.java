package com.lorsanex.android_fr.http;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Hands the raw body to ResultCallback.onSuccess, and any error to onFailure.
 */
public class ResponseHandler extends DisposableObserver<ResponseBody> {
    private final ResultCallback callback;

    public ResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(ResponseBody body) {
        String result;
        try {
            result = body.string();
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        callback.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
