/*
 * Callbacks for showing a WebView custom view with its callback, checking whether one is shown,
 * and hiding it.
 */
package com.lorsanex.android_fr.web;

import android.view.View;
import android.webkit.WebChromeClient;

public interface CustomViewListener {
    void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);

   boolean isCustomViewShown();
    void  hideCustomView();
}
