/*
 * Carries a text string and an optional block position, moved through a PacketBuffer by read and
 * write; process hands the object to a visitor.
 */
package net;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class NamedData implements Codec<Visitor> {
	private String text;
	private BlockPos component;

	public NamedData() {
	}

	public NamedData(String text) {
		// The cast selects the two-argument constructor, leaving the position null.
		this(text, (BlockPos) null);
	}

	public NamedData(String text, BlockPos component) {
		this.text = text;
		this.component = component;
	}

	/**
	 * Reads the raw packet data from the data stream.
	 */
	@Override
	public void read(PacketBuffer buf) throws IOException {
		// Reads at most 32767 characters; write truncates the text to the same limit.
		this.text = buf.readString(32767);
		boolean flag = buf.readBoolean();

		// Without the presence flag the position keeps its prior value, null for an instance built
		// by the no-argument constructor.
		if (flag) {
			this.component = buf.readWrappedLong();
		}
	}

	/**
	 * Writes the raw packet data to the data stream.
	 */
	@Override
	public void write(PacketBuffer buf) throws IOException {
		boolean flag = PlayerAbilities.isChecksEnabled();
		buf.writeString(StringUtils.substring(this.text, 0, 32767));
		boolean flag2 = this.component != null;

		if (flag) {
			buf.writeBoolean(flag2);

			if (!flag2) {
				return;
			}
		}

		buf.writeWrappedLong(this.component);
	}

	@Override
	public void process(Visitor visitor) {
		visitor.visit(this);
	}

	public String getText() {
		return this.text;
	}

	public BlockPos getComponent() {
		return this.component;
	}
}
