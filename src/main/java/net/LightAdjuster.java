package net;

/**
 * Dynamic lights of the video features (WorldServer.getLightLevel, while the dynamic-lights option is on): a
 * light-giving block held by a creature of the client world (a torch, glowstone, a lit pumpkin...) lights the blocks
 * around it. The block-light part of a packed light value (bits 4 to 7; sky light from bit 20) is raised to the level
 * of the brightest held light less its distance to the block.
 */
public class LightAdjuster {
	public static int apply(BlockPos pos, int light) {
		Minecraft mc = Minecraft.getInstance();
		World world = mc == null ? null : mc.world;
		if (world == null) {
			return light;
		}

		int blockLight = (light & 0xFFFF) >> 4;
		int dynamic = 0;
		double x = (double)pos.getX() + 0.5D;
		double y = (double)pos.getY() + 0.5D;
		double z = (double)pos.getZ() + 0.5D;

		for (Entity2 entity : world.loadedEntityList) {
			if (!(entity instanceof Entity3)) {
				continue;
			}

			ItemStack held = ((Entity3)entity).getHeldItem();
			Block block = held == null ? null : Block.getBlockFromItem(held.getItem());
			int level = block == null ? 0 : block.getLightLevel();
			if (level <= dynamic) {
				continue;
			}

			double distance = Math.sqrt(entity.getDistanceSq(x, y - (double)entity.getEyeHeight(), z));
			int reached = (int)((double)level - distance);
			if (reached > dynamic) {
				dynamic = reached;
			}
		}

		if (dynamic <= blockLight) {
			return light;
		}

		return light & ~0xFFFF | Math.min(dynamic, 15) << 4;
	}
}
