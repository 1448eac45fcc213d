/*
 * Defines a block with a rotation whose ROTATION value is saved directly as metadata. The block
 * drops itself as an item and is removed when the block below is not solid.
 */
package net;

public class CropBlock3 extends SkullBlock2
{
	public CropBlock3()
	{
		setDefaultState(blockState.getFirstResult().withValue(ROTATION, 0));
	}
	
	@Override
	public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block)
	{
		if (!world.getBlockState(pos.down()).getBlockType().getMaterial().isSolid())
		{
			// Dropping and removal happen first; super.neighborChanged still runs afterwards in
			// both cases.
			dropBlockAsItem(world, pos, state, 0);
			world.removeBlock(pos);
		}
		super.neighborChanged(world, pos, state, block);
	}
	
	@Override
	public PropertyHolder getStateFromMeta(int meta)
	{
		// The metadata is used as ROTATION without any checks.
		return getDefaultState().withValue(ROTATION, meta);
	}

	@Override
	public int getMetaFromState(PropertyHolder state)
	{
		return (int) ((int) state.getValue(ROTATION));
	}
	
	@Override
	protected WorldVariants createBlockState()
	{
		return new WorldVariants(this, ROTATION);
	}
}
