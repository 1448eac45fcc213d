/*
 * A chat packet carrying one line of text that is capped at 100 characters, serialized through
 * PacketBuffer and dispatched to a Visitor.
 */
package net;

import java.io.IOException;

public class ChatMessage implements Codec<Visitor> {
	private String text;

	public ChatMessage() {
	}


	public ChatMessage(String chat) {
		// When checks are disabled, the text is left null.
		if (PlayerAbilities.isDisableChecks()) {
			return;
		}

		// Longer input is cut to the first 100 characters, which matches the limit that read
		// enforces.
		if (chat.length() > 100) {
			chat = chat.substring(0x0, 100);
		}

		this.text = chat;
	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
			this.text = buf.readString(100);
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
			buf.writeString(this.text);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void process(Visitor handler) {
		handler.visit(this);
	}

	public String getText() {
		return this.text;
	}




}
