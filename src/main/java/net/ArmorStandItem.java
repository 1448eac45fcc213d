package net;

/**
 * The armor stand item: places an armor stand on the clicked face (in the clicked block where it can be replaced),
 * where two blocks stand free, turned toward the player in steps of 45 degrees.
 */
public class ArmorStandItem extends Item
{
	public ArmorStandItem()
	{
		this.setCreativeTab(ItemType.BLOCK);
	}

	@Override
	public boolean onItemUse(ItemStack is, Player ep, World w, BlockPos pos, Direction side, float par8, float par9, float par10)
	{
		if (side == Direction.DOWN)
			return false;

		BlockPos base = w.getBlockState(pos).getBlockType().isReplaceable(w, pos) ? pos : pos.offset(side);
		BlockPos top = base.up();

		if (!ep.canPlayerEdit(base, side, is) || !ep.canPlayerEdit(top, side, is))
			return false;
		else if (!isFree(w, base) || !isFree(w, top))
			return false;
		else if (!w.getEntitiesWithinAABBExcludingEntity(null, new BoundingBox(base, top.add(1, 1, 1))).isEmpty())
			return false;

		if (!w.isRemote)
		{
			w.setBlockToAir(base);
			w.setBlockToAir(top);
			EntityPlayer2 stand = new EntityPlayer2(w, (double)base.getX() + 0.5D, (double)base.getY(), (double)base.getZ() + 0.5D);
			float yaw = (float)MathHelper.floor((MathHelper.wrapDegrees(ep.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F;
			stand.setLocationAndAngles(stand.posX, stand.posY, stand.posZ, yaw, 0.0F);
			stand.rotationYawHead = stand.renderYawOffset = yaw;
			w.spawnEntity(stand);
		}

		--is.stackSize;
		return true;
	}

	private static boolean isFree(World w, BlockPos pos)
	{
		return w.isAirBlock(pos) || w.getBlockState(pos).getBlockType().isReplaceable(w, pos);
	}
}
