/*
 * Builds a tool item from a material and a fixed block set passed to the parent, and reports the
 * tool's efficiency as mining speed for blocks of three particular materials, otherwise deferring
 * to the parent.
 */
package net;

import com.google.common.collect.Sets;

import java.util.Set;

public class EfficientBlockTool extends WeaponItem {
	private static final Set<Block> effectiveBlocks = Sets.newHashSet(new Block[] {Blocks.PLANKS, Blocks.BOOKSHELF, Blocks.LOG, Blocks.LOG2, Blocks.CHEST, Blocks.PUMPKIN, Blocks.LIT_PUMPKIN, Blocks.MELON_BLOCK, Blocks.LADDER});

	protected EfficientBlockTool(ToolMaterial material) {
		super(3.0F, material, effectiveBlocks);
	}

	@Override
	public float getDestroySpeed(ItemStack stack, Block block) {
		// Materials are compared by identity, so only these three exact material objects get the
		// flat efficiency value.
		return block.getMaterial() == BlockBehavior.SUPPORTED || block.getMaterial() == BlockBehavior.LOCKED ||
				block.getMaterial() == BlockBehavior.LIGHT_GATED ? efficiency : super.getDestroySpeed(stack, block);
	}
}
