package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a texture that failed to load: its class. */
class ClassNameCallable implements Callable<String> {
	final TextureManager manager;
	final NetworkHandler texture;

	ClassNameCallable(TextureManager manager, NetworkHandler texture) {
		this.manager = manager;
		this.texture = texture;
	}

	@Override
	public String call() {
		return this.texture.getClass().getName();
	}
}
