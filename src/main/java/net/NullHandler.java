/*
 * Implements CompositeInterface with no-op behaviour: packet id 0, null info, and empty configure,
 * write and reset, while refresh delegates to SpriteLoader.refreshIfNeeded.
 */
package net;

import java.io.IOException;

final class NullHandler implements CompositeInterface {
	NullHandler() {
	}

	@Override
	public int getPacketId() {
		return 0;
	}

	@Override
	public void configure(boolean first, boolean second) {
	}

	@Override
	public void writePacket(ResourceSource2 resourceManager) throws IOException {
	}

	@Override
	public void refresh() {
		SpriteLoader.refreshIfNeeded();
	}

	@Override
	public TextureHandle getInfo() {
		return null;
	}

	@Override
	public void reset() {
	}
}
