/*
 * Opens the app screen matching a tapped system notice, using the same isLink, content and uuid
 * keys as the push receiver but read from a string map. A link push goes to LinkPushActivity, a
 * uuid goes to HomeDetailsActivity, and a null map falls back to the main screen. No new-task flag
 * is added because the intents start from this activity.
 */
package com.lorsanex.android_fr.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import com.lorsanex.android_fr.articlejump.ArticleJumper;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.Map;

public class PushPopupActivity extends AndroidPopupActivity {
    final String TAG = "PopupPushActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
        LogUtils2.logDebug(TAG, "OnMiPushSysNoticeOpened, title: " + title + ", content: "
                + content + ", extMap: " + extraMap);
        Intent intent = new Intent(this, HomeDetailsActivity.class);
        try {
            if (extraMap != null) {
                // Map.get returns null for a missing key, and TextUtils.isEmpty treats null as
                // empty, so absent keys behave like blank ones.
                String uuid = extraMap.get("uuid");

                String isLink = extraMap.get("isLink");
                if (!TextUtils.isEmpty(isLink)) {
                    if (isLink.equals("true")) {
                        Intent linkIntent = new Intent(this, LinkPushActivity.class);
                        // Unlike the receiver, this link branch does not check content first, so
                        // content and uuid are passed on even when either is null.
                        linkIntent.putExtra("content", extraMap.get("content"));
                        linkIntent.putExtra("uuid", uuid);
                        startActivity(linkIntent);
                    } else {
                        if (!TextUtils.isEmpty(uuid)) {
                            intent.putExtra("uuid", uuid);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(uuid)) {
                        intent.putExtra("uuid", uuid);
                        startActivity(intent);
                    } else {
                        //点击了推送时没有值默认跳转到首页。
                        ArticleJumper.returnToMainActivity();
                    }
                }
            } else {
                //点击了推送时没有值默认跳转到首页。
                ArticleJumper.returnToMainActivity();
            }

            LogUtils2.logError("extMap:", extraMap + "");
        } catch (NullPointerException e) {
            //异常跳转到首页
            ArticleJumper.returnToMainActivity();
            e.printStackTrace();
        }
    }

}
