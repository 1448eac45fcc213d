/*
 * Defines a small plant block that may stand only on grass, dirt or farmland, and that removes
 * itself when the block below no longer qualifies. Placement checks, neighbour updates and random
 * ticks all run the same soil test, setUnlocalizedName, on the block directly below.
 */
package net;

import java.util.Random;

public class BushBlock extends Block {
	protected BushBlock() {
		this(BlockBehavior.LOCKED);
	}

	protected BushBlock(BlockBehavior material) {
		this(material, material.getMaterial());
	}

	protected BushBlock(BlockBehavior material, MapColor mapColor) {
		super(material, mapColor);
		this.setTranslucent(true);
		float size = 0.2F;
		// With size 0.2 the box spans 0.3 to 0.7 on x and z, and 0 to 0.6 in height.
		this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 3.0F, 0.5F + size);
		this.setCreativeTab(ItemType.BLOCK);
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		// Placement needs both the parent's check and accepted soil below.
		return super.canPlaceBlockAt(world, pos) && this.setUnlocalizedName(world.getBlockState(pos.down()).getBlockType());
	}

	protected boolean setUnlocalizedName(Block block) {
		// Subclasses can override this to accept other ground.
		return block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.FARMLAND;
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block block) {
		super.neighborChanged(world, pos, state, block);
		this.dropIfUnsupported(world, pos, state);
	}

	@Override
	public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
		this.dropIfUnsupported(world, pos, state);
	}

	protected void dropIfUnsupported(World world, BlockPos pos, PropertyHolder state) {
		if (!this.canPlantOn(world, pos, state)) {
			// The item is dropped before the block becomes air.
			this.dropBlockAsItem(world, pos, state, 0);
			world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
		}

	}

	public boolean canPlantOn(World world, BlockPos pos, PropertyHolder state) {
		return this.setUnlocalizedName(world.getBlockState(pos.down()).getBlockType());
	}

	@Override
	public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
		return null;
	}

	@Override
	public boolean isFullBlock() {
		return false;
	}

	@Override
	public boolean canPlace() {
		return false;
	}

	@Override
	public BlockRenderLayer getMobilityFlag() {
		return BlockRenderLayer.CUTOUT;
	}
}
