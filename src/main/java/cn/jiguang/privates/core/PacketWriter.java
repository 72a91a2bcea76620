/*
 * Fills a fixed-size buffer with fields in call order, and the absolute writes fill in a value at
 * an earlier position afterwards; toByteArray returns only the bytes up to the cursor.
 */
package cn.jiguang.privates.core;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Writes big-endian packet fields into a buffer of fixed capacity.
 */
public class PacketWriter {
    private final ByteBuffer buffer;

    public PacketWriter(int capacity) {
        // A write beyond the capacity throws BufferOverflowException, because the buffer never
        // grows.
        buffer = ByteBuffer.allocate(capacity);
    }

    public void writeU8(int value) {
        buffer.put((byte) value);
    }

    public void writeU16(int value) {
        buffer.putShort((short) value);
    }

    public void writeU32(long value) {
        // The cast keeps only the low 32 bits, so 0x100000001 is written as 1.
        buffer.putInt((int) value);
    }

    public void writeU64(long value) {
        buffer.putLong(value);
    }

    public void writeByteArray(byte[] data) {
        buffer.put(data);
    }

    /** A u16 length, then the bytes. */
    public void writeByteArrayIncludeLength(byte[] data) {
        writeU16(data.length);
        writeByteArray(data);
    }

    public void writeU16At(int value, int position) {
        // Absolute writes leave the cursor where it is.
        buffer.putShort(position, (short) value);
    }

    public void writeU8At(byte value, int position) {
        buffer.put(position, value);
    }

    public int current() {
        return buffer.position();
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
