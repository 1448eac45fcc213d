package net;

/** A renderer that the dispatcher can switch to drawing outlines only. */
public interface EntityRenderDispatcherHelper {
	void setRenderOutlines(boolean renderOutlines);
}
