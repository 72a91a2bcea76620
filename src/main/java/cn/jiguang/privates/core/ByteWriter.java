/*
 * Builds a packet in a growing array: each write appends at the cursor, setPosition rewinds the
 * cursor, and toByteArray copies only the bytes before it.
 */
package cn.jiguang.privates.core;

import java.util.Arrays;

/**
 * Writes the big-endian fields of a PacketMessage. setPosition moves back, dropping what follows.
 */
final class ByteWriter {
    private byte[] data = new byte[512];
    private int position;

    int position() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void writeU8(int value) {
        // When the array is full it doubles, 512 to 1024, so a write at the end grows the array
        // instead of failing.
        if (position == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[position++] = (byte) value;
    }

    void writeU16(int value) {
        // The cast in writeU8 keeps only the low byte of each shifted value.
        writeU8(value >>> 8);
        writeU8(value);
    }

    void writeU32(long value) {
        writeU16((int) (value >>> 16));
        writeU16((int) value);
    }

    void writeBytes(byte[] bytes) {
        for (byte b : bytes) {
            writeU8(b);
        }
    }

    byte[] toByteArray() {
        return Arrays.copyOf(data, position);
    }
}
