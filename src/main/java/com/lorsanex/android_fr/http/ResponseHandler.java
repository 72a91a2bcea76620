package com.lorsanex.android_fr.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Hands the raw body to ResultCallback.onSuccess; an error, or a reply whose code is not 200,
 * goes to onFailure with its message.
 */
public class ResponseHandler extends DisposableObserver<ResponseBody> {
    private final ResultCallback callback;

    public ResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The loading flag (SearchPresenter: a first page is being loaded) changes nothing here.
     */
    public ResponseHandler(ResultCallback callback, boolean loading) {
        this(callback);
    }

    @Override
    public void onNext(ResponseBody body) {
        String result;
        try {
            // body.string() consumes the stream once. If the read fails, only onFailure runs.
            result = body.string();
        } catch (IOException e) {
            callback.onFailure(e.getMessage());
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // Only a JSON object whose code is not 200 fails. Missing code or non-JSON text counts
            // as success. Example: code 500 passes its msg, which may be empty.
            if (json.has("code") && json.optInt("code") != 200) {
                callback.onFailure(json.optString("msg"));
                return;
            }
        } catch (JSONException e) {
            // not an envelope: handed on as it is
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
