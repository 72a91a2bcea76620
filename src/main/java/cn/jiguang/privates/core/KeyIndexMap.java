/*
 * Fixed 17-bucket chained hash map from PacketKey to int, shared by the records written in one
 * PacketMessage.serialize call.
 */
package cn.jiguang.privates.core;

public class KeyIndexMap {

    private Entry[] entries = new Entry[17];

    public final int get(PacketKey packetKey) {
        int result;

        // Clearing the sign bit keeps the bucket index in 0..16 even for negative hash codes.
        int index = (packetKey.hashCode() & Integer.MAX_VALUE) % 17;
        Entry entry = entries[index];

        if (entry == null) {
            result = -1;
        } else {
            result = -1;
            // The whole chain is scanned and the last match wins; since put prepends, that is the
            // earliest value stored, e.g. put(10,k) then put(20,k) makes get(k) return 10.
            do {
                if (entry.key.equals(packetKey)) {
                    result = entry.value;
                }
                entry = entry.next;
            } while (entry != null);
        }

        return result;
    }

    public final void put(int value, PacketKey key) {
        if (value > 16383) {
            return;
        }

        int index = (key.hashCode() & Integer.MAX_VALUE) % 17;
        Entry entry = new Entry();
        entry.key = key;
        entry.value = value;

        entry.next = this.entries[index];
        this.entries[index] = entry;
    }

    static final class Entry {

        PacketKey key;
        int value;
        Entry next;

    }

}
