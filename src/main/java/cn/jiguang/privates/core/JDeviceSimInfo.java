/*
 * Static helpers for a client that talks to its server over a binary socket protocol and over
 * HTTPS. Register, login, ping and command packets share one layout: writeHeader writes a 26-byte
 * header with XOR-masked fields, the body follows, writeU16At patches the total length into the
 * first two bytes, and encryptPacket encrypts everything after the header. registerToServer and
 * loginToServer send these packets over a Connection, parse the reply with PacketParser, and store
 * the juid, session id and server time that later packets and timestamps depend on. The report
 * path gzips and encrypts JSON in packageBody, sets headers and authorization in configRequest,
 * and posts with postReportConfig's retry rules. The rest keeps per-business timers and flags in
 * one private SharedPreferences file, routes log output by level, maps network types, and reads
 * per-slot SIM identifiers from system properties into instances of this class.
 */
package cn.jiguang.privates.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.core.api.JResponse;
import cn.jiguang.privates.core.api.ReportCallBack;
import cn.jiguang.privates.core.net.HttpRequest;
import cn.jiguang.privates.core.net.HttpResponse;
import cn.jiguang.privates.core.net.HttpUtils;
import cn.jiguang.privates.core.net.SSLTrustManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mostly static helpers; an instance only holds one SIM slot's imei, imsi and iccid, as built and
 * read inside getImei.
 */
@SuppressLint("CommitPrefEdits")
public class JDeviceSimInfo {
    /**
     * Created on first use by getPrefs and then reused, so each preference read and write in this
     * class goes to the same private file.
     */
    private static SharedPreferences preferences;
    /**
     * Fallback values for preference keys, looked up by getDefaultValue; getPrefs creates it
     * empty, and a null map or an absent key both give 0.
     */
    private static HashMap<String, Long> defaultValues;
    /**
     * Last server time in milliseconds, kept with localTimeAtSync so getServerTimeOffset can skip
     * the ConfigStore read; null until saveServerTime runs or the stored values are first loaded.
     */
    private static volatile Long serverTime;
    /**
     * Local System.currentTimeMillis() taken when serverTime was recorded; their difference is the
     * clock offset that toServerSeconds adds.
     */
    private static volatile Long localTimeAtSync;
    /**
     * Built once by configRequest from the embedded certificate and reused for every request; if
     * building it throws it stays null, so the next call tries again and requests meanwhile go out
     * without it.
     */
    private static SSLTrustManager sslTrustManager;
    /**
     * Per-slot identifier filled by getImei; for a slot whose state is ABSENT only imei is set and
     * imsi and iccid stay null.
     */
    private String imei;
    private String imsi;
    private String iccid;

    /**
     * Builds the login packet (command 1, version 23) from stored credentials and device data,
     * encrypts and sends it, then waits for one reply. Returns -1 for any local failure
     * (encryption, send, receive, or a reply that does not parse as command 1) and otherwise the
     * server's code. On code 0 it stores the session id in JCoreGlobal and saves the server time
     * and login flag, so registration must already have stored a juid and password.
     */
    public static int loginToServer(Context context, Connection connection) {
        long juid = TaskUtils.getJuid(context);
        String password = StringUtils.encodePassword(TaskUtils.getPassword(context));
        // A missing password is sent as an empty field rather than failing on getBytes.
        if (password == null) {
            password = "";
        }
        String appKey = TaskUtils.getAppKey(context);
        SdkVersionInfo.ensureLoaded();
        String sdkVersion = SdkVersionInfo.getSdkVersion();
        byte pluginPlatformType = SdkVersionInfo.getPluginPlatformType(context);
        jli.ii("ConnectingHelper", "Login with - juid:" + juid + ", appKey:" + appKey + ", sdkVersion:" + sdkVersion + ", pluginPlatformType:" + pluginPlatformType);
        short flag = SdkVersionInfo.getLoginFlag();
        int netType = getNetworkType(context);
        String deviceId = TaskUtils.getDeviceId(context);
        // Location comes from the "get_loc_info" call; any result that is not a Bundle leaves the
        // JSON object empty.
        Object locResult = jcp.execute(context, "get_loc_info", null);
        JSONObject location = new JSONObject();
        if (locResult instanceof Bundle) {
            Bundle bundle = (Bundle) locResult;
            try {
                // A missing key yields 200.0, outside the -180..180 range of real coordinates;
                // longitude is read from the key "lot" as it stands.
                location.put("lat", bundle.getDouble("lat", 200.0d));
                location.put("lng", bundle.getDouble("lot", 200.0d));
                // A missing "time" reads as 0 through Bundle.getLong.
                location.put("time", bundle.getLong("time"));
            } catch (Throwable ignored) {
            }
        }
        String locInfo;
        // An empty object is sent as an empty string, so the location field is zero-length instead
        // of "{}".
        if (location.length() > 0) {
            locInfo = location.toString();
        } else {
            locInfo = "";
        }
        // The country code is normalized and upper-cased; a null result from normalize becomes an
        // empty string so the field is still written.
        String countryCode = StringUtils.normalize(String.format(Locale.ENGLISH, getCountryCode(context)));
        if (countryCode == null) {
            countryCode = "";
        } else {
            countryCode = countryCode.toUpperCase();
        }
        String accountId = TaskUtils.getAccountId(context);
        jli.d("ConnectingHelper", "login - juid:" + juid + ", flag:" + flag + " netType:" + netType + " deviceId:" + deviceId + " locInfo:" + locInfo + " countryCode:" + countryCode + " accountId:" + accountId + ",sdkver:" + sdkVersion);
        // Each packet takes a fresh odd sequence number from nextSequence, which also persists it.
        long sequence = nextSequence(context);
        PacketWriter writer = new PacketWriter(20480);
        // Login packets carry sid 0 because the session id is only known after this reply.
        writeHeader(writer, 1, 23, sequence, 0, juid);
        // Three fixed fields come between the header and the first string; the server reads fields
        // by position, so this order must not change.
        writer.writeU8(97);
        writer.writeU8(0);
        writer.writeU16(0);
        // Strings are encoded with the platform default charset by getBytes().
        writer.writeByteArrayIncludeLength(password.getBytes());
        writer.writeByteArrayIncludeLength(sdkVersion.getBytes());
        writer.writeByteArrayIncludeLength(appKey.getBytes());
        writer.writeU8(0);
        // The 16-bit login flag is written as a 32-bit field.
        writer.writeU32(flag);
        writer.writeU8(pluginPlatformType);
        writer.writeU8(netType);
        writer.writeByteArrayIncludeLength(deviceId.getBytes());
        writer.writeByteArrayIncludeLength(locInfo.getBytes());
        writer.writeByteArrayIncludeLength(countryCode.getBytes());
        writer.writeByteArrayIncludeLength(accountId.getBytes());
        // Writes the final position, which is the whole packet length, over the two-byte
        // placeholder left at offset 0 by writeHeader; it must run after the last body write or
        // the length would be short.
        writer.writeU16At(writer.current(), 0);
        byte[] packet = writer.toByteArray();
        jli.i("ConnectingHelper", "pluginPlatformType:0b" + Integer.toBinaryString(pluginPlatformType & 255));
        // The header stays plain and the body is encrypted; encryptPacket returns null if the
        // cipher fails, which ends the login here.
        byte[] encrypted = encryptPacket(context, packet);
        if (encrypted == null || encrypted.length <= 0) {
            return -1;
        }
        // Any non-zero send result counts as failure.
        if (connection.send(encrypted) != 0) {
            return -1;
        }
        ByteBuffer buffer;
        try {
            // receive is given 20000 as its wait limit; a ConnectionException from it ends the
            // login with -1.
            buffer = connection.receive(20000);
        } catch (ConnectionException e) {
            jli.ww("ConnectingHelper", "Login failed - recv msg failed wit error:" + e);
            return -1;
        }
        // PacketParser returns the header as first and the remaining body as second; only a reply
        // whose command is 1 is read as a login response.
        Pair pair = PacketParser.parse(context, buffer.array());
        if (pair != null && pair.first != null && pair.second != null && ((PacketHeader) pair.first).command == 1) {
            LoginResponse response = new LoginResponse((PacketHeader) pair.first, (ByteBuffer) pair.second);
            jli.d("ConnectingHelper", response.toString());
            int code = response.code;
            // The login flag from the reply is stored even when the code reports failure.
            ConfigStore.put(context, ConfigItem.loginFlag().withValue(Integer.valueOf(response.loginFlag)));
            if (code == 0) {
                // buildPacket reads this session id for every later packet header.
                JCoreGlobal.sessionId = response.sid;
                // The server sends seconds; for example 1000 becomes 1000000 ms before
                // saveServerTime records it with the current local time.
                long time = response.serverTime * 1000L;
                saveServerTime(context, time);
                TaskUtils.saveLoginFlag(context, response.loginFlag);
                jli.ii("ConnectingHelper", "Login succeed - sid:" + JCoreGlobal.sessionId + ", serverTime;" + time);
            } else {
                jli.ww("ConnectingHelper", "Login failed with server error - code:" + ErrorCodes.describe(code));
            }
            return code;
        }
        jli.ww("ConnectingHelper", "Login failed - can't parse a Login Response");
        return -1;
    }

    /**
     * Sends a JSON report to a config endpoint derived from ReportApi.reportUrl and reports the
     * outcome to the callback. Results: -1 for empty JSON, packaging failure or a thrown error; -2
     * for no network or a report URL without "/v3/report"; otherwise the code from
     * postReportConfig (0, -1, -2 or -3). Apart from the code-1 return and a failure inside the
     * catch's own logging, ReportStore.release and the callback run once on every path with the
     * final result.
     */
    public static int uploadReportConfig(Context context, JSONObject json, File file, ReportCallBack reportCallBack) {
        String message = "";
        int code = 0;
        int result;
        String resultMessage = "";
        try {
            if (json == null || json.length() == 0) {
                logWarnDebug("ReportConfig", "upload content is empty, do nothing");
                result = -1;
            } else if (!DeviceUtils.isNetworkConnected(context)) {
                logWarnDebug("ReportConfig", "no network, give up upload");
                result = -2;
            } else {
                // The body is gzipped and encrypted; the key index must travel with it because
                // configRequest derives the Authorization key from the same index.
                Pair<byte[], Integer> pair = packageBody(json.toString(), true);
                if (pair == null || pair.first == null || pair.first.length == 0) {
                    logWarnDebug("ReportConfig", "package body failed, give up upload");
                    result = -1;
                } else {
                    byte[] body = pair.first;
                    int keyIndex = pair.second;
                    String reportUrl = ReportApi.reportUrl;
                    HttpResult httpResult;
                    // The config URL replaces everything from the first "/v3/report" on; for
                    // example "X/v3/report/y" becomes "X/sdk_report_config".
                    if (reportUrl.contains("/v3/report")) {
                        String configUrl = reportUrl.split("/v3/report")[0] + "/sdk_report_config";
                        if (TextUtils.isEmpty(configUrl)) {
                            logWarnDebug("ReportConfig", "report config url is null, give up upload");
                            httpResult = new HttpResult(-2, null);
                        } else {
                            logDebug("ReportConfig", "find urls=" + configUrl);
                            httpResult = postReportConfig(context, configUrl, body, keyIndex, 3);
                        }
                    } else {
                        logWarnDebug("ReportConfig", "report url has no /v3/report, give up upload");
                        httpResult = new HttpResult(-2, null);
                    }
                    // HttpResult carries the mapped status code and the response body; an empty
                    // body leaves message as the empty string.
                    code = httpResult.getCode();
                    if (!TextUtils.isEmpty(httpResult.getBody())) {
                        message = httpResult.getBody();
                    }
                    if (code == 0) {
                        logDebug("ReportConfig", "http upload success json=" + toPrettyString(json));
                        // On success the report cache is cleared before release and the callback
                        // run.
                        ReportCache.delete(null);
                    }
                    // code 1 skips the cleanup and the callback
                    if (code == 1) {
                        return code;
                    }
                    result = code;
                    resultMessage = message;
                }
            }
        } catch (Throwable th) {
            try {
                logWarnDebug("ReportConfig", "upload failed, error:" + th);
            } catch (Throwable th2) {
                if (code != 1) {
                    ReportStore.release(null);
                    if (reportCallBack != null) {
                        reportCallBack.onFinish(code, message);
                    }
                }
                throw th2;
            }
            // Any thrown error becomes result -1 while keeping whatever response body was read.
            result = -1;
            resultMessage = message;
        }
        // Runs after both the normal path and the handled exception, so callers get exactly one
        // onFinish call.
        ReportStore.release(null);
        if (reportCallBack != null) {
            reportCallBack.onFinish(result, resultMessage);
        }
        return result;
    }

    /**
     * Shifts a local millisecond time by the stored server offset and truncates to whole seconds;
     * for example 8000 ms with an offset of 3000 gives 11.
     */
    public static long toServerSeconds(Context context, long localMillis) {
        return (localMillis + getServerTimeOffset(context)) / 1000L;
    }

    /**
     * Routes three command numbers: 4096 forwards the bundle's "arg1" as a string to onEvent with
     * type 9 and returns an empty Bundle; 4098 runs init and returns an empty Bundle; 36864 passes
     * the whole bundle to onEvent with type 52 and returns null. Any other number, or any
     * throwable, gives null.
     */
    public static Bundle dispatchCommand(Context context, int command, Bundle bundle) {
        try {
            Bundle result = new Bundle();
            if (command != 4096) {
                if (command != 4098) {
                    if (command != 36864) {
                        return null;
                    }
                    JCorePrivatesApi.onEvent(context, null, 52, null, bundle);
                    return null;
                }
                JCorePrivatesApi.init(context);
                return result;
            }
            // With 4096 a missing bundle or missing "arg1" skips the event but still returns the
            // empty Bundle.
            if (bundle != null) {
                Object obj = bundle.get("arg1");
                if (obj != null) {
                    JCorePrivatesApi.onEvent(context, null, 9, obj.toString(), null);
                }
            }
            return result;
        } catch (Throwable th) {
            jli.i("JCoreInterface", "si e:" + th);
            return null;
        }
    }

    /**
     * Turns a string into UTF-8 bytes, gzips them and encrypts the result with the key for a
     * randomly chosen index, returning the ciphertext with that index. Any encoding, compression
     * or encryption failure gives null, which uploadReportConfig treats as a packaging failure.
     */
    private static Pair<byte[], Integer> packageBody(String str, boolean z) {
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        byte[] compressed;
        try {
            compressed = gzip(bytes);
        } catch (IOException e) {
            return null;
        }
        int keyIndex = CryptoUtils.randomKeyIndex();
        String key = CryptoUtils.keyForIndex(keyIndex);
        try {
            byte[] encrypted = CryptoUtils.encrypt(compressed, key, "REPLACE_WITH_IV!");
            return new Pair<>(encrypted, keyIndex);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Posts the body with authType 4 headers and maps the HTTP status: 200 gives 0, 401 gives -3,
     * 404, 410 and 429 give -1, 503 gives -2, other codes of 500 or more give -1, and anything
     * else below 500 gives -2. Only status 3005 makes the loop send again, reusing the same
     * request, so with retries 3 and three 3005 replies it posts three times and then returns -2
     * "Failed - retry enough"; retries of 0 or less sends nothing. Every error is caught and
     * returned as -2 with its message.
     */
    public static HttpResult postReportConfig(Context context, String url, byte[] bytes, int keyIndex, int retries) {
        try {
            HttpRequest httpRequest = new HttpRequest(url);
            configRequest(httpRequest, context, bytes, keyIndex, 4);
            while (retries > 0) {
                retries--;
                HttpResponse response = HttpUtils.httpPost(context, httpRequest);
                int responseCode = response.getResponseCode();
                logDebugPublic("ReportConfig", "status code:" + responseCode + " retry left:" + retries);
                if (responseCode == 200) {
                    return new HttpResult(0, response.getResponseBody());
                }
                if (responseCode == 401) {
                    return new HttpResult(-3, response.getResponseBody());
                }
                if (responseCode == 404 || responseCode == 410 || responseCode == 429) {
                    return new HttpResult(-1, response.getResponseBody());
                }
                if (responseCode == 503) {
                    return new HttpResult(-2, response.getResponseBody());
                }
                if (responseCode != 3005) {
                    return responseCode >= 500 ? new HttpResult(-1, response.getResponseBody()) : new HttpResult(-2, response.getResponseBody());
                }
            }
        } catch (AssertionError e2) {
            return new HttpResult(-2, "Catch AssertionError to avoid http close crash - " + e2.getMessage());
        } catch (Exception e3) {
            return new HttpResult(-2, "Exception - " + e3.getMessage());
        } catch (Throwable th) {
            return new HttpResult(-2, "Exception - " + th.getMessage());
        }
        return new HttpResult(-2, "Failed - retry enough");
    }

    /**
     * Same status mapping and retry rule as postReportConfig, but the request is set up with
     * authType 3 (signing key and a Basic header) and logs under a different tag.
     */
    public static HttpResult postWithRetry(Context context, String url, byte[] bytes, int keyIndex, int retries, int i3) {
        try {
            HttpRequest httpRequest = new HttpRequest(url);
            configRequest(httpRequest, context, bytes, keyIndex, 3);
            while (retries > 0) {
                retries--;
                HttpResponse response = HttpUtils.httpPost(context, httpRequest);
                int responseCode = response.getResponseCode();
                logDebugPublic("HttpHelper", "status code:" + responseCode + " retry left:" + retries);
                if (responseCode == 200) {
                    return new HttpResult(0, response.getResponseBody());
                }
                if (responseCode == 401) {
                    return new HttpResult(-3, response.getResponseBody());
                }
                if (responseCode == 404 || responseCode == 410 || responseCode == 429) {
                    return new HttpResult(-1, response.getResponseBody());
                }
                if (responseCode == 503) {
                    return new HttpResult(-2, response.getResponseBody());
                }
                if (responseCode != 3005) {
                    return responseCode >= 500 ? new HttpResult(-1, response.getResponseBody()) : new HttpResult(-2, response.getResponseBody());
                }
            }
        } catch (AssertionError e2) {
            return new HttpResult(-2, "Catch AssertionError to avoid http close crash - " + e2.getMessage());
        } catch (Exception e3) {
            return new HttpResult(-2, "Exception - " + e3.getMessage());
        } catch (Throwable th) {
            return new HttpResult(-2, "Exception - " + th.getMessage());
        }
        return new HttpResult(-2, "Failed - retry enough");
    }

    // Writes the 26-byte packet header; the length field at offset 0 is filled in later.
    private static PacketWriter writeHeader(PacketWriter writer, int command, int version, long sequence, int sid, long juid) {
        // Two-byte length placeholder; callers overwrite it with writeU16At once the body is
        // written.
        writer.writeU16(0);
        // Command and version are each XORed with 0x5a; for example command 1 is sent as 0x5b and
        // version 23 (0x17) as 0x4d.
        writer.writeU8(command ^ 0x5a);
        writer.writeU8(version ^ 0x5a);
        // The juid is masked with the repeated 0x5a pattern; the 32-bit sid that follows is
        // written unmasked.
        writer.writeU64(juid ^ 0x5a5a5a5a5a5a5a5aL);
        writer.writeU32(sid);
        writer.writeU64(0x5a5a5a5a5a5a5a5aL ^ sequence);
        // Two random bytes in 0..32765 close the header, giving 2+1+1+8+4+8+2 = 26 bytes, the size
        // encryptPacket assumes.
        writer.writeU16(new Random().nextInt(32766));
        return writer;
    }

    /**
     * Finds a public method (declared or inherited) by name and exact parameter types and calls it
     * with the class as receiver, which reflection ignores for static methods. A null class or
     * argument arrays of different lengths throw before the lookup; no match throws
     * NoSuchMethodException.
     */
    public static Object invokeStaticMethod(Class<?> cls, String str, Object[] args, Class[] argTypes) throws Exception {
        checkNotNull(cls);
        checkArgs(argTypes, args);
        return cls.getMethod(str, argTypes).invoke(cls, args);
    }

    /**
     * Calls the public constructor that exactly matches argTypes; null argument arrays count as
     * zero-length.
     */
    public static <T> T newInstance(Class<T> cls, Object[] args, Class<?>[] argTypes) throws Exception {
        checkNotNull(cls);
        checkArgs(argTypes, args);
        return cls.getConstructor(argTypes).newInstance(args);
    }

    /**
     * The method is looked up on the object's runtime class, so a public method added by a
     * subclass is found too.
     */
    public static Object invokeMethod(Object obj, String str, Object[] args, Class[] argTypes) throws Exception {
        checkNotNull(obj);
        checkArgs(argTypes, args);
        return obj.getClass().getMethod(str, argTypes).invoke(obj, args);
    }

    /**
     * Reads the string saved by saveLocationInfo under "JLocationinfo"; empty when nothing was
     * saved.
     */
    public static String getLocationInfo(Context context) {
        String key = concatKey("JLocation", "info");
        return getPrefs(context).getString(key, "");
    }

    /**
     * Uses getNetworkTypeName first and only asks the hidden TelephonyManager.getNetworkClass
     * through reflection when that name is empty. Network classes 0 to 3 map to unknown, 2g, 3g
     * and 4g; any other class, or a reflection failure, leaves the name empty and the final line
     * returns "unknown". The networkType argument is used only by that reflective call.
     */
    public static String getNetworkClassName(Context context, int networkType) {
        String networkTypeName = getNetworkTypeName(context);
        if (TextUtils.isEmpty(networkTypeName)) {
            try {
                Class<TelephonyManager> managerClass = TelephonyManager.class;
                Class[] argClasses = {int.class};
                Object networkClass = invokeStaticMethod(managerClass, "getNetworkClass", new Object[]{Integer.valueOf(networkType)}, argClasses);
                if (((Integer) networkClass).intValue() == 0) {
                    networkTypeName = "unknown";
                } else if (((Integer) networkClass).intValue() == 1) {
                    networkTypeName = "2g";
                } else if (((Integer) networkClass).intValue() == 2) {
                    networkTypeName = "3g";
                } else if (((Integer) networkClass).intValue() == 3) {
                    networkTypeName = "4g";
                }
                jli.d("TeleonyManagerUtils", "step2 - type:" + networkTypeName);
            } catch (Exception unused) {
            }
        }
        return TextUtils.isEmpty(networkTypeName) ? "unknown" : networkTypeName;
    }

    /**
     * Null or empty input is returned unchanged, anything shorter than 14 characters becomes null,
     * and longer strings pass as they are; for example "12345" gives null and a 15-digit value is
     * kept.
     */
    public static String validateImei(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.length() < 14) {
            return null;
        }
        return str;
    }

    /**
     * Logs the response and buffer state (only when a response is given) and the throwable's stack
     * trace, and returns the response part, which is empty when jResponse is null.
     */
    private static String logParseError(Throwable th, JResponse jResponse, ByteBuffer byteBuffer) {
        StringBuilder sb = new StringBuilder();
        if (jResponse != null) {
            sb.append(jResponse.toString());
            sb.append("|bytebuffer:" + (byteBuffer == null ? "byteBuffer is null" : byteBuffer.toString()));
        }
        jli.w("ByteBufferUtils", "byteBuffer info:" + sb.toString());
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            jli.w("ByteBufferUtils", "parse data error stackTrace:" + stringWriter.toString());
        } catch (Exception unused) {
        }
        return sb.toString();
    }

    /**
     * Reads a two-byte signed length and then that many bytes as UTF-8. A length field of 0x8000
     * or more reads as negative, so the array allocation throws; too few remaining bytes throws
     * BufferUnderflowException. Only a decoding failure returns null.
     */
    public static String readString(ByteBuffer byteBuffer) throws Throwable {
        byte[] bytes = new byte[byteBuffer.getShort()];
        byteBuffer.get(bytes);
        try {
            return new String(bytes, "UTF-8");
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Indents with two spaces; if pretty-printing fails the compact form is returned, and null
     * input gives the text "null".
     */
    public static String toPrettyString(JSONObject json) {
        if (json == null) {
            return "null";
        }
        try {
            return json.toString(2);
        } catch (JSONException unused) {
            return json.toString();
        }
    }

    /**
     * Inserts each element at a random position among the first i slots of the growing list, which
     * yields a uniformly random order; for [a, b, c], a goes to 0, b to 0 or 1, c to 0, 1 or 2. A
     * null or empty collection gives an empty list and a single element is copied without using
     * the random source.
     */
    public static <T> LinkedList<T> shuffle(Collection<T> collection) {
        int size;
        LinkedList<T> linkedList = new LinkedList<>();
        if (collection != null) {
            size = collection.size();
        } else {
            size = 0;
        }
        if (size == 0) {
            return linkedList;
        }
        if (size == 1) {
            linkedList.addAll(collection);
            return linkedList;
        }
        // SecureRandom is used rather than a plain Random for the insertion positions.
        Random random = new SecureRandom();
        int i = 0;
        for (T t : collection) {
            i++;
            linkedList.add(random.nextInt(i), t);
        }
        return linkedList;
    }

    /**
     * Copies only the named keys. opt returns null for an absent key and JSONObject.put with null
     * removes the mapping, so keys missing from json are left out rather than stored as null. A
     * null or empty set gives an empty object; json must be non-null whenever the set has entries.
     */
    public static JSONObject selectKeys(JSONObject json, Set<String> set) {
        JSONObject selected = new JSONObject();
        if (set == null || set.isEmpty()) {
            return selected;
        }
        for (String str : set) {
            try {
                selected.put(str, json.opt(str));
            } catch (JSONException unused) {
            }
        }
        return selected;
    }

    /**
     * Returns the next short, or -1 after logging when reading fails. Because -1 can also be a
     * real value, callers tell the two apart by jResponse.code, which is set to 10000 on failure;
     * jResponse must be non-null for that path.
     */
    public static short readShort(ByteBuffer byteBuffer, JResponse jResponse) {
        Throwable error;
        try {
            return byteBuffer.getShort();
        } catch (BufferUnderflowException e2) {
            error = e2.fillInStackTrace();
        } catch (BufferOverflowException e3) {
            error = e3.fillInStackTrace();
        } catch (Exception e4) {
            error = e4.fillInStackTrace();
        }
        logParseError(error, jResponse, byteBuffer);
        jResponse.code = 10000;
        return -1;
    }

    /**
     * Stores the current time in milliseconds under businessName + "_blt", the key getBusinessTime
     * reads; apply() writes to disk in the background.
     */
    public static void updateLastBusinessTime(Context context, String businessName) {
        String key = concatKey(businessName, "_blt");
        long now = System.currentTimeMillis();
        getPrefs(context).edit().putLong(key, now).apply();
        jli.i("JCommonConfig", "update " + businessName + " lastBusinessTime:" + now);
    }

    /**
     * Stores 0 under the same "_blt" key getBusinessTime reads; the time argument does not change
     * the stored value.
     */
    public static void resetLastBusinessTime(Context context, String businessName, long time) {
        jli.i("JCommonConfig", "update " + businessName + " lastBusinessTime:0");
        String key = concatKey(businessName, "_blt");
        getPrefs(context).edit().putLong(key, 0L).apply();
    }

    /**
     * Flag stored under businessName + "_ae"; isBusinessEnabled reads it and defaults to false.
     */
    public static void setBusinessEnabled(Context context, String businessName, boolean enabled) {
        String key = concatKey(businessName, "_ae");
        getPrefs(context).edit().putBoolean(key, enabled).apply();
    }

    /**
     * Uploads the JSON straight away when it has content, with no file; ReportStore.flush runs
     * afterwards in every case, including after an exception or when the upload was skipped.
     */
    public static void reportWithoutStore(Context context, JSONObject json, ReportCallBack reportCallBack) {
        try {
            if (json != null && json.length() > 0) {
                uploadReportConfig(context, json, null, reportCallBack);
            }
        } catch (Throwable th) {
            logErrorDebug("ReportConfig", "reportWithoutStore exception:" + th.getMessage());
        }
        ReportStore.flush(context);
    }

    /**
     * Sets 30000 timeouts, the body and its Content-Length, the optional trust manager and common
     * headers, then chooses the Authorization header by authType. Types 1 and 2 use the key for
     * keyIndex and fall through to the shared header line at the end; type 3 uses the signing key
     * and type 4 builds a Basic credential with type 2, and both return after setting the header
     * themselves. Any other authType leaves the request without Authorization. bytes must be
     * non-null because its length is read first.
     */
    public static void configRequest(HttpRequest httpRequest, Context context, byte[] bytes, int keyIndex, int authType) throws Exception {
        httpRequest.setConnectTimeout(30000);
        httpRequest.setReadTimeout(30000);
        httpRequest.setDoOutPut(true);
        httpRequest.setDoInPut(true);
        httpRequest.setUseCaches(false);
        httpRequest.setBody(bytes);
        httpRequest.setRequestProperty("Content-Length", String.valueOf(bytes.length));
        httpRequest.setNeedRetryIfHttpsFailed(true);
        // The trust manager is created once from the embedded PEM certificate; an error while
        // building it is swallowed, leaving the field null.
        if (sslTrustManager == null) {
            try {
                if (!TextUtils.isEmpty("-----BEGIN CERTIFICATE-----\nMIIDjjCCAnagAwIBAgIQAzrx5qcRqaC7KGSxHQn65TANBgkqhkiG9w0BAQsFADBh\nMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\nd3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBH\nMjAeFw0xMzA4MDExMjAwMDBaFw0zODAxMTUxMjAwMDBaMGExCzAJBgNVBAYTAlVT\nMRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\nb20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IEcyMIIBIjANBgkqhkiG\n9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuzfNNNx7a8myaJCtSnX/RrohCgiN9RlUyfuI\n2/Ou8jqJkTx65qsGGmvPrC3oXgkkRLpimn7Wo6h+4FR1IAWsULecYxpsMNzaHxmx\n1x7e/dfgy5SDN67sH0NO3Xss0r0upS/kqbitOtSZpLYl6ZtrAGCSYP9PIUkY92eQ\nq2EGnI/yuum06ZIya7XzV+hdG82MHauVBJVJ8zUtluNJbd134/tJS7SsVQepj5Wz\ntCO7TG1F8PapspUwtP1MVYwnSlcUfIKdzXOS0xZKBgyMUNGPHgm+F6HmIcr9g+UQ\nvIOlCsRnKPZzFBQ9RnbDhxSJITRNrw9FDKZJobq7nMWxM4MphQIDAQABo0IwQDAP\nBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBhjAdBgNVHQ4EFgQUTiJUIBiV\n5uNu5g/6+rkS7QYXjzkwDQYJKoZIhvcNAQELBQADggEBAGBnKJRvDkhj6zHd6mcY\n1Yl9PMWLSn/pvtsrF9+wX3N3KjITOYFnQoQj8kVnNeyIv/iPsGEMNKSuIEyExtv4\nNeF22d+mQrvHRAiGfzZ0JFrabA0UWTW98kndth/Jsw1HKj2ZL7tcu7XUIOGZX1NG\nFdtom/DzMNU+MeKNhJ7jitralj41E6Vf8PlwUHBHQRFXGU7Aj64GxJUTFy8bJZ91\n8rGOmaFvE7FBcf6IKshPECBV1/MUReXgRPTqh5Uykw7+U0b6LJ3/iyK5S9kJRaTe\npLiaWN0bfVKfjllDiIGknibVb63dDcY3fe0Dkhvld1927jyNxF1WW6LZZm6zNTfl\nMrY=\n-----END CERTIFICATE-----")) {
                    sslTrustManager = new SSLTrustManager("-----BEGIN CERTIFICATE-----\nMIIDjjCCAnagAwIBAgIQAzrx5qcRqaC7KGSxHQn65TANBgkqhkiG9w0BAQsFADBh\nMQswCQYDVQQGEwJVUzEVMBMGA1UEChMMRGlnaUNlcnQgSW5jMRkwFwYDVQQLExB3\nd3cuZGlnaWNlcnQuY29tMSAwHgYDVQQDExdEaWdpQ2VydCBHbG9iYWwgUm9vdCBH\nMjAeFw0xMzA4MDExMjAwMDBaFw0zODAxMTUxMjAwMDBaMGExCzAJBgNVBAYTAlVT\nMRUwEwYDVQQKEwxEaWdpQ2VydCBJbmMxGTAXBgNVBAsTEHd3dy5kaWdpY2VydC5j\nb20xIDAeBgNVBAMTF0RpZ2lDZXJ0IEdsb2JhbCBSb290IEcyMIIBIjANBgkqhkiG\n9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuzfNNNx7a8myaJCtSnX/RrohCgiN9RlUyfuI\n2/Ou8jqJkTx65qsGGmvPrC3oXgkkRLpimn7Wo6h+4FR1IAWsULecYxpsMNzaHxmx\n1x7e/dfgy5SDN67sH0NO3Xss0r0upS/kqbitOtSZpLYl6ZtrAGCSYP9PIUkY92eQ\nq2EGnI/yuum06ZIya7XzV+hdG82MHauVBJVJ8zUtluNJbd134/tJS7SsVQepj5Wz\ntCO7TG1F8PapspUwtP1MVYwnSlcUfIKdzXOS0xZKBgyMUNGPHgm+F6HmIcr9g+UQ\nvIOlCsRnKPZzFBQ9RnbDhxSJITRNrw9FDKZJobq7nMWxM4MphQIDAQABo0IwQDAP\nBgNVHRMBAf8EBTADAQH/MA4GA1UdDwEB/wQEAwIBhjAdBgNVHQ4EFgQUTiJUIBiV\n5uNu5g/6+rkS7QYXjzkwDQYJKoZIhvcNAQELBQADggEBAGBnKJRvDkhj6zHd6mcY\n1Yl9PMWLSn/pvtsrF9+wX3N3KjITOYFnQoQj8kVnNeyIv/iPsGEMNKSuIEyExtv4\nNeF22d+mQrvHRAiGfzZ0JFrabA0UWTW98kndth/Jsw1HKj2ZL7tcu7XUIOGZX1NG\nFdtom/DzMNU+MeKNhJ7jitralj41E6Vf8PlwUHBHQRFXGU7Aj64GxJUTFy8bJZ91\n8rGOmaFvE7FBcf6IKshPECBV1/MUReXgRPTqh5Uykw7+U0b6LJ3/iyK5S9kJRaTe\npLiaWN0bfVKfjllDiIGknibVb63dDcY3fe0Dkhvld1927jyNxF1WW6LZZm6zNTfl\nMrY=\n-----END CERTIFICATE-----");
                }
            } catch (Throwable ignored) {
            }
        }
        SSLTrustManager trustManager = sslTrustManager;
        if (trustManager != null) {
            httpRequest.setSslTrustManager(trustManager);
        }
        httpRequest.setRequestProperty("Accept", "application/jason");
        httpRequest.setRequestProperty("Accept-Encoding", "gzip");
        httpRequest.setRequestProperty("content-type", "application/octet-stream");
        httpRequest.setRequestProperty("X-App-Key", AppInfo.getAppKey(context));
        httpRequest.setRequestProperty("Charset", "UTF-8");
        String authorization;
        if (authType == 1) {
            String key = CryptoUtils.keyForIndex(keyIndex);
            // Type 1 expects a gzipped response body and also reads the error stream.
            httpRequest.setHaveRspData(true);
            httpRequest.setRspDatazip(true);
            httpRequest.setNeedErrorInput(true);
            authorization = ReportApi.buildAuthorization(key);
        } else if (authType == 2) {
            String key = CryptoUtils.keyForIndex(keyIndex);
            httpRequest.setHaveRspData(false);
            httpRequest.setRspDatazip(false);
            String digest = StringUtils.digest(bytes);
            httpRequest.getUrl();
            authorization = "Basic " + ReportApi.buildBasicCredential(context, digest, key, authType);
        } else if (authType == 3) {
            // Type 3 differs from the other types in using the signing key for the index and the
            // sign digest of the body.
            String key = CryptoUtils.signKeyForIndex(keyIndex);
            httpRequest.setHaveRspData(true);
            httpRequest.setRspDatazip(false);
            String digest = StringUtils.digestForSign(bytes);
            httpRequest.getUrl();
            httpRequest.setRequestProperty("Authorization", "Basic " + ReportApi.buildBasicCredential(context, digest, key, authType));
            // With DebugFlags.enabled an extra "jg-debug" header is added to signed requests.
            if (DebugFlags.enabled) {
                httpRequest.setRequestProperty("jg-debug", "jg-default");
            }
            return;
        } else {
            // Type 4 expects a gzipped response, unlike type 2, but builds the credential exactly
            // as type 2 does.
            if (authType == 4) {
                String key = CryptoUtils.keyForIndex(keyIndex);
                httpRequest.setHaveRspData(true);
                httpRequest.setRspDatazip(true);
                String digest = StringUtils.digest(bytes);
                httpRequest.getUrl();
                httpRequest.setRequestProperty("Authorization", "Basic " + ReportApi.buildBasicCredential(context, digest, key, 2));
            }
            return;
        }
        httpRequest.setRequestProperty("Authorization", authorization);
    }

    /**
     * Closes the resource and ignores any error; null is allowed and does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Shared null guard for the reflection helpers; the message says "owner" for both classes and
     * objects.
     */
    private static void checkNotNull(Object obj) throws Exception {
        if (obj == null) {
            throw new Exception("owner can not be null");
        }
    }

    /**
     * Uses the restricted flag, and log drops restricted messages below ERROR, so verbose text
     * from here never reaches the log.
     */
    public static void logVerbose(String tag, String message) {
        log("JCORE", tag, true, Log.VERBOSE, message);
    }

    /**
     * Unrestricted WARN, so it is printed and recorded even when DEBUG_MODE is off; only the
     * message is written.
     */
    public static void logWarnWithThrowable(String tag, String message, Throwable throwable) {
        log("JCORE", tag, false, Log.WARN, message);
    }

    // Levels follow android.util.Log; restricted messages are only written at error level.
    public static void log(String sdkName, String tag, boolean restricted, int level, String message) {
        // Outside debug builds only WARN and above get through.
        if (!JCoreBuild.DEBUG_MODE && level < Log.WARN) {
            return;
        }
        // Restricted messages need ERROR or above, whatever the build mode; for example logDebug
        // and logWarnDebug output is always dropped.
        if (restricted && level < Log.ERROR) {
            return;
        }
        // Levels below VERBOSE (2) are dropped before any tag is built.
        if (level < Log.VERBOSE) {
            return;
        }
        // Every line uses a fixed prefix plus sdkName as the Android tag, with the caller's tag in
        // brackets inside the message.
        String logTag = "JIGUANG-PRIVATES-" + sdkName;
        String levelName;
        // VERBOSE is printed through Log.v but recorded under the name "TRACE".
        if (level == Log.VERBOSE) {
            Log.v(logTag, "[" + tag + "] " + message);
            levelName = "TRACE";
        } else if (level == Log.DEBUG) {
            Log.d(logTag, "[" + tag + "] " + message);
            levelName = "DEBUG";
        } else if (level == Log.INFO) {
            Log.i(logTag, "[" + tag + "] " + message);
            levelName = "INFO";
        } else if (level == Log.WARN) {
            Log.w(logTag, "[" + tag + "] " + message);
            levelName = "WARN";
        } else {
            // ERROR is printed and recorded here; levels above ERROR, such as ASSERT, pass every
            // filter yet are neither printed nor recorded.
            if (level == Log.ERROR) {
                Log.e(logTag, "[" + tag + "] " + message);
                LogRecorder.record("ERROR", tag, message, null);
            }
            return;
        }
        // Every level from VERBOSE to WARN that reaches here is also handed to LogRecorder with
        // its level name.
        LogRecorder.record(levelName, tag, message, null);
    }

    /**
     * Copies each source key into target, overwriting existing values; a null or empty source or a
     * null target changes nothing, and a failing put only skips that key.
     */
    public static void mergeJson(JSONObject target, JSONObject source) {
        if (source != null && source.length() != 0 && target != null) {
            Iterator<String> iterator = source.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    target.put(key, source.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Null arrays count as length 0, so two nulls pass while a null paired with a non-empty array
     * throws.
     */
    private static void checkArgs(Class<?>[] argTypes, Object[] args) throws Exception {
        if ((args != null ? args.length : 0) != (argTypes != null ? argTypes.length : 0)) {
            throw new Exception("argClasses' size is not equal to args' size");
        }
    }

    /**
     * Builds a plain, unencrypted command-2 version-4 packet: the 26-byte header plus one body
     * byte of value 1, 27 bytes in total.
     */
    public static byte[] buildPingPacket(long sequence, int sid, long juid, short s) {
        PacketWriter writer = new PacketWriter(20480);
        writeHeader(writer, 2, 4, sequence, sid, juid);
        writer.writeU8(1);
        writer.writeU16At(writer.current(), 0);
        return writer.toByteArray();
    }

    /**
     * Builds a plain command-26 version-0 packet whose body is the value s written as one byte, a
     * fixed 1, and the string's default-charset bytes.
     */
    public static byte[] buildStringCommand(long sequence, int sid, long juid, short s, short s2, String str) {
        PacketWriter writer = new PacketWriter(20480);
        writeHeader(writer, 26, 0, sequence, sid, juid);
        writer.writeU8(s);
        writer.writeU8(1);
        writer.writeByteArrayIncludeLength(str.getBytes());
        writer.writeU16At(writer.current(), 0);
        return writer.toByteArray();
    }

    /**
     * Wraps an already serialized body in a header and encrypts it; a juid of 0 means the device's
     * own stored juid. The header takes the session id from the last successful login, so packets
     * built before login carry whatever JCoreGlobal.sessionId holds at that time. Returns null if
     * encryption fails.
     */
    public static byte[] buildPacket(Context context, int command, int version, long sequence, byte[] bytes, long juid) {
        PacketWriter writer = new PacketWriter(20480);
        if (juid == 0L) {
            juid = TaskUtils.getJuid(context);
            logDebug("CorePackage", "use mine uid:" + juid);
        }
        writeHeader(writer, command, version, sequence, JCoreGlobal.sessionId, juid);
        writer.writeByteArray(bytes);
        writer.writeU16At(writer.current(), 0);
        return encryptPacket(context, writer.toByteArray());
    }

    // Encrypts everything after the 26-byte header and rewrites the length with the encrypted flag.
    public static byte[] encryptPacket(Context context, byte[] bytes) {
        // Null or empty input is returned unchanged without encryption.
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        // Input must be at least 26 bytes; a shorter array gives a negative body length and the
        // array allocation throws outside the try.
        int bodyLength = bytes.length - 26;
        byte[] header = new byte[26];
        byte[] body = new byte[bodyLength];
        System.arraycopy(bytes, 0, header, 0, 26);
        System.arraycopy(bytes, 26, body, 0, bodyLength);
        // The key comes from CryptoUtils.getPacketKey, so sender and receiver must agree on it for
        // the same device state.
        String key = CryptoUtils.getPacketKey(context);
        try {
            byte[] encrypted = CryptoUtils.encryptPacketBody(key, body);
            int totalLength = encrypted.length + 26;
            byte[] result = new byte[totalLength];
            System.arraycopy(header, 0, result, 0, 26);
            System.arraycopy(encrypted, 0, result, 26, encrypted.length);
            // The new total length goes into the first two bytes big-endian; for example a
            // 100-byte ciphertext gives 126, written as 0x00 0x7e.
            result[0] = (byte) (totalLength >>> 8);
            result[1] = (byte) totalLength;
            // Setting the top bit marks the packet as encrypted, turning 0x00 0x7e into 0x80 0x7e;
            // totals must stay below 32768 for the length and this flag not to overlap.
            result[0] |= 0x80;
            return result;
        } catch (Exception e) {
            jli.w("CorePackage", "encrypt data failed:" + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the stream to end-of-stream in 1024-byte chunks and returns everything read; the input
     * stream is left open for the caller to close, and null input throws IOException.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("InputStream is null");
        }
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return outputStream.toByteArray();
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Lays out a payload as: a two-byte total length, the two flag bytes, a 32-bit key index, the
     * two-byte plain body length and the encrypted bytes. After the length is patched, byte 4 (the
     * high byte of the key index field) is overwritten with 0x10 or 0x11 depending on compression,
     * which is how decodeResponse later splits flags from the 24-bit key id. A flag that is not
     * exactly two characters or an empty body throws IllegalArgumentException.
     */
    private static synchronized byte[] buildPayload(String flag, int keyIndex, byte[] bytes, boolean compressed, int length) {
        if (TextUtils.isEmpty(flag) || flag.length() != 2 || bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException("flag or body length error");
        }
        PacketWriter writer = new PacketWriter(300);
        writer.writeU16(0);
        writer.writeByteArray(flag.getBytes());
        writer.writeU32(keyIndex);
        writer.writeU16(length);
        writer.writeByteArray(bytes);
        writer.writeU16At(writer.current(), 0);
        // For example a compressed payload gets 0x11 at offset 4 and an uncompressed one 0x10; key
        // indexes must fit in the remaining 24 bits.
        writer.writeU8At((byte) ((compressed ? 1 : 0) | 0x10), 4);
        return writer.toByteArray();
    }

    /**
     * Reads the same header layout buildPayload writes, then decrypts and gunzips the rest as
     * needed. Empty input throws code 4, fewer than ten header bytes throws code 4 with the parse
     * error, and a failed or null decryption throws code 5.
     */
    public static byte[] decodeResponse(byte[] bytes) throws ConnectionException {
        if (bytes == null || bytes.length == 0) {
            throw new ConnectionException(4, "response is empty!");
        }
        int flags;
        long keyId;
        byte[] body;
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // Skips the total length and the two flag bytes.
            buffer.getShort();
            buffer.getShort();
            int value = buffer.getInt();
            // The top byte holds the flags and the low 24 bits the key id; for example 0x01000007
            // gives flags 1 and key id 7.
            flags = value >>> 24;
            keyId = value & 0xffffff;
            // Skips the plain-length field; the body is whatever remains in the buffer.
            buffer.getShort();
            int remaining = buffer.remaining();
            body = new byte[remaining];
            buffer.get(body, 0, remaining);
        } catch (Throwable th) {
            throw new ConnectionException(4, "parse head error:" + th.getMessage());
        }
        // A key id of 0 means the body is sent unencrypted and is used as it is.
        if (keyId != 0L) {
            String key = CryptoUtils.keyForResponse(keyId);
            try {
                // Decrypts with the key for that id, using the key's first 16 characters as the
                // IV, matching packPayload.
                body = CryptoUtils.aes(body, key, key.substring(0, 16), false);
                if (body == null) {
                    throw new ConnectionException(5, "decrypt response error");
                }
            } catch (Exception e) {
                throw new ConnectionException(5, "decrypt response error");
            }
        }
        // Flag bit 0 marks gzip; if decompression fails the decrypted bytes are returned still
        // compressed.
        if ((flags & 1) == 1) {
            try {
                body = ungzip(body);
            } catch (IOException ignored) {
            }
        }
        return body;
    }

    /**
     * Builds the register packet (command 0, version 19) from "$$"-joined device, app and SDK
     * fields, sends it and waits for one reply. Returns -1 for local failures, a reply that is not
     * command 0, or a success reply without a registration id or juid; otherwise the server's
     * code. On success it clears the stored device id and saves juid, password and registration
     * id, which loginToServer later reads.
     */
    public static int registerToServer(Context context, Connection connection) {
        String deviceKey = DeviceKeys.getKey(context);
        String deviceSerial = DeviceInfo.get(context).deviceSerial;
        // Empty parts become a single space so the field count stays fixed; for example device key
        // "k", an empty serial, package "p" and app key "a" give "k$$ $$p$$a".
        String key = nonEmptyOr(deviceKey, " ") + "$$" + nonEmptyOr(deviceSerial, " ") + "$$" + context.getPackageName() + "$$" + TaskUtils.getAppKey(context);
        String apkVersion = DeviceInfo.get(context).apkVersion;
        SdkVersionInfo.ensureLoaded();
        String regVersion = SdkVersionInfo.getRegVersion();
        jli.d("ConnectingHelper", "regVersion:" + regVersion);
        DeviceInfo deviceInfo = DeviceInfo.get(context);
        // Eight fields; channel and timeZone are not replaced when empty, so a null there is sent
        // as the text "null".
        String clientInfo = nonEmptyOr(deviceInfo.osVersion, " ") + "$$" + nonEmptyOr(deviceInfo.model, " ") + "$$" + nonEmptyOr(deviceInfo.baseband, " ") + "$$" + nonEmptyOr(deviceInfo.buildId, " ") + "$$"
                + nonEmptyOr(TaskUtils.getClientTag(context), " ") + "$$" + regVersion + "$$" + deviceInfo.channel + "$$" + deviceInfo.timeZone;
        String macAddress = DeviceInfo.get(context).macAddress;
        // A MAC reported as "unknown" in any case is sent as a space like other missing values.
        String mac = "unknown".equalsIgnoreCase(macAddress) ? " " : macAddress;
        String deviceId = TaskUtils.getDeviceId(context);
        int extFlag = TaskUtils.getExtFlag(context);
        String imsi = DeviceInfo.get(context).imsi;
        String androidId = DeviceInfo.get(context).androidId;
        // The cached extra value is only included when device-info collection is enabled;
        // otherwise that slot becomes a space.
        String extra = TaskUtils.isDeviceInfoEnabled(context) ? DeviceUtils.getCachedExtra("") : "";
        // Six fields starting with the numeric ext flag, for example "0$$ $$ $$ $$ $$ " when every
        // identifier is missing.
        String extKey = extFlag + "$$" + nonEmptyOr(deviceId, " ") + "$$" + nonEmptyOr(imsi, " ") + "$$" + nonEmptyOr(androidId, " ") + "$$" + nonEmptyOr(extra, " ") + "$$" + nonEmptyOr(mac, " ");
        SdkVersionInfo.ensureLoaded();
        long regBusiness = SdkVersionInfo.getRegBusiness();
        String accountId = TaskUtils.getAccountId(context);
        jli.d("ConnectingHelper", "Register with: key:" + key + ", apkVersion:" + apkVersion + ", clientInfo:" + clientInfo + ", extKey:" + extKey
                + ",reg business:" + regBusiness + " accountId:" + accountId);
        long sequence = nextSequence(context);
        PacketWriter writer = new PacketWriter(20480);
        // The device has no juid yet, so 0 is sent and the sid comes from CryptoUtils.registerSid.
        writeHeader(writer, 0, 19, sequence, CryptoUtils.registerSid(), 0L);
        writer.writeByteArrayIncludeLength(key.getBytes());
        writer.writeByteArrayIncludeLength(apkVersion.getBytes());
        writer.writeByteArrayIncludeLength(clientInfo.getBytes());
        // A single zero byte separates clientInfo from extKey in the fixed field order.
        writer.writeU8(0);
        writer.writeByteArrayIncludeLength(extKey.getBytes());
        writer.writeU32(regBusiness);
        writer.writeByteArrayIncludeLength(accountId.getBytes());
        writer.writeU16At(writer.current(), 0);
        byte[] encrypted = encryptPacket(context, writer.toByteArray());
        if (encrypted == null) {
            jli.ww("ConnectingHelper", "Register failed - encrytor reg info failed");
            return -1;
        }
        if (connection.send(encrypted) != 0) {
            jli.ww("ConnectingHelper", "Register failed - send reg info failed");
            return -1;
        }
        ByteBuffer buffer;
        try {
            buffer = connection.receive(20000);
        } catch (ConnectionException e) {
            jli.ww("ConnectingHelper", "Register failed - recv msg failed with error:" + e);
            return -1;
        }
        Pair pair = PacketParser.parse(context, buffer.array());
        if (pair != null && pair.first != null && pair.second != null && ((PacketHeader) pair.first).command == 0) {
            RegisterResponse response = new RegisterResponse((PacketHeader) pair.first, (ByteBuffer) pair.second);
            jli.d("ConnectingHelper", "register response:" + response);
            int code = response.code;
            // The code is stored before it is checked, so failures are recorded too.
            ConfigStore.put(context, ConfigItem.registerCode().withValue(Integer.valueOf(code)));
            if (code == 0) {
                long juid = response.juid;
                String password = response.password;
                String registrationId = response.registrationId;
                jli.ii("ConnectingHelper", "Register succeed - juid:" + juid + ", registrationId:" + registrationId + ", deviceId:" + null);
                // A success code without a registration id or with juid 0 is treated as a failure
                // and nothing is saved.
                if (StringUtils.isEmpty(registrationId) || 0L == juid) {
                    jli.ee("ConnectingHelper", "Unexpected: registrationId/juid should not be empty. ");
                    return -1;
                }
                TaskUtils.saveDeviceId(context, null);
                TaskUtils.saveRegisterInfo(context, juid, password, registrationId);
            }
            return code;
        }
        jli.ww("ConnectingHelper", "Register failed - can't parse a Register Response");
        return -1;
    }

    /**
     * Size of the JSON text after StringUtils.toBytes; null, empty objects and any failure all
     * count as 0.
     */
    public static int getJsonByteLength(JSONObject json) {
        if (json == null || json.length() == 0) {
            return 0;
        }
        try {
            return StringUtils.toBytes(json.toString()).length;
        } catch (Throwable unused) {
            return 0;
        }
    }

    /**
     * Reads the time written by updateLastBusinessTime or resetLastBusinessTime; 0 when nothing
     * was stored.
     */
    public static long getBusinessTime(Context context, String businessName) {
        String key = concatKey(businessName, "_blt");
        return getPrefs(context).getLong(key, 0L);
    }

    /**
     * Empty string when saveNotificationState has not run.
     */
    public static String getNotificationState(Context context) {
        return getPrefs(context).getString("JNotificationState", "");
    }

    /**
     * Non-positive times are ignored; otherwise the server time and the local time it was received
     * at are kept together in memory and in ConfigStore, so the offset survives restarts.
     */
    public static void saveServerTime(Context context, long time) {
        if (time > 0L) {
            long now = System.currentTimeMillis();
            serverTime = time;
            localTimeAtSync = now;
            ConfigStore.put(context, ConfigItem.serverTime().withValue(Long.valueOf(time)), ConfigItem.localTime().withValue(Long.valueOf(now)));
        }
    }

    /**
     * The key adds "timeStamp" before "_blt", so "abc" uses "abctimeStamp_blt" and does not clash
     * with the "abc_blt" last-business-time key.
     */
    public static void saveBusinessTimeStamp(Context context, String businessName, long timestamp) {
        jli.i("JCommonConfig", "update " + businessName + " lastBusinessTimeStamp:" + timestamp);
        String key = concatKey(businessName + "timeStamp", "_blt");
        getPrefs(context).edit().putLong(key, timestamp).apply();
    }

    /**
     * Restricted DEBUG, so log drops it in every build.
     */
    public static void logDebug(String tag, String message) {
        log("JCORE", tag, true, Log.DEBUG, message);
    }

    /**
     * Restricted ERROR passes every filter, so it is printed and recorded; only the message is
     * written.
     */
    public static void logErrorDebugWithThrowable(String tag, String message, Throwable throwable) {
        log("JCORE", tag, true, Log.ERROR, message);
    }

    // Prefixes the UTF-8 bytes with a two-byte big-endian length.
    public static byte[] toLengthPrefixedBytes(String str) {
        // Null or empty input gives just the two-byte zero length.
        if (str != null && !"".equals(str)) {
            byte[] bytes = null;
            try {
                bytes = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            if (bytes != null) {
                // The length is cast to short, so strings of 32768 or more UTF-8 bytes give a
                // negative size and the allocation throws; for example "ab" becomes {0, 2, 'a',
                // 'b'} and "é" gives length 2.
                short length = (short) bytes.length;
                byte[] result = new byte[length + 2];
                System.arraycopy(new byte[]{(byte) (length >>> 8), (byte) length}, 0, result, 0, 2);
                System.arraycopy(bytes, 0, result, 2, length);
                return result;
            }
        }
        return new byte[]{0, 0};
    }

    /**
     * Copies the bytes from the current position to the limit and advances the position to the
     * limit; any failure gives null.
     */
    public static byte[] getBytesConsumed(ByteBuffer byteBuffer) {
        try {
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
            return bytes;
        } catch (NegativeArraySizeException unused) {
            jli.d("ProtocolUtil", "[getBytesConsumed] - ByteBuffer error.");
            return null;
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * Null or empty input is returned unchanged.
     */
    public static byte[] gzip(byte[] bytes) throws IOException {
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream gzipStream = null;
        try {
            gzipStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipStream.write(bytes);
            // The gzip stream must be closed before reading the output so the compressor finishes
            // and writes the trailer; reading earlier would give a truncated stream.
            gzipStream.close();
            return byteArrayOutputStream.toByteArray();
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(gzipStream);
        }
    }

    /**
     * Reads the value written by saveBusinessTimeStamp; 0 when nothing was stored.
     */
    public static long getBusinessTimeStamp(Context context, String businessName) {
        String key = concatKey(businessName + "timeStamp", "_blt");
        return getPrefs(context).getLong(key, 0L);
    }

    /**
     * Empty string when saveDeviceSession has not run.
     */
    public static String getDeviceSession(Context context) {
        return getPrefs(context).getString("JDevicesession", "");
    }

    /**
     * Negative intervals are ignored and leave the stored value as it was; 0 is stored.
     */
    public static void saveBusinessInterval(Context context, String businessName, long interval) {
        if (interval < 0L) {
            return;
        }
        String key = concatKey(businessName, "_bi");
        jli.i("JCommonConfig", "update " + businessName + " businessInterval:" + interval);
        getPrefs(context).edit().putLong(key, interval).apply();
    }

    /**
     * Unrestricted DEBUG, so it appears only when DEBUG_MODE is on.
     */
    public static void logDebugPublic(String tag, String message) {
        log("JCORE", tag, false, Log.DEBUG, message);
    }

    /**
     * Unrestricted ERROR, printed and recorded in every build; only the message is written.
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        log("JCORE", tag, false, Log.ERROR, message);
    }

    /**
     * asReadOnlyBuffer shares the content but has its own position and limit, so the flip leaves
     * byteBuffer untouched; the copy covers byteBuffer's remaining bytes and advances its position
     * to the limit. Any failure gives null.
     */
    public static byte[] getBytes(ByteBuffer byteBuffer) {
        try {
            byte[] bytes = new byte[byteBuffer.remaining()];
            ((Buffer) byteBuffer.asReadOnlyBuffer()).flip();
            byteBuffer.get(bytes);
            return bytes;
        } catch (NegativeArraySizeException unused) {
            jli.d("ProtocolUtil", "[getBytes] - ByteBuffer error.");
            return null;
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * Decompresses in 256-byte chunks; null or empty input is returned unchanged, and data that is
     * not valid gzip throws IOException.
     */
    public static byte[] ungzip(byte[] bytes) throws IOException {
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        GZIPInputStream gzipStream = null;
        try {
            gzipStream = new GZIPInputStream(inputStream);
            byte[] buffer = new byte[256];
            while (true) {
                int read = gzipStream.read(buffer);
                if (read < 0) {
                    return outputStream.toByteArray();
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            closeQuietly(gzipStream);
        }
    }

    /**
     * The default comes from defaultValues and is 0 for a missing entry; it is read before
     * getPrefs runs, so on a first call the map may still be null, which also gives 0.
     */
    public static long getBusinessInterval(Context context, String businessName) {
        String key = concatKey(businessName, "_bi");
        long defaultValue = getDefaultValue(businessName, "_bi");
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * "0" when no config version has been saved.
     */
    public static String getConfigVersion(Context context) {
        return getPrefs(context).getString("JConfig", "0");
    }

    /**
     * Each byte becomes two upper-case hex digits followed by a space; for example {0x0A, (byte)
     * 0xFF} gives "0A FF " with a trailing space. Masking with 0xf cancels the sign extension of
     * negative bytes, and null gives "".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (byte b : bytes) {
            buffer.append("0123456789ABCDEF".charAt(b >> 4 & 0xf));
            buffer.append("0123456789ABCDEF".charAt(b & 0xf));
            buffer.append(' ');
        }
        return buffer.toString();
    }

    /**
     * Restricted INFO, so log drops it in every build.
     */
    public static void logInfo(String tag, String message) {
        log("JCORE", tag, true, Log.INFO, message);
    }

    /**
     * Forwards to the unrestricted error logger, so the message is always printed and recorded.
     */
    public static void logFailure(String tag, String message, Throwable throwable) {
        logErrorWithThrowable(tag, message, throwable);
    }

    /**
     * "0" when no last config version has been saved.
     */
    public static String getLastConfigVersion(Context context) {
        return getPrefs(context).getString("JConfiglast", "0");
    }

    /**
     * Unrestricted INFO, shown only when DEBUG_MODE is on.
     */
    public static void logInfoPublic(String tag, String message) {
        log("JCORE", tag, false, Log.INFO, message);
    }

    /**
     * False until setBusinessEnabled stores a value.
     */
    public static boolean isBusinessEnabled(Context context, String businessName) {
        String key = concatKey(businessName, "_ae");
        return getPrefs(context).getBoolean(key, false);
    }

    /**
     * The current time in server seconds, using the offset from the last successful login or the
     * persisted one.
     */
    public static long currentServerSeconds(Context context) {
        return toServerSeconds(context, System.currentTimeMillis());
    }

    /**
     * Stored under "JLocationinfo", the key getLocationInfo reads.
     */
    public static void saveLocationInfo(Context context, String str) {
        String key = concatKey("JLocation", "info");
        getPrefs(context).edit().putString(key, str).apply();
    }

    /**
     * Restricted WARN, dropped by log in every build.
     */
    public static void logWarnDebug(String tag, String message) {
        log("JCORE", tag, true, Log.WARN, message);
    }

    /**
     * Clears registration state in two ConfigStore batches by writing null: the registration id,
     * password, both device key variants, account token, registered flag, juid and both push
     * tokens with their states, then the user id, name and key. Afterwards loginToServer has no
     * stored juid or password until registration runs again.
     */
    public static void clearRegisterInfo(Context context) {
        ConfigStore.put(context, ConfigItem.registrationId().withValue(null), ConfigItem.password().withValue(null),
                ConfigItem.deviceKey(false).withValue(null), ConfigItem.deviceKey(true).withValue(null),
                ConfigItem.accountToken().withValue(null), ConfigItem.registered().withValue(null), ConfigItem.juid().withValue(null),
                ConfigItem.pushToken(true).withValue(null), ConfigItem.pushToken(false).withValue(null),
                ConfigItem.pushTokenState(true).withValue(null), ConfigItem.pushTokenState(false).withValue(null));
        ConfigStore.put(context, ConfigItem.userId().withValue(null), ConfigItem.userName().withValue(null),
                ConfigItem.userKey().withValue(null));
    }

    /**
     * Read back by getNotificationState.
     */
    public static void saveNotificationState(Context context, String str) {
        getPrefs(context).edit().putString("JNotificationState", str).apply();
    }

    public static void logWarnPublic(String tag, String message) {
        log("JCORE", tag, false, Log.WARN, message);
    }

    /**
     * Clears only the two push-token state entries, leaving the tokens stored.
     */
    public static void clearTokenStates(Context context) {
        ConfigStore.put(context, ConfigItem.pushTokenState(true).withValue(null), ConfigItem.pushTokenState(false).withValue(null));
    }

    /**
     * Read back by getDeviceSession; the value is not logged.
     */
    public static void saveDeviceSession(Context context, String str) {
        jli.i("JCommonConfig", "update deviceSession");
        getPrefs(context).edit().putString("JDevicesession", str).apply();
    }

    /**
     * Restricted ERROR still passes every filter, so it is printed and recorded in all builds.
     */
    public static void logErrorDebug(String tag, String message) {
        log("JCORE", tag, true, Log.ERROR, message);
    }

    // Advances the stored sequence number to the next odd value below 10000.
    public static synchronized long nextSequence(Context context) {
        // A stored -1 is treated as no sequence yet and replaced by a random start in 0..9999.
        long stored = ConfigStore.get(context, ConfigItem.sequence()).longValue();
        if (stored == -1L) {
            stored = Math.abs(new Random().nextInt(10000));
        }
        // Even values step by 1 and odd ones by 2, then wrap at 10000, so every result is odd: 42
        // gives 43, 43 gives 45, 9999 gives 1. synchronized keeps concurrent callers in this
        // process from getting the same value.
        long j = (stored + (stored % 2L == 0L ? 1L : 2L)) % 10000L;
        ConfigStore.put(context, ConfigItem.sequence().withValue(Long.valueOf(j)));
        return j;
    }

    /**
     * Read back by getConfigVersion.
     */
    public static void saveConfigVersion(Context context, String str) {
        jli.i("JCommonConfig", "update config version to " + str);
        getPrefs(context).edit().putString("JConfig", str).apply();
    }

    /**
     * Unrestricted ERROR, printed and recorded in every build.
     */
    public static void logErrorPublic(String tag, String message) {
        log("JCORE", tag, false, Log.ERROR, message);
    }

    /**
     * Maps the name from getNetworkTypeName to a protocol code: wifi 1, 2g 2, 3g 3, 4g 4;
     * everything else, including "5g" and "unknown", gives 0.
     */
    public static int getNetworkType(Context context) {
        String networkTypeName = getNetworkTypeName(context);
        if (!TextUtils.isEmpty(networkTypeName)) {
            if ("wifi".equals(networkTypeName)) {
                return 1;
            }
            if ("2g".equals(networkTypeName)) {
                return 2;
            }
            if ("3g".equals(networkTypeName)) {
                return 3;
            }
            if ("4g".equals(networkTypeName)) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Read back by getLastConfigVersion.
     */
    public static void saveLastConfigVersion(Context context, String str) {
        jli.i("JCommonConfig", "update last config version to " + str);
        getPrefs(context).edit().putString("JConfiglast", str).apply();
    }

    // Gzips the content when that makes it smaller, then encrypts it and wraps it in a payload header.
    public static byte[] packPayload(String flag, String content) throws Exception {
        byte[] body = StringUtils.toBytes(content);
        boolean compressed;
        try {
            byte[] zipped = gzip(body);
            // The gzip form is kept only when strictly smaller; gzip adds at least 18 bytes of
            // header and trailer, so very short content usually stays as it is. A compression
            // failure also sends it uncompressed.
            if (zipped.length < body.length) {
                body = zipped;
                compressed = true;
            } else {
                compressed = false;
            }
        } catch (IOException e) {
            compressed = false;
        }
        // The length recorded in the payload is the body size after optional compression and
        // before encryption.
        int length = body.length;
        int keyIndex = CryptoUtils.randomKeyIndex();
        String key = CryptoUtils.keyForIndex(keyIndex);
        // The IV is the key's first 16 characters, the same rule decodeResponse uses, so the key
        // must be at least 16 characters long.
        return buildPayload(flag, keyIndex, CryptoUtils.aes(body, key, key.substring(0, 16), true), compressed, length);
    }

    /**
     * Any exception, including a null TelephonyManager, leaves the empty string as the result.
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = "";
        try {
            operator = telephonyManager.getNetworkOperator();
        } catch (Exception ignored) {
        }
        return operator;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) through reflection; any failure,
     * including a null key, gives "", so callers never see null from here.
     */
    public static String getSystemProperty(Context context, String key) {
        String value = "";
        try {
            Class cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            value = (String) cls.getMethod("get", String.class).invoke(cls, new String(key));
        } catch (Throwable ignored) {
        }
        return value;
    }

    /**
     * Builds preference keys as plain concatenation, for example "abc" and "_bi" give "abc_bi".
     */
    private static String concatKey(String name, String suffix) {
        return name + suffix;
    }

    /**
     * The NullPointerException covers both a null map and a missing entry, since unboxing a null
     * Long throws; both give 0.
     */
    private static long getDefaultValue(String name, String suffix) {
        try {
            return defaultValues.get(concatKey(name, suffix)).longValue();
        } catch (NullPointerException unused) {
            return 0L;
        }
    }

    /**
     * Returns "wifi", "5g", "2g", "3g", "4g" or "unknown" from the active network. Other
     * connection types, no active network, and mobile subtypes not listed all give "unknown"; an
     * exception prints its stack trace and also gives "unknown".
     */
    public static String getNetworkTypeName(Context context) {
        String type = "unknown";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "wifi";
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int subtype = activeNetworkInfo.getSubtype();
                    jli.v("TeleonyManagerUtils", "getNetworkClass networkType:" + subtype);
                    // NR is checked before the switch and reported as "5g".
                    if (subtype == TelephonyManager.NETWORK_TYPE_NR) {
                        type = "5g";
                    } else {
                        switch (subtype) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                type = "2g";
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                return "3g";
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                            // Subtype 19 is grouped with LTE and IWLAN as "4g".
                            case 19:
                                return "4g";
                            default:
                                return type;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    // Collects per-slot identifiers from vendor-specific system properties and returns the first usable imei.
    public static String getImei(Context context, String defaultValue) {
        // A non-empty cached value is returned at once without reading any system property.
        String imei = DeviceUtils.getCachedImei("");
        if (TextUtils.isEmpty(imei)) {
            String manufacturer = Build.MANUFACTURER;
            // The SIM state text combines slot 0 and slot 1 as "s0,s1" when the slot 1 property is
            // non-empty; its comma-separated parts decide the slot count.
            String secondSimState = getSystemProperty(context, PropertyNames.get(4, 1));
            String simState = getSystemProperty(context, PropertyNames.get(4, 0));
            if (secondSimState != null && !TextUtils.isEmpty(secondSimState)) {
                simState = simState + "," + secondSimState;
            }
            String[] simStates;
            if (TextUtils.isEmpty(simState)) {
                simStates = null;
            } else {
                simStates = simState.split(",");
            }
            int simCount;
            // With no state text at all simStates is null and one slot is assumed, though the
            // property searches below then return null.
            if (simStates == null) {
                simCount = 1;
            } else {
                simCount = simStates.length;
            }
            ArrayList<JDeviceSimInfo> simInfos;
            // A state text made only of commas, such as ",", splits into an empty array, giving
            // simCount 0, no records and the default value.
            if (simCount == 0) {
                simInfos = null;
            } else {
                simInfos = new ArrayList<>();
                String imeis;
                imeiSearch:
                {
                    // Tries property sources in a fixed order and keeps the first comma-joined
                    // candidate that still has content after trimming and removing commas;
                    // getSystemProperty returns "" for missing values, so an all-missing pair
                    // reads as "," and falls through.
                    if (simStates != null && simStates.length != 0) {
                        int length = simStates.length;
                        String candidate = getSystemProperty(context, PropertyNames.get(0, 0));
                        if (TextUtils.isEmpty(candidate)) {
                            candidate = getSystemProperty(context, PropertyNames.get(0, 2));
                        }
                        // With more than one slot the second slot's value is appended so that
                        // splitting on commas keeps slot order.
                        if (length > 1) {
                            candidate = candidate + "," + getSystemProperty(context, PropertyNames.get(0, 1));
                        }
                        if (candidate == null || TextUtils.isEmpty(candidate.trim().replace(",", ""))) {
                            candidate = getSystemProperty(context, PropertyNames.get(0, 3)) + "," + getSystemProperty(context, PropertyNames.get(0, 4));
                        }
                        if (candidate == null || TextUtils.isEmpty(candidate.trim().replace(",", ""))) {
                            candidate = getSystemProperty(context, PropertyNames.get(0, 6));
                        }
                        if (candidate != null && !TextUtils.isEmpty(candidate.trim().replace(",", ""))) {
                            // The literal substrings "null" and "N/A" are stripped before the
                            // value is accepted, and the labeled break skips the remaining
                            // sources.
                            imeis = candidate.replace("null", "").replace("N/A", "");
                            break imeiSearch;
                        }
                        String fallback = getSystemProperty(context, PropertyNames.get(0, 8));
                        String primary = getSystemProperty(context, PropertyNames.get(0, 9));
                        String secondary = getSystemProperty(context, PropertyNames.get(0, 10));
                        String combined;
                        // Two slot values are paired as primary,secondary when both exist,
                        // otherwise the fallback takes the first position.
                        if (!TextUtils.isEmpty(primary)) {
                            if (!TextUtils.isEmpty(secondary)) {
                                combined = primary + "," + secondary;
                            } else {
                                combined = fallback + "," + primary;
                            }
                        } else {
                            combined = fallback + "," + getSystemProperty(context, PropertyNames.get(0, 10));
                        }
                        if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                            combined = getSystemProperty(context, PropertyNames.get(0, 36)) + "," + getSystemProperty(context, PropertyNames.get(0, 37));
                        }
                        if (combined != null && !TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                            imeis = combined.replace("null", "").replace("N/A", "");
                            break imeiSearch;
                        }
                        // A slot pair where the second value may come with a separately read first
                        // value; an empty first value is replaced by another source.
                        combined = getSystemProperty(context, PropertyNames.get(0, 21));
                        if (!TextUtils.isEmpty(combined)) {
                            String prefix = getSystemProperty(context, PropertyNames.get(0, 20));
                            if (TextUtils.isEmpty(prefix)) {
                                combined = getSystemProperty(context, PropertyNames.get(0, 22)) + "," + combined;
                            } else {
                                combined = prefix + "," + combined;
                            }
                        }
                        if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                            combined = getSystemProperty(context, PropertyNames.get(0, 11));
                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                String alternative = getSystemProperty(context, PropertyNames.get(0, 14));
                                combined = (TextUtils.isEmpty(alternative) ? getSystemProperty(context, PropertyNames.get(0, 13)) : alternative) + ","
                                        + getSystemProperty(context, PropertyNames.get(0, 15));
                                if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                    combined = getSystemProperty(context, PropertyNames.get(0, 17)) + "," + getSystemProperty(context, PropertyNames.get(0, 18));
                                }
                                if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                    combined = getSystemProperty(context, PropertyNames.get(0, 22));
                                    if (TextUtils.isEmpty(combined)) {
                                        combined = getSystemProperty(context, PropertyNames.get(0, 23));
                                    }
                                    if (combined != null && !TextUtils.isEmpty(combined)) {
                                        String first = getSystemProperty(context, PropertyNames.get(0, 24));
                                        String second = getSystemProperty(context, PropertyNames.get(0, 25));
                                        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
                                            combined = first + "," + second;
                                        } else if (!TextUtils.isEmpty(first)) {
                                            combined = combined + "," + first;
                                        } else if (!TextUtils.isEmpty(second)) {
                                            combined = combined + "," + second;
                                        } else if (length > 1 && !combined.contains(",")) {
                                            combined = combined + ",";
                                        }
                                    } else {
                                        combined = getSystemProperty(context, PropertyNames.get(0, 26));
                                        if (combined == null || TextUtils.isEmpty(combined.trim())) {
                                            combined = getSystemProperty(context, PropertyNames.get(0, 27)) + "," + getSystemProperty(context, PropertyNames.get(0, 28));
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 29)) + "," + getSystemProperty(context, PropertyNames.get(0, 30));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 31)) + "," + getSystemProperty(context, PropertyNames.get(0, 32));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 33)) + "," + getSystemProperty(context, PropertyNames.get(0, 34));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 35));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 42)) + "," + getSystemProperty(context, PropertyNames.get(0, 43));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 44)) + "," + getSystemProperty(context, PropertyNames.get(0, 45));
                                            }
                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                combined = getSystemProperty(context, PropertyNames.get(0, 16));
                                                // A single value found here is placed in slot 0 by
                                                // the trailing comma.
                                                if (combined != null && !TextUtils.isEmpty(combined.trim())) {
                                                    combined = combined + ",";
                                                } else {
                                                    combined = getSystemProperty(context, PropertyNames.get(0, 19));
                                                    if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                        combined = getSystemProperty(context, PropertyNames.get(0, 39)) + "," + getSystemProperty(context, PropertyNames.get(0, 40));
                                                        if (combined != null && !TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                            if (length > 1) {
                                                                combined = combined + ",";
                                                            }
                                                        } else {
                                                            combined = getSystemProperty(context, PropertyNames.get(0, 38));
                                                            if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                                combined = getSystemProperty(context, PropertyNames.get(0, 7));
                                                                if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                                    combined = getSystemProperty(context, PropertyNames.get(0, 5));
                                                                    if (combined == null || TextUtils.isEmpty(combined.trim().replace(",", ""))) {
                                                                        // Last source: a non-empty value is cleaned of
                                                                        // "null" and "N/A", while an empty one leaves imeis
                                                                        // empty and no slot gets an imei.
                                                                        imeis = getSystemProperty(context, PropertyNames.get(0, 41));
                                                                        if (imeis != null && !TextUtils.isEmpty(imeis.trim().replace(",", ""))) {
                                                                            imeis = imeis.replace("null", "").replace("N/A", "");
                                                                        }
                                                                        break imeiSearch;
                                                                    }
                                                                    if (length > 1) {
                                                                        // A leading comma places the value in slot 1, for
                                                                        // example ",v" splits into "" and "v".
                                                                        combined = "," + combined;
                                                                    }
                                                                }
                                                            } else if (length > 1) {
                                                                combined = combined + ",";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // When the single-value source has content, an optional second
                                // value is appended for slot 1.
                                String suffix = getSystemProperty(context, PropertyNames.get(0, 12));
                                if (!TextUtils.isEmpty(suffix)) {
                                    combined = combined + "," + suffix;
                                }
                            }
                        }
                        // Every path that falls out of the cascade ends here with the same "null"
                        // and "N/A" stripping.
                        imeis = combined.replace("null", "").replace("N/A", "");
                    } else {
                        // Without SIM states no imei source is read.
                        imeis = null;
                    }
                }
                String iccids;
                iccidSearch:
                {
                    if (simStates != null && simStates.length != 0) {
                        int length = simStates.length;
                        // The ICCID search follows the same first-non-empty rule over its own
                        // property sources.
                        String value = getSystemProperty(context, PropertyNames.get(3, 0));
                        if (value != null && !TextUtils.isEmpty(value.trim().replace(",", ""))) {
                            iccids = value.replace("null", "").replace("N/A", "");
                        } else {
                            iccids = getSystemProperty(context, PropertyNames.get(3, 1)) + "," + getSystemProperty(context, PropertyNames.get(3, 2));
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 4)) + "," + getSystemProperty(context, PropertyNames.get(3, 5));
                            }
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 6));
                            }
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 7)) + "," + getSystemProperty(context, PropertyNames.get(3, 8));
                            }
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 9)) + "," + getSystemProperty(context, PropertyNames.get(3, 10));
                            }
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 12)) + "," + getSystemProperty(context, PropertyNames.get(3, 12));
                            }
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                iccids = getSystemProperty(context, PropertyNames.get(3, 13)) + "," + getSystemProperty(context, PropertyNames.get(3, 14));
                            }
                            // The last source gives one value placed by SIM state: states
                            // READY,ABSENT give "v,", a present slot 1 gives ",v", and one slot
                            // takes the value as it is; with both slots ABSENT the previous
                            // comma-only candidate is kept.
                            if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                String slotValue = getSystemProperty(context, PropertyNames.get(3, 3));
                                if (length == 1) {
                                    iccids = slotValue;
                                } else if ("ABSENT".equalsIgnoreCase(simStates[1]) && !"ABSENT".equalsIgnoreCase(simStates[0])) {
                                    iccids = slotValue + ",";
                                } else if (!"ABSENT".equalsIgnoreCase(simStates[1])) {
                                    iccids = "," + slotValue;
                                }
                                // Leaving here skips the stripping, so iccids keeps its comma-only
                                // or empty text.
                                if (iccids == null || TextUtils.isEmpty(iccids.trim().replace(",", ""))) {
                                    break iccidSearch;
                                }
                            }
                            iccids = iccids.replace("null", "").replace("N/A", "");
                        }
                    } else {
                        iccids = null;
                    }
                }
                String imsis;
                if (simStates != null && simStates.length != 0) {
                    int length = simStates.length;
                    // Slot 0 and slot 1 IMSI values are joined only when the slot 1 value is
                    // non-empty.
                    String value = getSystemProperty(context, PropertyNames.get(1, 0));
                    String second = getSystemProperty(context, PropertyNames.get(1, 1));
                    if (!TextUtils.isEmpty(second)) {
                        value = value + "," + second;
                    }
                    if (value != null && !TextUtils.isEmpty(value.trim().replace(",", ""))) {
                        // A single value on a multi-slot device is placed by slot 0's state: if
                        // slot 0 is ABSENT, states ABSENT,READY and value "v" give ",v", otherwise
                        // "v,".
                        if (length > 1 && !value.contains(",")) {
                            if (!"ABSENT".equalsIgnoreCase(simStates[0])) {
                                value = value + ",";
                            } else {
                                value = "," + value;
                            }
                        }
                        imsis = value.replace("null", "").replace("N/A", "");
                    } else {
                        String fallback = getSystemProperty(context, PropertyNames.get(1, 2));
                        if (fallback == null || TextUtils.isEmpty(fallback.trim().replace(",", ""))) {
                            fallback = getSystemProperty(context, PropertyNames.get(1, 3));
                            // The second fallback is accepted only when it already contains a
                            // comma; otherwise the third source is used and is cleaned only when
                            // it has content and a comma, else kept as read.
                            if (fallback == null || TextUtils.isEmpty(fallback.trim().replace(",", "")) || !fallback.contains(",")) {
                                imsis = getSystemProperty(context, PropertyNames.get(1, 4));
                                if (imsis != null && !TextUtils.isEmpty(imsis.trim().replace(",", "")) && imsis.contains(",")) {
                                    imsis = imsis.replace("null", "").replace("N/A", "");
                                }
                            } else {
                                imsis = fallback.replace("null", "").replace("N/A", "");
                            }
                        } else {
                            imsis = fallback.replace("null", "").replace("N/A", "");
                        }
                    }
                } else {
                    imsis = null;
                }
                // With one slot all commas are removed before use, so "123," becomes "123"; an
                // ABSENT state leaves imsi and iccid null.
                if (simCount == 1) {
                    JDeviceSimInfo simInfo = new JDeviceSimInfo();
                    simInfo.imei = validateImei(imeis == null ? null : imeis.trim().replace(",", ""));
                    if (!"ABSENT".equalsIgnoreCase(simState)) {
                        simInfo.iccid = iccids == null ? null : iccids.trim().replace(",", "");
                        simInfo.imsi = imsis == null ? null : imsis.trim().replace(",", "");
                    }
                    simInfos.add(simInfo);
                } else {
                    String[] imeiArray = imeis != null ? imeis.split(",") : null;
                    String[] imsiArray = imsis != null ? imsis.split(",") : null;
                    String[] iccidArray = iccids != null ? iccids.split(",") : null;
                    // Exactly two records are built for any count of two or more; simCount of at
                    // least 2 guarantees simStates has indexes 0 and 1, and further slots are
                    // ignored.
                    for (int index = 0; index < 2; index++) {
                        JDeviceSimInfo simInfo = new JDeviceSimInfo();
                        if (imeiArray != null && index < imeiArray.length) {
                            // A slot without a value at that index keeps a null imei, and values
                            // shorter than 14 characters become null through validateImei.
                            simInfo.imei = validateImei(imeiArray[index]);
                        }
                        // A slot whose state is ABSENT gets no imsi or iccid, even when the split
                        // arrays have values there.
                        if (!"ABSENT".equalsIgnoreCase(simStates[index])) {
                            if (imsiArray != null && index < imsiArray.length) {
                                simInfo.imsi = imsiArray[index];
                            }
                            if (iccidArray != null && index < iccidArray.length) {
                                simInfo.iccid = iccidArray[index];
                            }
                        }
                        simInfos.add(simInfo);
                    }
                }
            }
            // The first non-empty imei in slot order is returned; imsi and iccid do not affect the
            // result, and the result is not cached here.
            if (simInfos != null && !simInfos.isEmpty()) {
                for (JDeviceSimInfo simInfo : simInfos) {
                    if (!TextUtils.isEmpty(simInfo.imei)) {
                        return simInfo.imei;
                    }
                }
            }
            // When no slot yields an imei the caller's default is returned, which may itself be
            // null.
            imei = defaultValue;
        }
        return imei;
    }

    /**
     * Opens the private preferences file on first call and keeps it for later calls; defaultValues
     * is created at the same time, only when the preferences are first loaded.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("cn.jiguang.privates.common", Context.MODE_PRIVATE);
            if (defaultValues == null) {
                defaultValues = new HashMap<>();
            }
        }
        return preferences;
    }

    /**
     * StringUtils.isEmpty decides emptiness, so null and "" both take the fallback.
     */
    private static String nonEmptyOr(String value, String fallback) {
        if (!StringUtils.isEmpty(value)) {
            return value;
        }
        return fallback;
    }

    // Difference between the last known server time and the local time at which it was received.
    private static long getServerTimeOffset(Context context) {
        // The in-memory pair from saveServerTime or an earlier load is used first and never reads
        // storage again.
        if (serverTime != null && localTimeAtSync != null) {
            return serverTime - localTimeAtSync;
        }
        // Otherwise both values are loaded from ConfigStore and cached; for example server 10000
        // and local 7000 give an offset of 3000.
        long localTime = ConfigStore.get(context, ConfigItem.localTime()).longValue();
        long server = ConfigStore.get(context, ConfigItem.serverTime()).longValue();
        // If either stored value is 0 no sync has been recorded, so the offset is 0 and server
        // time equals local time.
        if (localTime != 0L && server != 0L) {
            serverTime = server;
            localTimeAtSync = localTime;
            return server - localTime;
        }
        return 0L;
    }

    /**
     * Only when isInternal is true is a test country asked for through onEvent type 32 and read
     * from "test_country"; a non-empty answer overrides the device's own code. Any error in that
     * lookup is swallowed and DeviceUtils.getCountryCode is used instead.
     */
    private static String getCountryCode(Context context) {
        boolean internal = JCorePrivatesApi.isInternal();
        String countryCode = null;
        if (internal) {
            try {
                Object result = JCorePrivatesApi.onEvent(context, JCoreGlobal.sdkType, 32, "", null);
                if (result instanceof Bundle) {
                    countryCode = ((Bundle) result).getString("test_country");
                    try {
                        jli.d("ConnectingHelper", "test country code : " + countryCode);
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        return DeviceUtils.getCountryCode(context);
    }

    /**
     * Lists the three per-slot values; nulls are shown as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "JDeviceSimInfo{imei='" + imei + "', imsi='" + imsi + "', iccid='" + iccid + "'}";
    }
}
