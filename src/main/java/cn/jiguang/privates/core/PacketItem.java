package cn.jiguang.privates.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of one key, type and class, in arrival order.
 */
public class PacketItem {
    private final List<PacketRecord> records = new ArrayList<>();

    public PacketItem(PacketRecord record) {
        records.add(record);
    }

    /**
     * The constructor always adds a record and none are removed, so there is always a first
     * record.
     */
    public PacketRecord first() {
        return records.get(0);
    }

    public void add(PacketRecord record) {
        records.add(record);
    }
}
