/*
 * Describes the core's stored values as typed keys: each factory returns a new item with a key and
 * a default, withValue makes a copy carrying a value for ConfigStore.put, and ConfigStore.get
 * returns the stored value or the default. Because put stores a value of type T in that type's
 * preference form, get casts it back to the same type.
 */
package cn.jiguang.privates.core;

/**
 * One value of the core's store (ConfigStore): its key, its default and, for a put, its value.
 */
public final class ConfigItem<T> {
    final String key;
    final T defaultValue;
    T value;

    ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns a copy, so the item it was called on stays valueless and can still be passed to a
     * get.
     */
    public ConfigItem<T> withValue(T value) {
        ConfigItem<T> item = new ConfigItem<>(key, defaultValue);
        item.value = value;
        return item;
    }

    public static ConfigItem<Integer> loginFlag() {
        return new ConfigItem<>("login_flag", 0);
    }

    public static ConfigItem<Integer> registerCode() {
        return new ConfigItem<>("register_code", -1);
    }

    public static ConfigItem<Long> serverTime() {
        return new ConfigItem<>("server_time", 0L);
    }

    public static ConfigItem<Long> localTime() {
        return new ConfigItem<>("local_time", 0L);
    }

    public static ConfigItem<Long> sequence() {
        return new ConfigItem<>("sequence", -1L);
    }

    public static ConfigItem<String> registrationId() {
        return new ConfigItem<>("registration_id", "");
    }

    public static ConfigItem<String> password() {
        return new ConfigItem<>("password", "");
    }

    /**
     * The backup flag selects a second key, so the two copies are kept apart as "device_key" and
     * "device_key_backup".
     */
    public static ConfigItem<String> deviceKey(boolean backup) {
        return new ConfigItem<>(backup ? "device_key_backup" : "device_key", "");
    }

    public static ConfigItem<String> accountToken() {
        return new ConfigItem<>("account_token", "");
    }

    public static ConfigItem<Boolean> registered() {
        return new ConfigItem<>("registered", false);
    }

    public static ConfigItem<Long> juid() {
        return new ConfigItem<>("juid", 0L);
    }

    public static ConfigItem<String> pushToken(boolean backup) {
        return new ConfigItem<>(backup ? "push_token_backup" : "push_token", "");
    }

    /**
     * As with pushToken, backup selects the "_backup" key; the state reads as 0 until a value is
     * stored.
     */
    public static ConfigItem<Integer> pushTokenState(boolean backup) {
        return new ConfigItem<>(backup ? "push_token_state_backup" : "push_token_state", 0);
    }

    public static ConfigItem<String> userId() {
        return new ConfigItem<>("user_id", "");
    }

    public static ConfigItem<String> userName() {
        return new ConfigItem<>("user_name", "");
    }

    public static ConfigItem<String> userKey() {
        return new ConfigItem<>("user_key", "");
    }
}
