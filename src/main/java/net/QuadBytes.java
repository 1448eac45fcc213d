/*
 * Holds four bytes read back as red, green, blue and alpha, with equals and hashCode comparing all
 * four by value.
 */
package net;

public class QuadBytes {

	private byte b0;
	private byte b1;
	private byte b2;
	private byte b3;

	public QuadBytes(byte b0, byte b1, byte b2, byte b3) { 
		this.b0 = b0;
		this.b1 = b1;
		this.b2 = b2;
		this.b3 = b3;

	}
	public QuadBytes(QuadBytes o) { 
		this.b0 = o.b0;
		this.b1 = o.b1;
		this.b2 = o.b2;
		this.b3 = o.b3;

	}

	public byte getRed() { 
		return b0;
	}

	public byte getGreen() { 
		return b1;
	}

	public byte getBlue() { 
		return b2;
	}

	public byte getAlpha() { 
		return b3;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ( ! ( o instanceof QuadBytes ) )  return false;

		QuadBytes that = (QuadBytes)o;

		if (this.b0 != that.b0) return false;
		if (this.b1 != that.b1) 
			return false;
		if (this.b2 != that.b2) 
			return false;
		return this.b3 == that.b3;
		}

	@Override
	public int hashCode() { 
		// Bytes widen with sign extension, so negative components lower the hash; (1,0,0,0) gives
		// 29791 and all zeros give 0.
		int result = this.b0;
		result = 31 * result + this.b1;
		result = 31 * result + this.b2;
		return 31 * result + this.b3;
	}
	
}
