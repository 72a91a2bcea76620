/*
 * Holds a message as a RecordTable header plus four sections of PacketRecords, and converts it to
 * and from bytes. Parsing reads the header, then as many records in each section as the header
 * counts. serialize writes the header and sections back, capping output at 65535 bytes by dropping
 * whole runs of matching records and patching the header counts. getMergedItems groups section 1
 * into PacketItems, and size holds the byte length of the last parse or serialize.
 */
package cn.jiguang.privates.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class PacketMessage implements Cloneable {

    private static PacketRecord[] emptyRecords = new PacketRecord[0];
    private static PacketItem[] emptyItems = new PacketItem[0];

    /**
     * Indexed by section 0..3; a section's list stays null until it gets a record.
     */
    private List[] groups;
    private RecordTable header;
    private int size;

    public PacketMessage() {
        this(new RecordTable());
    }

    /**
     * An IOException from the header or from any record propagates out of the constructor, so no
     * partly parsed message is returned.
     */
    private PacketMessage(ByteReader reader) throws IOException {
        this(new RecordTable(reader));
        int i = 0;
        while (i < 4) {
            try {
                int card = header.getCount(i);
                // A list is only allocated when the count is positive, so empty sections stay null
                // and serialize skips them.
                groups[i] = (null == groups[i] && card > 0) ?
                        new ArrayList(card) : groups[i];
                for (int j = 0; j < card; j++) {
                    groups[i].add(PacketRecord.read(reader, i));
                }
                i++;
            } catch (IOException e) {
                throw e;
            }
        }
        // The reader's position after the last record is the number of bytes consumed.
        size = reader.position();
    }

    private PacketMessage(RecordTable recordTable) {
        groups = new List[4];
        header = recordTable;
    }

    public PacketMessage(byte[] data) throws IOException {
        this(new ByteReader(data));
    }

    public static PacketMessage withRecord(PacketRecord record) {
        PacketMessage message = new PacketMessage();
        if (message.groups[0] == null) {
            message.groups[0] = new LinkedList();
        }
        // Count and list grow together so the header written by serialize matches section 0.
        message.header.incrementCount(0);
        message.groups[0].add(record);
        return message;
    }

    public final PacketRecord getFirstRecord() {
        List firstSection = this.groups[0];
        if (null == firstSection || firstSection.size() == 0) {
            return null;
        } else {
            return (PacketRecord) firstSection.get(0);
        }
    }

    /**
     * Merges section 1 into items of records sharing type, class and key, in order of first
     * appearance; seenKeys only skips the backward search for keys never met. E.g. A(k, type 1),
     * B(k, type 2), C(k, type 1) gives [A, C] and [B], because the search for C passes over B's
     * item.
     */
    public final PacketItem[] getMergedItems(int i) {
        if (null == this.groups[1]) {
            return emptyItems;
        }

        LinkedList linkedList = new LinkedList();
        PacketRecord[] records = this.groups[1] == null ? emptyRecords : (PacketRecord[]) this.groups[1].toArray(
                new PacketRecord[this.groups[1].size()]);

        HashSet seenKeys = new HashSet();

        int index;
        for (index = 0; index < records.length; index++) {
            PacketKey packetKey = records[index].getKey();
            int isNew;
            if (seenKeys.contains(packetKey)) {
                int j = linkedList.size() - 1;
                while (true) {
                    if (j < 0) {
                        isNew = 1;
                        break;
                    }

                    PacketItem item = (PacketItem) linkedList.get(j);
                    PacketRecord first = item.first();
                    if (first.getType() == records[index].getType()) {
                        if (first.getRecordClass() == records[index].getRecordClass() && first.getKey().equals(
                                packetKey)) {
                            item.add(records[index]);
                            isNew = 0;
                            break;
                        }
                    }
                    j--;
                }
            } else {
                isNew = 1;
            }
            if (isNew != 0) {
                linkedList.add(new PacketItem(records[index]));
                seenKeys.add(packetKey);
            }
        }
        return (PacketItem[]) linkedList.toArray(new PacketItem[linkedList.size()]);
    }

    public final byte[] serialize(int i) {
        ByteWriter writer = new ByteWriter();
        this.header.writeTo(writer);
        // One map is shared by every record written in this call.
        KeyIndexMap keyIndexMap = new KeyIndexMap();

        sections:
        for (int section = 0; section < 4; section++) {
            if (null != this.groups[section]) {
                int size = this.groups[section].size();
                // Start offset of the current run of records with equal type, class and key, and
                // the number of this section's records written before it.
                int lastPosition = writer.position();
                int kept = 0;
                PacketRecord previous = null;

                for (int j = 0; j < size; j++) {
                    PacketRecord record = (PacketRecord) this.groups[section].get(j);
                    // A record differing from the previous one in type, class or key starts a new
                    // run; its start offset is saved, and so is j, the count of this section's
                    // records before it.
                    if (previous != null &&
                            !(record.getType() == previous.getType() &&
                            record.getRecordClass() == previous.getRecordClass() &&
                            record.getKey().equals(
                                    previous.getKey()))) {
                        lastPosition = writer.position();
                        kept = j;
                    }
                    record.writeTo(writer, keyIndexMap);  // 将数据写入到ByteWriter中
                    // Past 65535 bytes the writer is rewound to the run's start, so the whole
                    // run is dropped with the record that overflowed, and so are the rest of this
                    // section and the later sections. The header's counts are rewritten to match.
                    if (writer.position() > 65535) {
                        // Section counts are 16-bit fields starting at byte 4; e.g. overflowing in
                        // section 2 inside a run that starts at record 3 writes 3 at byte 8 and 0
                        // at byte 10. The in-memory header keeps its old counts.
                        writer.setPosition(4 + 2 * section);
                        writer.writeU16(kept);
                        for (int later = section + 1; later < 4; later++) {
                            writer.writeU16(0);
                        }
                        writer.setPosition(lastPosition);
                        break sections;
                    } else {
                        previous = record;
                    }
                }
            }
        }
        // Taken from the final position, which after a truncation is the dropped run's start.
        this.size = writer.position();
        return writer.toByteArray();
    }

    @Override
    public final Object clone() {
        PacketMessage packetMessage = new PacketMessage();
        int i = 0;
        while (true) {
            if (i >= groups.length) {
                break;
            }

            if (this.groups[i] != null) {
                packetMessage.groups[i] = new LinkedList(this.groups[i]);
            }
            i++;
        }

        packetMessage.header = (RecordTable) this.header.clone();
        packetMessage.size = this.size;
        return packetMessage;
    }
}
