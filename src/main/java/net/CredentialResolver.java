/*
 * Maps an item stack to a VariantId built from a static string table, using one pair of entries
 * when the stack's metadata marks a splash potion and another pair otherwise. The static
 * initializer builds the table once by XOR-decoding packed text and also takes providerName from
 * it. The constructor only keeps the renderer it is given.
 */
package net;

class CredentialResolver implements Resolver
{
	private static final String providerName;
	final EntityLabelRenderer client;
	private static final String[] strings;

	CredentialResolver(EntityLabelRenderer client) {
		this.client = client;
	}

	@Override
	public VariantId resolve(ItemStack stack) {
		// Splash stacks pair entries 0 and 3; every other stack falls through to entries 1 and 4.
		if (PotionItem.isSplash(stack.getMetadata())) return new VariantId(CredentialResolver.strings[0], CredentialResolver.strings[3]);
		return new VariantId(CredentialResolver.strings[1], CredentialResolver.strings[4]);
	}

    static
    {
    	final String[] decoded = new String[5];
    	int count = 0;
    	String packed = "";
    	int packedLength = packed.length();
    	char partLength = '\r';
    	int pos = -1;
    	int key = 119;
    	boolean lastPart = false;
    	while (true) {
    		++pos;
    		// A part starts one char past pos and is partLength chars long; the char right after
    		// it holds the next part's length, so pos ends each pass on that length char.
    		final char[] chars = packed.substring(pos, pos + partLength).toCharArray();
    		for (int i = 0; i < chars.length; ++i) {
    			int mask;
    			// Each char is XORed with key ^ mask, and the mask cycles through seven values by
    			// position modulo 7, so the same input char decodes differently at different
    			// offsets.
    			switch (i % 7) {
    				case 0: {
    					mask = 126;
    					break;
    				}
    				case 1: {
    					mask = 108;
    					break;
    				}
    				case 2: {
    					mask = 22;
    					break;
    				}
    				case 3: {
    					mask = 31;
    					break;
    				}
    				case 4: {
    					mask = 44;
    					break;
    				}
    				case 5: {
    					mask = 123;
    					break;
    				}
    				default: {
    					mask = 125;
    					break;
    				}
    			}
    			chars[i] = (char) (chars[i] ^ (key ^ mask));
    		}
    		decoded[count++] = new String(chars).intern();
    		pos += partLength;
    		if (pos < packedLength) {
    			partLength = packed.charAt(pos);
    			continue;
    		}
    		// Once the first block runs out, the loop restarts on a second block with its own
    		// first part length and key, and it stops after that block ends.
    		if (lastPart) {
    			break;
    		}
    		// the second packed block is decoded with another key
    		lastPart = true;
    		packed = "";
    		packedLength = packed.length();
    		partLength = '\t';
    		pos = -1;
    		key = 115;
    	}
    	strings = decoded;
    	providerName = CredentialResolver.strings[2];
    }
}
