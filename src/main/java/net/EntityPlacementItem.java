/*
 * Places a hanging entity of the configured class on a side face of a clicked block. onItemUse
 * takes the neighbouring position and checks edit permission. It then builds the entity through
 * createEntity, spawns it on the server if it has room and consumes one item.
 */
package net;

public class EntityPlacementItem extends Item
{
	private final Class<? extends HangingEntity> entityClass;

	public EntityPlacementItem(Class<? extends HangingEntity> clazz)
	{
		this.entityClass = clazz;
		this.setCreativeTab(ItemType.BLOCK);
	}

	@Override
	public boolean onItemUse(ItemStack is, Player ep, World w, BlockPos pos, Direction side, float par8, float par9, float par10)
	{
		// Top and bottom faces are refused, so only side faces can hold the entity.
		if (side == Direction.DOWN)
			return false;
		else if (side == Direction.UP)
			return false;
		else
		{
			BlockPos blockpos1 = pos.offset(side);

			if (!ep.canPlayerEdit(blockpos1, side, is))
				return false;
			else
			{
				HangingEntity entityhanging = this.createEntity(w, blockpos1, side);

				if (entityhanging != null && entityhanging.hasSpaceAround())
				{
					if (!w.isRemote)
					{
						w.spawnEntity(entityhanging);
					}

					--is.stackSize;
				}

				// Also returns true when the entity is null or lacks space, leaving the stack
				// unchanged.
				return true;
			}
		}
	}

	/**
	 * Create the given entity type at the given location with the given
	 * looking direction.
	 */
	private HangingEntity createEntity(World w, BlockPos pos, Direction facing)
	{
		return this.entityClass == EntityPainting.class ? new EntityPainting(w, pos, facing) : (this.entityClass == ItemEntity.class ? new ItemEntity(w, pos, facing) : null);
	}
}
