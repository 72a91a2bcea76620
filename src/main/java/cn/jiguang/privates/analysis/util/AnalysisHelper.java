/*
 * Validation and normalisation helpers for analysis data. It checks the app key read from manifest
 * metadata and validates ids and keys against pattern and length rules. It also trims values to
 * 256 UTF-8 bytes and hashes strings to hex MD5. Problems are logged through the AnalysisConfig
 * helpers or simply yield false, null, an empty string or the input, rather than exceptions, and
 * the app key is cached in a static field after it is first read.
 */
package cn.jiguang.privates.analysis.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jiguang.privates.analysis.store.AnalysisConfig;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.regex.Pattern;

public final class AnalysisHelper {
    /**
     * Used with matches(), so the whole key must be ASCII letters, digits or underscores with at
     * least one character; for example user_id passes and user-id fails.
     */
    private static Pattern keyPattern = Pattern.compile("^[a-zA-Z0-9_]+");
    /**
     * Set by getAppKey; while it is empty, including after a lookup that found no key, every call
     * reads the metadata again.
     */
    private static String cachedAppKey="";



    /**
     * Valid only when a key exists and is exactly 24 characters long; each failure is logged with
     * its own error code.
     */
    public static boolean isAppKeyValid(Context mContext) {
        String appKey = getAppKey(mContext);
        if (TextUtils.isEmpty(appKey)) {
            AnalysisConfig.logTrace("JAnalysisHelper","error code:10001,metadata: JCore AppKey - not defined in manifest");
            return false;
        } else {
            if (appKey.length() != 24) {
                AnalysisConfig.logTrace("JAnalysisHelper","error code:1008,Invalid AppKey : " + appKey + ", Please get your Appkey from JIGUANG web console!");
                return false;
            }
        }
        return true;
    }
    /**
     * Accepts any non-null value; its type and size are not checked here.
     */
    public static boolean isValidValue(Object value) {
        try {
            if (value == null) {
				AnalysisConfig.logError("JAnalysisHelper","value is null");
				return false;
			}
        } catch (Throwable t) {
            AnalysisConfig.logSilentError("JAnalysisHelper","isValidValue t:" + t.getMessage());
            return true;
        }
        return true;
    }

    /**
     * Rejects null, empty and ids over 256 bytes in the default charset, while exactly 256 bytes
     * passes; only the null and oversize cases are logged.
     */
    public static boolean isValidId(String id) {

        try {
            if (id == null) {
				AnalysisConfig.logError("JAnalysisHelper","id is null");
				return false;
			}
            if (TextUtils.isEmpty(id)) return false;
            if (id.getBytes().length > 256) {
				AnalysisConfig.logError("JAnalysisHelper","id: [" + id + "] length can't be no more than 256");
				return false;
			}
        } catch (Throwable t) {
            AnalysisConfig.logSilentError("JAnalysisHelper","isValidId t:" + t.getMessage());
            return false;
        }
        return true;
    }

    public static boolean isValidKeyValue(String k, Object v) {
        return isValidKey(k) && isValidValue(v);
    }

    /**
     * Numbers are trimmed through their decimal strings, which never reach 256 bytes, so only long
     * strings are actually shortened. A Boolean passes through unchanged, and any other type,
     * including null, yields null.
     */
    public static Object cutoutValue(Object obj) {
        try {
            if (obj instanceof String) {
                return cutoutString((String) obj);
            } else if (obj instanceof Short) {
                return Short.valueOf(cutoutString(Short.toString((Short) obj)));
            } else if (obj instanceof Integer) {
                return Integer.valueOf(cutoutString(Integer.toString((Integer) obj)));
            } else if (obj instanceof Long) {
                return Long.valueOf(cutoutString(Long.toString((Long) obj)));
            } else if (obj instanceof Float) {
                return Float.valueOf(cutoutString(Float.toString((Float) obj)));
            } else if (obj instanceof Double) {
                return Double.valueOf(cutoutString(Double.toString((Double) obj)));
            } else if (obj instanceof Byte) {
                return Byte.valueOf(cutoutString(Byte.toString((Byte) obj)));
            } else if (obj instanceof Boolean) {
            } else {
                AnalysisConfig.logSilentError("JAnalysisHelper","value:" + obj + " is no basic data type");
                return null;
            }
            return obj;
        } catch (Throwable t) {
            AnalysisConfig.logError("JAnalysisHelper","cutoutValue throwable:" + t.getMessage());
            return obj;
        }
    }

    /**
     * Values under 256 bytes come back unchanged; otherwise the first 256 bytes are decoded back
     * to a string, so a 300-byte ASCII string becomes its first 256 characters.
     */
    private static String cutoutString(String value) {
        try {
            byte[] bytes = value.getBytes("utf-8");
            if (256 > bytes.length) return value;
            String cutout = new String(bytes, 0, 256, "utf-8");
			AnalysisConfig.logInfo("JAnalysisHelper","cutout value:" + cutout);
            return cutout;
        } catch (Throwable throwable) {
			AnalysisConfig.logError("JAnalysisHelper","cutoutString throwable:" + throwable.getMessage());
            return value;
        }
    }


    /**
     * Reads the app key from manifest meta-data, accepting any value type through toString, and
     * lower-cases it with the default locale before caching.
     */
    private static String getAppKey(Context mContext) {
        if (TextUtils.isEmpty(cachedAppKey)) {
            try {
                if (mContext != null) {
                    ApplicationInfo appInfo = mContext.getPackageManager()
                            .getApplicationInfo(mContext.getPackageName(),
                                    PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        cachedAppKey = appInfo.metaData == null ? null : appInfo.metaData.get("JIGUANG_PRIVATES_APPKEY")==null?null:appInfo.metaData.get("JIGUANG_PRIVATES_APPKEY").toString();
                        if (!TextUtils.isEmpty(cachedAppKey)) {
                            cachedAppKey = cachedAppKey.toLowerCase(Locale.getDefault());
                        }
                    }
                } else {
					AnalysisConfig.logError("JAnalysisHelper","[getAppKey] context is null");
                }
            } catch (Throwable e) {
				AnalysisConfig.logError("JAnalysisHelper","getAppKey t:" + e.getMessage());
            }
        }
        return cachedAppKey;
    }


    /**
     * Checks run in order: null is logged as an error, a pattern mismatch is logged silently, and
     * only pattern-valid keys reach the 256-byte check.
     */
    public static boolean isValidKey(String key) {
        try {
            if (key == null) {
				AnalysisConfig.logError("JAnalysisHelper","key is null");
				return false;
			} else if (!(keyPattern.matcher(key).matches())) {
				AnalysisConfig.logSilentError("JAnalysisHelper","key is invalid, key:" + key);
				return false;
			} else if (key.getBytes().length > 256) {
				AnalysisConfig.logError("JAnalysisHelper","key: [" + key + "] length can't be no more than 256");
				return false;
			}
            return true;
        } catch (Throwable t) {
			AnalysisConfig.logSilentError("JAnalysisHelper","isValidKey t:" + t.getMessage());
			return false;
        }
    }


    /**
     * Each char becomes one byte before hashing. Each digest byte is written as two lowercase hex
     * digits, with a zero added below 0x10 (0x0a becomes "0a"), giving 32 characters. Any
     * exception, such as null input, yields an empty string.
     */
    public static String md5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            char[] charArray = string.toCharArray();
            byte[] octet = new byte[charArray.length];
            for (int i = 0; i < charArray.length; i++) {
                octet[i] = (byte) charArray[i];
            }
            byte[] digest = messageDigest.digest(octet);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int temp = digest[i] & 0xFF;
                if (temp < 0x10) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(temp));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            return "";
        }

    }

}
