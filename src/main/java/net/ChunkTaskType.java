package net;

/** What a chunk compile task does: build all layers anew, or only sort the translucent one again. */
public enum ChunkTaskType {
	REBUILD_CHUNK,
	RESORT_TRANSPARENCY
}
