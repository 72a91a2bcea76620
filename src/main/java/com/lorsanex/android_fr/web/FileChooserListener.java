/*
 * Callback through which a web page's file request reaches the app, carrying a single-Uri callback
 * and a Uri-array callback.
 */
package com.lorsanex.android_fr.web;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页请求选择文件；选好后交给 FileChooserChromeClient.onFileSelected
 */
public interface FileChooserListener {
    void onOpenFileChooser(ValueCallback<Uri> filePathCallback, ValueCallback<Uri[]> filePathCallbacks);
}
