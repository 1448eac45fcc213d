/*
 * Keeps a table of typed values keyed by small ids, tracks which ones changed, and serializes them
 * to and from a PacketBuffer. Entries are registered with add or declareType, read through the
 * typed getters, and changed by set, which notifies the listener and flags the entry. takeDirty
 * then gathers the flagged entries for writeList. On the wire each entry is a header byte packing
 * a 3-bit type code and a 5-bit id, then its payload, and 127 ends a list. readList decodes such a
 * stream, and mergeEntries copies decoded values into existing entries; a read-write lock guards
 * the map.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class TypedDataMap
{
    /**
     * Receives onDataChanged(id) from set and mergeEntries whenever an entry's value is replaced.
     */
    private final Entity2 listener;
    /**
     * Starts true and turns false once add or declareType has registered any entry.
     */
    private boolean pristine = true;
    /**
     * Maps a value's exact runtime class to its 3-bit wire type code. The codes must match the
     * cases in writeEntry and readList.
     */
    private static final Map<Class<?>, Integer> typeIds;
    private final Map<Integer, FlaggedValue> entries = Maps.newHashMap();
    /**
     * Set when set or markEntryDirty flags an entry, and cleared by takeDirty or clearDirty.
     */
    private boolean dirty;
    /**
     * Guards the entries map. The dirty and pristine flags are written outside it.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final String[] labels;

    static {
        // decodes the label strings from two encoded sources
        String[] decoded = new String[7];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char segmentLength = '\u0017';
        int pos = -1;
        int key = 67;
        boolean secondSource = false;
        while (true) {
            ++pos;
            char[] chars = source.substring(pos, pos + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 70;
                        break;
                    case 3:
                        mask = 125;
                        break;
                    case 4:
                        mask = 16;
                        break;
                    case 5:
                        mask = 71;
                        break;
                    default:
                        mask = 104;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < sourceLength) {
                segmentLength = source.charAt(pos);
                continue;
            }
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = "".length();
            segmentLength = '\u001b';
            pos = -1;
            key = 71;
            secondSource = true;
        }
        // Message prefixes used by add for its argument errors and by getEntry for its crash
        // report, indexed 0 to 6.
        labels = decoded;
        // A value whose class is missing here, including a subclass of a listed class, is rejected
        // by add because the lookup uses getClass().
        typeIds = Maps.newHashMap();
        TypedDataMap.typeIds.put(Byte.class, 0);
        TypedDataMap.typeIds.put(Short.class, 1);
        TypedDataMap.typeIds.put(Integer.class, 2);
        TypedDataMap.typeIds.put(Float.class, 3);
        TypedDataMap.typeIds.put(String.class, 4);
        TypedDataMap.typeIds.put(ItemStack.class, 5);
        TypedDataMap.typeIds.put(BlockPos.class, 6);
        TypedDataMap.typeIds.put(Vec3Float.class, 7);
    }

    public TypedDataMap(Entity2 listener) {
        this.listener = listener;
    }

    /**
     * Checks run in a fixed order: unknown value class, then id above 31, then an id already
     * present. The new entry starts unflagged, so it is only sent by writeAll and not by
     * takeDirty.
     */
    public <T> void add(int id, T value) {
        Integer integer = TypedDataMap.typeIds.get(value.getClass());
        if (integer == null) {
            throw new IllegalArgumentException(TypedDataMap.labels[4] + value.getClass());
        }
        // The id must fit the 5 low bits of the header byte, so 31 is the largest allowed.
        if (id > 31) {
            throw new IllegalArgumentException(TypedDataMap.labels[3] + id + TypedDataMap.labels[1] + 31 + "");
        }
        if (this.entries.containsKey(id)) {
            throw new IllegalArgumentException(TypedDataMap.labels[0] + id + "");
        }
        FlaggedValue flaggedValue = new FlaggedValue(integer, id, value);
        this.lock.writeLock().lock();
        this.entries.put(id, flaggedValue);
        this.lock.writeLock().unlock();
        this.pristine = false;
    }

    /**
     * Registers a type code for an id with null data, without add's checks. An existing entry
     * under that id is replaced.
     */
    public void declareType(int id, int i) {
        FlaggedValue flaggedValue = new FlaggedValue(i, id, null);
        this.lock.writeLock().lock();
        this.entries.put(id, flaggedValue);
        this.lock.writeLock().unlock();
        this.pristine = false;
    }

    /**
     * Each typed getter casts the stored object. If the entry holds another type, the cast throws
     * ClassCastException. If the id is absent, getEntry returns null and the call throws
     * NullPointerException.
     */
    public byte getByte(int i) {
        return (byte)this.getEntry(i).getData();
    }

    public short getShort(int i) {
        return (short)this.getEntry(i).getData();
    }

    public int getInt(int i) {
        return (int)this.getEntry(i).getData();
    }

    public float getFloat(int i) {
        return (float)this.getEntry(i).getData();
    }

    public String getString(int i) {
        return (String)this.getEntry(i).getData();
    }

    public ItemStack getIdentifier(int i) {
        return (ItemStack)this.getEntry(i).getData();
    }

    /**
     * Returns null for an unknown id. A failure during the lookup is rethrown as a
     * DetailedException carrying a crash report with the requested id.
     */
    private FlaggedValue getEntry(int i) {
        this.lock.readLock().lock();
        FlaggedValue flaggedValue;
        try {
            flaggedValue = this.entries.get(i);
        }
        catch (Throwable t) {
            final CrashReport2 forThrowable = CrashReport2.forThrowable(t, TypedDataMap.labels[5]);
            final CrashReport category = forThrowable.addCategory(TypedDataMap.labels[6]);
            category.addEntry(TypedDataMap.labels[2], (Object)i);
            throw new DetailedException(forThrowable);
        }
        this.lock.readLock().unlock();
        return flaggedValue;
    }

    public Vec3Float getVector(int i) {
        return (Vec3Float)this.getEntry(i).getData();
    }

    /**
     * ObjectUtils.notEqual is null-safe, so setting an equal value, or null over null, returns
     * without notifying or flagging. The value's type is not checked against the entry's type
     * code.
     */
    public <T> void set(int i, T value) {
        final FlaggedValue entry = this.getEntry(i);
        if (!ObjectUtils.notEqual((Object)value, entry.getData())) {
            return;
        }
        entry.setData(value);
        this.listener.onDataChanged(i);
        entry.setFlag(true);
        this.dirty = true;
    }

    /**
     * Flags the entry so the next takeDirty returns it even though its value did not change.
     */
    public void markEntryDirty(int i) {
        FlaggedValue.assignFlag(this.getEntry(i), true);
        this.dirty = true;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * A null list writes only the 127 terminator, which readList decodes back to null.
     */
    public static void writeList(final List<FlaggedValue> list, final PacketBuffer packetBuffer) throws IOException {
        if (list != null) {
            for (final FlaggedValue entry : list) {
                writeEntry(packetBuffer, entry);
            }
        }
        packetBuffer.writeByte(127);
    }

    /**
     * Returns only flagged entries and clears their flags, so each change is handed out once.
     * Returns null when nothing is flagged or dirty is false. dirty is reset in every case.
     */
    public List<FlaggedValue> takeDirty() {
        ArrayList<FlaggedValue> arrayList = null;
        if (this.dirty) {
            this.lock.readLock().lock();
            for (final FlaggedValue entry : this.entries.values()) {
                if (entry.isFlag()) {
                    entry.setFlag(false);
                    if (arrayList == null) {
                        arrayList = Lists.newArrayList();
                    }
                    arrayList.add(entry);
                }
            }
            this.lock.readLock().unlock();
        }
        this.dirty = false;
        return arrayList;
    }

    /**
     * Writes every entry regardless of flags, which leaves the flags and dirty unchanged.
     */
    public void writeAll(final PacketBuffer packetBuffer) throws IOException {
        this.lock.readLock().lock();
        for (final FlaggedValue entry : this.entries.values()) {
            writeEntry(packetBuffer, entry);
        }
        this.lock.readLock().unlock();
        packetBuffer.writeByte(127);
    }

    /**
     * Returns null for an empty map. The list holds the same FlaggedValue objects as the map, so
     * changes to them affect this instance.
     */
    public List<FlaggedValue> copyEntries() {
        ArrayList<FlaggedValue> arrayList = null;
        this.lock.readLock().lock();
        for (final FlaggedValue entry : this.entries.values()) {
            if (arrayList == null) {
                arrayList = Lists.newArrayList();
            }
            arrayList.add(entry);
        }
        this.lock.readLock().unlock();
        return arrayList;
    }

    private static void writeEntry(final PacketBuffer packetBuffer, final FlaggedValue entry) throws IOException {
        // The type occupies the top 3 bits and the id the low 5. For example, a String (type 4) at
        // id 10 gives 4 << 5 | 10 = 138.
        final int n = ((entry.getType() << 5 | (entry.getSize() & 0x1F)) & 0xFF);
        packetBuffer.writeByte(n);
        // A type code outside 0 to 7 writes the header with no payload.
        switch (entry.getType()) {
            case 0: {
                packetBuffer.writeByte(((Byte)entry.getData()).byteValue());
                break;
            }
            case 1: {
                packetBuffer.writeShort(((Short)entry.getData()).shortValue());
                break;
            }
            case 2: {
                packetBuffer.writeInt((Integer)entry.getData());
                break;
            }
            case 3: {
                packetBuffer.writeFloat((float)entry.getData());
                break;
            }
            case 4: {
                packetBuffer.writeString((String)entry.getData());
                break;
            }
            case 5: {
                packetBuffer.writeItemStack((ItemStack)entry.getData());
                break;
            }
            case 6: {
                // BlockPos and Vec3Float are each written as three consecutive components in x, y,
                // z order. readList reads them back in the same order.
                final BlockPos blockPos = (BlockPos)entry.getData();
                packetBuffer.writeInt(blockPos.getX());
                packetBuffer.writeInt(blockPos.getY());
                packetBuffer.writeInt(blockPos.getZ());
                break;
            }
            case 7: {
                final Vec3Float vec3Float = (Vec3Float)entry.getData();
                packetBuffer.writeFloat(vec3Float.getOffsetX());
                packetBuffer.writeFloat(vec3Float.getOffsetY());
                packetBuffer.writeFloat(vec3Float.getOffsetZ());
                break;
            }
        }
    }

    public static List<FlaggedValue> readList(final PacketBuffer packetBuffer) throws IOException {
        ArrayList<FlaggedValue> arrayList = null;
        // Returns null when the first byte read is the terminator.
        for (byte byte1 = packetBuffer.readByte(); byte1 != 127; byte1 = packetBuffer.readByte()) {
            if (arrayList == null) {
                arrayList = Lists.newArrayList();
            }
            // The byte is sign-extended to int, but masking with 0xE0 keeps only bits 5 to 7, so
            // the type is 0 to 7. For example, header 138 reads as byte -118, and (-118 & 0xE0) >>
            // 5 = 4.
            final int n = (byte1 & 0xE0) >> 5;
            final int n2 = byte1 & 0x1F;
            FlaggedValue flaggedValue = null;
            switch (n) {
                case 0: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readByte());
                    break;
                }
                case 1: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readShort());
                    break;
                }
                case 2: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readInt());
                    break;
                }
                case 3: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readFloat());
                    break;
                }
                case 4: {
                    // Strings longer than 32767 are not accepted by this read.
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readString(32767));
                    break;
                }
                case 5: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)packetBuffer.readItemStack());
                    break;
                }
                case 6: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)new BlockPos(packetBuffer.readInt(), packetBuffer.readInt(), packetBuffer.readInt()));
                    break;
                }
                case 7: {
                    flaggedValue = new FlaggedValue(n, n2, (Object)new Vec3Float(packetBuffer.readFloat(), packetBuffer.readFloat(), packetBuffer.readFloat()));
                    break;
                }
            }
            arrayList.add(flaggedValue);
        }
        return arrayList;
    }

    /**
     * Entries are matched by the id stored in each decoded value. Ids not already present are
     * ignored rather than added. Merged entries are not flagged, so takeDirty does not return
     * them.
     */
    public void mergeEntries(final List<FlaggedValue> list) {
        this.lock.writeLock().lock();
        for (final FlaggedValue flaggedValue : list) {
            final FlaggedValue entry = this.entries.get(flaggedValue.getSize());
            if (entry != null) {
                entry.setData(flaggedValue.getData());
                this.listener.onDataChanged(flaggedValue.getSize());
            }
        }
        this.lock.writeLock().unlock();
        this.dirty = true;
    }

    public boolean isPristine() {
        return this.pristine;
    }

    /**
     * Resets only the map-level flag. Per-entry flags stay set, but takeDirty skips collecting
     * them until dirty is set again.
     */
    public void clearDirty() {
        this.dirty = false;
    }
}
