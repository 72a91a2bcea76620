/*
 * Stand-in for ShareSDK's Twitter platform (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }
}
