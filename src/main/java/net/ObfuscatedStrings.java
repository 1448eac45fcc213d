/*
 * Holds two static int fields, a string built when the class loads by XOR-ing each character with
 * a key that repeats every seven positions, and a char table taken from TextUtil.
 */
package net;

public class ObfuscatedStrings
{
	public static int primaryKey = 47;
	public static int secondaryKey = 20;
	
	public static String decodedText;

	// XOR-decodes the embedded text with a rotating key
	static
	{
		char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			int key;
			switch (index % 7)
			{
				case 0:
					key = 97;
					break;
				case 1:
					key = 21;
					break;
				case 2:
					key = 10;
					break;
				case 3:
					key = 41;
					break;
				case 4:
					key = 34;
					break;
				case 5:
					key = 73;
					break;
				default:
					key = 102;
					break;
			}
			// Each character is XORed with 111 combined with its cycle key; at index 8, index % 7
			// is 1, so the mask is 111 ^ 21 = 122.
			chars[index] = (char)(chars[index] ^ (111 ^ key));
		}
		decodedText = new String(chars).intern();
	}

	public static char[] charTable = TextUtil.EMPTY_CHARS;
}
