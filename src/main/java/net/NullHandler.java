package net;

import java.io.IOException;

final class NullHandler implements CompositeInterface {
	NullHandler() {
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public void configure(boolean first, boolean second) {
	}

	@Override
	public void load(ResourceSource2 resourceManager) throws IOException {
	}

	@Override
	public void reload() {
		SpriteLoader.refreshIfNeeded();
	}

	@Override
	public TextureHandle getTexture() {
		return null;
	}

	@Override
	public void clear() {
	}
}
