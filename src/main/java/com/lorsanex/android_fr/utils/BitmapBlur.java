/*
 * Produces a blurred, shrunken copy of a bitmap with the RenderScript blur intrinsic. The input is
 * scaled to 40% per side, blurred between an input and an output allocation, and copied back into
 * a new bitmap. The result keeps the reduced size, so callers that need the original dimensions
 * must scale it up themselves.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

class BitmapBlur {

    private static float blurRadius = 10.5f;
    private static final float DOWNSCALE_RATIO = 0.4f;

    Bitmap blur(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) return null;
        // A zero radius skips all work and returns the same bitmap object; other values are
        // clamped to 1..25, the range the blur intrinsic accepts.
        if (radius == 0) return bitmap;
        if (radius < 1) radius = 1;
        if (radius > 25) radius = 25;
        blurRadius = radius;
        // For example, 1000x600 becomes 400x240.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * DOWNSCALE_RATIO),
                Math.round(bitmap.getHeight() * DOWNSCALE_RATIO),
                false);

        // This copy only supplies a destination of matching size and config; copyTo overwrites its
        // pixels.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Releases the native RenderScript objects, since a new RenderScript context is created on
        // every call.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }
}
