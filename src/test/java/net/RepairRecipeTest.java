package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Two worn tools of one kind in the crafting grid make one with their durability added up plus a twentieth. */
public class RepairRecipeTest
{
	private final Item sword = new Item().setMaxStackSize(1).setMaxDamage(100).setFull3D();
	private final StackPairChecker repair = new StackPairChecker();

	private static ItemInventory grid(ItemStack... stacks)
	{
		ItemInventory grid = new ItemInventory(new Container()
		{
			@Override
			public boolean canInteractWith(Player player)
			{
				return true;
			}
		}, 3, 3);
		for (int i = 0; i < stacks.length; i++)
		{
			grid.setStack(i * 4, stacks[i]);
		}
		return grid;
	}

	@Test
	public void twoWornToolsBecomeOneWithTheirDurabilityAddedUp()
	{
		ItemInventory grid = grid(new ItemStack(sword, 1, 80), new ItemStack(sword, 1, 90));
		assertTrue(repair.accepts(grid, null));
		ItemStack result = repair.getFor(grid);
		assertSame(sword, result.getItem());
		assertEquals(1, result.stackSize);
		assertEquals(100 - (20 + 10 + 5), result.getItemDamage());

		assertEquals("durability never goes above new", 0, repair.getFor(grid(new ItemStack(sword, 1, 10), new ItemStack(sword, 1, 40))).getItemDamage());
	}

	@Test
	public void onlyExactlyTwoSingleToolsOfOneKindAreRepaired()
	{
		Item axe = new Item().setMaxStackSize(1).setMaxDamage(100).setFull3D();
		ItemInventory[] refused = {
			grid(new ItemStack(sword, 1, 80)),
			grid(new ItemStack(sword, 1, 80), new ItemStack(axe, 1, 80)),
			grid(new ItemStack(sword, 1, 80), new ItemStack(sword, 2, 80)),
			grid(new ItemStack(sword, 1, 80), new ItemStack(sword, 1, 80), new ItemStack(sword, 1, 80)),
			grid()
		};
		for (ItemInventory grid : refused)
		{
			assertFalse(repair.accepts(grid, null));
			assertNull(repair.getFor(grid));
		}
	}

	@Test
	public void itemsWithoutDurabilityAreNotRepaired()
	{
		Item stick = new Item().setFull3D();
		assertFalse(repair.accepts(grid(new ItemStack(stick), new ItemStack(stick)), null));
	}

	@Test
	public void wornArmourIsRepaired()
	{
		Item helmet = new Item().setMaxStackSize(1).setMaxDamage(55);
		ItemInventory grid = grid(new ItemStack(helmet, 1, 40), new ItemStack(helmet, 1, 40));
		assertTrue(repair.accepts(grid, null));
		assertEquals(55 - (15 + 15 + 2), repair.getFor(grid).getItemDamage());
	}
}
