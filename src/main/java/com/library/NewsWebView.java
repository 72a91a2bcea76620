/*
 * WebView subclass that only forwards its constructors, so pages using it get plain WebView
 * behaviour.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 新闻正文与链接稿使用的 WebView
 */
public class NewsWebView extends WebView {
    public NewsWebView(Context context) {
        super(context);
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
