package net;

/** One entry of a sound event in sounds.json: the file or event it names, its volume, pitch, weight and whether it streams. */
public class SoundSourceSettings {
	private String name;
	private float scaleX = 1.0F;
	private float scaleY = 1.0F;
	private int count = 1;
	private SourceMode mode = SourceMode.FILE;
	private boolean enabled = false;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The volume. */
	public float getScaleX() {
		return this.scaleX;
	}

	public void setScaleX(float volume) {
		this.scaleX = volume;
	}

	/** The pitch. */
	public float getScaleY() {
		return this.scaleY;
	}

	public void setScaleY(float pitch) {
		this.scaleY = pitch;
	}

	/** The weight among the event's entries. */
	public int getCount() {
		return this.count;
	}

	public void setCount(int weight) {
		this.count = weight;
	}

	public SourceMode getMode() {
		return this.mode;
	}

	public void setMode(SourceMode mode) {
		this.mode = mode;
	}

	/** Whether the file is streamed rather than loaded whole. */
	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean stream) {
		this.enabled = stream;
	}
}
