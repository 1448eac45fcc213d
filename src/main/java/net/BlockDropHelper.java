/*
 * Spills every non-null stack of an inventory into the world as item entities, at either a block
 * position or an entity's position. Both public overloads reduce their target to x, y, z and hand
 * off to dropItemStacks, which walks each slot and passes each non-null stack to dropItemStack.
 * That method breaks one stack into several entities, and all calls share one static Random.
 */
package net;

import java.util.Random;

public class BlockDropHelper {
	private static final Random RANDOM = new Random();

	public static void dropItems(World world, BlockPos pos, InventoryContainer inventory) {
		dropItemStacks(world, pos.getX(), pos.getY(), pos.getZ(), inventory);
	}

	public static void dropItems(World world, Entity2 entity, InventoryContainer inventory) {
		dropItemStacks(world, entity.posX, entity.posY, entity.posZ, inventory);
	}

	private static void dropItemStacks(World world, double x, double y, double z, InventoryContainer inventory) {
		for (int i = 0; i < inventory.getSize(); ++i) {
			ItemStack stack = inventory.getStack(i);

			if (stack != null) {
				dropItemStack(world, x, y, z, stack);
			}
		}
	}

	private static void dropItemStack(World world, double x, double y, double z, ItemStack stack) {
		// Each offset falls in [0.1, 0.9), so every piece of one stack starts at the same point
		// inside the block cell.
		float offsetX = RANDOM.nextFloat() * 0.8F + 0.1F;
		float offsetY = RANDOM.nextFloat() * 0.8F + 0.1F;
		float offsetZ = RANDOM.nextFloat() * 0.8F + 0.1F;

		while (stack.stackSize > 0) {
			// Pieces hold 10 to 30 items, clamped to what is left; for example, a stack of 45
			// could split into 25 and then 20. The source stack is drained to zero by the end of
			// the loop.
			int amount = RANDOM.nextInt(21) + 10;

			if (amount > stack.stackSize) {
				amount = stack.stackSize;
			}

			stack.stackSize -= amount;
			ItemEntity2 entity = new ItemEntity2(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), amount, stack.getMetadata()));

			if (stack.hasTagCompound()) {
				// The tag is copied so the spawned entity gets its own compound rather than
				// sharing the source stack's.
				entity.getItemStack().setTag((NBTTagCompound) stack.getTagCompound().copy());
			}

			float spread = 0.05F;
			entity.motionX = RANDOM.nextGaussian() * spread;
			// The added 0.2 gives every piece an upward kick on top of the Gaussian jitter.
			entity.motionY = RANDOM.nextGaussian() * spread + 0.2F;
			entity.motionZ = RANDOM.nextGaussian() * spread;
			world.spawnEntity(entity);
		}
	}
}
