package cn.jiguang.privates.core;

/**
 * The system-property names that the SIM probes read. The table is kept hidden by the SDK and
 * stays empty here, so every probe finds nothing.
 */
public class PropertyNames {

    /**
     * Gives null for every group and index, so callers must treat null as "no property".
     */
    public static String get(int group, int index) {
        return null;
    }
}
