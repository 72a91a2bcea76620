/*
 * Reads and saves the device's registration values (juid, password, registration id, device id,
 * login flag) through ConfigStore, and runs background work on named single-thread executors. The
 * executors map is shared by all callers and guarded by its own lock. An executor, once created
 * for a key, stays in the map and is reused for every later task with that key. Several getters
 * return fixed values: an empty account id and tag, and a zero ext flag.
 */
package cn.jiguang.privates.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskUtils {
    private static final Map<String, ExecutorService> executors = new HashMap<>();
    /**
     * Device id item stored under the key "device_id"; it reads as the empty string until one is
     * saved.
     */
    private static final ConfigItem<String> deviceId = new ConfigItem<>("device_id", "");

    public static long getJuid(Context context) {
        return ConfigStore.get(context, ConfigItem.juid());
    }

    public static String getPassword(Context context) {
        return ConfigStore.get(context, ConfigItem.password());
    }

    public static String getAppKey(Context context) {
        return AppInfo.getAppKey(context);
    }

    public static String getDeviceId(Context context) {
        return ConfigStore.get(context, deviceId);
    }

    public static void saveDeviceId(Context context, String id) {
        ConfigStore.put(context, deviceId.withValue(id));
    }

    // No account is bound to the device on this app.
    public static String getAccountId(Context context) {
        return "";
    }

    public static String getClientTag(Context context) {
        return "";
    }

    public static int getExtFlag(Context context) {
        return 0;
    }

    public static void saveLoginFlag(Context context, int loginFlag) {
        ConfigStore.put(context, ConfigItem.loginFlag().withValue(loginFlag));
    }

    /** The app's first install time, in seconds. */
    public static long getInstallTime(Context context) {
        try {
            // firstInstallTime is in milliseconds, so 12345678 becomes 12345. Any failure, such as
            // the package not being found, gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveRegisterInfo(Context context, long juid, String password, String registrationId) {
        // All four values go in one put call, and registered is set to true along with them.
        ConfigStore.put(context, ConfigItem.juid().withValue(juid), ConfigItem.password().withValue(password),
                ConfigItem.registrationId().withValue(registrationId), ConfigItem.registered().withValue(true));
    }

    // The server's config turns the device business ("device" section) on and off.
    public static boolean isDeviceInfoEnabled(Context context) {
        return JDeviceSimInfo.isBusinessEnabled(context, "JDevice");
    }

    /**
     * Tasks under one key run one at a time, in order, on that key's worker thread.
     */
    public static void submitTask(final String key, Runnable runnable) {
        ExecutorService executor;
        // Lookup and creation happen under the map lock, so two threads submitting the same new
        // key get one executor rather than two.
        synchronized (executors) {
            executor = executors.get(key);
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "JIGUANG-" + key);
                        // Daemon threads do not keep the process alive when the app's other
                        // threads end.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                executors.put(key, executor);
            }
        }
        // execute runs outside the lock, so queueing a task never holds up lookups for other keys.
        executor.execute(runnable);
    }
}
