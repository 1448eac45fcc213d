/*
 * Carries a map from Achievement to int, written as a varint count followed by pairs of string id
 * and varint value. read resolves each id through EntryRegistry.findEntry and drops ids it cannot
 * resolve, so the read map can hold fewer entries than the count says. process hands the packet to
 * the visitor.
 */
package net;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class StatMapPacket implements Codec<EntityVisitor> {
	private Map<Achievement, Integer> entries;

	public StatMapPacket() {
	}

	public StatMapPacket(final Map<Achievement, Integer> entries) {
		this.entries = entries;
	}

	@Override
	public void process(final EntityVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void read(final PacketBuffer buf) throws IOException {
		final int size = buf.readVarInt();
		final int[] flags = ValuePacket.getData();
		// Each read replaces the map outright rather than merging into an earlier one.
		this.entries = Maps.newHashMap();
		int index = 0;
		while (index < size) {
			// The id and the value are both consumed even when the lookup fails, which keeps later
			// pairs aligned in the buffer.
			final Achievement stat = EntryRegistry.findEntry(buf.readString(32767));
			final int value = buf.readVarInt();
			if (flags != null) {
				break;
			}
			// unknown entries are skipped
			if (stat != null) {
				this.entries.put(stat, value);
			}
			++index;
			if (flags == null) {
				continue;
			}
			break;
		}
	}

	@Override
	public void write(final PacketBuffer buf) throws IOException {
		// The count comes from size() before iterating, so the map must not change while it is
		// being written.
		buf.writeVarInt(this.entries.size());
		final int[] flags = ValuePacket.getData();
		final Iterator<Map.Entry<Achievement, Integer>> iterator = this.entries.entrySet().iterator();
		while (iterator.hasNext()) {
			final Map.Entry<Achievement, Integer> entry = iterator.next();
			// The key's id field is written, which is the same string read looks up again through
			// EntryRegistry.
			buf.writeString(entry.getKey().id);
			buf.writeVarInt(entry.getValue());
			if (flags != null) {
				break;
			}
		}
	}

	/**
	 * The live map is returned, and it is null for a packet built with the no-argument constructor
	 * that has not been read yet.
	 */
	public Map<Achievement, Integer> getEntries() {
		return this.entries;
	}
}
