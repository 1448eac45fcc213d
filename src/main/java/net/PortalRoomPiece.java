package net;

import java.util.List;
import java.util.Random;

/**
 * The portal room of a stronghold: a hall entered through iron bars, with stairs up to a platform
 * over a pool of lava, where a ring of twelve end portal frames faces a square of three by three,
 * and a silverfish spawner. Laid out once a stronghold, it becomes its start's child, whose
 * centre the ender eye flies to.
 */
public class PortalRoomPiece extends AbstractDoorPiece {
	private boolean hasSpawner;

	public PortalRoomPiece() {
	}

	public PortalRoomPiece(int depth, Random rand, IntBounds bounds, Direction facing) {
		super(depth);
		this.facing = facing;
		this.boundingBox = bounds;
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
		super.writeAdditional(nbt);
		nbt.putBoolean("Mob", this.hasSpawner);
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
		super.readAdditional(nbt);
		this.hasSpawner = nbt.getBoolean("Mob");
	}

	@Override
	public void addComponents(StructureComponent parent, List<StructureComponent> parts, Random rand) {
		if (parent != null) {
			((StructureStartPiece) parent).child = this;
		}
	}

	public static PortalRoomPiece createPiece(List<StructureComponent> parts, Random rand, int x, int y, int z, Direction facing, int depth) {
		IntBounds bounds = IntBounds.transformed(x, y, z, -4, -1, 0, 11, 8, 16, facing);
		return isLargeEnough(bounds) && StructureComponent.findIntersecting(parts, bounds) == null ? new PortalRoomPiece(depth, rand, bounds, facing) : null;
	}

	@Override
	public boolean generate(World world, Random rand, IntBounds bounds) {
		this.fillBox(world, bounds, 0, 0, 0, 10, 7, 15, true, rand, BlockStateFactory.getDefaultState());
		this.placeStructure(world, rand, bounds, DoorType.GRATES, 4, 1, 0);
		this.fillBlocks(world, bounds, 3, 1, 7, 7, 2, 11, Blocks.STONEBRICK.getDefaultState(), Blocks.STONEBRICK.getDefaultState(), false);
		this.fillBlocks(world, bounds, 4, 2, 8, 6, 2, 10, Blocks.FLOWING_LAVA.getDefaultState(), Blocks.FLOWING_LAVA.getDefaultState(), false);
		PropertyHolder stairs = Blocks.STONE_BRICK_STAIRS.getStateFromMeta(this.getMetadataWithOffset(Blocks.STONE_BRICK_STAIRS, 3));

		for (int x = 4; x <= 6; ++x) {
			this.placeBlock(world, stairs, x, 1, 5, bounds);
			this.placeBlock(world, Blocks.STONEBRICK.getDefaultState(), x, 1, 6, bounds);
			this.placeBlock(world, stairs, x, 2, 6, bounds);
		}

		for (int i = 4; i <= 6; ++i) {
			this.placeFrame(world, bounds, rand, i, 7);
			this.placeFrame(world, bounds, rand, i, 11);
			this.placeFrame(world, bounds, rand, 3, i + 4);
			this.placeFrame(world, bounds, rand, 7, i + 4);
		}

		if (!this.hasSpawner) {
			BlockPos pos = new BlockPos(this.getXWithOffset(5, 13), this.getYWithOffset(1), this.getZWithOffset(5, 13));

			if (bounds.containsPoint(pos)) {
				this.hasSpawner = true;
				world.setBlockState(pos, Blocks.MOB_SPAWNER.getDefaultState(), 2);
				TileEntityBase tile = world.getTileEntity(pos);

				if (tile instanceof TileEntityInventoryHolder) {
					((TileEntityInventoryHolder) tile).getInventory().setEntityId(EntityRegistry.getEntityNameById(60));
				}
			}
		}

		return true;
	}

	/** A frame of the ring over the lava, facing the middle of the ring; one in ten already holds an eye. */
	private void placeFrame(World world, IntBounds bounds, Random rand, int x, int z) {
		BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(3), this.getZWithOffset(x, z));

		if (bounds.containsPoint(pos)) {
			int dx = this.getXWithOffset(5, 9) - pos.getX();
			int dz = this.getZWithOffset(5, 9) - pos.getZ();
			Direction facing = Math.abs(dx) > Math.abs(dz) ? (dx > 0 ? Direction.EAST : Direction.WEST) : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
			world.setBlockState(pos, Blocks.END_PORTAL_FRAME.getDefaultState().withValue(BarrierBlock.FACING, facing).withValue(BarrierBlock.EYE, rand.nextFloat() > 0.9F), 2);
		}
	}
}
