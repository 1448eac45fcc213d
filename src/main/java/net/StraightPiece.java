package net;

import java.util.List;
import java.util.Random;

/**
 * A corridor of the abandoned mineshaft: three blocks wide and high, two to four sections of five
 * blocks long, each section held by a frame of fences and planks. Some corridors have rails, some
 * are hung with cobwebs and hold a cave spider spawner; a few chests stand along the way.
 */
public class StraightPiece extends StructureComponent {
    private boolean hasRails;
    private boolean hasWebs;
    private boolean spawnerPlaced;
    private int sections;

    public StraightPiece() {
    }

    public StraightPiece(int depth, Random random, IntBounds bounds, Direction facing) {
        super(depth);
        this.facing = facing;
        this.boundingBox = bounds;
        this.hasRails = random.nextInt(3) == 0;
        this.hasWebs = !this.hasRails && random.nextInt(23) == 0;
        this.sections = (facing == Direction.NORTH || facing == Direction.SOUTH ? bounds.getZSize() : bounds.getXSize()) / 5;
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        tag.putBoolean("Rails", this.hasRails);
        tag.putBoolean("Webs", this.hasWebs);
        tag.putBoolean("Spawner", this.spawnerPlaced);
        tag.putInt("Sections", this.sections);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        this.hasRails = tag.getBoolean("Rails");
        this.hasWebs = tag.getBoolean("Webs");
        this.spawnerPlaced = tag.getBoolean("Spawner");
        this.sections = tag.getInt("Sections");
    }

    /** The longest corridor (four sections down to one) that fits without running into other pieces, or null. */
    public static IntBounds createBoundingBox(List<StructureComponent> pieces, Random random, int x, int y, int z, Direction facing) {
        for (int sections = random.nextInt(3) + 2; sections > 0; --sections) {
            IntBounds bounds = IntBounds.transformed(x, y, z, 0, 0, 0, 3, 3, sections * 5, facing);

            if (StructureComponent.findIntersecting(pieces, bounds) == null) {
                return bounds;
            }
        }

        return null;
    }

    @Override
    public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
        int depth = this.getComponentType();
        int length = this.sections * 5;
        int y = this.boundingBox.minY + random.nextInt(3) - 1;

        // straight on past the far end
        BlockPos out = this.localToWorld(0, 0, length);
        StructurePieceGenerator.createChainedPiece(start, pieces, random, out.getX(), y, out.getZ(), this.facing, depth);

        // side passages along the corridor
        if (depth < 8) {
            for (int along = 2; along < length - 2; along += 2 + random.nextInt(5)) {
                if (random.nextInt(4) == 0) {
                    Direction side = random.nextBoolean() ? this.facing.rotateY() : this.facing.rotateYCCW();
                    BlockPos pos = this.localToWorld(1, 0, along).offset(side, 2);
                    StructurePieceGenerator.createChainedPiece(start, pieces, random, pos.getX(), this.boundingBox.minY, pos.getZ(), side, depth + 1);
                }
            }
        }
    }

    private BlockPos localToWorld(int x, int y, int z) {
        return new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds) {
        if (this.isLiquidInStructureBoundingBox(world, bounds)) {
            return false;
        }

        int length = this.sections * 5 - 1;
        PropertyHolder planks = Blocks.PLANKS.getDefaultState();
        PropertyHolder fence = Blocks.OAK_FENCE.getDefaultState();
        this.fillWithAir(world, bounds, 0, 0, 0, 2, 2, length);

        for (int section = 0; section < this.sections; ++section) {
            int z = 2 + section * 5;
            this.fillWithBlocks(world, bounds, 0, 0, z, 0, 1, z, fence, fence, false);
            this.fillWithBlocks(world, bounds, 2, 0, z, 2, 1, z, fence, fence, false);
            this.fillWithBlocks(world, bounds, 0, 2, z, 2, 2, z, planks, planks, false);

            if (random.nextInt(4) == 0) {
                this.setBlockState(world, Blocks.TORCH.getStateFromMeta(5), 1, 1, z, bounds);
            }

            if (this.hasWebs) {
                for (int i = 0; i < 6; ++i) {
                    int wx = random.nextInt(3);
                    int wz = z - 2 + random.nextInt(5);

                    if (wz <= length && this.getBlockStateFromPos(world, wx, 2, wz, bounds).getBlockType() == Blocks.AIR) {
                        this.setBlockState(world, Blocks.WEB.getDefaultState(), wx, 2, wz, bounds);
                    }
                }

                if (!this.spawnerPlaced) {
                    BlockPos pos = this.localToWorld(1, 0, z - 1);

                    if (bounds.containsPoint(pos)) {
                        this.spawnerPlaced = true;
                        world.setBlockState(pos, Blocks.MOB_SPAWNER.getDefaultState(), 2);
                        TileEntityBase tile = world.getTileEntity(pos);

                        if (tile instanceof TileEntityInventoryHolder) {
                            ((TileEntityInventoryHolder) tile).getInventory().setEntityId(EntityRegistry.getEntityNameById(59));
                        }
                    }
                }
            }

            if (random.nextInt(100) == 0) {
                this.generateChestContents(world, bounds, random, random.nextBoolean() ? 0 : 2, 0, z - 1, StructurePieceGenerator.getPieceWeights(), 3 + random.nextInt(4));
            }
        }

        // planks under the floor where it hangs over air, rails along the middle
        for (int z = 0; z <= length; ++z) {
            for (int x = 0; x <= 2; ++x) {
                if (this.getBlockStateFromPos(world, x, -1, z, bounds).getBlockType() == Blocks.AIR) {
                    this.setBlockState(world, planks, x, -1, z, bounds);
                }
            }

            if (this.hasRails && this.getBlockStateFromPos(world, 1, 0, z, bounds).getBlockType() == Blocks.AIR) {
                this.setBlockState(world, Blocks.RAIL.getStateFromMeta(this.getMetadataWithOffset(Blocks.RAIL, 0)), 1, 0, z, bounds);
            }
        }

        return true;
    }
}
