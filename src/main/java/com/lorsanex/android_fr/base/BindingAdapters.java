/*
 * Data binding adapters that map custom layout attributes to view calls: image loading from a
 * bitmap, resource id or URL, visibility toggles, text size, background, text color and follow
 * state. Each method is static and is called by generated binding code whenever the bound
 * expression changes.
 */
package com.lorsanex.android_fr.base;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.library.FollowView;
import com.lorsanex.android_fr.feature.glide.GlideImageLoader;

/**
 * 通用的 BindingAdapters
 */
public class BindingAdapters {

    /**
     * The two "android:src" adapters are chosen by the bound value's type: a Bitmap goes here, an
     * int resource id goes to setImageResourceId.
     */
    @BindingAdapter("android:src")
    public static void setBitmapSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @BindingAdapter("android:imageUrl")
    public static void loadImageUrl(ImageView imageView, String url) {
        GlideImageLoader.getInstance().loadSafely(imageView.getContext(), url, imageView);
    }

    @BindingAdapter("android:src")
    public static void setImageResourceId(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    /**
     * GONE takes the view out of layout, so its neighbours move into the space; setInVisibility
     * uses INVISIBLE instead, which keeps the space.
     */
    @BindingAdapter("android:setShow")
    public static void setShowVisibility(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("android:expressionUrl")
    public static void loadExpressionImage(ImageView view, String url) {
        GlideImageLoader.getInstance().loadImage(view.getContext(), url, view);
    }

    @BindingAdapter("android:folatTextSize")
    public static void setTextSizeFloat(TextView view, float dp) {
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        view.setTextSize(dp);
    }


    /**
     * 动态背景
     */
    @BindingAdapter(value = "android:backgroundResource")

    public static void setBackgroundRes(View view, @DrawableRes int resourceID) {

        view.setBackgroundResource(resourceID);

    }

    @BindingAdapter(value = "android:textColorResource")

    public static void setTextColorRes(TextView view, @androidx.annotation.ColorInt int resourceID) {

        // The int is handed to setTextColor as a packed color value, which matches the @ColorInt
        // annotation on the parameter.
        view.setTextColor(resourceID);

    }


    @BindingAdapter("android:setInVi")
    public static void setInVisibility(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @BindingAdapter("android:setFollow")
    public static void setFollow(FollowView v, boolean follow) {

        v.setFollow(follow);

    }

    /**
     * Same GONE or VISIBLE switch as setShowVisibility, limited to ViewGroup targets.
     */
    @BindingAdapter("android:setLayoutShow")
    public static void setLayoutShow(ViewGroup view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
