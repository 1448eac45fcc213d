package net;

import java.io.IOException;

/** The client's answer to a resource pack that the server offered: the pack's hash and the status. */
public class PacketTitle implements Codec<Visitor> {
	private String hash;
	private Attachment status;

	public PacketTitle() {
	}

	public PacketTitle(String hash, Attachment status) {
		if (hash.length() > 40) {
			hash = hash.substring(0, 40);
		}

		this.hash = hash;
		this.status = status;
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException {
		this.hash = buffer.readString(40);
		this.status = buffer.readEnum(Attachment.class);
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException {
		buffer.writeString(this.hash);
		buffer.writeEnum(this.status);
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	public String getHash() {
		return this.hash;
	}

	public Attachment getStatus() {
		return this.status;
	}
}
