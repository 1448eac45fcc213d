/*
 * Spawns a minecart of the owner type on a clicked rail and consumes one item. The constructor
 * registers a shared CollisionMover handler with EntityUtil.REGISTRY, and getOwner exposes the
 * stored Guard.
 */
package net;

public class TorchPlacingItem extends Item
{
	private final Guard owner;

	private static final Effect handler = new CollisionMover();

	public TorchPlacingItem(Guard t)
	{
		this.maxStackSize = 1;
		this.owner = t;
		this.setCreativeTab(ItemType.SPECIAL);

		EntityUtil.REGISTRY.register(this, handler);
	}

	@Override
	public boolean onItemUse(ItemStack is, Player ep, World w, BlockPos pos, Direction side, float par8, float par9, float par10)
	{
		PropertyHolder iblockstate = w.getBlockState(pos);

		if (!AbstractRailBlock.isRail(iblockstate))
			return false;
		else
		{
			if (!w.isRemote)
			{
				// Rails whose block is not an AbstractRailBlock default to NORTH_SOUTH.
				RailDirection enumRailDirection = iblockstate.getBlockType() instanceof AbstractRailBlock ? (RailDirection)iblockstate.getValue(((AbstractRailBlock)iblockstate.getBlockType()).getShapeProperty()) : RailDirection.NORTH_SOUTH;
				double d0 = 0.0D;

				// Ascending rails lift the cart by 0.5, so a rail at y=10 spawns it at 10.5625
				// instead of 10.0625.
				if (enumRailDirection.isAscending())
				{
					d0 = 0.5D;
				}

				AbstractMinecart entityminecart = AbstractMinecart.createMinecart(w, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.0625D + d0, (double)pos.getZ() + 0.5D, this.owner);

				if (is.hasDisplayName())
				{
					entityminecart.setCustomNameTag(is.getDisplayName());
				}

				w.spawnEntity(entityminecart);
			}

			// The stack shrinks on the client and the server alike.
			--is.stackSize;
			return true;
		}

	}

	static Guard getOwner(TorchPlacingItem item)
	{
		return item.owner;
	}
}
