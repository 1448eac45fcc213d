package net;

public class FishingRodItem extends Enchantment {
	protected FishingRodItem(final int id, final NamespacedId id1, final int weight, final EnchantmentType rarity) {
		super(id, id1, weight, rarity);

		this.setName("fishingSpeed");
	}

	/**
	 * Returns the minimal value of enchantability needed on the enchantment level
	 * passed.
	 */
	@Override
	public int getMinEnchantability(final int enchantmentLevel) {
		return 0xf + (enchantmentLevel - 0x1) * 0x9;
	}

	/**
	 * Returns the maximum value of enchantability nedded on the enchantment level
	 * passed.
	 */
	@Override
	public int getMaxEnchantability(final int enchantmentLevel) {
		return super.getMinEnchantability(enchantmentLevel) + 0x32;
	}

	@Override
	public int getMaxLevel() {
		return 3;
	}
}
