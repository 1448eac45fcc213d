package net;

import java.util.Arrays;
import java.util.Iterator;

public class BlockTraversal {
	public static Iterator<ElementRenderer> iterateRays(WorldServer world, double posX, Entity2 from, int chunkSteps, ChunkStorage storage) {
		int[] flags = SharedFlags.getFlags();
		float dist = RenderOptions.getViewDistance();
		int steps;
		if (flags == null) {
			steps = dist > 0.0F ? 1 : dist == 0.0F ? 0 : -1;
		} else if (dist > 0.0F && dist < (chunkSteps - 1) * 16) {
			// View distance in blocks becomes chunks, rounded up, plus one. For example, 40 gives
			// ceil(2.5) + 1 = 4.
			steps = MathHelper.ceil(dist / 16.0F) + 1;
		} else {
			// Out of range, every renderer is returned in storage order.
			return Arrays.asList(storage.chunks).iterator();
		}
		float skypitch = world.getSkyAngle((float) posX);

		// Converts degrees to radians.
		float yawRad = RenderOptions.yaw * 0.017453292F;

		float angle;
		if (flags == null) {
			angle = skypitch >= 1.5707964F ? skypitch : skypitch + 3.1415927F;
		} else {
			angle = skypitch > 1.5707964F && skypitch < 4.712389F ? skypitch + 3.1415927F : skypitch;
		}

		float skyyaw = -MathHelper.sin(angle);
		float skyy = MathHelper.cos(angle) * MathHelper.cos(yawRad);
		float skyz = -MathHelper.cos(angle) * MathHelper.sin(yawRad);


		// Floors before shifting, so negative block coordinates map to the chunk below. For
		// example, -1 >> 4 = -1.
		BlockPos start = new BlockPos(MathHelper.floor(from.posX) >> 4, MathHelper.floor(from.posY) >> 4, MathHelper.floor(from.posZ) >> 4);
		BlockPos end = start.add(-skyyaw * steps, -skyy * steps, -skyz * steps);
		BlockPos cap = start.add(skyyaw * chunkSteps, skyy * chunkSteps, skyz * chunkSteps);
		return new BlockPosIterator(storage, end, cap, steps, steps);
	}
}
