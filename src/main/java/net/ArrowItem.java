/*
 * Defines a bow enchantment with one level, whose enchantability window is always 20 to 50
 * whatever the level.
 */
package net;

public class ArrowItem extends Enchantment
{
	public ArrowItem(int i, NamespacedId identifier, int enchantmentWeight)
	{
		super(i, identifier, enchantmentWeight, EnchantmentType.BOW);
		this.setName("arrowInfinite");
	}

	@Override
	public int getMinEnchantability(int level)
	{
		return 20;
	}

	@Override
	public int getMaxEnchantability(int level)
	{
		return 50;
	}

	@Override
	public int getMaxLevel()
	{
		return 1;
	}
}
