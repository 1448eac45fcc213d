/*
 * Turns grass or plain dirt into farmland, and coarse dirt into plain dirt, when used on the top
 * or side of a block whose upper neighbour is inert. onItemUse checks permission and the target,
 * then hands the chosen state to placeState. placeState plays that block's sound and, on the
 * server only, sets the block and costs one durability.
 */
package net;

public class BlockPlacingItem extends Item {
	protected ToolMaterial material;

	public BlockPlacingItem(ToolMaterial toolMaterial) {
		material = toolMaterial;
		maxStackSize = 1;
		setMaxDamage(toolMaterial.getMaxUses());
		setCreativeTab(ItemType.TOOL);
	}


	@Override
	public boolean onItemUse(ItemStack stack, Player player, World w, BlockPos pos, Direction dir, float hitX, float hitY, float hitZ) {
		// Permission is checked for the neighbouring position on the clicked face, not for the
		// clicked block itself.
		if (!player.canPlayerEdit(pos.offset(dir), dir, stack)) return false;
		else {
			PropertyHolder iblockplacements = w.getBlockState(pos);
			Block block = iblockplacements.getBlockType();
			if (dir == Direction.DOWN) return false;
			// Only works when the block above is empty.
			if (w.getBlockState(pos.up()).getBlockType().getMaterial() != BlockBehavior.INERT) return false;

			if (block == Blocks.GRASS) return placeState(stack, player, w, pos, Blocks.FARMLAND.getDefaultState());
			if (block == Blocks.DIRT) {
				// Dirt variants other than plain and coarse leave the block unchanged and report
				// no use.
				switch ((DirtVariant) iblockplacements.getValue(DirtBlock.VARIANT)) {
					case DIRT:
						return placeState(stack, player, w, pos, Blocks.FARMLAND.getDefaultState());
					case COARSE_DIRT:
						return placeState(stack, player, w, pos, Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT));
					default:
						return false;
				}
			}
			return false;
		}
	}

	protected boolean placeState(ItemStack stack, Player player, World w, BlockPos pos, PropertyHolder state) {
		// The sound plays at the block centre; a sound scale of 1.0 gives volume (1.0 + 1) / 2 =
		// 1.0, and pitch is the second scale times 0.8.
		w.playSound((double) ((float) pos.getX() + 0.5F), (double) ((float) pos.getY() + 0.5F), (double) ((float) pos.getZ() + 0.5F), state.getBlockType().soundType.getLabel(), (state.getBlockType().soundType.getScaleX() + 1.0F) / 2.0F, state.getBlockType().soundType.getScaleY() * 0.8F);

		if (w.isRemote) return true;
		else {
			w.setBlockState(pos, state);
			stack.damageItem(1, player);
			return true;
		}
	}

	/**
	 * Returns True is the item is renderer in full 3D when hold.
	 */
	@Override
	public boolean isFull3D() {
		return true;
	}

	public String describe() {
		return material.toString();
	}
}
