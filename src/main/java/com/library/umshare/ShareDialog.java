/*
 * Holds the content of one share as a lazily created, process-wide instance: title, description,
 * link, image URL, article and star ids, and separate timeline and Weibo texts. Callers fill it
 * through the chaining setType overloads, setShareInter or plain setters, then call show, which
 * only launches ShareActivity. The values stay in the instance for whoever reads them through the
 * getters. Each overload overwrites only the fields it takes, so values from an earlier share
 * survive until cleanData drops the instance.
 */
package com.library.umshare;

import android.content.Context;
import android.content.Intent;

import com.lorsanex.android_fr.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog {

    /**
     * Created on the first getInstance call and set back to null by cleanData.
     */
    private static ShareDialog shareDialog;
    private static final String TAG = "友盟分享";

    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    /**
     * articleUuid and starUuid start non-null, unlike the other text fields, which stay null until
     * they are set.
     */
    private String articleUuid = "";
    private ShareInter shareInter;

    private String timelineTitle;
    private String weiboTitle;
    private String weiboDesc;
    private String starUuid = "";

    /**
     * Synchronized so that two first calls on different threads cannot each create an instance.
     */
    public static synchronized ShareDialog getInstance() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        return shareDialog;
    }

    public void show(Context context) {
        // Expects a context that can start an activity without extra intent flags, such as an
        // Activity.
        context.startActivity(new Intent(context, ShareActivity.class));
    }

    /**
     * Each key is read in its own try block, so a missing key skips only that field and keeps its
     * previous value; for example, {"title":"A"} replaces title and leaves desc, link and the rest
     * as they were.
     */
    public ShareDialog setType(JSONObject obj) {
        LogUtils2.logError(TAG, obj.toString());
        try {
            title = obj.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            desc = obj.getString("desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            imgUrl = obj.getString("imgUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            link = obj.getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            articleUuid = obj.getString("articleUuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            timelineTitle = obj.getString("timelineTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            weiboTitle = obj.getString("weiboTitle");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            weiboDesc = obj.getString("weiboDesc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            starUuid = obj.getString("starUuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Leaves imgUrl, starUuid and the other fields from any earlier call unchanged.
     */
    public ShareDialog setType(String title, String desc, String link) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        return this;
    }

    public ShareDialog setType(String title, String desc, String imgUrl, String link) {
        LogUtils2.logError(TAG, "title=" + title + "body=" + desc + "url" + link);
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrl = imgUrl;
        return this;
    }

    public ShareDialog setType(String title, String desc, String imgUrl, String link, String starUuid) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrl = imgUrl;
        //能量传播官分享
        this.starUuid = starUuid;
        LogUtils2.logError("友盟分享能量传播官分享starUuid" + starUuid);
        return this;
    }

    public ShareDialog setShareInter(ShareInter shareInter) {
        this.shareInter = shareInter;
        return this;
    }

    public ShareDialog setStatic(Class<?> cl, String articleUuid) {
        this.articleUuid = articleUuid;
        return this;
    }

    /**
     * Package-private; after it runs, the next getInstance returns a fresh instance with every
     * field reset, while callers still holding the old reference keep the old values.
     */
    static void cleanData() {
        shareDialog = null;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ShareInter getShareInter() {
        return shareInter;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public String getTimelineTitle() {
        return timelineTitle;
    }

    public String getWeiboTitle() {
        return weiboTitle;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }

    public String getStarUuid() {
        return starUuid;
    }

    /**
     * These setters return void, so, unlike setType, they cannot be chained.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setTimelineTitle(String timelineTitle) {
        this.timelineTitle = timelineTitle;
    }

    public void setWeiboTitle(String weiboTitle) {
        this.weiboTitle = weiboTitle;
    }

    public void setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
    }

    public void setStarUuid(String starUuid) {
        this.starUuid = starUuid;
    }
}
