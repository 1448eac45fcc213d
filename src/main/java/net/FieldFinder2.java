/*
 * Finds, through reflection, the single boolean field of Minecraft that tracks debugMode, then
 * resolves it again through ReflectionHelper.findField. The static initializer builds
 * MESSAGE_PARTS, which holds the warning texts. getField calls findUniqueBooleanField and returns
 * null after a warning if either step fails.
 */
package net;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FieldFinder2 implements FieldHolder {
	private static final String[] MESSAGE_PARTS;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u001f';
		int offset = -1;
		int baseKey = 106;
		boolean secondBlock = false;

		// decodes two packed blocks of XOR-encoded chunks, each block with its own base key
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

			for (int i = 0; i < chars.length; i++) {
				int key;

				switch (i % 7) {
					case 0:
						key = 96;
						break;
					case 1:
						key = 34;
						break;
					case 2:
						key = 46;
						break;
					case 3:
						key = 98;
						break;
					case 4:
						key = 34;
						break;
					case 5:
						key = 66;
						break;
					default:
						key = 109;
						break;
				}

				// Each char is XORed with baseKey ^ key, and key cycles through seven values by
				// position.
				chars[i] = (char) (chars[i] ^ (baseKey ^ key));
			}

			decoded[count++] = new String(chars).intern();

			// After each chunk, the next char gives the length of the following chunk. When the
			// first block ends, the loop resets onto the second block with a new base key, and it
			// stops when the second block ends.
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else if (!secondBlock) {
				packed = "";
				packedLength = ""
						.length();
				chunkLength = '\f';
				offset = -1;
				baseKey = 45;
				secondBlock = true;
			} else {
				break;
			}
		}

		MESSAGE_PARTS = decoded;
	}

	public FieldFinder2() {}

	@Override
	public Field getField() {
		Field field = findUniqueBooleanField();

		if (field == null) {
			Platform.warn(MESSAGE_PARTS[0] + Minecraft.class.getName() + MESSAGE_PARTS[3]);
			return null;
		} else {
			field = ReflectionHelper.findField(Minecraft.class, field, boolean.class, 0);

			if (field == null) {
				Platform.warn(MESSAGE_PARTS[1] + Minecraft.class.getName() + MESSAGE_PARTS[2]);
				return null;
			} else {
				return field;
			}
		}
	}

	/**
	 * Sets debugMode to true and then false, and collects the boolean fields that
	 * findFieldsWithValue reports for each value. Their intersection holds the candidates. Only a
	 * single candidate is accepted; zero or several give null.
	 */
	private Field findUniqueBooleanField() {
		Minecraft minecraft = Minecraft.getInstance();
		boolean flag = minecraft.debugMode;
		Field[] fields = Minecraft.class.getDeclaredFields();
		minecraft.debugMode = true;
		Field[] fields1 = ReflectionHelper.findFieldsWithValue(minecraft, fields, boolean.class, Boolean.TRUE);
		minecraft.debugMode = false;
		Field[] fields2 = ReflectionHelper.findFieldsWithValue(minecraft, fields, boolean.class, Boolean.FALSE);
		// Restores the original flag so the probe leaves Minecraft unchanged.
		minecraft.debugMode = flag;
		Set<Field> set = new HashSet<Field>(Arrays.asList(fields1));
		Set<Field> set1 = new HashSet<Field>(Arrays.asList(fields2));
		Set<Field> set2 = new HashSet<Field>(set);
		set2.retainAll(set1);
		Field[] fields3 = set2.toArray(new Field[set2.size()]);
		return fields3.length != 1 ? null : fields3[0];
	}
}
