/*
 * Forwards a WebView's full-screen custom view show and hide callbacks to a listener given at
 * construction, and with a null listener both callbacks do nothing.
 */
package com.lorsanex.android_fr.web;

import android.view.View;
import android.webkit.WebChromeClient;

public class CustomViewChromeClient extends WebChromeClient{

    private CustomViewListener listener = null;

    public CustomViewChromeClient(CustomViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHideCustomView() {
        if (listener != null) {
            listener.hideCustomView();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (listener != null) {
            // The callback is handed on so the listener can later report the view hidden.
            listener.showCustomView(view, callback);
        }
    }
}
