/*
 * Registers one shaped banner recipe per dye color from wool of that color and a stick, and then
 * two more recipe objects. The pattern rows come from a string table unpacked once at class load.
 */
package net;

public class TooltipRegistrar {
	private static final String[] DESCRIPTIONS = unpack("", 3);

	// Entries are XOR-masked; every entry after the first is preceded by its length
	private static String[] unpack ( String packed, int length ){
		int[] mask = { 90, 38, 32, 87, 91, 99, 54 };
		String[] out = new String[3];
		int count = 0;
		int pos = 0;
		while ( true ) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			for ( int i = 0; i < chars.length; i++ ) {
				// The key is the fixed 39 XORed with a seven-entry mask, cycled by position.
				chars[i] ^= 39 ^ mask[i % 7];
			}
			out[count++] = new String(chars).intern();
			pos += length;
			if ( pos >= packed.length() ) {
				return out;
			}
			length = packed.charAt(pos++);
		}
	}

	void addDescriptions ( RecipeRegistry4 r ){
		for ( DyeColor c : DyeColor.values() ) {
			// '#' marks the colored wool and '|' the stick in rows given in reverse table order.
			// The banner's damage comes from getDyeDamage and the wool's from getMetadata.
			r.addShapedRecipe(new ItemStack(
					Items.BANNER, 1, c.getDyeDamage()),
					new Object[] {
					DESCRIPTIONS[2], DESCRIPTIONS[1], DESCRIPTIONS[ 0], '#', new ItemStack ( Blocks.WOOL, 1, c.getMetadata() ),
					'|', Items.STICK
					} );
		}
		r.addRecipe(new SlotFilter());
		r.addRecipe(new ShapeMatcher());
	}
}
