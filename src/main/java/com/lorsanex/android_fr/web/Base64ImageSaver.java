/*
 * Turns Base64 text into image data in one of two ways: it writes the data to a timestamp-named
 * .png in the external storage root, or it decodes the data into an in-memory Bitmap.
 */
package com.lorsanex.android_fr.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.lorsanex.android_fr.utils.LogUtils2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class Base64ImageSaver {
    /**
     * 将 Base64 编码的图片保存到外部存储根目录，并通知媒体库扫描该文件。
     */

    public static void saveBase64Image(String base64string, Context context) {
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // write to the same file, and the later save overwrites the earlier one.
        String fileName = new Date().getTime() + ".png";//设置文件名称
        File file = null;
        FileOutputStream fileOutputStream = null;

        try {
            LogUtils2.logError("base64","输出流开始");
            file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (!file.exists()) {
                // 创建文件
                file.createNewFile();
            }
            LogUtils2.logError("base64","文件创建成功"+file.getName());
            // 将 Base64 字符串解码为字节数组
            byte[] bytes = Base64.decode(base64string, Base64.DEFAULT);
            // 创建一个字节数组输入流
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            // 创建一个缓冲区，用于存储从输入流读取的数据
            byte[] buffer = new byte[1024];
            // 创建一个文件输出流，用于将数据写入文件
            fileOutputStream = new FileOutputStream(file);
            // 从输入流中读取数据，并将其写入到文件输出流中
            int bytesRead;
            // Copies the decoded bytes to the file in 1024-byte chunks; read returns -1 once all
            // bytes are consumed.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            LogUtils2.logError("base64","输出流出错"+e.getMessage());
            e.printStackTrace();
        } finally {
            // The finally block closes the stream and then asks the media scanner to index the
            // file; this happens both after a successful write and after a caught IOException.
            try {
                // 关闭输出流
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                LogUtils2.logError("base64","输出流完成");
                Uri localUri = Uri.fromFile(file);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                context.sendBroadcast(localIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the bytes are not a decodable image, and also when decoding throws, since
     * any exception is caught and only printed.
     */
    public static android.graphics.Bitmap decodeBase64Bitmap(String base64string) {
        android.graphics.Bitmap bitmap = null;
        try {
            //Base64把数据进行解码
            byte[] bytes = Base64.decode(base64string, Base64.DEFAULT);
            //把字节数组解码为 Bitmap
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            //捕获异常
            e.printStackTrace();
        }
        return bitmap;
    }
}
