/*
 * Decodes an image file downsampled toward a requested width, reading only the bounds in a first
 * pass and the pixels in a second; a missing file gives null.
 */
package com.lorsanex.android_fr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapDecoder {

    public Bitmap decodeSampledBitmap(final File file, int reqWidth) {
        if (!file.exists()) {
            return null;
        }
        // Read the dimensions first, then decode with inSampleSize set
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        float inSampleRatio = 1.0f;
        if (reqWidth > 0) {
            inSampleRatio = (float) width / (float) reqWidth;
        }

        if (inSampleRatio <= 0.0f) {
            inSampleRatio = 1.0f;
        }
        // The ratio is truncated: width 1000 and reqWidth 400 give 2.5, so inSampleSize is 2 and
        // the bitmap is 500 wide. A ratio below 1 becomes 0, which the decoder treats as 1.
        options.inSampleSize = (int) inSampleRatio;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

}
