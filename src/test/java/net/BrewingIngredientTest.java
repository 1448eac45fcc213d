package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The brewing stand's ingredient slot takes only an item that adds a brewing effect to the potions. */
public class BrewingIngredientTest
{
	@Test
	public void theIngredientSlotTakesAnItemWithABrewingEffectAndRefusesOneWithout()
	{
		Slot2 ingredientSlot = new ItemSlot(null, new SlotArray("stand", false, 4), 3, 79, 17);
		Item ingredient = new Item().setBrewingEffect(() -> "+4");

		assertTrue(ingredientSlot.canTakeItem(new ItemStack(ingredient)));
		assertFalse(ingredientSlot.canTakeItem(new ItemStack(new Item())));
	}
}
