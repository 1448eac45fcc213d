package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class LootRoomPiece
extends RoomPiece {
    private boolean lootRoomOne;
    private boolean lootRoomTwo;
    private boolean northFacingPlaced;
    private boolean westFacingPlaced;

    public LootRoomPiece() {
    }

    public LootRoomPiece(Random random, int x, int z) {
        super(random, x, 64, z, 12, 10, 15);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag) {
        super.writeAdditional(tag);
        tag.putBoolean(nbtKeys2[7], this.lootRoomOne);
        tag.putBoolean(nbtKeys2[4], this.lootRoomTwo);
        tag.putBoolean(nbtKeys2[6], this.northFacingPlaced);
        tag.putBoolean(nbtKeys2[5], this.westFacingPlaced);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag) {
        super.readAdditional(tag);
        this.lootRoomOne = tag.getBoolean(nbtKeys2[1]);
        this.lootRoomTwo = tag.getBoolean(nbtKeys2[2]);
        this.northFacingPlaced = tag.getBoolean(nbtKeys2[0]);
        this.westFacingPlaced = tag.getBoolean(nbtKeys2[3]);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds intBounds) {
        if (!this.adjustToGround(world, intBounds, 0)) {
            return false;
        }
        int northStairs = this.metaWithOffset(Blocks.STONE_STAIRS, 3);
        int southStairs = this.metaWithOffset(Blocks.STONE_STAIRS, 2);
        int eastStairs = this.metaWithOffset(Blocks.STONE_STAIRS, 0);
        int westStairs = this.metaWithOffset(Blocks.STONE_STAIRS, 1);
        this.fillWithRandomized(world, intBounds, 0, -4, 0, this.width - 1, 0, this.depth - 1, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 1, 2, 9, 2, 2, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 1, 12, 9, 2, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 1, 3, 2, 2, 11, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 9, 1, 3, 9, 2, 11, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 1, 3, 1, 10, 6, 1, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 1, 3, 13, 10, 6, 13, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 1, 3, 2, 1, 6, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 10, 3, 2, 10, 6, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 3, 2, 9, 3, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 6, 2, 9, 6, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 3, 7, 3, 8, 7, 11, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 4, 8, 4, 7, 8, 10, false, random, blockFiller);
        this.fillWithAir(world, intBounds, 3, 1, 3, 8, 2, 11);
        this.fillWithAir(world, intBounds, 4, 3, 6, 7, 3, 9);
        this.fillWithAir(world, intBounds, 2, 4, 2, 9, 5, 12);
        this.fillWithAir(world, intBounds, 4, 6, 5, 7, 6, 9);
        this.fillWithAir(world, intBounds, 5, 7, 6, 6, 7, 8);
        this.fillWithAir(world, intBounds, 5, 1, 2, 6, 2, 2);
        this.fillWithAir(world, intBounds, 5, 2, 12, 6, 2, 12);
        this.fillWithAir(world, intBounds, 5, 5, 1, 6, 5, 1);
        this.fillWithAir(world, intBounds, 5, 5, 13, 6, 5, 13);
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 1, 5, 5, intBounds);
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 10, 5, 5, intBounds);
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 1, 5, 9, intBounds);
        this.setBlockState(world, Blocks.AIR.getDefaultState(), 10, 5, 9, intBounds);
        for (int i = 0; i <= 14; i += 14) {
            this.fillWithRandomized(world, intBounds, 2, 4, i, 2, 5, i, false, random, blockFiller);
            this.fillWithRandomized(world, intBounds, 4, 4, i, 4, 5, i, false, random, blockFiller);
            this.fillWithRandomized(world, intBounds, 7, 4, i, 7, 5, i, false, random, blockFiller);
            this.fillWithRandomized(world, intBounds, 9, 4, i, 9, 5, i, false, random, blockFiller);
        }
        this.fillWithRandomized(world, intBounds, 5, 6, 0, 6, 6, 0, false, random, blockFiller);
        for (int i = 0; i <= 11; i += 11) {
            for (int j = 2; j <= 12; j += 2) {
                this.fillWithRandomized(world, intBounds, i, 4, j, i, 5, j, false, random, blockFiller);
            }
            this.fillWithRandomized(world, intBounds, i, 6, 5, i, 6, 5, false, random, blockFiller);
            this.fillWithRandomized(world, intBounds, i, 6, 9, i, 6, 9, false, random, blockFiller);
        }
        this.fillWithRandomized(world, intBounds, 2, 7, 2, 2, 9, 2, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 9, 7, 2, 9, 9, 2, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 2, 7, 12, 2, 9, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 9, 7, 12, 9, 9, 12, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 4, 9, 4, 4, 9, 4, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 7, 9, 4, 7, 9, 4, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 4, 9, 10, 4, 9, 10, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 7, 9, 10, 7, 9, 10, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 5, 9, 7, 6, 9, 7, false, random, blockFiller);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 5, 9, 6, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 6, 9, 6, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(southStairs), 5, 9, 8, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(southStairs), 6, 9, 8, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 4, 0, 0, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 5, 0, 0, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 6, 0, 0, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 7, 0, 0, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 4, 1, 8, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 4, 2, 9, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 4, 3, 10, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 7, 1, 8, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 7, 2, 9, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(northStairs), 7, 3, 10, intBounds);
        this.fillWithRandomized(world, intBounds, 4, 1, 9, 4, 1, 9, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 7, 1, 9, 7, 1, 9, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 4, 1, 10, 7, 2, 10, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 5, 4, 5, 6, 4, 5, false, random, blockFiller);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(eastStairs), 4, 4, 5, intBounds);
        this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(westStairs), 7, 4, 5, intBounds);
        for (int i = 0; i < 4; ++i) {
            this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(southStairs), 5, 0 - i, 6 + i, intBounds);
            this.setBlockState(world, Blocks.STONE_STAIRS.getStateFromMeta(southStairs), 6, 0 - i, 6 + i, intBounds);
            this.fillWithAir(world, intBounds, 5, 0 - i, 7 + i, 6, 0 - i, 9 + i);
        }
        this.fillWithAir(world, intBounds, 1, -3, 12, 10, -1, 13);
        this.fillWithAir(world, intBounds, 1, -3, 1, 3, -1, 13);
        this.fillWithAir(world, intBounds, 1, -3, 1, 9, -1, 5);
        for (int i = 1; i <= 13; i += 2) {
            this.fillWithRandomized(world, intBounds, 1, -3, i, 1, -2, i, false, random, blockFiller);
        }
        for (int i = 2; i <= 12; i += 2) {
            this.fillWithRandomized(world, intBounds, 1, -1, i, 3, -1, i, false, random, blockFiller);
        }
        this.fillWithRandomized(world, intBounds, 2, -2, 1, 5, -2, 1, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 7, -2, 1, 9, -2, 1, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 6, -3, 1, 6, -3, 1, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 6, -1, 1, 6, -1, 1, false, random, blockFiller);
        this.setBlockState(world, Blocks.TRIPWIRE_HOOK.getStateFromMeta(this.metaWithOffset(Blocks.TRIPWIRE_HOOK, Direction.EAST.getHorizontalIndex())).withValue(BlockPressure.ATTACHED, true), 1, -3, 8, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE_HOOK.getStateFromMeta(this.metaWithOffset(Blocks.TRIPWIRE_HOOK, Direction.WEST.getHorizontalIndex())).withValue(BlockPressure.ATTACHED, true), 4, -3, 8, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE.getDefaultState().withValue(TripWireBlock.ATTACHED, true), 2, -3, 8, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE.getDefaultState().withValue(TripWireBlock.ATTACHED, true), 3, -3, 8, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 7, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 6, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 5, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 4, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 3, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 2, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 5, -3, 1, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 4, -3, 1, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 3, -3, 1, intBounds);
        if (!this.northFacingPlaced) {
            this.northFacingPlaced = this.placeDispenser(world, intBounds, random, 3, -2, 1, Direction.NORTH.getIndex(), doorEntries, 2);
        }
        this.setBlockState(world, Blocks.VINE.getStateFromMeta(15), 3, -2, 2, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE_HOOK.getStateFromMeta(this.metaWithOffset(Blocks.TRIPWIRE_HOOK, Direction.NORTH.getHorizontalIndex())).withValue(BlockPressure.ATTACHED, true), 7, -3, 1, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE_HOOK.getStateFromMeta(this.metaWithOffset(Blocks.TRIPWIRE_HOOK, Direction.SOUTH.getHorizontalIndex())).withValue(BlockPressure.ATTACHED, true), 7, -3, 5, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE.getDefaultState().withValue(TripWireBlock.ATTACHED, true), 7, -3, 2, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE.getDefaultState().withValue(TripWireBlock.ATTACHED, true), 7, -3, 3, intBounds);
        this.setBlockState(world, Blocks.TRIPWIRE.getDefaultState().withValue(TripWireBlock.ATTACHED, true), 7, -3, 4, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 8, -3, 6, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 9, -3, 6, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 9, -3, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 9, -3, 4, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 9, -2, 4, intBounds);
        if (!this.westFacingPlaced) {
            this.westFacingPlaced = this.placeDispenser(world, intBounds, random, 9, -2, 3, Direction.WEST.getIndex(), doorEntries, 2);
        }
        this.setBlockState(world, Blocks.VINE.getStateFromMeta(15), 8, -1, 3, intBounds);
        this.setBlockState(world, Blocks.VINE.getStateFromMeta(15), 8, -2, 3, intBounds);
        if (!this.lootRoomOne) {
            this.lootRoomOne = this.placeChest(world, intBounds, random, 8, -3, 3, WeightedLoot.appendAll(lootEntries, Items.ENCHANTED_BOOK.createRandomStack(random)), 2 + random.nextInt(5));
        }
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 9, -3, 2, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 8, -3, 1, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 4, -3, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 5, -2, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 5, -1, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 6, -3, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 7, -2, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 7, -1, 5, intBounds);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 8, -3, 5, intBounds);
        this.fillWithRandomized(world, intBounds, 9, -1, 1, 9, -1, 5, false, random, blockFiller);
        this.fillWithAir(world, intBounds, 8, -3, 8, 10, -1, 10);
        this.setBlockState(world, Blocks.STONEBRICK.getStateFromMeta(StoneBrickBlock.CHISELED_META), 8, -2, 11, intBounds);
        this.setBlockState(world, Blocks.STONEBRICK.getStateFromMeta(StoneBrickBlock.CHISELED_META), 9, -2, 11, intBounds);
        this.setBlockState(world, Blocks.STONEBRICK.getStateFromMeta(StoneBrickBlock.CHISELED_META), 10, -2, 11, intBounds);
        this.setBlockState(world, Blocks.LEVER.getStateFromMeta(PressurePlateBlock2.metaForFacing(Direction.byIndex(this.metaWithOffset(Blocks.LEVER, Direction.NORTH.getIndex())))), 8, -2, 12, intBounds);
        this.setBlockState(world, Blocks.LEVER.getStateFromMeta(PressurePlateBlock2.metaForFacing(Direction.byIndex(this.metaWithOffset(Blocks.LEVER, Direction.NORTH.getIndex())))), 9, -2, 12, intBounds);
        this.setBlockState(world, Blocks.LEVER.getStateFromMeta(PressurePlateBlock2.metaForFacing(Direction.byIndex(this.metaWithOffset(Blocks.LEVER, Direction.NORTH.getIndex())))), 10, -2, 12, intBounds);
        this.fillWithRandomized(world, intBounds, 8, -3, 8, 8, -3, 10, false, random, blockFiller);
        this.fillWithRandomized(world, intBounds, 10, -3, 8, 10, -3, 10, false, random, blockFiller);
        this.setBlockState(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 10, -2, 9, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 8, -2, 9, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 8, -2, 10, intBounds);
        this.setBlockState(world, Blocks.REDSTONE_WIRE.getDefaultState(), 10, -1, 9, intBounds);
        this.setBlockState(world, Blocks.STICKY_PISTON.getStateFromMeta(Direction.UP.getIndex()), 9, -2, 8, intBounds);
        this.setBlockState(world, Blocks.STICKY_PISTON.getStateFromMeta(this.metaWithOffset(Blocks.STICKY_PISTON, Direction.WEST.getIndex())), 10, -2, 8, intBounds);
        this.setBlockState(world, Blocks.STICKY_PISTON.getStateFromMeta(this.metaWithOffset(Blocks.STICKY_PISTON, Direction.WEST.getIndex())), 10, -1, 8, intBounds);
        this.setBlockState(world, Blocks.UNPOWERED_REPEATER.getStateFromMeta(this.metaWithOffset(Blocks.UNPOWERED_REPEATER, Direction.NORTH.getHorizontalIndex())), 10, -2, 10, intBounds);
        if (!this.lootRoomTwo) {
            this.lootRoomTwo = this.placeChest(world, intBounds, random, 9, -3, 10, WeightedLoot.appendAll(lootEntries, Items.ENCHANTED_BOOK.createRandomStack(random)), 2 + random.nextInt(5));
            return true;
        }
        return true;
    }

    private static final String[] nbtKeys2;
    private static RandomizedFeature blockFiller;
    private static final List<WeightedLoot> lootEntries;
    private static final List<WeightedLoot> doorEntries = Lists.newArrayList(new WeightedLoot(Items.ARROW, 0, 2, 7, 30));

    static {
        // Decodes the tag key table: length-prefixed chunks, XOR-masked with a per-table key.
        String[] keys = new String[8];
        int count = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u000b';
        int pos = -1;
        int xorKey = 124;
        boolean secondTable = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 98;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 118;
                        break;
                    case 4:
                        mask = 113;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 113;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
            }
            keys[count++] = new String(chars).intern();
            if ((pos += chunkLength) < length) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondTable) {
                break;
            }
            encoded = "";
            length = encoded.length();
            chunkLength = '\u000b';
            pos = -1;
            xorKey = 11;
            secondTable = true;
        }
        nbtKeys2 = keys;
        lootEntries = Lists.newArrayList(new WeightedLoot(Items.DIAMOND, 0, 1, 3, 3), new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 2, 7, 15), new WeightedLoot(Items.EMERALD, 0, 1, 3, 2), new WeightedLoot(Items.BONE, 0, 4, 6, 20), new WeightedLoot(Items.ROTTEN_FLESH, 0, 3, 7, 16), new WeightedLoot(Items.SADDLE, 0, 1, 1, 3), new WeightedLoot(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1));
        blockFiller = new RandomizedFeature();
    }
}
