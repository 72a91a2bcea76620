/*
 * Reports page-finished events to an optional listener and decides how link navigations are
 * handled, tracking the latest URL in currentUrl.
 */
package com.lorsanex.android_fr.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsanex.android_fr.utils.LogUtils2;

public class PageWebViewClient extends WebViewClient {

    private String currentUrl;
    private PageListener pageListener;

    public PageWebViewClient setPageListener(PageListener listener){
        pageListener = listener;
        return this;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils2.logError("js-onpagefinished", url);
        if (pageListener != null){
            //加载完毕页面回调
            pageListener.onPageLoaded(view,url);
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Recorded so that a later navigation to the same address can be detected below.
        currentUrl = url;

    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {


        // With a listener, loading is handed off entirely: the method returns true, so the WebView
        // loads nothing itself and the listener must load the URL if it wants to.
        if (pageListener != null) {
            //url加载交给外部处理
            pageListener.onUrlOverride(view,url);
            currentUrl = url;
        } else {

            // Without a listener, a navigation to the URL already shown is reloaded explicitly;
            // other URLs get the default handling.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl(url);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }

    public interface PageListener{

        /**
         * @param view
         * @param url 页面加载完毕
         */
        void onPageLoaded(WebView view,String url);

        /**
         * @param view
         * @param url 要加载的页面
         */
        void onUrlOverride(WebView view,String url);
    }
}
