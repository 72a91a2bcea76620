package cn.jiguang.privates.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The core's own values (ConfigItem), in the preferences "cn.jiguang.privates.core". A null value
 * removes its key, so it reads as its default again.
 */
public class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cn.jiguang.privates.core", Context.MODE_PRIVATE);
    }

    /**
     * All items go into one editor and one apply, so they are written together. apply writes to
     * disk in the background.
     */
    public static void put(Context context, ConfigItem<?>... items) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (ConfigItem<?> item : items) {
            Object value = item.value;
            if (value == null) {
                editor.remove(item.key);
            } else if (value instanceof Integer) {
                editor.putInt(item.key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(item.key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(item.key, (Boolean) value);
            } else {
                // Any other type, for example a String, is stored as its toString text.
                editor.putString(item.key, value.toString());
            }
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, ConfigItem<T> item) {
        // Read through getAll, so an absent key gives the item's default. A value of another type
        // than T fails at the caller's use, not here.
        Object value = preferences(context).getAll().get(item.key);
        return value == null ? item.defaultValue : (T) value;
    }

    /** Keeps the time at which the key last happened; the value is not kept. */
    public void record(Context context, String key, Object value) {
        preferences(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
