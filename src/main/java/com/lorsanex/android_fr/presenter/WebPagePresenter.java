/*
 * Holds the display options of a web page screen, read from the launch Bundle, and pushes the
 * window-style flags to the view. The constructor copies each flag with its default.
 * applyWindowStyle sends the flags on demand, and updateWindowStyle lets a JSON object change four
 * of them at runtime and resend them. url, extras, needTitle and listeningRedirect are only stored
 * and exposed through getters.
 */
package com.lorsanex.android_fr.presenter;

import android.os.Bundle;

import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.utils.LogUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPagePresenter extends BasePresenter<WebPagePresenter.WebPageView> {

    private String url = "";
    /**
     * The constructor overwrites these initializers; needBack starts as false here, but its Bundle
     * default of true is the value that takes effect.
     */
    private boolean needShare = true;
    private boolean needComment = false;
    private boolean needBack = false;
    private boolean needTitle =true;
    private boolean  needZan = false;
    private boolean isFull = false;
    private boolean listeningRedirect = false;
    private JSONObject extras;

    public WebPagePresenter(WebPageView webPageView, Bundle args) {
        super(webPageView);
        // A missing url key keeps the empty-string default instead of null.
        if (args.getString("url") != null) {
            url = args.getString("url");
        }
        needShare = args.getBoolean("needShare",true);
        needZan = args.getBoolean("needZan",false);
        needBack = args.getBoolean("needBack",true);
        needComment = args.getBoolean("needComment",false);
        needTitle = args.getBoolean("needTitle",true);
        isFull = args.getBoolean("isFull",false);
        listeningRedirect = args.getBoolean("listeningRedirect",false);
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public String getUrl() {
        return url;
    }

    public void applyWindowStyle() {
        if (view != null){
            view.showWindowStyle(needShare,needZan,needBack,needComment,isFull);
        }
    }

    public boolean isListeningRedirect() {
        return listeningRedirect;
    }

    public boolean isNeedTitle() {
        return needTitle;
    }

    /**
     * All four keys must be present as booleans. The first missing one throws; the error is logged
     * and the view is not notified, but flags read before it keep their new values. For example,
     * JSON with needShare and needComment but no needZan updates those two only.
     */
    public void updateWindowStyle(JSONObject jsonObject) {
        try {
            needShare = jsonObject.getBoolean("needShare");
            needComment = jsonObject.getBoolean("needComment");
            needZan = jsonObject.getBoolean("needZan");
            needBack = jsonObject.getBoolean("needBack");
            LogUtils2.logError("window样式","修改");
            if (view != null){
                view.showWindowStyle(needShare, needZan, needBack,needComment,isFull);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils2.logError("window样式","修改json解析失败" +jsonObject);
        }
    }

    public interface WebPageView{
        void showWindowStyle(boolean needShare, boolean needZan, boolean needBack, boolean needComment, boolean isFull);
    }
}
