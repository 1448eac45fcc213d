/*
 * Stores a box of bytes addressed by world coordinates minus an offset, and resets every cell to
 * -1 on construction and on each offset change. get remembers the addressed row and z index so
 * that set writes into the cell last read. An out-of-range read prints the trace and yields -1.
 */
package net;

public class OffsetByteVolume {
	private int lengthX;
	private int lengthY;
	private int lengthZ;
	private int offsetX;
	private int offsetY;
	private int offsetZ;
	private byte[][][] data;
	private byte[] current;
	private int index;

	public OffsetByteVolume(int lengthX, int lengthY, int lengthZ) {
		// These defaults are overwritten just below by the constructor arguments.
		this.lengthX = 18;
		this.lengthY = 128;
		this.lengthZ = 18;
		this.offsetX = 0;
		this.offsetY = 0;
		this.offsetZ = 0;
		this.data = (byte[][][]) null;
		this.current = null;
		this.index = 0;
		this.lengthX = lengthX;
		this.lengthY = lengthY;
		this.lengthZ = lengthZ;
		this.data = new byte[lengthX][lengthY][lengthZ];
		clear();
	}

	public void clear() {
		for (int x = 0; x < this.lengthX; ++x) {
			byte[][] xt = this.data[x];

			for (int y = 0; y < this.lengthY; ++y) {
				byte[] yt = xt[y];

				for (int z = 0; z < this.lengthZ; ++z) {
					yt[z] = -1;
				}
			}
		}

	}

	public void setOffset(int offsetX, int offsetY, int offsetZ) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.clear();
	}

	public byte get(int x, int y, int z) {
		try {
			// For example, with offset (16,0,32), get(20,5,40) reads data[4][5][8].
			this.current = this.data[x - this.offsetX][y - this.offsetY];
			this.index = z - this.offsetZ;
			return this.current[this.index];
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return -1;
		}
	}

	public void set(byte value) {
		try {
			this.current[this.index] = value;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
