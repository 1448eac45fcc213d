/*
 * Maps each ArmorMaterial ordinal to a tier number, from 1 for LEATHER to 5 for DIAMOND, with 0
 * for any other constant.
 */
package net;

final class TierIndexMap {
	private final static String label = "".intern();

	final static int[] tierIndices = new int[ArmorMaterial.values().length];

	static
	{
		// Each constant has its own try, so a missing one raises a NoSuchFieldError that leaves
		// only its slot at 0.
		try {
			tierIndices[ArmorMaterial.LEATHER.ordinal()] = 1;
		} catch (NoSuchFieldError ex) {
		}

		try {
			tierIndices[ArmorMaterial.CHAIN.ordinal()] = 2;
		} catch (NoSuchFieldError ex) {
		}

		try {
			tierIndices[ArmorMaterial.IRON.ordinal()] = 3;
		} catch (NoSuchFieldError ex) {
		}

		try {
			tierIndices[ArmorMaterial.GOLD.ordinal()] = 4;
		} catch (NoSuchFieldError ex) {
		}

		try {
			tierIndices[ArmorMaterial.DIAMOND.ordinal()] = 5;
		} catch (NoSuchFieldError ex) {
		}

	}
}
