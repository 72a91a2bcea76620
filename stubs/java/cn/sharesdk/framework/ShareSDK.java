/*
 * Stand-in for MobTech's ShareSDK (cn.sharesdk.*), which no registry here serves: only the members
 * the app calls. It knows the five platforms the app shares to.
 */
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        for (Platform platform : new Platform[]{new Wechat(), new WechatMoments(), new SinaWeibo(), new Facebook(), new Twitter()}) {
            if (platform.getName().equals(name)) {
                return platform;
            }
        }
        return null;
    }
}
