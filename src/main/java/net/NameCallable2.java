package net;

import java.util.concurrent.Callable;

/** The crash report's detail of a sprite that failed to build its mipmaps: its size and frame count. */
class NameCallable2 implements Callable<String> {
	final TileMap owner;
	final AnimatedSprite sprite;

	NameCallable2(TileMap owner, AnimatedSprite sprite) {
		this.owner = owner;
		this.sprite = sprite;
	}

	@Override
	public String call() {
		return this.sprite.getWidth() + " x " + this.sprite.getHeight() + ", " + this.sprite.getFrameCount() + " frames";
	}
}
