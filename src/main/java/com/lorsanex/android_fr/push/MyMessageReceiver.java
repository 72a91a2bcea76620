/*
 * Receives push callbacks; most of them only log their arguments, while onNotificationOpened
 * parses the notification extras as JSON and decides which screen to open. The extras can carry
 * isLink, content and uuid. A link push with content opens LinkPushActivity, a uuid opens
 * HomeDetailsActivity, and missing data falls back to the main screen through ArticleJumper. A
 * NullPointerException during routing also falls back to the main screen.
 */
package com.lorsanex.android_fr.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.lorsanex.android_fr.articlejump.ArticleJumper;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.JsonUtils;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.Map;

import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        LogUtils2.logError("MyMessageReceiver", "Receive notification, "
                + "title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        LogUtils2.logError("MyMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() +
                ", title: " + cPushMessage.getTitle() +
                ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationOpened(final Context context, String title, String summary, String extraMap) {
        LogUtils2.logError("MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // extraMap arrives as a JSON string; when parsing yields null, the outer else branch below
        // opens the main screen.
        JSONObject jsonObject = JsonUtils.toJsonObject(extraMap);
        try {
            if (jsonObject != null) {

                // optString returns an empty string for a missing key, so the emptiness checks
                // below treat absent and blank values alike.
                String uuid = jsonObject.optString("uuid");
                String isLink = jsonObject.optString("isLink");
                // The detail intent is built once and reused by every branch that has a uuid;
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // Activity.
                Intent jumpDetailIntent = new Intent(context, HomeDetailsActivity.class);
                jumpDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(isLink)) {
                    // Only the exact string "true" selects the link branch; "True" or "1" goes to
                    // the non-link handling instead.
                    if (isLink.equals("true")) {
                        Intent intent = new Intent(context, LinkPushActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Content takes priority over uuid: when both are present, the link page
                        // gets both extras and the detail page is not opened.
                        if (!TextUtils.isEmpty(jsonObject.optString("content"))) {
                            String content = jsonObject.optString("content");
                            intent.putExtra("content", content);
                            intent.putExtra("uuid", uuid);
                            LogUtils2.logError("content:",content);
                            context.startActivity(intent);
                        } else if (!TextUtils.isEmpty(uuid)) {
                            jumpDetailIntent.putExtra("uuid", uuid);
                            context.startActivity(jumpDetailIntent);
                            LogUtils2.logInfo(REC_TAG,"HomeDetilActivity");
                        } else {
                            //content,uuid数据为空跳首页点击了推送时默认跳首页
                            ArticleJumper.returnToMainActivity();
                            LogUtils2.logInfo(REC_TAG,"LinkPushActivitycontent数据为空回首页");
                        }

                    } else {
                        // A non-link push without a uuid starts nothing here and does not fall
                        // back to the main screen; e.g. extras {"isLink":"false"} leave the user
                        // where they are.
                        if (!TextUtils.isEmpty(uuid)) {
                            jumpDetailIntent.putExtra("uuid", uuid);
                            context.startActivity(jumpDetailIntent);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        jumpDetailIntent.putExtra("uuid", uuid);
                        context.startActivity(jumpDetailIntent);
                    } else {
                        //点击了推送时没有值默认跳转到首页。
                        ArticleJumper.returnToMainActivity();
                    }
                }
            } else {
                //点击了推送时没有值默认跳转到首页。
                ArticleJumper.returnToMainActivity();
            }

            // Logs the parsed object whichever branch ran; a null object is logged as the text
            // null.
            LogUtils2.logError("jsonObject:", jsonObject + "");
        } catch (NullPointerException e) {
            //异常跳转到首页
            ArticleJumper.returnToMainActivity();
            e.printStackTrace();
        }

    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        LogUtils2.logError("MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        LogUtils2.logError("MyMessageReceiver", "onNotificationReceivedInApp, " + "title: " + title + ", summary: " + summary + ", extraMap:" + extraMap +
                ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        LogUtils2.logError("MyMessageReceiver", "onNotificationRemoved");
    }

}
