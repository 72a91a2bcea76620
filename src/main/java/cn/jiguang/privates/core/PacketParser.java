package cn.jiguang.privates.core;

import android.content.Context;
import android.util.Pair;

import java.nio.ByteBuffer;

public class PacketParser {

    /**
     * Splits a received packet into its header and body, the body decrypted when the length's
     * 0x8000 bit says so. Gives null for a packet that cannot be read.
     */
    public static Pair<PacketHeader, ByteBuffer> parse(Context context, byte[] packet) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(packet);
            PacketHeader header = new PacketHeader();
            int length = buffer.getShort() & 0xffff;
            header.encrypted = (length & 0x8000) != 0;
            header.length = length & 0x7fff;
            // Command, version, juid and sequence are XOR-masked with 0x5a bytes; XOR again
            // unmasks them.
            header.command = (buffer.get() ^ 0x5a) & 0xff;
            header.version = (buffer.get() ^ 0x5a) & 0xff;
            header.juid = buffer.getLong() ^ 0x5a5a5a5a5a5a5a5aL;
            header.sid = buffer.getInt();
            header.sequence = buffer.getLong() ^ 0x5a5a5a5a5a5a5a5aL;
            // Skips the last two header bytes, making 2+1+1+8+4+8+2 = 26.
            buffer.getShort();
            // The length counts the header, so the body is length - 26 bytes. A length below 26
            // throws, and the packet gives null.
            byte[] body = new byte[header.length - 26];
            buffer.get(body);
            if (header.encrypted) {
                body = CryptoUtils.decryptPacketBody(CryptoUtils.getPacketKey(context), body);
            }
            return new Pair<>(header, ByteBuffer.wrap(body));
        } catch (Exception e) {
            jli.w("PacketParser", "can't parse packet:" + e);
            return null;
        }
    }
}
