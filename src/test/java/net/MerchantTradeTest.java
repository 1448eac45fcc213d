package net;

import static org.junit.Assert.*;

import io.netty.buffer.Unpooled;

import org.junit.Test;

/** Trading with a merchant: the inputs laid in the two trade slots show the selected offer's goods in the third,
 * in either order, and a used-up offer shows none; the offers reach the client's merchant with their uses. */
public class MerchantTradeTest
{
	private final Item emerald = new Item();
	private final Item paper = new Item();
	private final Item bread = new Item();
	private final ArcList offers = new ArcList();
	private final ItemStack[] shown = new ItemStack[1];

	private MerchantInventory trade()
	{
		return new MerchantInventory(null, new Book()
		{
			public void setOwner(Player owner)
			{
			}

			public Player getOwner()
			{
				return null;
			}

			public ArcList getPages(Player owner)
			{
				return offers;
			}

			public void setPages(ArcList pages)
			{
			}

			public void addPage(Page page)
			{
			}

			public void setStack(ItemStack book)
			{
				shown[0] = book;
			}

			public ChatComponent getTitle()
			{
				return null;
			}
		});
	}

	@Test
	public void enoughOfTheWantedItemsShowTheGoodsAndTakingSomeAwayHidesThem()
	{
		Page offer = new Page(new ItemStack(emerald, 3), new ItemStack(paper, 24), new ItemStack(bread, 6));
		offers.add(offer);
		MerchantInventory slots = trade();

		slots.setStack(1, new ItemStack(emerald, 5));
		assertEquals(5, slots.getStack(1).stackSize);
		assertNull(slots.getStack(2));
		slots.setStack(0, new ItemStack(paper, 30));
		assertEquals("inputs in either order", 6, slots.getStack(2).stackSize);
		assertSame(bread, shown[0].getItem());
		assertSame(offer, slots.getCurrentRecipe());

		slots.splitStack(0, 10);
		assertNull("20 paper are not enough", slots.getStack(2));
		assertNull(slots.getCurrentRecipe());
	}

	@Test
	public void anOfferUsedSevenTimesShowsNothing()
	{
		Page offer = new Page(new ItemStack(emerald, 1), new ItemStack(bread, 2));
		offers.add(offer);
		MerchantInventory slots = trade();
		for (int i = 0; i < 7; i++)
		{
			offer.use();
		}
		slots.setStack(0, new ItemStack(emerald, 1));
		assertEquals(1, slots.getStack(0).stackSize);
		assertNull(slots.getStack(2));
	}

	@Test
	public void theOffersSentToTheClientReadBackWithTheirInputsGoodsAndUses() throws Exception
	{
		Item.REGISTRY.put(1001, new NamespacedId("trade_emerald"), emerald);
		Item.REGISTRY.put(1002, new NamespacedId("trade_paper"), paper);
		Item.REGISTRY.put(1003, new NamespacedId("trade_bread"), bread);
		offers.add(new Page(new ItemStack(emerald, 3), new ItemStack(paper, 24), new ItemStack(bread, 6)));
		offers.add(new Page(new ItemStack(emerald, 1), new ItemStack(bread, 2)));
		for (int i = 0; i < 6; i++)
		{
			offers.get(1).use();
		}
		PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
		offers.write(buffer);
		ClientMerchant merchant = new ClientMerchant(null, null);
		merchant.setPages(ArcList.read(buffer));
		assertEquals(0, buffer.readableBytes());

		MerchantInventory slots = new MerchantInventory(null, merchant);
		slots.setCurrentRecipeIndex(1);
		slots.setStack(0, new ItemStack(emerald, 1));
		assertSame("the chosen offer", bread, slots.getStack(2).getItem());
		assertEquals(2, slots.getStack(2).stackSize);
		merchant.addPage(slots.getCurrentRecipe());
		assertTrue("its seventh use wears it out", slots.getCurrentRecipe().isDisabled());

		slots.setCurrentRecipeIndex(0);
		slots.setStack(1, new ItemStack(paper, 24));
		slots.setStack(0, new ItemStack(emerald, 3));
		assertEquals(6, slots.getStack(2).stackSize);
	}
}
