/*
 * Measures and clears app storage. getSize walks a path recursively and converts the byte total to
 * the unit chosen by the CacheSizeUnit constants. The clear methods resolve an app directory
 * (files, cache, external cache, shared_prefs, databases, or any path) and pass it to
 * clearDirectoryContents, which empties it but keeps the directory itself. Nested subdirectories
 * go through deleteDirectory, which removes them outright, and both stop with false at the first
 * entry that cannot be deleted. clearAllCache also drops Glide's memory and disk caches. The
 * private constructor throws, so the class cannot be instantiated.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lorsanex.android_fr.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取缓存大小、清除缓存的工具 图片组件（glide）缓存、图片组件（Universal）缓存、shared-pref缓存
 */
public class CacheUtils {

    /**
     * 获取指定路径缓存的大小
     *
     * @param path     路径
     * @param sizeUnit 文件大小的单位
     * @return sizeUnit指定单位的大小
     */
    public static double getSize(String path, @CacheSizeUnit int sizeUnit) {
        // Any exception while measuring is printed and size stays 0, so a failure reads as an
        // empty path rather than an error.
        File file = new File(path);
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: 1536 bytes with UNIT_KB gives 1.5.
        return convertSize(size, sizeUnit);
    }

    private CacheUtils() {
        throw new UnsupportedOperationException("不可实例化");
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     *
     * @param file
     *            文件
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        // For a path that does not exist, this attempts to create an empty file there and reports
        // 0.
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                // The byte count is the value available() reports on a freshly opened stream.
                size = fis.available();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * 获取获取目录（或文件夹）大小
     *
     * @param file
     *            文件夹
     */
    private static long getDirectorySize(File file) throws Exception {
        File flist[] = file.listFiles();
        long size = 0;
        // listFiles returns null when the directory cannot be listed, and the loop condition then
        // treats it as empty.
        for (int i = 0; flist != null && i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * SOURCE retention means the annotation only documents which int constants are expected.
     * Nothing checks it at run time, and an unknown value makes convertSize return 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheSizeUnit {}

    /** 文件大小的单位：字节 */
    public static final int UNIT_BYTE = 1;
    /** 文件大小的单位：千字节 */
    public static final int UNIT_KB = 2;
    /** 文件大小的单位：兆 */
    public static final int UNIT_MB = 3;
    /** 文件大小的单位：千兆 */
    public static final int UNIT_GB = 4;

    /**
     * Recursively deletes dir and everything under it. A missing directory counts as success and a
     * plain file as failure. The first entry that fails to delete aborts with false, leaving the
     * rest in place.
     */
    private static boolean deleteDirectory(File dir) {
        if (dir == null)
            return false;
        if (!dir.exists())
            return true;
        if (!dir.isDirectory())
            return false;

        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    boolean tag = file.delete();
                    if (!tag)
                        return false;
                } else if (file.isDirectory()) {
                    boolean tag = deleteDirectory(file);
                    if (!tag)
                        return false;
                }
            }
        }
        // The directory can only be removed once its children are gone, so this runs last.
        return dir.delete();
    }

    /**
     * Same walk as deleteDirectory, but dir itself is kept. Returns true once every child is
     * removed, false for null, and true for a missing dir.
     */
    private static boolean clearDirectoryContents(File dir){
        if (dir == null)
            return false;
        if (!dir.exists())
            return true;
        if (!dir.isDirectory())
            return false;

        File[] files = dir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    boolean tag = file.delete();
                    if (!tag)
                        return false;
                } else if (file.isDirectory()) {
                    boolean tag = deleteDirectory(file);
                    if (!tag)
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * 清除 Glide 内存缓存,只在主线程执行
     */
    private static void clearGlideMemory(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除指定目录中的所有内容
     *
     * @param dir
     *            目录
     */
    public static boolean clearDirectory(File dir) {
        return clearDirectoryContents(dir);
    }

    /**
     * 清除 Glide 磁盘缓存,必须开启子线程
     */
    private static void clearGlideDisk(final Context context) {
        try {
            // clearDiskCache must run off the main thread. On the main thread the work moves to a
            // new thread and this returns at once; otherwise it runs synchronously on the caller.
            // Exceptions thrown inside the new thread are not caught by this try block.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将文件大小转成字符串
     */
    private static String formatSize(long size) {
        // Picks the largest unit the size reaches, stepping by 1024; for example, 1536 gives
        // "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }

    /**
     * 将文件大小换算成指定单位的数值，保留两位小数
     */
    private static double convertSize(long size, @CacheSizeUnit int unit) {
        // Locale.US fixes the decimal separator to a dot so Double.valueOf can parse the formatted
        // text under any device locale. The round trip rounds to two decimals; for example, 1300
        // bytes as UNIT_KB is 1.26953 and comes back as 1.27.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (unit) {
            case UNIT_BYTE:
                return Double.valueOf(df.format((double) size));
            case UNIT_KB:
                return Double.valueOf(df.format((double) size / 1024));
            case UNIT_MB:
                return Double.valueOf(df.format((double) size / 1048576));
            case UNIT_GB:
                return Double.valueOf(df.format((double) size / 1073741824));
            default:
                return 0;
        }
    }

    /**
     * 删除 SharedPreferences 缓存
     */
    public static boolean clearSharedPrefs() {
        // shared_prefs and databases sit beside files/ in the app data directory, so they are
        // resolved from the parent of getFilesDir.
        File appDataDir = new File(MyApplication.getInstance().getFilesDir().getParent(), "shared_prefs");
        return clearDirectoryContents(appDataDir);
    }

    public static boolean deleteDatabase(String dbName) {
        // Returns true only when the named database was actually deleted.
        return MyApplication.getInstance().deleteDatabase(dbName);
    }

    /**
     * 删除files/下的缓存
     */
    public static boolean clearFiles() {
        File file = MyApplication.getInstance().getFilesDir();
        return clearDirectoryContents(file);
    }

    public static boolean clearDatabases() {
        File appDataDir = new File(MyApplication.getInstance().getFilesDir().getParent(), "databases");
        return clearDirectoryContents(appDataDir);
    }

    public static boolean clearPath(String internalPath) {
        return clearDirectoryByPath(internalPath);
    }

    public static boolean clearDirectoryByPath(String path) {
        File cacheFilePath = pathToFile(path);
        return clearDirectoryContents(cacheFilePath);
    }

    private static File pathToFile(String path){
        File file = null;
        // A null or all-whitespace path yields a null File, which clearDirectoryContents turns
        // into false.
        if (!isBlank(path))
            file = new File(path);
        return file;
    }

    private static boolean isBlank(String cs) {
        if (cs == null)
            return true;
        int max = cs.length();
        for (int i = 0; i < max; i++)
            if (!Character.isWhitespace(cs.charAt(i)))
                return false;
        return true;
    }

    /**
     * 清除app下的所有缓存
     */
    public static boolean clearAppCache() {
        File file = MyApplication.getInstance().getCacheDir();
        return clearDirectoryContents(file);
    }

    /**
     * 清除外部存储中的app缓存
     */
    public static boolean clearExternalCache() {
        boolean flag = false;
        // External storage is touched only when mounted; otherwise the method returns false
        // without trying.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = MyApplication.getInstance().getExternalCacheDir();
            flag = clearDirectoryContents(file);
        }
        return flag;
    }

    /**
     * 清除app下的缓存
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        //清除 glide缓存
        clearGlideDisk(context);
        // Glide's disk clearing may still be running on its own thread while the memory clear and
        // the directory cleanup below proceed.
        clearGlideMemory(context);
        //清除universal缓存
        String universalPath = context.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        clearDirectoryByPath(universalPath);
    }

}
