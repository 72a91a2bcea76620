/*
 * Reads unsigned big-endian fields at a cursor that each read advances and seek moves, throwing
 * EOFException instead of reading past the end.
 */
package cn.jiguang.privates.core;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads the big-endian fields of a PacketMessage.
 */
final class ByteReader {
    private final byte[] data;
    private int position;

    ByteReader(byte[] data) {
        this.data = data;
    }

    int position() {
        return position;
    }

    void seek(int position) {
        this.position = position;
    }

    int readU8() throws IOException {
        if (position >= data.length) {
            throw new EOFException("end of message at " + position);
        }
        return data[position++] & 0xff;
    }

    int readU16() throws IOException {
        // Java evaluates the left read first, so the first byte is the high one: bytes 0x01 0x02
        // give 258.
        return readU8() << 8 | readU8();
    }

    long readU32() throws IOException {
        // The cast to long stops a set top bit from making the value negative: 0xFFFF 0xFFFF gives
        // 4294967295.
        return (long) readU16() << 16 | readU16();
    }

    byte[] readBytes(int count) throws IOException {
        if (position + count > data.length) {
            throw new EOFException("end of message at " + position);
        }
        byte[] bytes = new byte[count];
        System.arraycopy(data, position, bytes, 0, count);
        position += count;
        return bytes;
    }
}
