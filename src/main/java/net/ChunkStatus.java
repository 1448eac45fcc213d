package net;

/** Where a chunk compile task stands. */
public enum ChunkStatus {
	PENDING,
	COMPILING,
	UPLOADING,
	DONE
}
