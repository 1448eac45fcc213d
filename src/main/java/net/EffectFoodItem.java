/*
 * A food item with two subtypes, metadata 0 and 1, that always grants absorption on the server
 * when eaten. Metadata above zero swaps the base food effects for regeneration, resistance and
 * fire resistance.
 */
package net;

import java.util.List;

public class EffectFoodItem extends FoodItem
{
	public EffectFoodItem(int health, float saturation, boolean isWolfFood)
	{
		super(health, saturation, isWolfFood);
		this.setHasSubtypes(true);
	}

	/**
	 * Returns true for stacks whose metadata is above zero.
	 */
	@Override
	public boolean hasEffect(ItemStack par1ItemStack)
	{
		return par1ItemStack.getMetadata() > 0;
	}

	@Override
	public EnumRarity getRarity(ItemStack is)
	{
		return is.getMetadata() == 0 ? EnumRarity.RARE : EnumRarity.EPIC;
	}

	/**
	 * Action that is called upon consumption.
	 */
	@Override
	protected void applyEffects(ItemStack is, World w, Player ep)
	{
		if (!w.isRemote)
		{
			ep.addPotionEffect(new ItemStack3(Potion.absorption.id, 2400, 0));
		}

		// On the client, metadata above zero returns early because effects are added only on the
		// server, while metadata 0 runs the base food effects on both sides.
		if (is.getMetadata() > 0)
		{
			if (w.isRemote)
			{
				return;
			}

			ep.addPotionEffect(new ItemStack3(Potion.regeneration.id, 600, 4));
			ep.addPotionEffect(new ItemStack3(Potion.resistance.id, 6000, 0));
			ep.addPotionEffect(new ItemStack3(Potion.fireResistance.id, 6000, 0));
		}
		else
		{
			super.applyEffects(is, w, ep);
		}
	}

	/**
	 * Gets sub items.
	 */
	@Override
	public void getSubItems(Item i, ItemType tab, List<ItemStack> subItems)
	{
		subItems.add(new ItemStack(i, 1, 0));
		subItems.add(new ItemStack(i, 1, 1));
	}
}
