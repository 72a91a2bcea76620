/*
 * Checks that PacketMessage parses and serializes the form built by wire(): a header of 7, 0 and
 * four section counts, then records written with a shared KeyIndexMap. One test expects a
 * byte-for-byte round trip; the other expects records beyond a size limit to be dropped while the
 * header keeps its counts.
 */
package cn.jiguang.privates.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PacketMessageTest {

    private static byte[] wire(int[] counts, PacketRecord... records) {
        ByteWriter writer = new ByteWriter();
        writer.writeU16(7);
        writer.writeU16(0);
        for (int count : counts) {
            writer.writeU16(count);
        }
        KeyIndexMap keys = new KeyIndexMap();
        for (PacketRecord record : records) {
            record.writeTo(writer, keys);
        }
        return writer.toByteArray();
    }

    @Test
    public void aParsedMessageIsWrittenBackWithItsLastSection() throws Exception {
        byte[] wire = wire(new int[]{0, 0, 0, 1}, new PacketRecord(new PacketKey("news", "example"), 16, 1, 60, new byte[]{1, 2}));
        assertArrayEquals(wire, new PacketMessage(wire).serialize(0));
    }

    @Test
    public void recordsPastTheSizeLimitLeaveTheHeaderCounts() throws Exception {
        // Three 40000-byte records: after serialize only the first, "a", is left.
        byte[] data = new byte[40000];
        byte[] wire = wire(new int[]{0, 2, 0, 1}, new PacketRecord(new PacketKey("a"), 16, 1, 60, data),
                new PacketRecord(new PacketKey("b"), 16, 1, 60, data), new PacketRecord(new PacketKey("c"), 16, 1, 60, data));
        PacketMessage written = new PacketMessage(new PacketMessage(wire).serialize(0));
        assertEquals(1, written.getMergedItems(0).length);
        assertEquals("a", written.getMergedItems(0)[0].first().getKey().toString());
    }
}
