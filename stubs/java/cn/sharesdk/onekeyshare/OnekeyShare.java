/*
 * Stand-in for ShareSDK's OnekeyShare (see cn.sharesdk.framework.ShareSDK): hands the share to the
 * chosen platform's client app as an ACTION_SEND intent, then tells the callback how it ended:
 * onError when the client is missing or takes no share, onComplete once it has the share.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private static final int ACTION_SHARE = 1;
    private String platform;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private PlatformActionListener callback;

    public void setDisappearShareToast(boolean disappear) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** A bitmap is not handed on: the client gets the text, the link and the image url. */
    public void setImageData(Bitmap bitmap) {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null || !target.isClientValid()) {
            callback.onError(target, ACTION_SHARE, new IllegalStateException("no client for " + platform));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(target.getClientPackage()).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        if (imageUrl != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        if (!(context instanceof Activity)) {
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(send);
        } catch (ActivityNotFoundException e) {
            callback.onError(target, ACTION_SHARE, e);
            return;
        }
        callback.onComplete(target, ACTION_SHARE, new HashMap<>());
    }
}
