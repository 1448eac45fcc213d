/*
 * Maps each UseAction ordinal to a case number, from 1 for NONE to 5 for BOW, with any constant
 * not listed left at 0. The same static block produces the codes string before it fills the table.
 */
package net;

final class UseActionOrdinals {
    static final int[] ordinals;
    private static final String codes;

			static {
				// Decodes the code string.
				char[] chars = "".toCharArray();
				int length = chars.length;
				int key = 22;
				int index = 0;

				// Both fields are set only in this exit branch, after the loop has processed every
				// character.
				while (true) {
					if (length <= index) {
						codes = (new String(chars)).intern();
						ordinals = new int[UseAction.values().length];
						try {
							ordinals[UseAction.NONE.ordinal()] = 1;
						} catch (NoSuchFieldError e) {}
						try {
							ordinals[UseAction.EAT.ordinal()] = 2;
						} catch (NoSuchFieldError e) {}
						try {
							ordinals[UseAction.DRINK.ordinal()] = 3;
						} catch (NoSuchFieldError e) {}
						try {
							ordinals[UseAction.BLOCK.ordinal()] = 4;
						} catch (NoSuchFieldError e) {}
						try {
							ordinals[UseAction.BOW.ordinal()] = 5;
						} catch (NoSuchFieldError e) {}
						break;
					}

					char ch = chars[index];
					int mask;
					switch(index % 7) {
						case 0:
							mask = 67;
							break;
						case 1:
							mask = 120;
							break;
						case 2:
							mask = 95;
							break;
						case 3:
							mask = 26;
							break;
						case 4:
							mask = 36;
							break;
						case 5:
							mask = 14;
							break;
						default:
							mask = 59;
					}

					// Each character is XOR-ed with the key and with a mask picked by its position
					// modulo 7.
					chars[index] = (char)(ch ^ (key ^ mask));
					++index;
				}
			}
        
    }
