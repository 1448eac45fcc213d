/*
 * Implements a thin plate with no collision box that needs a solid face or a fence below it, and
 * turns what rests on it into a level stored as the state's age. An entity event on an idle plate,
 * or a scheduled tick on an active one, calls applyGrowth. applyGrowth asks the subclass's
 * getLightGrowth for the new level, writes it with withAge and notifies neighbours. It also plays
 * a sound when the plate turns on or off, and reschedules itself while the level stays above zero.
 * The same age drives the plate's bounds and both signal outputs.
 */
package net;

import java.util.Random;

public abstract class AbstractCropBlock extends Block {
    /**
     * Holds the two sound names used by applyGrowth: index 0 when the level falls to zero, index 1
     * when it rises from zero.
     */
    private static final String[] STRINGS;

    static {
        // Decodes the XOR-encoded string table; every entry after the first is prefixed with its length
        String[] strings = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\f';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The key cycles with period seven over each part's characters and is mixed with a
                // further constant before the XOR.
                switch (i % 7) {
                    case 0:
                        key = 75;
                        break;
                    case 1:
                        key = 12;
                        break;
                    case 2:
                        key = 12;
                        break;
                    case 3:
                        key = 65;
                        break;
                    case 4:
                        key = 120;
                        break;
                    case 5:
                        key = 103;
                        break;
                    default:
                        key = 65;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (106 ^ key));
            }
            strings[index++] = new String(chars).intern();
            offset += partLength;
            if (offset >= packedLength) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        STRINGS = strings;
    }

    protected AbstractCropBlock(BlockBehavior material) {
        this(material, material.getMaterial());
    }

    protected AbstractCropBlock(BlockBehavior material, MapColor mapColor) {
        super(material, mapColor);
        this.setCreativeTab(ItemType.CONSUMABLE);
        this.setTranslucent(true);
    }

    @Override
    public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
        this.updateBounds(world.getBlockState(pos));
    }

    protected void updateBounds(PropertyHolder state) {
        // An active plate is half as tall as an idle one (1/32 instead of 1/16 of a block); both
        // keep a 1/16 inset on every side.
        boolean flag = this.getAge(state) > 0;
        float f = 0.0625f;
        if (flag) {
            this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.03125f, 0.9375f);
        }
        if (flag) return;
        this.setBlockBounds(0.0625f, 0.0f, 0.0625f, 0.9375f, 0.0625f, 0.9375f);
    }

    @Override
    public int tickRate(World world) {
        return 20;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, PropertyHolder state) {
        // No collision box, so entities can stand inside the plate's space.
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
    public boolean canSustainGrass(WorldAccessor worldIn, BlockPos pos) {
        return true;
    }

    @Override
    public boolean isRandomlyTickable() {
        return true;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Placement checks only the block below, using the same support rule as neighborChanged.
        return this.isSupported(world, pos.down());
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighborBlock) {
        boolean flag = this.isSupported(world, pos.down());
        // If the block below no longer supports the plate, the plate drops as an item and its cell
        // becomes air.
        if (flag) return;
        this.dropBlockAsItem(world, pos, state, 0);
        world.setAir(pos);
    }

    private boolean isSupported(World world, BlockPos pos) {
        // Support is a solid face at the given position or, failing that, any fence block there.
        boolean supported = World.isSolidFaceAt(world, pos) ? true : world.getBlockState(pos).getBlockType() instanceof FenceBlock;
        return supported;
    }

    @Override
    public void randomTick(World world, BlockPos pos, PropertyHolder state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, PropertyHolder state, Random random) {
        // Only the non-remote side changes state; scheduled ticks re-check an active plate so it
        // can fall back to zero once entities leave.
        if (world.isRemote) {
            return;
        }
        int i = this.getAge(state);
        if (i <= 0) return;
        this.applyGrowth(world, pos, state, i);
    }

    @Override
    public void onBlockEventRandom(World world, BlockPos pos, PropertyHolder state, Entity2 entity) {
        if (world.isRemote) {
            return;
        }
        int i = this.getAge(state);
        // Entity events only start an idle plate; once it is active, scheduled ticks take over, so
        // repeated events do not stack extra schedules.
        if (i != 0) return;
        this.applyGrowth(world, pos, state, i);
    }

    protected void applyGrowth(World world, BlockPos pos, PropertyHolder state, int age) {
        int i = this.getLightGrowth(world, pos);
        boolean flag1 = i > 0;
        boolean flag2 = age > 0;
        // Example: age 0 with a new level of 8 writes 8 with flag 2, notifies neighbours, plays
        // STRINGS[1] at pitch 0.6 and schedules a tick; a later level of 0 from age 8 plays
        // STRINGS[0] at pitch 0.5 and stops scheduling.
        if (age != i) {
            world.setBlockState(pos, this.withAge(state, i), 2);
            this.notifyNeighbors(world, pos);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        if (!flag1 && flag2) {
            world.playSound(pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, STRINGS[0], 0.3f, 0.5f);
        } else if (flag1 && !flag2) {
            world.playSound(pos.getX() + 0.5, pos.getY() + 0.1, pos.getZ() + 0.5, STRINGS[1], 0.3f, 0.6f);
        }
        if (!flag1) return;
        // Rescheduling only while the level is positive keeps ticks running until it drops to
        // zero.
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    protected BoundingBox getCropShape(BlockPos pos) {
        float f = 0.125f;
        // The detection box is inset by an eighth on each side and a quarter block tall, taller
        // than either plate bound.
        return new BoundingBox(pos.getX() + 0.125f, pos.getY(), pos.getZ() + 0.125f, pos.getX() + 1 - 0.125f, pos.getY() + 0.25, pos.getZ() + 1 - 0.125f);
    }

    protected abstract int getAge(PropertyHolder state);

    protected abstract PropertyHolder withAge(PropertyHolder state, int age);

    protected abstract int getLightGrowth(World world, BlockPos pos);

    @Override
    public void breakBlock(World world, BlockPos pos, PropertyHolder state) {
        // Neighbours are told only if the removed plate was emitting, so they can pick up the lost
        // signal.
        if (this.getAge(state) > 0) {
            this.notifyNeighbors(world, pos);
        }
        super.breakBlock(world, pos, state);
    }

    protected void notifyNeighbors(World world, BlockPos pos) {
        world.notifyNeighborsOf(pos, this);
        // Notifying around the supporting block as well lets blocks next to it see the change.
        world.notifyNeighborsOf(pos.down(), this);
    }

    @Override
    public int getSignalStrengthSide(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        return this.getAge(state);
    }

    @Override
    public int getDirectSignal(WorldAccessor world, BlockPos pos, PropertyHolder state, Direction side) {
        // The direct signal goes only to the UP side, while the weak signal equals the age on
        // every side.
        int signal = side == Direction.UP ? this.getAge(state) : 0;
        return signal;
    }

    @Override
    public boolean hasTileEntityDefault() {
        return true;
    }

    @Override
    public void onDestroyed() {
        float f = 0.5f;
        float f1 = 0.125f;
        float f2 = 0.5f;
        // Sets a full-width slab a quarter block tall centred at half height, from 0.375 to 0.625.
        this.setBlockBounds(0.0f, 0.5f - f1, 0.0f, 1.0f, 0.5f + f1, 1.0f);
    }

    @Override
    public int getLightBlocking() {
        return 1;
    }
}
