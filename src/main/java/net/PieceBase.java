/*
 * Shared base for pieces of a prismarine structure that sits on a grid of 8 x 4 x 8 block cells,
 * indexed five per row and 25 per layer. It fixes the block states the pieces build with and the
 * packed indexes of four cells. Its layout constructor unpacks a node's strength into a cell
 * position, then sizes and moves the bounding box to match. The helpers fill, floor and test
 * regions in piece-local coordinates, which the parent's offset methods turn into world positions.
 * One helper spawns a squid at a local point.
 */
package net;

public abstract class PieceBase extends StructureComponent {
	protected static final PropertyHolder wallState = Blocks.PRISMARINE.getStateFromMeta(StoneVariantBlock2.ROUGH_META);
	protected static final PropertyHolder trimState = Blocks.PRISMARINE.getStateFromMeta(StoneVariantBlock2.BRICKS_META);
	protected static final PropertyHolder floorState = Blocks.PRISMARINE.getStateFromMeta(StoneVariantBlock2.DARK_META);
	/**
	 * Same object as trimState, so comparing the two with == gives true.
	 */
	protected static final PropertyHolder primaryState = trimState;
	protected static final PropertyHolder glassState = Blocks.GLASS.getDefaultState();
	protected static final PropertyHolder airState = Blocks.AIR.getDefaultState();
	/**
	 * With pack these come to south 2, north 52, east 25 and west 29.
	 */
	protected static final int southFacing = pack(2, 0, 0);
	protected static final int northFacing = pack(2, 2, 0);
	protected static final int eastFacing = pack(0, 1, 0);
	protected static final int westFacing = pack(4, 1, 0);
	/**
	 * Set only by the layout constructor; the other constructors leave it null.
	 */
	protected DirectionalNode layout;

	// Packs a cell of the 5 x 5 layered grid into a single index
	protected static final int pack(int x, int y, int z) {
		// Keeping x and z in 0..4 makes each index unique within a layer; pack(4, 1, 0) = 25 + 0 +
		// 4 = 29.
		return y * 25 + z * 5 + x;
	}

	public PieceBase() {
		super(0);
	}

	public PieceBase(int i) {
		super(i);
	}

	public PieceBase(Direction direction, IntBounds boundingBox) {
		// Depth is fixed at 1 and the box is used exactly as given.
		super(1);
		this.facing = direction;
		this.boundingBox = boundingBox;
	}

	protected PieceBase(int i, Direction direction, DirectionalNode roomLayout, int deltaZ, int deltaY, int deltaX) {
		super(i);
		this.facing = direction;
		this.layout = roomLayout;
		// These unpack strength the reverse way of pack: k is the x cell, l the z cell and m the
		// layer, so strength 37 gives k 2, l 2, m 1.
		int j = roomLayout.strength;
		int k = j % 5;
		int l = j / 5 % 5;
		int m = j / 25;
		// For east or west deltaX runs along x; for north or south the deltaX and deltaZ spans
		// swap. With deltaZ 2, deltaY 1, deltaX 1 facing east, the box spans x 0..7, y 0..3, z
		// 0..15.
		if (facing != Direction.NORTH && facing != Direction.SOUTH) {
			this.boundingBox = new IntBounds(0, 0, 0, deltaX * 8 - 1, deltaY * 4 - 1, deltaZ * 8 - 1);
		} else {
			this.boundingBox = new IntBounds(0, 0, 0, deltaZ * 8 - 1, deltaY * 4 - 1, deltaX * 8 - 1);
		}

		// Each cell moves the box 8 blocks on a horizontal and 4 per layer; strength 37 in case 2
		// shifts it by (16, 4, 16).
		switch (DirectionSwitchMap6.directionOrdinals[direction.ordinal()]) {
			case 1:
				// With strength 37 and deltaX 1, the z shift is -(2 + 1) * 8 + 1 = -23.
				this.boundingBox.translate(k * 8, m * 4, -(l + deltaX) * 8 + 1);
				break;
			case 2:
				this.boundingBox.translate(k * 8, m * 4, l * 8);
				break;
			case 3:
				this.boundingBox.translate(-(l + deltaX) * 8 + 1, m * 4, k * 8);
				break;
			default:
				this.boundingBox.translate(l * 8, m * 4, k * 8);
		}
	}

	@Override
	protected void writeAdditional(NBTTagCompound nbt) {
	}

	@Override
	protected void readAdditional(NBTTagCompound nbt) {
	}

	/**
	 * Covers the inclusive local range. With avoidWater false every cell is written; with it true
	 * only cells whose current material is not INERT. Cells at or above sea level, judged by world
	 * y, get planks and the rest get air.
	 */
	protected void fillBox(World world, IntBounds boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean avoidWater) {
		for (int j = minY; j <= maxY; j++) {
			for (int k = minX; k <= maxX; k++) {
				for (int l = minZ; l <= maxZ; l++) {
					if (!avoidWater
						|| this.getBlockAt(world, k, j, l, boundingBox).getBlockType().getMaterial() != BlockBehavior.INERT) {
						if (this.getYWithOffset(j) >= world.getSeaLevel()) {
							this.placeBlock(world, Blocks.PLANKS.getDefaultState(), k, j, l, boundingBox);
						} else {
							this.placeBlock(world, airState, k, j, l, boundingBox);
						}
					}
				}
			}
		}
	}

	/**
	 * Lays one floor layer at local y 0 over the 8 x 8 cell whose corner is (x, z). With the
	 * junction, the centre 2 x 2 at x+3..4, z+3..4 is left untouched and ringed by trim.
	 */
	protected void placeEdges(World world, IntBounds boundingBox, int x, int z, boolean includeJunction) {
		if (includeJunction) {
			this.placeFill(world, boundingBox, x + 0, 0, z + 0, x + 2, 0, z + 8 - 1, wallState, wallState, false);
			this.placeFill(world, boundingBox, x + 5, 0, z + 0, x + 8 - 1, 0, z + 8 - 1, wallState, wallState, false);
			this.placeFill(world, boundingBox, x + 3, 0, z + 0, x + 4, 0, z + 2, wallState, wallState, false);
			this.placeFill(world, boundingBox, x + 3, 0, z + 5, x + 4, 0, z + 8 - 1, wallState, wallState, false);
			// Trim must come after the wall fills, because these cells lie inside the ranges
			// already walled above.
			this.placeFill(world, boundingBox, x + 3, 0, z + 2, x + 4, 0, z + 2, trimState, trimState, false);
			this.placeFill(world, boundingBox, x + 3, 0, z + 5, x + 4, 0, z + 5, trimState, trimState, false);
			this.placeFill(world, boundingBox, x + 2, 0, z + 3, x + 2, 0, z + 4, trimState, trimState, false);
			this.placeFill(world, boundingBox, x + 5, 0, z + 3, x + 5, 0, z + 4, trimState, trimState, false);
		} else {
			this.placeFill(world, boundingBox, x + 0, 0, z + 0, x + 8 - 1, 0, z + 8 - 1, wallState, wallState, false);
		}
	}

	/**
	 * Writes only where getBlockAt returns the shared airState instance by ==, so any other block
	 * is kept.
	 */
	protected void fillWithState(World world, IntBounds boundingBox, int x0, int y0, int z0, int x1, int y1, int z1, PropertyHolder state) {
		for (int k = y0; k <= y1; k++) {
			for (int l = x0; l <= x1; l++) {
				for (int m = z0; m <= z1; m++) {
					if (this.getBlockAt(world, l, k, m, boundingBox) == airState) {
						this.placeBlock(world, state, l, k, m, boundingBox);
					}
				}
			}
		}
	}

	/**
	 * Rotation can swap which local corner maps to the smaller world value, so min and max rebuild
	 * the rectangle before the overlap test. Y is not checked.
	 */
	protected boolean boundsContain(IntBounds boundingBox, int x0, int z0, int x1, int z1) {
		int i = this.getXWithOffset(x0, z0);
		int j = this.getZWithOffset(x0, z0);
		int k = this.getXWithOffset(x1, z1);
		int l = this.getZWithOffset(x1, z1);
		return boundingBox.overlapsRect(Math.min(i, k), Math.min(j, l), Math.max(i, k), Math.max(j, l));
	}

	/**
	 * Returns false without spawning when the point is outside the given box, so a squid appears
	 * only in a box that holds its point.
	 */
	protected boolean placeAndSpawn(World world, IntBounds boundingBox, int x, int y, int z) {
		int l = this.getXWithOffset(x, z);
		int m = this.getYWithOffset(y);
		int n = this.getZWithOffset(x, z);
		if (!boundingBox.containsPoint(new BlockPos(l, m, n))) {
			return false;
		} else {
			Squid2 squidEntity = new Squid2(world);
			squidEntity.setSubmerged(true);
			squidEntity.setSubmerged(true);
			// Adding 0.5 centres the squid over the block on x and z.
			squidEntity.setPositionAndRotation(l + 0.5, m, n + 0.5, 0.0F, 0.0F);
			squidEntity.onInitialSpawn(world.getDifficultyAt(new BlockPos(squidEntity)), null);
			world.spawnEntity(squidEntity);
			return true;
		}
	}
}
