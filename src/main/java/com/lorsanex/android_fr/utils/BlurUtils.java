/*
 * Blurs a bitmap with BitmapBlur, using the image view's context, and shows the result in that
 * view. The two-argument form uses radius 16; the other form uses the caller's radius.
 */
package com.lorsanex.android_fr.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BlurUtils {

    /**
     * 模拟毛玻璃效果
     */
    public static void blurIntoView(Bitmap bitmap, ImageView imageView) {
        BitmapBlur bitmapBlur = new BitmapBlur();
        final Bitmap blurBitmap = bitmapBlur.blur(imageView.getContext(),
                bitmap,
                16f);
        imageView.setImageBitmap(blurBitmap);
    }


    public static void blurIntoView(Bitmap bitmap, ImageView imageView, float radius) {
        BitmapBlur bitmapBlur = new BitmapBlur();
        final Bitmap blurBitmap = bitmapBlur.blur(imageView.getContext(),
                bitmap,
                radius);
        imageView.setImageBitmap(blurBitmap);
    }

}
