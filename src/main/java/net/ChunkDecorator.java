/*
 * Decorates one chunk area of a world with terrain features. populate reads a lookup key from
 * BlockMap, builds a SettingsSnapshot from the world name, and builds the ore and stone vein
 * generators from that snapshot. It then runs decorateChunk, which places ores through
 * generateOres and then runs the surface and underground feature passes in a fixed order. Every
 * position and count is drawn from the one shared Random, so reordering or adding draws changes
 * what a given seed produces. The world and random fields are shared by all methods during a run
 * and are cleared at its end.
 */
package net;

import java.util.Random;

/**
 * Counts and generators are per-instance fields, so one decorator can run only one populate call
 * at a time.
 */
public class ChunkDecorator
{
    protected World world;
    protected Random random;
    protected BlockPos origin;
    protected SettingsSnapshot settings;
    /**
     * Despite its name this disc generator serves the loop counted by grassCount, while grassGen
     * (sand layer) serves the tallGrassCount loop and flowerGen (gravel layer) serves the
     * flowerCount loop.
     */
    protected AbstractFeature tallGrassGen = new DiscFeature(4);
    protected AbstractFeature grassGen = new CircleLayerFeature(Blocks.SAND, 7);
    protected AbstractFeature flowerGen = new CircleLayerFeature(Blocks.GRAVEL, 6);
    /**
     * The eleven vein generators from here to emeraldGen stay null until populate builds them, so
     * generateOres and decorateChunk must not be called before populate.
     */
    protected AbstractFeature dirtGen;
    protected AbstractFeature gravelGen;
    protected AbstractFeature graniteGen;
    protected AbstractFeature dioriteGen;
    protected AbstractFeature andesiteGen;
    protected AbstractFeature coalGen;
    protected AbstractFeature goldGen;
    protected AbstractFeature ironGen;
    protected AbstractFeature redstoneGen;
    protected AbstractFeature diamondGen;
    protected AbstractFeature emeraldGen;
    protected FlowerFeature dandelionGen = new FlowerFeature(Blocks.YELLOW_FLOWER, FlowerType.DANDELION);
    protected AbstractFeature brownMushroomGen = new RandomPlacementFeature(Blocks.BROWN_MUSHROOM);
    protected AbstractFeature redMushroomGen = new RandomPlacementFeature(Blocks.RED_MUSHROOM);
    protected AbstractFeature sugarCaneGen = new SugarCaneFeature();
    protected AbstractFeature cactusGen = new CactusFeature();
    protected AbstractFeature waterSpringGen = new WaterSpringFeature();
    protected AbstractFeature lavaSpringGen = new CubeScatterFeature();
    /**
     * Per-pass repeat counts read by decorateChunk. mushroomCount2 drives sugar cane, extraCount
     * is the base tree count, and waterLakeCount and lavaLakeCount drive the biome grass feature
     * and ClusterFeature passes.
     */
    protected int lavaSpringCount = 0;
    protected int extraCount = 0;
    protected int dandelionCount = 2;
    protected int waterLakeCount = 1;
    protected int lavaLakeCount = 0;
    protected int mushroomCount = 0;
    protected int cactusCount = 0;
    protected int springCount = 0;
    protected int flowerCount = 1;
    protected int tallGrassCount = 3;
    protected int grassCount = 1;
    protected int mushroomCount2 = 0;
    /**
     * When false, decorateChunk returns before the final 50 water and 20 lava patch attempts.
     */
    public boolean extraEnabled = true;
    /**
     * Message thrown when populate is entered while a previous run still holds the world.
     */
    private static final String errorMessage;

    /**
     * Stores the run's inputs in fields, builds the settings and vein generators, decorates, then
     * clears world and random so the next call passes the in-progress check.
     */
    public void populate(World worldIn, Random random, Biome biome, BlockPos origin)
    {
        String key = BlockMap.getLookupKey();

        // The world field is assigned only on this branch, so without a lookup key the world name
        // below is read from whatever this.world already holds.
        if (key != null)
        {
            // a decoration run is already in progress
            if (this.world != null)
            {
                throw new RuntimeException(errorMessage);
            }

            this.world = worldIn;
        }

        String s = this.world.getWorldInfo().getName();

        if (key != null && s != null)
        {
            // With a key and a world name, the settings are parsed from that name.
            this.settings = ViewSettings2.fromJson(s).builder();
        }
        else
        {
            if (key == null)
            {
                // Registers a one-element key array, whose non-null presence later makes
                // generateOres set a BlockMap lookup key.
                KeyRegistry.setKeys(new String[1]);
            }

            // Without a key or a name, the settings are parsed from a fixed input instead of the
            // world name.
            this.settings = ViewSettings2.fromJson("").builder();
        }

        this.random = random;
        this.origin = origin;
        // Generators are built after the settings because each takes a settings value as its
        // second argument.
        this.dirtGen = new BlobLineFeature(Blocks.DIRT.getDefaultState(), this.settings.cellWidth);
        this.gravelGen = new BlobLineFeature(Blocks.GRAVEL.getDefaultState(), this.settings.tileSize);
        this.graniteGen = new BlobLineFeature(Blocks.STONE.getStateFromMeta(1), this.settings.spriteWidth);
        this.dioriteGen = new BlobLineFeature(Blocks.STONE.getStateFromMeta(3), this.settings.glyphWidth);
        this.andesiteGen = new BlobLineFeature(Blocks.STONE.getStateFromMeta(5), this.settings.shadowWidth);
        this.coalGen = new BlobLineFeature(Blocks.COAL_ORE.getDefaultState(), this.settings.shadowAlpha);
        this.goldGen = new BlobLineFeature(Blocks.GOLD_ORE.getDefaultState(), this.settings.cacheLevel);
        this.ironGen = new BlobLineFeature(Blocks.IRON_ORE.getDefaultState(), this.settings.minFilterLevel);
        this.redstoneGen = new BlobLineFeature(Blocks.REDSTONE_ORE.getDefaultState(), this.settings.bufferCount);
        this.diamondGen = new BlobLineFeature(Blocks.DIAMOND_ORE.getDefaultState(), this.settings.bufferPadding);
        // emeraldGen is built with lapis ore.
        this.emeraldGen = new BlobLineFeature(Blocks.LAPIS_ORE.getDefaultState(), this.settings.layerDepth);
        this.decorateChunk(biome);
        // Clearing world is what lets the next populate call pass the in-progress check; origin
        // and settings keep their last values.
        this.world = null;
        this.random = null;
    }

    /**
     * Runs ores first, then each pass in a fixed order. Column offsets are nextInt(16)+8, so x and
     * z range over 8 to 23 from the origin.
     */
    protected void decorateChunk(Biome biome)
    {
        this.generateOres();

        for (int i = 0; i < this.tallGrassCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            // The tallGrassCount loop places the sand layer at the top surface of the chosen
            // column.
            this.grassGen.generate(this.world, this.random, this.world.getTopSurface(this.origin.add(x, 0, z)));
        }

        for (int i = 0; i < this.grassCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.tallGrassGen.generate(this.world, this.random, this.world.getTopSurface(this.origin.add(x, 0, z)));
        }

        for (int i = 0; i < this.flowerCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.flowerGen.generate(this.world, this.random, this.world.getTopSurface(this.origin.add(x, 0, z)));
        }

        // Base tree count is extraCount, and a 1-in-10 draw adds one more, so with the default of
        // 0 a tree is tried on one run in ten on average.
        int treeCount = this.extraCount;

        if (this.random.nextInt(10) == 0)
        {
            ++treeCount;
        }

        for (int i = 0; i < treeCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            GroundFeature tree = biome.pickRandomTreeType(this.random);
            // Reset clears the tree's state before each attempt, and decorate runs only when
            // generate reports success.
            tree.reset();
            BlockPos pos = this.world.getHeightmapPos(this.origin.add(x, 0, z));

            if (tree.generate(this.world, this.random, pos))
            {
                tree.decorate(this.world, this.random, pos);
            }
        }

        for (int i = 0; i < this.mushroomCount2; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            this.sugarCaneGen.generate(this.world, this.random, this.world.getHeightmapPos(this.origin.add(x, 0, z)));
        }

        for (int i = 0; i < this.dandelionCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            // Dandelion heights range from 0 up to surface plus 32; a surface Y of 64 gives height
            // 96, so y falls in 0 to 95.
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() + 32;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                BlockPos pos = this.origin.add(x, y, z);
                FlowerType flowerType = biome.getFlowerType(this.random, pos);
                // Yellow flower types map to the yellow flower block and all others to the red
                // one.
                FlowerBlock2 flowerBlock = (FlowerBlock2) (flowerType.getColor() == DyeColor.YELLOW ? Blocks.YELLOW_FLOWER : Blocks.RED_FLOWER);

                if (flowerBlock.getMaterial() != BlockBehavior.INERT)
                {
                    // The flower is set on the generator just before generate, so each attempt
                    // places the type picked for that position.
                    this.dandelionGen.addFlower(flowerBlock, flowerType);
                    this.dandelionGen.generate(this.world, this.random, pos);
                }
            }
        }

        for (int i = 0; i < this.waterLakeCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            // Doubling the heightmap Y lets y reach well above the surface; Y 64 gives height 128
            // and y in 0 to 127. A zero height skips the attempt, since nextInt needs a positive
            // bound.
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                biome.getGrassFeature(this.random).generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        for (int i = 0; i < this.lavaLakeCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                (new ClusterFeature()).generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        for (int i = 0; i < this.lavaSpringCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                BlockPos pos = this.origin.add(x, y, z);

                // move down through air until the block below is not air
                while (pos.getY() > 0)
                {
                    BlockPos below = pos.down();

                    if (!this.world.isAirBlock(below))
                    {
                        break;
                    }

                    pos = below;
                }

                this.lavaSpringGen.generate(this.world, this.random, pos);
            }
        }

        // Each iteration makes two independent tries: brown at the heightmap surface with chance 1
        // in 4, red at a random height with chance 1 in 8.
        for (int i = 0; i < this.mushroomCount; ++i)
        {
            if (this.random.nextInt(4) == 0)
            {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                BlockPos pos = this.world.getHeightmapPos(this.origin.add(x, 0, z));
                this.brownMushroomGen.generate(this.world, this.random, pos);
            }

            if (this.random.nextInt(8) == 0)
            {
                int x = this.random.nextInt(16) + 8;
                int z = this.random.nextInt(16) + 8;
                int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

                if (height > 0)
                {
                    int y = this.random.nextInt(height);
                    BlockPos pos = this.origin.add(x, y, z);
                    this.redMushroomGen.generate(this.world, this.random, pos);
                }
            }
        }

        // One more brown and one more red try happen regardless of mushroomCount.
        if (this.random.nextInt(4) == 0)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                this.brownMushroomGen.generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        if (this.random.nextInt(8) == 0)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                this.redMushroomGen.generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        for (int i = 0; i < this.cactusCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                this.cactusGen.generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        // Ten cactus attempts always run in addition to cactusCount.
        for (int i = 0; i < 10; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                this.cactusGen.generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        // ScatterFeature is tried on about one run in 32.
        if (this.random.nextInt(32) == 0)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                (new ScatterFeature()).generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        for (int i = 0; i < this.springCount; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.world.getHeightmapPos(this.origin.add(x, 0, z)).getY() * 2;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                this.waterSpringGen.generate(this.world, this.random, this.origin.add(x, y, z));
            }
        }

        if (!this.extraEnabled)
        {
            return;
        }

        // Height is nextInt(248)+8, from 8 to 255, so y ranges from 0 to 254 regardless of the
        // terrain.
        for (int i = 0; i < 50; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            int height = this.random.nextInt(248) + 8;

            if (height > 0)
            {
                int y = this.random.nextInt(height);
                BlockPos pos = this.origin.add(x, y, z);
                (new BlockPatchFeature(Blocks.FLOWING_WATER)).generate(this.world, this.random, pos);
            }
        }

        for (int i = 0; i < 20; ++i)
        {
            int x = this.random.nextInt(16) + 8;
            int z = this.random.nextInt(16) + 8;
            // Three nested draws bias lava toward low heights: the outer bound is 8 to 247, the
            // middle 8 to 254, and y ends in 0 to 253.
            int y = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
            BlockPos pos = this.origin.add(x, y, z);
            (new BlockPatchFeature(Blocks.FLOWING_LAVA)).generate(this.world, this.random, pos);
        }
    }

    /**
     * Places count veins at random x and z within the 16 by 16 area and at y from minimum up to
     * maximum minus one. nextInt requires maximum minus minimum to end up positive, or an
     * IllegalArgumentException is thrown.
     */
    protected void placeInRange(int count, AbstractFeature generator, int minimum, int maximum)
    {
        String key = BlockMap.getLookupKey();

        // Reversed bounds are swapped only when a lookup key is present; without one, reversed
        // bounds reach nextInt as a negative bound.
        if (key != null && maximum < minimum)
        {
            int tmp = minimum;
            minimum = maximum;
            maximum = tmp;
        }
        else if (maximum == minimum)
        {
            // Equal bounds are widened so the range is not empty: 40 and 40 become 40 to 41 (y is
            // 40) with a key, or 39 to 41 (y is 39 or 40) without one; 255 and 255 become 254 to
            // 255.
            if (minimum < 255)
            {
                ++maximum;

                if (key == null)
                {
                    --minimum;
                }
            }
            else
            {
                --minimum;
            }
        }

        for (int i = 0; i < count; ++i)
        {
            BlockPos pos = this.origin.add(this.random.nextInt(16), this.random.nextInt(maximum - minimum) + minimum, this.random.nextInt(16));
            generator.generate(this.world, this.random, pos);

            // Without a lookup key only the first of count placements is made.
            if (key == null)
            {
                break;
            }
        }
    }

    /**
     * Picks y as center minus spread plus two draws from 0 to spread minus one, which gives a
     * triangular spread around center; center 16 and spread 16 give y in 0 to 30, most often near
     * 15. Spread must be positive.
     */
    protected void placeAroundCenter(int count, AbstractFeature generator, int center, int spread)
    {
        String key = BlockMap.getLookupKey();

        for (int i = 0; i < count; ++i)
        {
            BlockPos pos = this.origin.add(this.random.nextInt(16), this.random.nextInt(spread) + this.random.nextInt(spread) + center - spread, this.random.nextInt(16));
            generator.generate(this.world, this.random, pos);

            if (key == null)
            {
                break;
            }
        }
    }

    /**
     * Each call pairs a count and a y range from the settings with one generator; diorite is
     * placed before granite, and lapis uses placeAroundCenter.
     */
    protected void generateOres()
    {
        this.placeInRange(this.settings.cellHeight, this.dirtGen, this.settings.cellOffsetX, this.settings.cellOffsetY);
        this.placeInRange(this.settings.tilePadding, this.gravelGen, this.settings.tileOffsetX, this.settings.tileOffsetY);
        this.placeInRange(this.settings.glyphHeight, this.dioriteGen, this.settings.glyphOffsetX, this.settings.glyphOffsetY);
        this.placeInRange(this.settings.spriteHeight, this.graniteGen, this.settings.spriteOffsetX, this.settings.spriteOffsetY);
        this.placeInRange(this.settings.shadowHeight, this.andesiteGen, this.settings.shadowOffsetX, this.settings.shadowOffsetY);
        this.placeInRange(this.settings.shadowBlur, this.coalGen, this.settings.shadowSpread, this.settings.maxTextureSize);
        this.placeInRange(this.settings.cacheGeneration, this.goldGen, this.settings.cacheMarker, this.settings.bufferSize);
        this.placeInRange(this.settings.maxCacheEntries, this.ironGen, this.settings.cacheOffsetX, this.settings.cacheCapacity);
        this.placeInRange(this.settings.bufferStride, this.redstoneGen, this.settings.bufferOffset, this.settings.bufferAlignment);
        this.placeInRange(this.settings.layerCount, this.diamondGen, this.settings.layerIndex, this.settings.layerWidth);
        this.placeAroundCenter(this.settings.layerBias, this.emeraldGen, this.settings.layerSpacing, this.settings.layerMargin);

        // Sets the BlockMap lookup key whenever KeyRegistry holds keys, which populate arranges on
        // a run that began with no key.
        if (KeyRegistry.getKeys() != null)
        {
            BlockMap.setLookupKey("");
        }
    }

    /**
     * Builds errorMessage by XOR-ing each character with 66 combined with a mask that cycles
     * through seven values by index, then interns the result.
     */
    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 70;
                    break;

                case 1:
                    mask = 8;
                    break;

                case 2:
                    mask = 45;
                    break;

                case 3:
                    mask = 71;
                    break;

                case 4:
                    mask = 89;
                    break;

                case 5:
                    mask = 1;
                    break;

                default:
                    mask = 86;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (66 ^ mask));
        }

        errorMessage = new String(chars).intern();
    }
}
