/*
 * Builds a crop field on the terrain beneath a structure piece: log borders, four two-block-wide
 * farmland strips, two water channels and a row of crops grown to random stages. The constructor
 * picks one crop block for each strip pair, and writeAdditional and readAdditional carry those
 * four choices through NBT as integer registry ids under keys decoded once in the static
 * initializer. create sizes and collision-tests the piece before constructing it. generate first
 * settles the piece's height from the average ground level, then places blocks, so a piece placed
 * before its height is known gets moved down or up on its first successful call.
 */
package net;

import java.util.List;
import java.util.Random;

public class FarmhousePiece extends BranchingStructurePiece
{
    /**
     * One crop block per pair of farmland strips: blockA for x 1-2, blockB for x 4-5, blockC for x
     * 7-8, blockD for x 10-11. The no-argument constructor leaves them null until readAdditional
     * assigns them.
     */
    private Block blockA;
    private Block blockB;
    private Block blockC;
    private Block blockD;
    /**
     * Eight interned key strings shared by every instance, filled once by the static initializer
     * below.
     */
    private static final String[] nbtKeys;

    static
    {
        // Decodes the packed NBT keys, stored in two parts with different seeds
        String[] keys = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 2;
        int pos = -1;
        int seed = 70;
        boolean secondPart = false;

        while (true)
        {
            char[] chars = packed.substring(++pos, pos + chunkLength).toCharArray();

            for (int n = 0; n < chars.length; ++n)
            {
                int mask;

                // The mask cycles every seven characters and is combined with the current part's
                // seed, so each character is XORed with seed ^ mask.
                switch (n % 7)
                {
                    case 0:
                        mask = 22;
                        break;

                    case 1:
                        mask = 115;
                        break;

                    case 2:
                        mask = 102;
                        break;

                    case 3:
                        mask = 111;
                        break;

                    case 4:
                        mask = 23;
                        break;

                    case 5:
                        mask = 84;
                        break;

                    default:
                        mask = 78;
                        break;
                }

                chars[n] = (char) (chars[n] ^ (seed ^ mask));
            }

            keys[count++] = new String(chars).intern();

            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }

            // Both parts have been read; otherwise the loop restarts on the second part with pos
            // -1, a first chunk of 2 and the other seed, appending to the same keys array.
            if (secondPart)
            {
                break;
            }

            secondPart = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 2;
            pos = -1;
            seed = 103;
        }

        nbtKeys = keys;
    }

    public FarmhousePiece()
    {
    }

    public FarmhousePiece(WorldGenStartPiece start, int componentType, Random random, IntBounds boundingBox, Direction orientation)
    {
        super(start, componentType);
        this.facing = orientation;
        this.boundingBox = boundingBox;
        // Each of the four calls consumes one value from random, so the same seed always gives the
        // same four crops in this order.
        this.blockA = this.randomBlock(random);
        this.blockB = this.randomBlock(random);
        this.blockC = this.randomBlock(random);
        this.blockD = this.randomBlock(random);
    }

    @Override
    protected void writeAdditional(NBTTagCompound tag)
    {
        super.writeAdditional(tag);
        // Blocks are stored as numeric registry ids, so a loaded piece resolves them again through
        // Block.getBlockById in readAdditional.
        tag.putInt(nbtKeys[0], Block.REGISTRY.getId(this.blockA));
        tag.putInt(nbtKeys[1], Block.REGISTRY.getId(this.blockB));
        tag.putInt(nbtKeys[5], Block.REGISTRY.getId(this.blockC));
        tag.putInt(nbtKeys[3], Block.REGISTRY.getId(this.blockD));
    }

    @Override
    protected void readAdditional(NBTTagCompound tag)
    {
        super.readAdditional(tag);
        this.blockA = Block.getBlockById(tag.getInt(nbtKeys[7]));
        this.blockB = Block.getBlockById(tag.getInt(nbtKeys[4]));
        this.blockC = Block.getBlockById(tag.getInt(nbtKeys[6]));
        this.blockD = Block.getBlockById(tag.getInt(nbtKeys[2]));
    }

    private Block randomBlock(Random random)
    {
        // Values 0 and 1 pick carrots and potatoes, and 2, 3 and 4 all fall to wheat, giving wheat
        // three chances in five.
        switch (random.nextInt(5))
        {
            case 0:
                return Blocks.CARROTS;

            case 1:
                return Blocks.POTATOES;

            default:
                return Blocks.WHEAT;
        }
    }

    public static FarmhousePiece create(WorldGenStartPiece start, List<StructureComponent> pieces, Random random, int x, int y, int z, Direction orientation, int componentType)
    {
        // The box spans 13 by 4 by 9 from the given corner, turned to the orientation; null comes
        // back when hasValidState rejects it or any existing piece in pieces overlaps it.
        IntBounds boundingBox = IntBounds.transformed(x, y, z, 0, 0, 0, 13, 4, 9, orientation);
        return !hasValidState(boundingBox) || StructureComponent.findOverlapping(pieces, boundingBox) != null ? null : new FarmhousePiece(start, componentType, random, boundingBox, orientation);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds boundingBox)
    {
        // A negative chainIndex means the ground height is still unknown; if computeAverageHeight
        // also returns negative, nothing is placed and true is returned so a later call can try
        // again.
        if (this.chainIndex < 0)
        {
            this.chainIndex = this.computeAverageHeight(world, boundingBox);

            if (this.chainIndex < 0)
            {
                return true;
            }

            // Moves the box so that maxY ends at chainIndex + 3: with chainIndex 64 and maxY 70
            // the shift is 64 - 70 + 3 = -3, giving maxY 67. It runs only once, because chainIndex
            // is then non-negative.
            this.boundingBox.translate(0, this.chainIndex - this.boundingBox.maxY + 4 - 1, 0);
        }

        // Clears everything above the floor layer first, so the crops placed later are not blocked
        // by existing terrain.
        this.fillRegion(world, boundingBox, 0, 1, 0, 12, 4, 8, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 1, 0, 1, 2, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 4, 0, 1, 5, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 7, 0, 1, 8, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 10, 0, 1, 11, 0, 7, Blocks.FARMLAND.getDefaultState(), Blocks.FARMLAND.getDefaultState(), false);
        // The logs at x 0, 6 and 12 and along z 0 and z 8 frame the farmland, leaving x 3 and x 9
        // for the water channels.
        this.fillRegion(world, boundingBox, 0, 0, 0, 0, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 6, 0, 0, 6, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 12, 0, 0, 12, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 1, 0, 0, 11, 0, 0, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 1, 0, 8, 11, 0, 8, Blocks.LOG.getDefaultState(), Blocks.LOG.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 3, 0, 1, 3, 0, 7, Blocks.WATER.getDefaultState(), Blocks.WATER.getDefaultState(), false);
        this.fillRegion(world, boundingBox, 9, 0, 1, 9, 0, 7, Blocks.WATER.getDefaultState(), Blocks.WATER.getDefaultState(), false);

        int z;
        int j;

        // Each crop gets its own random stage from randomRange(2, 7), drawn per block, and goes on
        // top of the farmland at y 1.
        for (z = 1; z <= 7; ++z)
        {
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockA.getStateFromMeta(j), 1, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockA.getStateFromMeta(j), 2, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockB.getStateFromMeta(j), 4, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockB.getStateFromMeta(j), 5, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockC.getStateFromMeta(j), 7, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockC.getStateFromMeta(j), 8, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockD.getStateFromMeta(j), 10, 1, z, boundingBox);
            j = MathHelper.randomRange(random, 2, 7);
            this.placeBlock(world, this.blockD.getStateFromMeta(j), 11, 1, z, boundingBox);
        }

        // Covers all 13 by 9 cells, calling fillColumn with height 4 and placing dirt through
        // placeBlockBelow from y -1 at each cell.
        for (z = 0; z < 9; ++z)
        {
            for (j = 0; j < 13; ++j)
            {
                this.fillColumn(world, j, 4, z, boundingBox);
                this.placeBlockBelow(world, Blocks.DIRT.getDefaultState(), j, -1, z, boundingBox);
            }
        }

        return true;
    }
}
