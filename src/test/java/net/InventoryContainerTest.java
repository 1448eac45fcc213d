package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Inventories hold item stacks up to their limits, and a chest window moves stacks between chest and player on shift-click. */
public class InventoryContainerTest
{
	private final Item sign = new Item().setMaxStackSize(16);
	private final Item stone = new Item();

	@Test
	public void mergeFillsLikeStacksUpToTheItemLimitThenAnEmptySlotAndReturnsWhatIsLeft()
	{
		SlotArray inventory = new SlotArray("box", false, 3);
		int[] changes = new int[1];
		inventory.addListener(changed -> changes[0]++);
		inventory.setStack(0, new ItemStack(sign, 10));
		inventory.setStack(1, new ItemStack(sign, 5, 2));
		changes[0] = 0;

		assertNull(inventory.mergeStack(new ItemStack(sign, 12)));
		assertEquals(16, inventory.getStack(0).stackSize);
		assertEquals("another damage value is another item", 5, inventory.getStack(1).stackSize);
		assertEquals(6, inventory.getStack(2).stackSize);

		ItemStack offered = new ItemStack(sign, 20);
		ItemStack left = inventory.mergeStack(offered);
		assertEquals(10, left.stackSize);
		assertEquals(20, offered.stackSize);
		assertEquals(16, inventory.getStack(2).stackSize);
		assertTrue(changes[0] > 0);

		changes[0] = 0;
		assertEquals(4, inventory.mergeStack(new ItemStack(sign, 4)).stackSize);
		assertEquals("a merge that takes nothing tells no listener", 0, changes[0]);
	}

	@Test
	public void aSlotHoldsAtMostSixtyFourAndSplittingAllEmptiesIt()
	{
		SlotArray inventory = new SlotArray("box", false, 2);
		inventory.setStack(0, new ItemStack(stone, 100));
		assertEquals(64, inventory.getStack(0).stackSize);

		ItemStack part = inventory.splitStack(0, 24);
		assertEquals(24, part.stackSize);
		assertEquals(40, inventory.getStack(0).stackSize);
		assertEquals(40, inventory.splitStack(0, 50).stackSize);
		assertNull(inventory.getStack(0));
		assertNull(inventory.splitStack(1, 1));
		assertNull(inventory.getStack(-1));
	}

	@Test
	public void shiftClickMovesChestStacksToThePlayerFromTheHotbarEndAndBack()
	{
		SlotArray player = new SlotArray("player", false, 36);
		SlotArray chest = new SlotArray("chest", false, 27);
		ChestContainer window = new ChestContainer(player, chest, null);
		assertEquals(27 + 36, window.inventorySlots.size());

		chest.setStack(4, new ItemStack(sign, 16));
		player.setStack(20, new ItemStack(sign, 10));
		ItemStack before = window.transferStackInSlot(null, 4);
		assertEquals(16, before.stackSize);
		assertNull(chest.getStack(4));
		assertEquals("like stacks fill first", 16, player.getStack(20).stackSize);
		assertEquals("the rest goes to the last hotbar slot", 10, player.getStack(8).stackSize);

		assertNotNull(window.transferStackInSlot(null, 27 + 11));
		assertEquals(16, chest.getStack(0).stackSize);
		assertNull(player.getStack(20));
		assertNull("an empty slot moves nothing", window.transferStackInSlot(null, 5));
	}

	@Test
	public void shiftClickIntoAFullChestMovesNothing()
	{
		SlotArray player = new SlotArray("player", false, 36);
		SlotArray chest = new SlotArray("chest", false, 9);
		ChestContainer window = new ChestContainer(player, chest, null);
		for (int i = 0; i < 9; i++)
		{
			chest.setStack(i, new ItemStack(stone, 64));
		}
		player.setStack(0, new ItemStack(stone, 30));

		assertNull(window.transferStackInSlot(null, 9 + 27));
		assertEquals(30, player.getStack(0).stackSize);
	}

	@Test
	public void aDispenserWindowMovesWhatFitsAndReportsNothingWhenNothingMoved()
	{
		SlotArray player = new SlotArray("player", false, 36);
		SlotArray dispenser = new SlotArray("dispenser", false, 9);
		PlayerInventoryContainer window = new PlayerInventoryContainer(player, dispenser);
		assertEquals(9 + 36, window.inventorySlots.size());
		for (int i = 0; i < 9; i++)
		{
			dispenser.setStack(i, new ItemStack(sign, 16));
		}
		player.setStack(0, new ItemStack(sign, 16));
		assertNull(window.transferStackInSlot(null, 9 + 27));

		dispenser.setStack(3, new ItemStack(sign, 10));
		player.setStack(0, new ItemStack(sign, 9));
		assertEquals(9, window.transferStackInSlot(null, 9 + 27).stackSize);
		assertEquals(16, dispenser.getStack(3).stackSize);
		assertEquals(3, player.getStack(0).stackSize);

		assertEquals(16, window.transferStackInSlot(null, 0).stackSize);
		assertEquals(16, player.getStack(0).stackSize);
		assertEquals(3, player.getStack(8).stackSize);
		assertNull(dispenser.getStack(0));
	}
}
