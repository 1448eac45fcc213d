/*
 * Builds a small cobblestone-and-plank workshop with a slab-rimmed roof, a lava pit behind iron
 * bars, furnaces, windows, a table and stairs, and can put one loot chest inside. create checks
 * its 10 by 6 by 7 box for validity and overlap before constructing, and generate first fixes the
 * height from the average ground level, then places blocks within the bounding box it is given.
 * The hasRoom flag, saved and loaded through NBT under keys decoded in the static initializer,
 * makes sure only one chest is ever placed across generate calls. lootItems is a single table
 * shared by every instance.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StorehousePiece extends BranchingStructurePiece
{
    /**
     * Seventeen weighted entries handed to placeLootChest when the chest is filled.
     */
    private static final List<WeightedLoot> lootItems;
    /**
     * Becomes true once the chest has been placed, so later generate calls over other bounding
     * boxes do not add a second one.
     */
    private boolean hasRoom;
    private static final String[] nbtKeys;

    static
    {
        // Decodes the packed NBT keys
        String[] keys = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 5;
        int pos = -1;

        while (true)
        {
            // Same chunk layout as other packed keys: the first chunk is five characters from
            // index 0, and each later chunk's length is the character just after the previous
            // chunk; here there is a single part with one fixed seed.
            char[] chars = packed.substring(++pos, pos + chunkLength).toCharArray();

            for (int n = 0; n < chars.length; ++n)
            {
                int mask;

                switch (n % 7)
                {
                    case 0:
                        mask = 105;
                        break;

                    case 1:
                        mask = 85;
                        break;

                    case 2:
                        mask = 27;
                        break;

                    case 3:
                        mask = 33;
                        break;

                    case 4:
                        mask = 62;
                        break;

                    case 5:
                        mask = 18;
                        break;

                    default:
                        mask = 63;
                        break;
                }

                chars[n] = (char) (chars[n] ^ (96 ^ mask));
            }

            keys[count++] = new String(chars).intern();

            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }

            break;
        }

        nbtKeys = keys;
        // Built after the keys, inside the same static block, so it is ready before any instance
        // is generated.
        lootItems = Lists.newArrayList(new WeightedLoot[] {new WeightedLoot(Items.DIAMOND, 0, 1, 3, 3), new WeightedLoot(Items.IRON_INGOT, 0, 1, 5, 10), new WeightedLoot(Items.GOLD_INGOT, 0, 1, 3, 5), new WeightedLoot(Items.BREAD, 0, 1, 3, 15), new WeightedLoot(Items.APPLE, 0, 1, 3, 15), new WeightedLoot(Items.IRON_PICKAXE, 0, 1, 1, 5), new WeightedLoot(Items.IRON_SWORD, 0, 1, 1, 5), new WeightedLoot(Items.IRON_CHESTPLATE, 0, 1, 1, 5), new WeightedLoot(Items.IRON_HELMET, 0, 1, 1, 5), new WeightedLoot(Items.IRON_LEGGINGS, 0, 1, 1, 5), new WeightedLoot(Items.IRON_BOOTS, 0, 1, 1, 5), new WeightedLoot(Item.fromBlock(Blocks.OBSIDIAN), 0, 3, 7, 5), new WeightedLoot(Item.fromBlock(Blocks.SAPLING), 0, 3, 7, 5), new WeightedLoot(Items.SADDLE, 0, 1, 1, 3), new WeightedLoot(Items.IRON_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.GOLDEN_HORSE_ARMOR, 0, 1, 1, 1), new WeightedLoot(Items.DIAMOND_HORSE_ARMOR, 0, 1, 1, 1)});
    }

    public StorehousePiece()
    {
    }

    /**
     * random is accepted to match the other pieces' constructors but not used here.
     */
    public StorehousePiece(WorldGenStartPiece start, int componentType, Random random, IntBounds boundingBox, Direction orientation)
    {
        super(start, componentType);
        this.facing = orientation;
        this.boundingBox = boundingBox;
    }

    public static StorehousePiece create(WorldGenStartPiece start, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction orientation, int componentType)
    {
        // A 10 by 6 by 7 box at the given corner; null is returned when hasValidState fails or any
        // piece in pieces already occupies part of it.
        IntBounds boundingBox = IntBounds.transformed(x, y, z, 0, 0, 0, 10, 6, 7, orientation);
        return !hasValidState(boundingBox) || StructureComponent.findOverlapping(pieces, boundingBox) != null ? null : new StorehousePiece(start, componentType, random, boundingBox, orientation);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag)
    {
        super.writeAdditional(tag);
        tag.putBoolean(nbtKeys[0], this.hasRoom);
    }

    @Override
    protected void readAdditional(NBTTagCompound tag)
    {
        super.readAdditional(tag);
        this.hasRoom = tag.getBoolean(nbtKeys[1]);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds boundingBox)
    {
        // Height is resolved once: a negative result from computeAverageHeight leaves the piece
        // unplaced and returns true so a later call can retry.
        if (this.chainIndex < 0)
        {
            this.chainIndex = this.computeAverageHeight(world, boundingBox);

            if (this.chainIndex < 0)
            {
                return true;
            }

            // Moves the box so maxY becomes chainIndex + 5; with chainIndex 64 and maxY 70 the
            // shift is 64 - 70 + 5 = -1.
            this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 6 - 1, 0);
        }

        // Clears the interior before the walls go in, so blocks placed later are not mixed with
        // existing terrain.
        this.fillRegion(world, boundingBox, 0, 1, 0, 9, 4, 6, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 0, 0, 9, 0, 6, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 4, 0, 9, 4, 6, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 5, 0, 9, 5, 6, Blocks.STONE_SLAB.getDefaultState(), Blocks.STONE_SLAB.getDefaultState(), false);
        // Hollows the slab layer after it is filled, leaving only a one-block rim of slabs around
        // the roof edge.
        this.fillRegion(world, boundingBox, 1, 5, 1, 8, 5, 5, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 1, 1, 0, 2, 3, 0, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 1, 0, 0, 4, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 3, 1, 0, 3, 4, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 1, 6, 0, 4, 6, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 3, 3, 1, boundingBox);
        this.fillRegion(world, boundingBox, 3, 1, 2, 3, 3, 2, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 4, 1, 3, 5, 3, 3, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 0, 1, 1, 0, 3, 5, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 1, 1, 6, 5, 3, 6, Blocks.PLANKS.getDefaultState(), Blocks.PLANKS.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 5, 1, 0, 5, 3, 0, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 9, 1, 0, 9, 3, 0, Blocks.OAK_FENCE.getDefaultState(), Blocks.OAK_FENCE.getDefaultState(), false);
        // Fills the back corner solid first; the lava and the air pocket placed next overwrite
        // parts of it, so this order gives a lava pit walled by cobblestone.
        this.fillRegion(world, boundingBox, 6, 1, 4, 9, 4, 6, Blocks.COBBLESTONE.getDefaultState(), Blocks.COBBLESTONE.getDefaultState(), false);
        this.placeBlock(world, Blocks.LAVA.getDefaultState(), 7, 1, 5, boundingBox);
        this.placeBlock(world, Blocks.LAVA.getDefaultState(), 8, 1, 5, boundingBox);
        this.placeBlock(world, Blocks.IRON_BARS.getDefaultState(), 9, 2, 5, boundingBox);
        this.placeBlock(world, Blocks.IRON_BARS.getDefaultState(), 9, 2, 4, boundingBox);
        this.fillRegion(world, boundingBox, 7, 2, 4, 8, 2, 5, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.placeBlock(world, Blocks.COBBLESTONE.getDefaultState(), 6, 1, 3, boundingBox);
        this.placeBlock(world, Blocks.FURNACE.getDefaultState(), 6, 2, 3, boundingBox);
        this.placeBlock(world, Blocks.FURNACE.getDefaultState(), 6, 3, 3, boundingBox);
        this.placeBlock(world, Blocks.DOUBLE_STONE_SLAB.getDefaultState(), 8, 1, 1, boundingBox);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 2, boundingBox);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 0, 2, 4, boundingBox);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 2, 2, 6, boundingBox);
        this.placeBlock(world, Blocks.GLASS_PANE.getDefaultState(), 4, 2, 6, boundingBox);
        this.placeBlock(world, Blocks.OAK_FENCE.getDefaultState(), 2, 1, 4, boundingBox);
        this.placeBlock(world, Blocks.WOODEN_PRESSURE_PLATE.getDefaultState(), 2, 2, 4, boundingBox);
        this.placeBlock(world, Blocks.PLANKS.getDefaultState(), 1, 1, 5, boundingBox);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(this.getOrientationMeta(Blocks.OAK_STAIRS, 3)), 2, 1, 5, boundingBox);
        this.placeBlock(world, Blocks.OAK_STAIRS.getStateFromMeta(this.getOrientationMeta(Blocks.OAK_STAIRS, 1)), 1, 1, 4, boundingBox);

        // The chest goes in only when its cell (5, 1, 5), converted to world coordinates for the
        // current facing, lies inside the region being generated; it holds 3 + nextInt(6), so 3 to
        // 8, item stacks.
        if (!this.hasRoom && boundingBox.containsPoint(new BlockPos(this.getXWithOffset(5, 5), this.getYWithOffset(1), this.getZWithOffset(5, 5))))
        {
            this.hasRoom = true;
            this.placeLootChest(world, boundingBox, random, 5, 1, 5, lootItems, 3 + random.nextInt(6));
        }

        int i;

        // For x 6 to 8 just outside the z = 0 face, a stone stair goes in only where the cell at y
        // 0 has the INERT material and the cell beneath it does not.
        for (i = 6; i <= 8; ++i)
        {
            if (this.getStateAt(world, i, 0, -1, boundingBox).getBlockType().getMaterial() == BlockBehavior.INERT && this.getStateAt(world, i, -1, -1, boundingBox).getBlockType().getMaterial() != BlockBehavior.INERT)
            {
                this.placeBlock(world, Blocks.STONE_STAIRS.getStateFromMeta(this.getOrientationMeta(Blocks.STONE_STAIRS, 3)), i, 0, -1, boundingBox);
            }
        }

        // Covers all 10 by 7 cells, calling fillColumn with height 6 and placing cobblestone
        // through placeBlockBelow from y -1.
        for (i = 0; i < 7; ++i)
        {
            for (int j = 0; j < 10; ++j)
            {
                this.fillColumn(world, j, 6, i, boundingBox);
                this.placeBlockBelow(world, Blocks.COBBLESTONE.getDefaultState(), j, -1, i, boundingBox);
            }
        }

        this.placeBlocksInRange(world, boundingBox, 7, 1, 1, 1);
        return true;
    }

    @Override
    protected int adjustY(int x, int z)
    {
        return 3;
    }
}
