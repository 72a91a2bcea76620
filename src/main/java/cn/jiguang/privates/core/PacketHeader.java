package cn.jiguang.privates.core;

/**
 * The 26-byte header of a TCP packet, unmasked (see JDeviceSimInfo.writeHeader).
 */
public class PacketHeader {
    /**
     * Header and body together, in bytes, without the 0x8000 encryption bit.
     */
    public int length;
    public boolean encrypted;
    public int command;
    public int version;
    public long juid;
    public int sid;
    public long sequence;
}
