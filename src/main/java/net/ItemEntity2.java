package net;

public class ItemEntity2 extends Entity2 {
	public ItemEntity2(World world, double x, double y, double z, ItemStack stack) {
		super(world);
	}
}
