package net;

import java.io.IOException;

/**
 * Packet body carrying a block position and four chat components, written as a long followed by
 * JSON strings of at most 384 characters on read. read and write stop after the first component
 * depending on the PlayerAbilities flags, and process hands the packet to a Visitor.
 */
public class PacketCodecImpl implements Codec<Visitor> {

	private BlockPos header;
	private ChatComponent[] parts;

	public PacketCodecImpl() {

	}

	public PacketCodecImpl(BlockPos pos, ChatComponent[] toSet) {
		header = pos;
		// Copies the first four entries into a new array, so toSet must hold at least four.
		parts = new ChatComponent[]{toSet[0], toSet[1], toSet[2], toSet[3]};
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		header = buf.readWrappedLong();
		boolean checksEnabled = PlayerAbilities.isChecksEnabled();
		parts = new ChatComponent[4];
		for (int i = 0; i < 4; i++) {
			parts[i] = ExpressionAdapter.fromJson(buf.readString(384));
			if (!checksEnabled)
				break;
		}
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		boolean checksDisabled = PlayerAbilities.isDisableChecks();
		buf.writeWrappedLong(header);
		for (int i = 0; i < 4; i++) {
			buf.writeString(ExpressionAdapter.toJson(parts[i]));
			if (checksDisabled)
				break;
		}
	}

	@Override
	public void process(Visitor visitor) {
		visitor.visit(this);
	}

	public BlockPos getHeader() {
		return header;
	}

	public ChatComponent[] getParts() {
		return parts;
	}

}
