/*
 * Small helpers for article lists: a null-or-empty collection test, a plain-text clipboard copy
 * that reports success as a boolean, and two overloads that pick a display label (video,
 * text-only, or image-and-text) from either a home-list bean or a media component.
 */
package com.lorsanex.android_fr.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;

import java.util.Collection;

public class ArticleUtils {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Any exception, including one from a null context, is swallowed, so callers get false instead
     * of a throw.
     */
    public static boolean copyToClipboard(Context mContext, String text) {

        boolean copied = false;

        try {
            ClipboardManager clipboard = (ClipboardManager) mContext
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip;
            clip = ClipData.newPlainText(
                    "Label", text);
            clipboard.setPrimaryClip(clip);
            copied = true;
        } catch (Exception e) {
            // 复制失败时返回false
        }
        return copied;
    }


    /**
     * 返回图文、视频的标记
     */
    public static String getTypeLabel(EsHomeArticleBean.DataBean.ListBean item){
        String label = "图文";
        // Type 2 is checked before showType, so type 2 with showType 5 still yields the video
        // label.
        if (item.getType() == 2) {
            label = "视频";
        } else if (item.getShowType() == 5) {
            label = "文字";
        }else {
            label = "图文";
        }
        return label;
    }


    /**
     * 返回图文、视频的标记
     */
    public static String getTypeLabel(MediaComponent item){
        String label = "图文";
        String mediaUrl = item.mediaUrl, cover = item.cover;
        // A non-empty media URL means video whatever the cover is; without one, a null or empty
        // cover gives the text-only label.
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            label = "视频";
        } else if (cover == null || cover.isEmpty()) {
            label = "文字";
        }else {
            label = "图文";
        }
        return label;
    }
}
