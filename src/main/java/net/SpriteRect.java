package net;

/** A sprite waiting for its place in the atlas: its padded size, whether it lies rotated, and its order (tallest first). */
public class SpriteRect implements Comparable<SpriteRect> {
	private final AnimatedSprite sprite;
	private final int width;
	private final int height;
	private final int padding;
	private boolean rotated;
	private int alignment = 1;

	public SpriteRect(AnimatedSprite sprite, int padding) {
		this.sprite = sprite;
		this.width = sprite.getWidth();
		this.height = sprite.getHeight();
		this.padding = padding;
	}

	public AnimatedSprite getSprite() {
		return this.sprite;
	}

	/** Whether the sprite lies turned by a quarter in the atlas. */
	public boolean getPadding() {
		return this.rotated;
	}

	private int scaled(int size) {
		return (size + this.alignment - 1) / this.alignment * this.alignment + this.padding;
	}

	public int getWidth() {
		return this.rotated ? this.scaled(this.height) : this.scaled(this.width);
	}

	public int getHeight() {
		return this.rotated ? this.scaled(this.width) : this.scaled(this.height);
	}

	public void rotate() {
		this.rotated = !this.rotated;
	}

	/** Rounds the sprite's size up to a multiple of 2^level, so that each mipmap level halves it evenly. */
	public void applyMipLevel(int level) {
		this.alignment = 1 << level;
	}

	@Override
	public int compareTo(SpriteRect other) {
		if(this.getHeight() != other.getHeight()) {
			return this.getHeight() > other.getHeight() ? -1 : 1;
		}
		if(this.getWidth() != other.getWidth()) {
			return this.getWidth() > other.getWidth() ? -1 : 1;
		}
		String name = this.sprite.getName();
		String otherName = other.sprite.getName();
		return name == null ? (otherName == null ? 0 : -1) : otherName == null ? 1 : name.compareTo(otherName);
	}

	@Override
	public String toString() {
		return "SpriteRect{width=" + this.width + ", height=" + this.height + ", sprite=" + this.sprite.getName() + "}";
	}
}
