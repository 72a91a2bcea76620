/*
 * Reads and writes record names in the packet format: read follows labels and pointers to rebuild
 * a name, writeTo replaces the longest ending already written with a pointer, and equality ignores
 * case so that KeyIndexMap finds an ending written in any case.
 */
package cn.jiguang.privates.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A record's name: its labels, compared without case. On the wire each label is a length byte
 * and its bytes, ending with 0; a repeated ending is written as a pointer (two bytes, 0xC000 |
 * offset) to where it was first written.
 */
public final class PacketKey {
    private final String[] labels;

    public PacketKey(String... labels) {
        this.labels = labels;
    }

    static PacketKey read(ByteReader reader) throws IOException {
        List<String> labels = new ArrayList<>();
        // The cursor just after the first pointer, where reading resumes once the name is
        // complete.
        int resume = -1;
        for (int length = reader.readU8(); length != 0; length = reader.readU8()) {
            if ((length & 0xc0) == 0xc0) {
                int offset = (length & 0x3f) << 8 | reader.readU8();
                if (resume < 0) {
                    resume = reader.position();
                }
                // Each pointer must aim before its own two bytes, so every jump moves backwards
                // and reading cannot loop.
                if (offset >= reader.position() - 2) {
                    throw new IOException("bad name pointer " + offset);
                }
                reader.seek(offset);
            } else {
                labels.add(new String(reader.readBytes(length), StandardCharsets.UTF_8));
            }
        }
        if (resume >= 0) {
            reader.seek(resume);
        }
        return new PacketKey(labels.toArray(new String[0]));
    }

    void writeTo(ByteWriter writer, KeyIndexMap keyIndexMap) {
        for (int i = 0; i < labels.length; i++) {
            // Endings are tried longest first: for a.b.c it checks a.b.c, then b.c, then c; if b.c
            // was written at offset 12, it writes label a and then 0xC00C.
            PacketKey ending = new PacketKey(Arrays.copyOfRange(labels, i, labels.length));
            int offset = keyIndexMap.get(ending);
            if (offset >= 0) {
                writer.writeU16(0xc000 | offset);
                return;
            }
            // The ending is recorded before its label is written, so later names can point at this
            // offset.
            keyIndexMap.put(writer.position(), ending);
            byte[] label = labels[i].getBytes(StandardCharsets.UTF_8);
            writer.writeU8(label.length);
            writer.writeBytes(label);
        }
        writer.writeU8(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PacketKey && toString().equalsIgnoreCase(o.toString());
    }

    @Override
    public int hashCode() {
        // Lower-casing matches the case-blind equals, so equal keys hash alike.
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", labels);
    }
}
