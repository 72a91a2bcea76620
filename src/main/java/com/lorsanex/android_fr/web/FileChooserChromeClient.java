/*
 * Forwards a web page's file-upload request to a listener, then hands the chosen file back to the
 * waiting WebView callback.
 */
package com.lorsanex.android_fr.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient 管理的一些有关的需要对应到原生文件选择响应的
 */
public class FileChooserChromeClient extends WebChromeClient {


    public static final int FILE_CHOOSER_REQUEST_CODE = 0x58;

    /**
     * 文件选择器的单文件回调
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * 文件选择器支持上传多个文件时的回调
     */
    private ValueCallback<Uri[]> filePathCallbacks;

   private FileChooserListener fileChooserListener;

    protected Activity activity;

    FileChooserChromeClient(Activity activity) {
        this.activity = activity;
    }



    /**
     * 设置文件响应的回调监听器
     */
    public void setFileChooserListener(FileChooserListener fileChooserListener){
        this.fileChooserListener = fileChooserListener;
    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

        // Returning true tells the WebView the app owns this request, so the stored callback must
        // later get a value through onFileSelected; the listener receives null for the single-file
        // slot.
        this.filePathCallbacks = filePathCallback;
      fileChooserListener.onOpenFileChooser(null,filePathCallbacks);
        return true;
    }

    /**
     * Delivers the URI to whichever callback is pending and clears it, so each callback fires
     * once; for the array callback, e.g., uri becomes new Uri[]{uri}.
     */
    public void onFileSelected(Uri uri) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        } else if (filePathCallbacks != null) {
            filePathCallbacks.onReceiveValue(new Uri[]{uri});
            filePathCallbacks = null;
        }
    }
}
