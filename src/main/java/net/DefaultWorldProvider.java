/*
 * Stands in for a chunk that holds nothing. Every block read gives air, metadata and height are
 * zero, and light reads give each light type's default. Every write, entity or tile-entity call
 * does nothing. Only position matching and per-chunk random seeding do real work, and both use the
 * inherited xPosition and zPosition.
 */
package net;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class DefaultWorldProvider extends Chunk
{
	public DefaultWorldProvider(World par1World, int par2, int par3)
	{
		super(par1World, par2, par3);
	}

	@Override
	public boolean isAtLocation(int par1, int par2)
	{
		// with the flag set only the x position is compared
		if(Chunk.getFlags() != null)
			return par1 == xPosition;
		return par1 == xPosition && par2 == zPosition;
	}

	@Override
	public int getHeight(int par1, int par2)
	{
		return 0;
	}

	@Override
	public Random getRandomWithSeed(long par1)
	{
		// Because + binds tighter than ^, the whole sum is XORed with par1. The x terms and the
		// last z term are int products, so they can wrap before widening; only the z squared term
		// is computed as long. Example: with x 1 and z 0, the sum is the world seed plus 10934753.
		return new Random(getWorld().getSeed() + xPosition * xPosition * 4987142 + xPosition * 5947611 + zPosition * zPosition * 4392871L + zPosition * 389711 ^ par1);
	}

	@Override
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public void updateHeightMap(){}

	@Override
	public void updateSkyLight() {}

	@Override
	public Block getBlock(BlockPos blockPos)
	{
		return Blocks.AIR;
	}

	@Override
	public int getLightOpacity(BlockPos par1)
	{
		// Reports full opacity at every position, even though getBlock gives air there.
		return 255;
	}

	@Override
	public int getBlockMetadata(BlockPos par1)
	{
		return 0;
	}

	@Override
	public boolean areLevelsEmpty(int par1, int par2)
	{
		return true;
	}

	@Override
	public int getLightFor(LightType lightType, BlockPos blockPos)
	{
		// Returns the light type's own default, so the result never depends on the position.
		return lightType.defaultLightValue;
	}

	@Override
	public void setLightFor(LightType lightType, BlockPos blockPos, int lightValue) {}

	@Override
	public int getLightSubtracted(BlockPos par1, int par2)
	{
		return 0;
	}

	@Override
	public void addEntity(Entity2 par1Entity) {}

	@Override
	public void removeEntity(Entity2 par1Entity) {}

	@Override
	public void removeEntityAtIndex(Entity2 par1Entity, int par2) {}

	@Override
	public boolean canSeeSky(BlockPos pos)
	{
		return false;
	}

	@Override
	public TileEntityBase getTileEntity(BlockPos pos, CreateType type)
	{
		return null;
	}

	@Override
	public void addTileEntity(TileEntityBase par1TileEntity) {}

	@Override
	public void setTileEntity(BlockPos pos, TileEntityBase tileentity) {}

	@Override
	public void removeTileEntity(BlockPos pos) {}

	@Override
	public void onLoad() {}

	@Override
	public void onUnload() {}

	@Override
	public void setModified() {}

	@Override
	public void getEntitiesWithinBox(Entity2 par1Entity, BoundingBox par2AxisAlignedBB, List<Entity2> par3List, Predicate<? super Entity2> par4IEntitySelector) {}

	@Override
	public <T extends Entity2> void getEntitiesOfTypeWithinBox(Class <? extends T > par1Class, BoundingBox par2AxisAlignedBB, List<T> par3List, Predicate <? super T > par4IEntitySelector) {}

	@Override
	public boolean needsSaving(boolean par1)
	{
		return false;
	}
}
