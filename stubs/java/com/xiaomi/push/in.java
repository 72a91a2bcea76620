package com.xiaomi.push;

/**
 * Stand-in for the push SDK's (Xiaomi MiPush, obfuscated) config switch ids, only the one that
 * com.xiaomi.mipush.sdk.l1 reads; a() is the switch's id in the config.
 */
public enum in {
    AwakeInfoUploadWaySwitch;

    public int a() {
        return ordinal() + 1;
    }
}
