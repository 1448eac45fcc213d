package net;

import java.util.Random;

/**
 * The nether portal (id 90): fills an obsidian frame (2 to 21 wide, 3 to 21 high) along x or z when fire is lit
 * inside; breaks when the frame does; an entity standing in it starts the trip to the other dimension once its
 * cooldown from the last trip has run out, and the cooldown holds while it stays in the portal.
 */
public class Property2 extends Block {
    public static final EnumOptions<Axis> AXIS = EnumOptions.ofEnumFiltered("axis", Axis.class, axis -> axis != Axis.Y);

    public Property2() {
        super(BlockBehavior.DAMAGING);
        this.setDefaultState(this.blockState.getFirstResult().withValue(AXIS, Axis.X));
        this.setTranslucent(true);
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        return null;
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        Axis axis = world.getBlockState(pos).getValue(AXIS);
        float thick = 0.125F;
        if (axis == Axis.X) {
            this.setBlockBounds(0.0F, 0.0F, 0.5F - thick, 1.0F, 1.0F, 0.5F + thick);
        } else {
            this.setBlockBounds(0.5F - thick, 0.0F, 0.0F, 0.5F + thick, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isFullBlock() {
        return false;
    }

    @Override
    public boolean canPlace() {
        return false;
    }

    /** Fills the frame around pos with portal blocks where it is a whole obsidian frame; true where one was made. */
    public boolean trySpawnPortal(World world, BlockPos pos) {
        Frame frame = new Frame(world, pos, Axis.X);
        if (frame.isValid() && frame.portals == 0) {
            frame.fill();
            return true;
        }
        frame = new Frame(world, pos, Axis.Z);
        if (frame.isValid() && frame.portals == 0) {
            frame.fill();
            return true;
        }
        return false;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighbor) {
        Axis axis = state.getValue(AXIS);
        Frame frame = new Frame(world, pos, axis);
        if (!frame.isValid() || frame.portals < frame.width * frame.height) {
            world.setBlockState(pos, Blocks.AIR.getDefaultState());
        }
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public BlockRenderLayer getMobilityFlag() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
        if (entity.ridingEntity == null && entity.riddenByEntity == null) {
            if (entity.timeUntilPortal > 0) {
                entity.timeUntilPortal = entity.getPortalCooldown();
            } else {
                entity.inPortal = true;
            }
        }
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, PropertyHolder state, Random rand) {
        if (rand.nextInt(100) == 0) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, "property2.ambient", 0.5F, rand.nextFloat() * 0.4F + 0.8F, false);
        }
        for (int i = 0; i < 4; ++i) {
            double x = pos.getX() + rand.nextFloat();
            double y = pos.getY() + rand.nextFloat();
            double z = pos.getZ() + rand.nextFloat();
            double dx = (rand.nextFloat() - 0.5D) * 0.5D;
            double dy = (rand.nextFloat() - 0.5D) * 0.5D;
            double dz = (rand.nextFloat() - 0.5D) * 0.5D;
            int side = rand.nextInt(2) * 2 - 1;
            if (world.getBlockState(pos.west()).getBlockType() != this && world.getBlockState(pos.east()).getBlockType() != this) {
                x = pos.getX() + 0.5D + 0.25D * side;
                dx = rand.nextFloat() * 2.0F * side;
            } else {
                z = pos.getZ() + 0.5D + 0.25D * side;
                dz = rand.nextFloat() * 2.0F * side;
            }
            world.spawnParticle(ParticleType.PORTAL, x, y, z, dx, dy, dz);
        }
    }

    @Override
    public Item getItemStack(World world, BlockPos pos) {
        return null;
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(AXIS, (meta & 3) == 2 ? Axis.Z : Axis.X);
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(AXIS) == Axis.Z ? 2 : 1;
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, AXIS);
    }

    /** The inside of an obsidian frame along one axis, measured from a block within it. */
    private final class Frame {
        private final World world;
        private final Axis axis;
        private final Direction right;
        private final Direction left;
        private BlockPos bottomLeft;
        private int portals;
        private int width;
        private int height;

        Frame(World world, BlockPos pos, Axis axis) {
            this.world = world;
            this.axis = axis;
            this.left = axis == Axis.X ? Direction.WEST : Direction.NORTH;
            this.right = axis == Axis.X ? Direction.EAST : Direction.SOUTH;
            for (BlockPos start = pos; pos.getY() > start.getY() - 21 && pos.getY() > 0 && this.isEmpty(world.getBlockState(pos.down()).getBlockType()); ) {
                pos = pos.down();
            }
            int toLeft = this.distanceUntilEdge(pos, this.left) - 1;
            if (toLeft >= 0) {
                this.bottomLeft = pos.offset(this.left, toLeft);
                this.width = this.distanceUntilEdge(this.bottomLeft, this.right);
                if (this.width < 2 || this.width > 21) {
                    this.bottomLeft = null;
                    this.width = 0;
                }
            }
            if (this.bottomLeft != null) {
                this.height = this.calculateHeight();
            }
        }

        private int distanceUntilEdge(BlockPos pos, Direction side) {
            int i;
            for (i = 0; i < 22; ++i) {
                BlockPos at = pos.offset(side, i);
                if (!this.isEmpty(this.world.getBlockState(at).getBlockType()) || this.world.getBlockState(at.down()).getBlockType() != Blocks.OBSIDIAN) {
                    break;
                }
            }
            return this.world.getBlockState(pos.offset(side, i)).getBlockType() == Blocks.OBSIDIAN ? i : 0;
        }

        private int calculateHeight() {
            outer:
            for (this.height = 0; this.height < 21; ++this.height) {
                for (int i = 0; i < this.width; ++i) {
                    BlockPos at = this.bottomLeft.offset(this.right, i).up(this.height);
                    Block block = this.world.getBlockState(at).getBlockType();
                    if (!this.isEmpty(block)) {
                        break outer;
                    }
                    if (block == Blocks.PORTAL) {
                        ++this.portals;
                    }
                    if (i == 0 && this.world.getBlockState(at.offset(this.left)).getBlockType() != Blocks.OBSIDIAN) {
                        break outer;
                    }
                    if (i == this.width - 1 && this.world.getBlockState(at.offset(this.right)).getBlockType() != Blocks.OBSIDIAN) {
                        break outer;
                    }
                }
            }
            for (int i = 0; i < this.width; ++i) {
                if (this.world.getBlockState(this.bottomLeft.offset(this.right, i).up(this.height)).getBlockType() != Blocks.OBSIDIAN) {
                    this.height = 0;
                    break;
                }
            }
            if (this.height <= 21 && this.height >= 3) {
                return this.height;
            }
            this.bottomLeft = null;
            this.width = 0;
            this.height = 0;
            return 0;
        }

        private boolean isEmpty(Block block) {
            return block.material == BlockBehavior.INERT || block == Blocks.FIRE || block == Blocks.PORTAL;
        }

        boolean isValid() {
            return this.bottomLeft != null && this.width >= 2 && this.width <= 21 && this.height >= 3 && this.height <= 21;
        }

        void fill() {
            for (int i = 0; i < this.width; ++i) {
                BlockPos column = this.bottomLeft.offset(this.right, i);
                for (int j = 0; j < this.height; ++j) {
                    this.world.setBlockState(column.up(j), Blocks.PORTAL.getDefaultState().withValue(AXIS, this.axis), 2);
                }
            }
        }
    }
}
