/*
 * End-of-compound marker tag with type id 0. Reading it consumes no input and only charges a fixed
 * 64 to the supplied budget, writing emits nothing, and its text form is a label built once when
 * the class loads.
 */
package net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class EndTag extends Tag {
	private static final String label;

	// Decodes the label text.
	static {
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 127;
				break;
			case 1:
				mask = 53;
				break;
			case 2:
				mask = 33;
				break;
			case 3:
				mask = 95;
				break;
			case 4:
				mask = 39;
				break;
			case 5:
				mask = 88;
				break;
			default:
				mask = 31;
				break;
			}

			// Each char is XORed with 127 combined with a mask that cycles with period seven, so
			// index 8 reuses the index-1 mask of 53.
			chars[index] = (char) (chars[index] ^ (127 ^ mask));
		}

		label = new String(chars).intern();
	}
	
   @Override
	void read(DataInput input, int depth, Budget budget) throws IOException {
      budget.consume(64L);
   }
   
   @Override
	void write(DataOutput output) throws IOException {
   }
   
   @Override
	public byte getType() {
      return (byte)0;
   }
   
   @Override
	public String toString() {
      return label;
   }
   
   @Override
	public Tag copy() {
      return new EndTag();
   }
}
