package cn.jiguang.privates.core;

import android.content.Context;
import android.util.Base64;

/**
 * The report server's address, a setting (see JCorePrivatesApi.init) that stays empty until set,
 * and the request credentials: the app key and a signature of the body's digest with a key of the
 * key table.
 */
public class ReportApi {
    public static String reportUrl = "";

    public static String buildAuthorization(String key) {
        // The result is "Basic " plus Base64 on one line of ":" followed by the key's MD5 hex.
        return "Basic " + Base64.encodeToString(StringUtils.toBytes(":" + StringUtils.digest(StringUtils.toBytes(key))), Base64.NO_WRAP);
    }

    public static String buildBasicCredential(Context context, String digest, String key, int type) {
        // The signature is the MD5 hex of digest followed by key. The credential is
        // appKey:signature in Base64 on one line.
        String signature = StringUtils.digest(StringUtils.toBytes(digest + key));
        return Base64.encodeToString(StringUtils.toBytes(AppInfo.getAppKey(context) + ":" + signature), Base64.NO_WRAP);
    }
}
