package net;

/** A sound that follows something while it plays: updated every tick, and stopped once it is done. */
public interface Clickable extends FrameInfo {
	boolean isVisible2();

	void onUpdate();
}
