package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a texture that failed to load: its class. */
class ClassNameCallable2 implements Callable<String> {
	final TextureManager manager;
	final NetworkHandler texture;

	ClassNameCallable2(TextureManager manager, NetworkHandler texture) {
		this.manager = manager;
		this.texture = texture;
	}

	@Override
	public String call() {
		return this.texture.getClass().getName();
	}
}
