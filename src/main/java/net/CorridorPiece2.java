package net;

import java.util.List;
import java.util.Random;

/**
 * A crossing of the abandoned mineshaft: a room five blocks across where corridors go on ahead and
 * to both sides; the tall kind has a second floor with ways out of its own.
 */
public class CorridorPiece2 extends StructureComponent {
    private boolean tall;

    public CorridorPiece2() {
    }

    public CorridorPiece2(int depth, Random random, IntBounds bounds, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = bounds;
        this.tall = bounds.getYSize() > 3;
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        tag.putBoolean("Tall", this.tall);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        this.tall = tag.getBoolean("Tall");
    }

    /** The crossing's room when it fits without running into other pieces, or null. */
    public static IntBounds createBoundingBox(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing) {
        int height = random.nextInt(4) == 0 ? 7 : 3;
        IntBounds bounds = IntBounds.transformed(x, y, z, -1, 0, 0, 5, height, 5, facing);
        return StructureComponent.findIntersecting(pieces, bounds) != null ? null : bounds;
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
        int depth = this.getComponentType();
        int[] levels = this.tall ? new int[]{0, 4} : new int[]{0};

        for (int level : levels) {
            for (Direction side : new Direction[]{this.facing, this.facing.rotateY(), this.facing.rotateYCCW()}) {
                BlockPos centre = new BlockPos(this.getXWithOffset(2, 2), this.boundingBox.minY + level, this.getZWithOffset(2, 2));
                BlockPos out = centre.offset(side, 3);
                StructurePieceGenerator.createChainedPiece(start, pieces, random, out.getX(), out.getY(), out.getZ(), side, depth);
            }
        }
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        if (this.isLiquidInStructureBoundingBox(world, bounds)) {
            return false;
        }

        int top = this.tall ? 6 : 2;
        PropertyHolder planks = Blocks.PLANKS.getDefaultState();
        this.fillWithAir(world, bounds, 0, 0, 0, 4, top, 4);

        if (this.tall) {
            // the upper floor, open in the middle
            this.fillWithBlocks(world, bounds, 0, 3, 0, 4, 3, 4, planks, planks, false);
            this.fillWithAir(world, bounds, 1, 3, 1, 3, 3, 3);
        }

        for (int x = 0; x <= 4; x += 4) {
            for (int z = 0; z <= 4; z += 4) {
                this.fillWithBlocks(world, bounds, x, 0, z, x, top, z, planks, planks, false);
            }
        }

        for (int x = 0; x <= 4; ++x) {
            for (int z = 0; z <= 4; ++z) {
                if (this.getBlockStateFromPos(world, x, -1, z, bounds).getBlockType() == Blocks.AIR) {
                    this.setBlockState(world, planks, x, -1, z, bounds);
                }
            }
        }

        return true;
    }
}
