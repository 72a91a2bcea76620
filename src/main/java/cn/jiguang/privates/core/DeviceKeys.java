package cn.jiguang.privates.core;

import android.content.Context;

import java.util.UUID;

public class DeviceKeys {

    /** A random key made on first use and kept, so the device registers as itself. */
    public static synchronized String getKey(Context context) {
        // Synchronized so two first calls can't each make and store a different key.
        String key = ConfigStore.get(context, ConfigItem.deviceKey(false));
        if (StringUtils.isEmpty(key)) {
            // This gives 32 hex characters: a UUID without its four dashes.
            key = UUID.randomUUID().toString().replace("-", "");
            ConfigStore.put(context, ConfigItem.deviceKey(false).withValue(key));
        }
        return key;
    }
}
