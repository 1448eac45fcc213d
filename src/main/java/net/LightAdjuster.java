package net;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

/**
 * Dynamic lights of the video features (WorldServer.getLightLevel and the chunk meshes' ChunkCache2.getLightLevel,
 * while the dynamic-lights option is on): a light-giving block held by a creature of the client world (a torch,
 * glowstone, a lit pumpkin...) lights the blocks around it. The block-light part of a packed light value (bits 4 to 7;
 * sky light from bit 20) is raised to the level of the brightest held light less its distance to the block.
 */
public class LightAdjuster {
	/** The held lights as the world renderer last found them, each frame on the client thread: where each is and its level. */
	private static volatile Map<BlockPos, Integer> lights = Collections.emptyMap();

	/** Finds the lights held in the world, at the holders' eyes, and keeps them for the chunk builders' threads. */
	public static Map<BlockPos, Integer> findLights(World world) {
		Map<BlockPos, Integer> found = Maps.newHashMap();
		if (Platform.isDynamicLights()) {
			for (Entity2 entity : world.loadedEntityList) {
				if (!(entity instanceof Entity3)) {
					continue;
				}

				ItemStack held = ((Entity3)entity).getHeldItem();
				Block block = held == null ? null : Block.getBlockFromItem(held.getItem());
				int level = block == null ? 0 : block.getLightLevel();
				BlockPos at = new BlockPos(entity.posX, entity.posY + (double)entity.getEyeHeight(), entity.posZ);
				Integer known = found.get(at);
				if (level > 0 && (known == null || known < level)) {
					found.put(at, level);
				}
			}
		}

		lights = found;
		return found;
	}

	public static int apply(BlockPos pos, int light) {
		int blockLight = (light & 0xFFFF) >> 4;
		int dynamic = 0;

		for (Map.Entry<BlockPos, Integer> held : lights.entrySet()) {
			int reached = (int)((double)held.getValue() - Math.sqrt(pos.distanceSq(held.getKey())));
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
