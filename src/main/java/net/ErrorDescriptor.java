/*
 * Pairs a name with a text description for a crash-report entry, turning the given value into text
 * once in the constructor. With CrashReport.getStrings() null, a null value becomes the
 * placeholder strings[2], and a Throwable becomes strings[1], its simple class name, strings[0]
 * and its message. Any other value becomes its toString(). Both fields are final.
 */
package net;

class ErrorDescriptor {
	private final String name;
	private final String description;
	private static final String[] strings;

	public ErrorDescriptor(String name, Object description) {
		String[] array = CrashReport.getStrings();

		this.name = name;
		
		if (array == null && description == null) {
			this.description = strings[2];
		} else if (array != null || description instanceof Throwable) {
			// For an IOException with the message "disk full", the text is strings[1] +
			// "IOException" + strings[0] + "disk full".
			Throwable t = (Throwable) description;
			String className = t.getClass().getSimpleName();
			this.description = strings[1] + className + strings[0] + t.getMessage();
		} else {
			this.description = description.toString();
		}
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	// decodes the string table
	static {
		strings = new String[3];
		int count = 0;
		int length = "".length();
		int chunkLength = 2;
		String source = "";
		int position = -1;

		decode:
		while (true) {
			position++;
			String chunk = source.substring(position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			int charCount = chars.length;
			int key = 95;
			int i = 0;

			while (true) {
				if (i >= charCount) {
					chunk = new String(chars).intern();
					strings[count++] = chunk;
					position += chunkLength;
					if (position >= length) {
						break decode;
					}

					// The first chunk is two characters long, and each later chunk's length is the
					// character right after the previous chunk.
					chunkLength = source.charAt(position);
					break;
				}

				char ch = chars[i];
				byte mask;

				switch (i % 7) {
					case 0:
						mask = 94;
						break;
					case 1:
						mask = 30;
						break;
					case 2:
						mask = 125;
						break;
					case 3:
						mask = 30;
						break;
					case 4:
						mask = 53;
						break;
					case 5:
						mask = 66;
						break;
					default:
						mask = 85;
						break;
				}

				chars[i] = (char) (ch ^ key ^ mask);
				++i;
			}
		}
	}
}
