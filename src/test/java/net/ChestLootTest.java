package net;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.junit.Test;

/** Generated structures fill their chests from weighted loot tables: each roll picks an entry by weight and lays out its count. */
public class ChestLootTest
{
	private final Item gold = new Item();
	private final Item bread = new Item();

	@Test
	public void anEntryIsPickedWithAChanceInProportionToItsWeight()
	{
		WeightedLoot common = new WeightedLoot(gold, 0, 1, 1, 3);
		WeightedLoot rare = new WeightedLoot(bread, 0, 1, 1, 1);
		List<WeightedLoot> table = Arrays.asList(common, rare);
		assertEquals(4, WeightedPicker.totalWeight(table));
		assertSame(common, WeightedPicker.pickAt(table, 2));
		assertSame(rare, WeightedPicker.pickAt(table, 3));
		assertNull(WeightedPicker.pickAt(table, 4));

		Random random = new Random(7L);
		int rares = 0;
		for (int i = 0; i < 4000; i++)
		{
			rares += WeightedPicker.pick(random, table) == rare ? 1 : 0;
		}
		assertTrue("about a quarter: " + rares, rares > 850 && rares < 1150);
	}

	@Test(expected = IllegalArgumentException.class)
	public void anEmptyTableCannotBeRolled()
	{
		WeightedPicker.pick(new Random(1L), Collections.<WeightedLoot>emptyList());
	}

	@Test
	public void aStackableEntryLandsAsOneStackOfItsCountInOneSlot()
	{
		SlotArray chest = new SlotArray("chest", false, 27);
		List<WeightedLoot> table = Collections.singletonList(new WeightedLoot(new ItemStack(bread, 8), 2, 5, 1));
		WeightedLoot.fillInventory(new Random(3L), table, chest, 1);
		int stacks = 0;
		for (int i = 0; i < 27; i++)
		{
			ItemStack stack = chest.getStack(i);
			if (stack != null)
			{
				stacks++;
				assertSame(bread, stack.getItem());
				assertTrue(stack.stackSize >= 2 && stack.stackSize <= 5);
			}
		}
		assertEquals(1, stacks);
	}

	@Test
	public void anEntryOfSingleItemsSpreadsItsCountOverRandomSlotsOneByOne()
	{
		SlotArray chest = new SlotArray("chest", false, 27);
		List<WeightedLoot> table = Collections.singletonList(new WeightedLoot(gold, 3, 4, 4, 1));
		WeightedLoot.fillInventory(new Random(11L), table, chest, 2);
		int items = 0;
		for (int i = 0; i < 27; i++)
		{
			ItemStack stack = chest.getStack(i);
			if (stack != null)
			{
				assertEquals(1, stack.stackSize);
				assertEquals(3, stack.getItemDamage());
				items++;
			}
		}
		assertTrue("up to 8 single items, fewer where a slot was drawn twice: " + items, items >= 5 && items <= 8);
	}
}
