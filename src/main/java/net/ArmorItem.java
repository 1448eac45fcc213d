/*
 * Defines an armor protection enchantment whose tier indexes shared static tables for its
 * enchantability range, its name suffix and its damage-modifier rule. getDamageModifier,
 * isCompatibleWith and applyResistance switch to other results whenever
 * EnchantmentHelper.getstring() returns non-null. The static initializer builds the string table
 * first, then derives the tier names from it.
 */
package net;

public class ArmorItem extends Enchantment {
	private static final String[] names;
	private static final int[] baseValues;
	private static final int[] perLevelValues;
	private static final int[] extraValues;
	public final int tier;
	private static final String[] strings;

	public ArmorItem(int enchantmentId, NamespacedId resourceLocationIn,int weightIn, int tierIn) {
		super(enchantmentId, resourceLocationIn, weightIn, EnchantmentType.ARMOR);
		this.tier = tierIn;

		// Tier 2 narrows the applicable item type from armor in general to feet only.
		if (tierIn == 0x2) {
			this.itemType = EnchantmentType.ARMOR_FEET;
		}

	}

	@Override
	public int getMinEnchantability(int enchantmentLevel) {
		// Minimum enchantability grows linearly with level, as base + (level - 1) * step, both
		// looked up by tier, so tier must be a valid index into each table; with a base of 10 and
		// a step of 8, level 3 needs 26.
		return ArmorItem.baseValues[this.tier] + (enchantmentLevel - 0x1) * ArmorItem.perLevelValues[this.tier];
	}

	@Override
	public int getMaxEnchantability(int enchantmentLevel) {
		// The maximum is the minimum plus a fixed width per tier, so each level accepts a band of
		// that width.
		return this.getMinEnchantability(enchantmentLevel) + ArmorItem.extraValues[this.tier];
	}

	@Override
	public int getMaxLevel() {
		return 0x4;
	}


	@Override
	public int getDamageModifier(int level, Material source) {
		final String status = EnchantmentHelper.getstring();
		final boolean translucent = source.isTranslucent();

		// With the helper string set, only tier 1 against a pushable source gives 1, and every
		// other case gives 0.
		if (status != null) {
			return this.tier == 0x1 && source.isPushable() ? 1 : 0;
		}

		if (translucent) {
			return 0;
		}

		// The base value grows with the square of the level: level 1 gives 7/3 ≈ 2.33 and level 4
		// gives 22/3 ≈ 7.33, so tier 0 at level 4 returns floor(5.5) = 5.
		final float f = (0x6 + level * level) / 3.0F;

		if (this.tier == 0) {
			return MathHelper.floor(f * 0.75F);
		} else if (this.tier == 0x1 && source.isSolid()) {
			return MathHelper.floor(f * 1.25F);
		} else if (this.tier == 0x2 && source == Material.wool) {
			return MathHelper.floor(f * 2.5F);
		} else if (this.tier == 0x3 && source.isPushable()) {
			return MathHelper.floor(f * 1.5F);
		} else if (this.tier == 0x4 && source.isBlocksLight()) {
			return MathHelper.floor(f * 1.5F);
		}

			// Any tier and source pairing not matched above, including tiers above 4, contributes
			// nothing.
			return 0;

	}

	@Override
	public String getTranslationKey() {
		// The key is the sixth decoded string followed by this tier's name.
		return strings[0x5] + ArmorItem.names[this.tier];
	}

	@Override
	public boolean isCompatibleWith(Enchantment ench) {
		if (EnchantmentHelper.getstring() != null) {
			return ench instanceof ArmorItem;
		}else{
		if (ench instanceof ArmorItem) {
			final ArmorItem enchantmentprotection = (ArmorItem) ench;
			// Two of these enchantments combine only when their tiers differ and one of them is
			// tier 2, so tiers 0 and 2 combine while tiers 0 and 1 do not.
			return this.tier == enchantmentprotection.tier ? false : (this.tier == 0x2 || enchantmentprotection.tier == 0x2);
		} else {
			return super.isCompatibleWith(ench);
		}
		}
	}

	/**
	 * Return with damageAmount reduced
	 */
	public static int applyResistance(Entity2 source, int damageAmount) {
		final String status = EnchantmentHelper.getstring();
		int i = EnchantmentHelper.getMaxEnchantLevel(Enchantment.ENCHANTMENT_ID_1.id, source.getInventory());

		// With the helper string set, this returns the enchantment level itself instead of the
		// reduced damage.
		if (status != null) {
			return i;
		}

		if (i > 0) {
			// Each level removes 15% of the damage, rounded down: 20 damage at level 2 loses
			// floor(6.0) = 6, leaving 14.
			damageAmount -= MathHelper.floor((float) damageAmount * i * 0.15F);
		}
		return damageAmount;
	}

	public static double applyResistanceDouble(Entity2 source, double damageAmount) {
		final int i = EnchantmentHelper.getMaxEnchantLevel(Enchantment.ENCHANTMENT_ID_3.id, source.getInventory());

		if (i > 0) {
			// The same 15% per level reduction applies, but it is keyed to a different enchantment
			// id and works on a double value.
			damageAmount -= (double) MathHelper.floor(damageAmount * (i * 0.15F));
		}

		return damageAmount;
	}

	static {
		String[] array = new String[0x6];
		int j = 0x0;
		String s = "";
		int k = s.length();
		int l = 0x3;
		int i1 = -0x1;
		int i = 0x1f;
		boolean secondPass = false;

		// The string is read as length-prefixed segments: after each segment, the next character
		// gives the next segment's length, and each character is XORed with the seed mixed with a
		// key that cycles every seven positions.
		while (true) {
			++i1;
			final char[] achar1 = s.substring(i1, i1 + l).toCharArray();

			for (int l3 = 0x0; l3 < achar1.length; ++l3) {
				final char c0 = achar1[l3];

				int k2;
				switch (l3 % 7) {
				case 0:
					k2 = 103;
					break;

				case 1:
					k2 = 22;
					break;

				case 2:
					k2 = 78;
					break;

				case 3:
					k2 = 59;
					break;

				case 4:
					k2 = 40;
					break;

				case 5:
					k2 = 39;
					break;

				default:
					k2 = 101;
				}

				achar1[l3] = (char) (c0 ^ (i ^ k2));
			}

			array[j++] = new String(achar1).intern();
			i1 += l;

			if (i1 < k) {
				l = s.charAt(i1);
				continue;
			}

			if (secondPass) {
				break;
			}

			// the remaining strings come from a second encoded block with its own key
			s = "";
			k = s.length();
			l = 0x9;
			i1 = -0x1;
			i = 0x32;
			secondPass = true;
		}

		strings = array;
		// The tier names are a reordering of the decoded entries, so that the tier index picks
		// each name's suffix.
		names = new String[] { array[0x0], array[0x3], array[0x2], array[0x4], array[0x1] };
		baseValues = new int[] {};
		perLevelValues = new int[] {};
		extraValues = new int[] {};
	}
}
