package net;

import java.util.Random;

public class WitchHutPiece extends RoomPiece
{
    /** Whether the witch of this hut has been spawned. */
    private boolean spawned;

    public WitchHutPiece()
    {
    }

    public WitchHutPiece(Random random, int x, int z)
    {
        super(random, x, 64, z, 7, 7, 9);
    }

    /**
     * (abstract) Helper method to write subclass data to NBT
     */
    @Override
    protected void writeAdditional(NBTTagCompound tagCompound)
    {
        super.writeAdditional(tagCompound);
        tagCompound.putBoolean(strings[1], this.spawned);
    }

    /**
     * (abstract) Helper method to read subclass data from NBT
     */
    @Override
    protected void readAdditional(NBTTagCompound tagCompound)
    {
        super.readAdditional(tagCompound);
        this.spawned = tagCompound.getBoolean(strings[0]);
    }

    @Override
    public boolean generate(World world, Random random, IntBounds bounds)
    {
        if (!this.adjustToGround(world, bounds, 0))
        {
            return false;
        }
        else
        {
            this.fillWithBlocks(world, bounds, 1, 1, 1, 5, 1, 7, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 1, 4, 2, 5, 4, 7, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 2, 1, 0, 4, 1, 0, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 2, 2, 2, 3, 3, 2, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 1, 2, 3, 1, 3, 6, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 5, 2, 3, 5, 3, 6, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 2, 2, 7, 4, 3, 7, Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), Blocks.LOG.getStateFromMeta(Strings2.SPRUCE.getMetadata()), false);
            this.fillWithBlocks(world, bounds, 1, 0, 2, 1, 3, 2, Blocks.IRON_BARS.getDefaultState(), Blocks.IRON_BARS.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 5, 0, 2, 5, 3, 2, Blocks.IRON_BARS.getDefaultState(), Blocks.IRON_BARS.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 1, 0, 7, 1, 3, 7, Blocks.IRON_BARS.getDefaultState(), Blocks.IRON_BARS.getDefaultState(), false);
            this.fillWithBlocks(world, bounds, 5, 0, 7, 5, 3, 7, Blocks.IRON_BARS.getDefaultState(), Blocks.IRON_BARS.getDefaultState(), false);
            this.placeBlock(world, Blocks.CAULDRON.getDefaultState(), 2, 3, 2, bounds);
            this.placeBlock(world, Blocks.CAULDRON.getDefaultState(), 3, 3, 7, bounds);
            this.placeBlock(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 1, 3, 4, bounds);
            this.placeBlock(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 5, 3, 4, bounds);
            this.placeBlock(world, Blocks.MOSSY_COBBLESTONE.getDefaultState(), 5, 3, 5, bounds);
            this.placeBlock(world, Blocks.FLOWER_POT.getDefaultState().withValue(FlowerPotBlock.VARIANT, PlantVariant.MUSHROOM_RED), 1, 3, 5, bounds);
            this.placeBlock(world, Blocks.FLOWER_POT.getDefaultState(), 3, 2, 6, bounds);
            this.placeBlock(world, Blocks.CRAFTING_TABLE.getDefaultState(), 4, 2, 6, bounds);
            this.placeBlock(world, Blocks.CAULDRON.getDefaultState(), 1, 2, 1, bounds);
            this.placeBlock(world, Blocks.CAULDRON.getDefaultState(), 5, 2, 1, bounds);
            int i = this.stairMeta(Blocks.OAK_STAIRS, 3);
            int j = this.stairMeta(Blocks.OAK_STAIRS, 1);
            int k = this.stairMeta(Blocks.OAK_STAIRS, 0);
            int l = this.stairMeta(Blocks.OAK_STAIRS, 2);
            this.fillWithBlocks(world, bounds, 0, 4, 1, 6, 4, 1, Blocks.SPRUCE_STAIRS.getStateFromMeta(i), Blocks.SPRUCE_STAIRS.getStateFromMeta(i), false);
            this.fillWithBlocks(world, bounds, 0, 4, 2, 0, 4, 7, Blocks.SPRUCE_STAIRS.getStateFromMeta(k), Blocks.SPRUCE_STAIRS.getStateFromMeta(k), false);
            this.fillWithBlocks(world, bounds, 6, 4, 2, 6, 4, 7, Blocks.SPRUCE_STAIRS.getStateFromMeta(j), Blocks.SPRUCE_STAIRS.getStateFromMeta(j), false);
            this.fillWithBlocks(world, bounds, 0, 4, 8, 6, 4, 8, Blocks.SPRUCE_STAIRS.getStateFromMeta(l), Blocks.SPRUCE_STAIRS.getStateFromMeta(l), false);

            for (int dz = 2; dz <= 7; dz += 5)
            {
                for (int dx = 1; dx <= 5; dx += 4)
                {
                    this.placeEdgeBlock(world, Blocks.IRON_BARS.getDefaultState(), dx, -1, dz, bounds);
                }
            }

            if (!this.spawned)
            {
                int x = this.getXWithOffset(2, 5);
                int y = this.getYWithOffset(2);
                int z = this.getZWithOffset(2, 5);

                if (bounds.containsPoint(new BlockPos(x, y, z)))
                {
                    this.spawned = true;
                    EntityWitch entitywitch = new EntityWitch(world);
                    entitywitch.setLocationAndAngles((double)x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
                    entitywitch.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(x, y, z)), (Marker4)null);
                    world.spawnEntity(entitywitch);
                }
            }

            return true;
        }
    }

    private static final String[] strings;

    // Decodes the obfuscated string table
    static {
        String[] decoded = new String[2];
        int index = 0;
        String data = "";
        int length = data.length();
        char delim = '\u0005';
        int i = -1;
        outer:
        while (true) {
            i += 1;
            String substr = data.substring(i, i + delim);
            char[] chars = substr.toCharArray();
            int count = chars.length;
            int mask = 123;
            int j = 0;
            while (true) {
                if (count <= j) {
                    decoded[index++] = new String(chars).intern();
                    if ((i += delim) >= length) {
                        break outer;
                    }
                    delim = data.charAt(i);
                    break;
                }
                char ch = chars[j];
                char keyChar;
                switch (j % 7) {
                    case 0:  keyChar = 42;  break;
                    case 1:  keyChar = 7;  break;
                    case 2:  keyChar = 3;  break;
                    case 3:  keyChar = 119;  break;
                    case 4:  keyChar = 81;  break;
                    case 5:  keyChar = 12;  break;
                    default: keyChar = 52;  break;
                }
                chars[j] = (char)(ch ^ (mask ^ keyChar));
                j += 1;
            }
        }
        strings = decoded;
    }
}
