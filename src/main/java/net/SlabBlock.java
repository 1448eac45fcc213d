/*
 * Half-height block that occupies either the lower or upper half of a cell, or the whole cell when
 * a subclass reports it as double. The HALF property stores the half, chosen at placement from the
 * clicked face and hit height, and the bounds methods reshape the shared block box to match before
 * collisions are computed. Face culling compares this slab with the neighbour opposite the side to
 * hide faces between matching halves. Many branches depend on whether Strings2.getText() returns
 * null.
 */
package net;

import java.util.List;
import java.util.Random;

public abstract class SlabBlock extends Block
{
	public static final EnumOptions<Half> HALF;

	static
	{
		// Same XOR scheme as other properties, with its own seven-entry key.
		char[] chars = "".toCharArray();

		// Decodes the property name
		for(int index = 0; index < chars.length; index++)
		{
			int mask;

			switch(index % 7)
			{
				case 0:
					mask = 46;
					break;
				case 1:
					mask = 120;
					break;
				case 2:
					mask = 25;
					break;
				case 3:
					mask = 4;
					break;
				case 4:
					mask = 55;
					break;
				case 5:
					mask = 23;
					break;
				default:
					mask = 31;
					break;
			}
			chars[index] = (char)(chars[index] ^ (28 ^ mask));
		}
		HALF = EnumOptions.ofEnum(new String(chars).intern(), Half.class);
	}

	public SlabBlock(BlockBehavior builder)
	{
		super(builder);
		String text = Strings2.getText();

		// With non-null text a double slab is marked solid; otherwise the box starts as the lower
		// half. Light opacity is set in both cases.
		if(text != null && this.isDouble())
		{
			this.solid = true;
		}
		else
		{
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
		this.setLightOpacity(255);
	}
	
	@Override
	protected boolean requiresSpecialTool()
	{
		return false;
	}

	@Override
	public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos)
	{
		String text = Strings2.getText();

		if(text == null || this.isDouble())
		{
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);

			if(text != null)
				return;
		}

		PropertyHolder iblockstate = world.getBlockState(pos);

		if(text == null || iblockstate.getBlockType() == this)
		{
			if(iblockstate.getValue(HALF) == Half.TOP)
			{
				this.setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
				
				if(text != null)
					return;
			}

			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
	}

	/**
	 * Resets bounds to the lower half, or the full cube when text is non-null and the slab is
	 * double.
	 */
	@Override
	public void onDestroyed()
	{
		String text = Strings2.getText();

		if(text == null || !this.isDouble())
		{
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
			return;
		}
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void addCollisionBoxes(World worldIn, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 collidingEntity)
	{
		// Bounds must match this position's half before the superclass turns them into collision
		// boxes.
		this.setBlockBoundsForRay(worldIn, pos);
		super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
	}

	@Override
	public boolean isFullBlock()
	{
		return this.isDouble();
	}

	@Override
	public PropertyHolder getStateForPlacement(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer)
	{
		String text = Strings2.getText();
		PropertyHolder iblockstate = super.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer).withValue(HALF, Half.BOTTOM);
		
		if(this.isDouble())
		{
			return iblockstate;
		}
		else if(text == null)
		{
			return facing == Direction.DOWN || hitY <= 0.5D ? iblockstate : iblockstate.withValue(HALF, Half.TOP);
		}
		else
		{
			return facing != Direction.DOWN && (facing == Direction.UP || hitY <= 0.5D) ? iblockstate : iblockstate.withValue(HALF, Half.TOP);
		}
	}

	public abstract String getVariantName(int power);
	
	@Override
	public int getMetaAt(World world, BlockPos pos)
	{
		// Keeps only the low three bits, so 13 becomes 5.
		return super.getMetaAt(world, pos) & 7;
	}

	@Override
	public int quantityDropped(Random rand)
	{
		String text = Strings2.getText();
		boolean isDouble = this.isDouble();

		if(text == null)
			return isDouble ? 1 : 0;

		return isDouble ? 2 : 1;
	}

	@Override
	public boolean canPlace()
	{
		return this.isDouble();
	}

	@Override
	public boolean shouldSideBeRendered(WorldAccessor access, BlockPos pos, Direction side)
	{
		String text = Strings2.getText();
		boolean isDouble = this.isDouble();

		if(text == null)
			return isDouble;
		else if(isDouble)
			return super.shouldSideBeRendered(access, pos, side);
		else if(side != Direction.UP && side != Direction.DOWN && !super.shouldSideBeRendered(access, pos, side))
			return false;
		else
		{
			BlockPos blockpos = pos.offset(side.getOpposite());
			PropertyHolder iblockstate = access.getBlockState(pos);
			PropertyHolder iblockstate1 = access.getBlockState(blockpos);
			boolean flag = isSpecialBlock(iblockstate.getBlockType()) && iblockstate.getValue(HALF) == Half.TOP;
			boolean flag1 = isSpecialBlock(iblockstate1.getBlockType()) && iblockstate1.getValue(HALF) == Half.TOP;

			if(flag1)
			{
				if(side == Direction.DOWN)
					return true;
				if(side == Direction.UP && super.shouldSideBeRendered(access, pos, side))
					return true;
				return !isSpecialBlock(iblockstate.getBlockType()) || !flag;
			}

			if(side == Direction.UP)
				return true;
			if(side == Direction.DOWN && super.shouldSideBeRendered(access, pos, side))
				return true;
			return !isSpecialBlock(iblockstate.getBlockType()) || flag;
		}
	}

	/**
	 * With non-null text this matches any of the three slab blocks; with null only STONE_SLAB.
	 */
	protected static boolean isSpecialBlock(Block blockIn)
	{
		String text = Strings2.getText();

		if(text == null)
			return blockIn == Blocks.STONE_SLAB;

		return blockIn == Blocks.STONE_SLAB || blockIn == Blocks.WOODEN_SLAB || blockIn == Blocks.STONE_SLAB2;
	}

	public abstract boolean isDouble();

	public abstract Registry<?> getPropertyKeys();

	public abstract Object getPropertyValue(ItemStack stack);
}
