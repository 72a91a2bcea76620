/*
 * One record read from or written to a PacketMessage: the key first, then u16 type and class, and
 * for records outside section 0 a u32 time to live and u16-length data. read picks the form by
 * section and writeTo by whether data is null, so a record read from section 0 is written back in
 * its short form.
 */
package cn.jiguang.privates.core;

import java.io.IOException;

/**
 * One record of a PacketMessage: key, type and class; records after section 0 also carry a
 * time to live and their data.
 */
public class PacketRecord {
    private final PacketKey key;
    private final int type;
    private final int recordClass;
    private final long ttl;
    private final byte[] data;

    public PacketRecord(PacketKey key, int type, int recordClass, long ttl, byte[] data) {
        this.key = key;
        this.type = type;
        this.recordClass = recordClass;
        this.ttl = ttl;
        this.data = data;
    }

    static PacketRecord read(ByteReader reader, int section) throws IOException {
        PacketKey key = PacketKey.read(reader);
        int type = reader.readU16();
        int recordClass = reader.readU16();
        if (section == 0) {
            return new PacketRecord(key, type, recordClass, 0, null);
        }
        // For example, with ttl 60 and 4 data bytes, the type, class, ttl, length and data after
        // the key take 2+2+4+2+4 = 14 bytes.
        long ttl = reader.readU32();
        return new PacketRecord(key, type, recordClass, ttl, reader.readBytes(reader.readU16()));
    }

    public PacketKey getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getRecordClass() {
        return recordClass;
    }

    void writeTo(ByteWriter writer, KeyIndexMap keyIndexMap) {
        key.writeTo(writer, keyIndexMap);
        writer.writeU16(type);
        writer.writeU16(recordClass);
        if (data != null) {
            writer.writeU32(ttl);
            writer.writeU16(data.length);
            writer.writeBytes(data);
        }
    }
}
