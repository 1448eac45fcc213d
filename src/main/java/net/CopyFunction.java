package net;

import com.google.common.base.Function;

/** Copies a chat component together with its own copy of the style, so the copy can be restyled alone. */
final class CopyFunction implements Function<ChatComponent, ChatComponent> {
	@Override
	public ChatComponent apply(ChatComponent component) {
		ChatComponent copy = component.copy();
		copy.setStyle(copy.getStyle().copy());
		return copy;
	}
}
