package net;

/** A banner texture in the renderer's cache: its location and when it was last drawn, so that unused ones can be dropped. */
class TimedPayload {
	public long timestamp;
	public NamespacedId payload;
}
