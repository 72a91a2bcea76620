/*
 * Wraps Glide in image-loading helpers that each build a RequestOptions and load a URL or path
 * into an ImageView. Most variants show the same no_net_place drawable both while loading and on
 * error. They differ in cropping, animation, rounded corners, bitmap decoding, memory caching, and
 * whether a RequestListener observes the result. Instances hold no state, so the lazy singleton
 * just shares one object, and the static helpers need no instance.
 */
package com.lorsanex.android_fr.feature.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.lorsanex.android_fr.R;

public class GlideImageLoader {
    static GlideImageLoader instance;

    /**
     * Creates the instance on the first call; the second null check, made inside the class lock,
     * stops two threads that both passed the first check from each creating one.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    public static void loadThumbnail(Context context, String imgUrl, ImageView iv) {
        // thumbnail(0.1f) first shows the same image loaded at a tenth of the target size, for
        // example 80x60 for an 800x600 view, and then swaps in the full load; no placeholder or
        // error drawable is set.
        Glide.with(context).load(imgUrl).thumbnail(0.1f).into(iv);
    }

    public void loadWithListener(Context context, String filepath, ImageView iv,
                                 RequestListener<Drawable> listener) {
        // centerCrop scales the image to fill the view and trims whatever overflows.
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        // The listener is told of success or failure; if its callback returns true, Glide leaves
        // setting the view to the listener.
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .listener(listener)
                .into(iv);
    }

    /**
     * Builds the same options as loadImageNoAnimation: no crossfade, plus the shared placeholder
     * and error drawable.
     */
    public void loadWithPlaceholder(Context context, String filepath, ImageView iv) {
        RequestOptions options =
                new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .into(iv);
    }

    public void loadSafely(Context context, String filepath, ImageView iv) {
        // An empty or null path is replaced by the empty string, so null is never passed to
        // load().
        if (TextUtils.isEmpty(filepath)) filepath = "";
        // A null context skips the load, leaving whatever the view already shows.
        if (context != null) {
            RequestOptions options =
                    new RequestOptions()
                            .error(R.mipmap.no_net_place)
                            .placeholder(R.mipmap.no_net_place);
            Glide.with(context)
                    .load(filepath)
                    .apply(options)
                    .into(iv);
        }
    }

    public void loadSimple(Context context, String filepath, ImageView iv) {
        if (context != null) {
            // As in loadSafely, a null context skips the load, but no empty-path substitution
            // happens here.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_net_place);
            Glide.with(context)
                    .load(filepath)
                    .apply(options)
                    .into(iv);
        }
    }

    public void loadAsBitmap(Context context, String filepath, ImageView iv) {
        if (context != null) {
            // asBitmap decodes to a single Bitmap, so an animated image shows one frame.
            // dontTransform drops any fit or crop, and skipMemoryCache(true) makes each call fetch
            // again instead of reading the memory cache.
            RequestOptions options =
                    new RequestOptions()
                            .dontTransform()
                            .skipMemoryCache(true)
                            .error(R.mipmap.no_net_place)
                            .placeholder(R.mipmap.no_net_place);
            Glide.with(context)
                    .asBitmap()
                    .load(filepath)
                    .apply(options)
                    .into(iv);
        }
    }

    public void loadRounded(Context context, String filepath, ImageView iv) {
        // RoundedCorners(20) rounds the corners of the decoded bitmap with a 20-pixel radius
        // measured in bitmap pixels, not density-scaled view units.
        RequestOptions options =
                RequestOptions.bitmapTransform(new RoundedCorners(20))
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .into(iv);
    }

    public void loadRoundedSmall(Context context, String filepath, ImageView iv) {
        // Same as loadRounded but with a 10-pixel corner radius.
        RequestOptions options =
                RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .into(iv);
    }

    public void loadImage(Context context, String filepath, ImageView iv) {
        RequestOptions options =
                new RequestOptions()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .into(iv);
    }

    public void loadImageNoAnimation(Context context, String filepath, ImageView iv) {
        RequestOptions options =
                new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .into(iv);
    }

    /**
     * Builds the same options as loadWithListener: centerCrop, default animation, and the shared
     * placeholder and error drawable.
     */
    public void loadImageWithListenerNoAnimation(Context context, String filepath,
                                                 ImageView iv, RequestListener<Drawable> listener) {
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .listener(listener)
                .into(iv);
    }

    public void loadImageWithListener(Context context, String filepath, ImageView iv,
                                      RequestListener<Drawable> listener) {
        // Uses dontAnimate without centerCrop, so the view's own scale type decides the fit; the
        // listener still sees success and failure.
        RequestOptions options =
                new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.no_net_place)
                        .placeholder(R.mipmap.no_net_place);
        Glide.with(context)
                .load(filepath)
                .apply(options)
                .listener(listener)
                .into(iv);
    }

    /**
     * Pauses the Glide requests tracked for this context; they stay paused until resumeRequests is
     * called with the same context.
     */
    public static void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
