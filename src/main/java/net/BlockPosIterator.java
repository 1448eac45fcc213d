/*
 * Walks a box of chunk coordinates and yields, for each one, the ElementRenderer that ChunkStorage
 * returns for the matching block position. BoxIterator supplies the positions, and next scales
 * each one into a single shared OctreeNode before looking up the chunk.
 */
package net;

import java.util.Iterator;

public class BlockPosIterator implements Iterator<ElementRenderer> {
	private ChunkStorage converter;
	private BoxIterator range;
	/**
	 * One mutable node is reused for every lookup, so next does not allocate, and getChunk
	 * receives the same object on each call.
	 */
	private OctreeNode cursor = new OctreeNode(0, 0, 0);
	private static final String removeMessage;
	static {
		// The message is built by XOR-ing each character with 43 and with a key chosen by its
		// index modulo 7; for example, index 8 uses key 24.
		char[] chars = "".toCharArray();
		int keysLen = chars.length;
		for (int keyIndex = 0; keyIndex < keysLen; keyIndex++) {
			char code = chars[keyIndex];
			int key;
			switch (keyIndex % 7) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 110;
					break;
				case 4:
					key = 24;
					break;
				case 5:
					key = 14;
					break;
				default:
					key = 118;
					break;
			}
			chars[keyIndex] = (char) (code ^ 43 ^ key);
		}
		String dec = new String(chars).intern();
		removeMessage = dec;
	}

	public BlockPosIterator(ChunkStorage chunkStorage, BlockPos min, BlockPos max, int l, int m) {
		this.converter = chunkStorage;
		// l and m are passed to BoxIterator unchanged.
		this.range = new BoxIterator(min, max, l, m);
	}

	@Override
	public boolean hasNext() {
		return this.range.hasNext();
	}

	@Override
	public ElementRenderer next() {
		BlockPos blockPos = this.range.next();
		// Chunk coordinates are turned into block coordinates (16 blocks per chunk).
		this.cursor.setPosition(blockPos.getX() << 4, blockPos.getY() << 4, blockPos.getZ() << 4);
		return this.converter.getChunk(this.cursor);
	}

	@Override
	public void remove() {
		// remove always throws, so callers must not use Iterator.remove on this iterator.
		throw new RuntimeException(removeMessage);
	}
}
