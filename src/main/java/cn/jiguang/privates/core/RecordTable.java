/*
 * Builds and serializes a packet header of six unsigned 16-bit values in wire order: id, flags,
 * then the record counts of four sections. A new table gets a random id, and the package-private
 * constructor reads all six values from a ByteReader. writeTo emits them in the same order the
 * reader consumes them. clone copies the counts array so a clone's counts change independently.
 */
package cn.jiguang.privates.core;

import java.io.IOException;
import java.util.Random;

/**
 * A PacketMessage's header: id, flags and the record count of each of the four sections.
 */
public class RecordTable implements Cloneable {
    private int id;
    private int flags;
    private int[] counts = new int[4];

    public RecordTable() {
        // nextInt(0xffff) gives 0 to 65534, so the id always fits the u16 field written by
        // writeTo.
        id = new Random().nextInt(0xffff);
    }

    RecordTable(ByteReader reader) throws IOException {
        id = reader.readU16();
        flags = reader.readU16();
        for (int i = 0; i < 4; i++) {
            counts[i] = reader.readU16();
        }
    }

    public int getCount(int section) {
        return counts[section];
    }

    public void incrementCount(int section) {
        counts[section]++;
    }

    void writeTo(ByteWriter writer) {
        writer.writeU16(id);
        writer.writeU16(flags);
        for (int count : counts) {
            writer.writeU16(count);
        }
    }

    @Override
    public Object clone() {
        try {
            RecordTable table = (RecordTable) super.clone();
            table.counts = counts.clone();
            return table;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
