package com.library.xinHuaBanner;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 图片加载的接口
 */
public interface ImageLoadingService {
    /**
     * 加载图片
     *
     * @param url 图片的地址
     * @param iv  加载图片的imageView
     */
    void loadImage(String url, ImageView iv);

    /**
     * 加载图片
     *
     * @param url         图片地址
     * @param errResId    错误图片的地址
     * @param defaultResId 占位图的地址
     * @param iv          加载图片的imageView
     */
    void loadImage(String url, @DrawableRes int defaultResId, @DrawableRes int errResId, ImageView iv);

    /**
     * 加载图片
     * @param resId     图片资源的id
     * @param iv        加载图片的imageView
     */
    void loadImage(@DrawableRes int resId, ImageView iv);

}
