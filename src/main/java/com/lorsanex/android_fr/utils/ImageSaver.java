/*
 * A singleton starts one background thread per save: it streams the image URL into a time-prefixed
 * file under public Pictures, asks the media scanner to index it, and shows a toast for success or
 * failure.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 保存图片: downloads one image of the photo browser into the public Pictures folder and tells
 * the gallery about it.
 */
public class ImageSaver {
    private static ImageSaver instance;

    public static synchronized ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    public void saveImage(Activity activity, String[] imageUrls, int index) {
        // Read before the thread starts, so a bad index throws on the caller's thread rather than
        // in the worker.
        String url = imageUrls[index];
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The millisecond prefix keeps repeated saves of the same URL apart; saving .../a.jpg
            // at time 12345 gives "12345_a.jpg".
            File file = new File(dir, System.currentTimeMillis() + "_" + Uri.parse(url).getLastPathSegment());
            try (InputStream in = new URL(url).openStream()) {
                // The folder is made only once the connection has opened.
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // Lets the gallery list the new file without waiting for a later rescan.
                MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
                ToastUtils.show("Image enregistrée");
            } catch (Exception e) {
                LogUtils2.logError("保存图片", e.toString());
                ToastUtils.show("Échec de l'enregistrement de l'image");
            }
        }).start();
    }
}
