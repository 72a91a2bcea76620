/*
 * Reports a share event: the ShareSDK platform name is mapped to a numeric code and sent with the
 * item uuid to shareLog. The result goes to a StatsReporter uploader that only logs it.
 */
package com.lorsanex.android_fr.stats;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SharePlatformReporter {

    public static void reportSharePlatform(String uuid,String sharePlatformName){
        Map<String,String> map = new HashMap<>();
        // The name is compared with each platform's NAME constant, e.g. Twitter.NAME yields "2"
        // and any unmatched name yields "6". A null name throws NullPointerException here.
        if (sharePlatformName.equals(Facebook.NAME))
        {
            map.put("sharePlatform","1");
        }
        else if (sharePlatformName.equals(Twitter.NAME))
        {
            map.put("sharePlatform","2");
        }
        else if (sharePlatformName.equals(Wechat.NAME))
        {
            map.put("sharePlatform","3");
        }
        else if (sharePlatformName.equals(WechatMoments.NAME))
        {
            map.put("sharePlatform","4");
        }
        else if (sharePlatformName.equals(SinaWeibo.NAME))
        {
            map.put("sharePlatform","5");
        }
        else {
            map.put("sharePlatform","6");
        }

        map.put("uuid",uuid);
        LogUtils2.logInfo("uuid===" + uuid);

        Observable<ResponseBody> observable;
        observable = RetrofitClient.getInstance().getApiService().shareLog(map);
        // A new handler is built for each report and is not tracked in any composite.
        RetrofitClient.getInstance().subscribe2(observable, StatsReporter.buildUploader());
    }
}
