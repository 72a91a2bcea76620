/*
 * Renders a view tree in grayscale by giving it a hardware layer whose paint carries a
 * zero-saturation color filter. The paint is built lazily once and shared by every call.
 */
package com.lorsanex.android_fr.utils;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.lorsanex.android_fr.http.AppConfig;

/**
 * 黑白滤镜工具类
 */
public class DecorViewUtils {

  private static Paint grayPaint = null;

  private static Paint getGrayPaint() {
    // Double-checked creation under the class lock, so concurrent first calls build only one
    // paint.
    if (grayPaint == null) {
      synchronized (DecorViewUtils.class) {
        if (grayPaint == null) {
          grayPaint = new Paint();
          ColorMatrix cm = new ColorMatrix();
          //饱和度 0为灰色 1为原色
          cm.setSaturation(0);
          grayPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        }
      }
    }
    return grayPaint;
  }

  /**
   * 设置全局黑白滤镜模式
   */
  @SuppressLint("NewApi")
  public static void setGrayscale(View view) {
    // Only applied while AppConfig.grayMode is true. Null views are ignored.
    if (view == null || !AppConfig.grayMode) {
      return;
    }
    view.setLayerType(View.LAYER_TYPE_HARDWARE, getGrayPaint());
  }
}
