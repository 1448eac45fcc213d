/*
 * Builds chunks of netherrack and lava terrain from layered noise, then decorates them with
 * features. getCellAt first reseeds the shared Random from the chunk coordinates. It then has
 * fillDensity turn a coarse 5x17x5 density grid from sampleNoise into 16x128x16 block states, and
 * has buildSurface add soul sand, gravel, lava tops and ragged bedrock. Last, mapGen and, when
 * enabled, caveCarver write into the same primer before the Chunk is built. swapCells decorates a
 * chunk afterwards with the same Random, whose state is left over from earlier calls. The noise
 * buffers are fields that are reused and overwritten on every call.
 */
package net;

import java.util.List;
import java.util.Random;

public class NoiseChunkGenerator2 implements Board {
    private final boolean generateStructures;
    /**
     * Holds 16x16 column values, indexed localZ + localX * 16; each buildSurface call replaces it
     * with the array generateNoise3D returns.
     */
    private double[] surfaceNoise = new double[256];
    private final Random random;
    public final NoiseGenerator2 heightNoise;
    private final NoiseGenerator2 selectorNoise;
    private final NoiseGenerator2 lowerNoise;
    private final NoiseGenerator2 upperNoise;
    public final NoiseGenerator2 noiseAlt;
    private final NoiseGenerator2 surfaceDetailNoise;
    private final NoiseGenerator2 depthNoise;
    private double[] biomeNoiseA = new double[256];
    private double[] biomeNoiseB = new double[256];
    private final ChunkGenerator2 mapGen;
    private final SpawnRegistry caveCarver;
    private final FireFeature treeFeature;
    private final LavaSpringFeature ironOreGen;
    private final LavaSpringFeature coalOreGen;
    private final RandomPlacementFeature flowerGen;
    private final RandomPlacementFeature mushroomGen;
    private final GlowstoneFeature clayFeature;
    private final GlowstoneFeature lakeFeature;
    private final AbstractFeature oreFeature;
    private final World world;
    /**
     * Starts null, so sampleNoise allocates 5 * 17 * 5 = 425 entries on the first fillDensity call
     * and reuses them afterwards.
     */
    private double[] densityField;
    double[] selectorNoiseValues;
    double[] lowerNoiseValues;
    double[] upperNoiseValues;
    double[] heightNoiseValues;
    double[] altNoiseValues;
    private static final String STATUS_TEXT;

    /**
     * All seven noise generators are built from the one Random seeded with seed, so any values
     * they draw depend on the order in which they are constructed.
     */
    public NoiseChunkGenerator2(World world, boolean generateStructures, long seed) {
        this.treeFeature = new FireFeature();
        this.clayFeature = new GlowstoneFeature();
        this.lakeFeature = new GlowstoneFeature();
        this.oreFeature = new BlobLineFeature(Blocks.QUARTZ_ORE.getDefaultState(), 14, EntityTypePredicate.of(Blocks.NETHERRACK));
        this.ironOreGen = new LavaSpringFeature(Blocks.FLOWING_LAVA, true);
        this.coalOreGen = new LavaSpringFeature(Blocks.FLOWING_LAVA, false);
        this.flowerGen = new RandomPlacementFeature(Blocks.BROWN_MUSHROOM);
        this.mushroomGen = new RandomPlacementFeature(Blocks.RED_MUSHROOM);
        this.caveCarver = new SpawnRegistry();
        this.mapGen = new CaveCarver();
        this.world = world;
        this.generateStructures = generateStructures;
        this.random = new Random(seed);
        this.lowerNoise = new NoiseGenerator2(this.random, 16);
        this.upperNoise = new NoiseGenerator2(this.random, 16);
        this.selectorNoise = new NoiseGenerator2(this.random, 8);
        this.depthNoise = new NoiseGenerator2(this.random, 4);
        this.surfaceDetailNoise = new NoiseGenerator2(this.random, 4);
        this.heightNoise = new NoiseGenerator2(this.random, 10);
        this.noiseAlt = new NoiseGenerator2(this.random, 16);
        // The value 63 set here gives fillDensity a lava level of 63 / 2 + 1 = 32 and gives
        // buildSurface a surface level of 64.
        world.setSeaLevel(63);
    }

    /**
     * Treats the chunk as 4x4 columns of 16 stacked cells, each cell 4 wide, 8 tall and 4 deep, so
     * the blocks cover 16x128x16. Density is sampled at the 5x17x5 cell corners.
     */
    public void fillDensity(int chunkX, int chunkZ, BlockStateMap primer) {
        int cellsPerAxis = 4;
        int liquidLevel = this.world.getSeaLevel() / 2 + 1;
        int sizeX = cellsPerAxis + 1;
        int sizeY = 17;
        int sizeZ = cellsPerAxis + 1;
        // The grid is laid out as ((x * sizeZ) + z) * sizeY + y. For example, the corner cellX=1,
        // cellZ=2, cellY=3 is at index (1*5+2)*17+3 = 122.
        this.densityField = this.sampleNoise(this.densityField, chunkX * cellsPerAxis, 0, chunkZ * cellsPerAxis, sizeX, sizeY, sizeZ);

        // Trilinear interpolation of the coarse density grid into single blocks.
        for (int cellX = 0; cellX < cellsPerAxis; ++cellX) {
            for (int cellZ = 0; cellZ < cellsPerAxis; ++cellZ) {
                for (int cellY = 0; cellY < 16; ++cellY) {
                    // 0.125 is 1/8, because each cell spans 8 block layers; the deltaY values are
                    // the per-layer increments of the four vertical edges.
                    double stepY = 0.125D;
                    double density00 = this.densityField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double density01 = this.densityField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    double density10 = this.densityField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 0];
                    double density11 = this.densityField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 0];
                    double deltaY00 = (this.densityField[((cellX + 0) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - density00) * stepY;
                    double deltaY01 = (this.densityField[((cellX + 0) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - density01) * stepY;
                    double deltaY10 = (this.densityField[((cellX + 1) * sizeZ + cellZ + 0) * sizeY + cellY + 1] - density10) * stepY;
                    double deltaY11 = (this.densityField[((cellX + 1) * sizeZ + cellZ + 1) * sizeY + cellY + 1] - density11) * stepY;

                    for (int subY = 0; subY < 8; ++subY) {
                        double stepX = 0.25D;
                        double densityAtZ0 = density00;
                        double densityAtZ1 = density01;
                        double deltaAtZ0 = (density10 - density00) * stepX;
                        double deltaAtZ1 = (density11 - density01) * stepX;

                        for (int subX = 0; subX < 4; ++subX) {
                            double stepZ = 0.25D;
                            double density = densityAtZ0;
                            double deltaZ = (densityAtZ1 - densityAtZ0) * stepZ;

                            for (int subZ = 0; subZ < 4; ++subZ) {
                                // The state stays null when the block is at or above the lava
                                // level and the density is not positive.
                                PropertyHolder state = null;
                                // The absolute height is cellY * 8 + subY, so layers 0 to 31
                                // default to lava.
                                if (cellY * 8 + subY < liquidLevel) {
                                    state = Blocks.LAVA.getDefaultState();
                                }

                                try {
                                    // Positive density overrides the lava default with netherrack.
                                    if (density > 0.0D) {
                                        state = Blocks.NETHERRACK.getDefaultState();
                                    }
                                } catch (WrappedException e) {
                                    throw wrapException(e);
                                }

                                primer.setStateAt(subX + cellX * 4, subY + cellY * 8, subZ + cellZ * 4, state);
                                density += deltaZ;
                            }

                            densityAtZ0 += deltaAtZ0;
                            densityAtZ1 += deltaAtZ1;
                        }

                        // Advancing the four corners after each layer moves the bilinear x/z slice
                        // up one block inside the cell.
                        density00 += deltaY00;
                        density01 += deltaY01;
                        density10 += deltaY10;
                        density11 += deltaY11;
                    }
                }
            }
        }
    }

    /**
     * Walks each column from y=127 down to 0. It resets remainingDepth to -1 on empty or inert
     * blocks and restyles the first netherrack block of each solid run plus up to surfaceDepth
     * blocks under it. topState and fillerState persist between runs in the same column.
     */
    public void buildSurface(int chunkX, int chunkZ, BlockStateMap primer) {
        int surfaceLevel = this.world.getSeaLevel() + 1;
        double scale = 0.03125D;
        // The two band fields and the detail field are sampled as 16x16 planes; biomeNoiseB is
        // taken at the fixed second coordinate 109.
        this.biomeNoiseA = this.depthNoise.generateNoise3D(this.biomeNoiseA, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale, scale, 1.0D);
        this.biomeNoiseB = this.depthNoise.generateNoise3D(this.biomeNoiseB, chunkX * 16, 109, chunkZ * 16, 16, 1, 16, scale, 1.0D, scale);
        this.surfaceNoise = this.surfaceDetailNoise.generateNoise3D(this.surfaceNoise, chunkX * 16, chunkZ * 16, 0, 16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);

        for (int localZ = 0; localZ < 16; ++localZ) {
            for (int localX = 0; localX < 16; ++localX) {
                // The random jitter of up to 0.2 makes band edges ragged; a band is on where noise
                // plus jitter exceeds zero.
                boolean patchLayerBand = this.biomeNoiseA[localZ + localX * 16] + this.random.nextDouble() * 0.2D > 0.0D;
                boolean topLayerBand = this.biomeNoiseB[localZ + localX * 16] + this.random.nextDouble() * 0.2D > 0.0D;
                int surfaceDepth = (int) (this.surfaceNoise[localZ + localX * 16] / 3.0D + 3.0D + this.random.nextDouble() * 0.25D);
                int remainingDepth = -1;
                PropertyHolder topState = Blocks.NETHERRACK.getDefaultState();
                PropertyHolder fillerState = Blocks.NETHERRACK.getDefaultState();

                for (int y = 127; y >= 0; --y) {
                    // y=127 and y=0 always get bedrock. Rows 123 to 126 and 1 to 4 get it by
                    // chance. The second nextInt runs only when the first test passes, so the
                    // number of draws per column varies.
                    if (y < 127 - this.random.nextInt(5) && y > this.random.nextInt(5)) {
                        PropertyHolder current = primer.getStateAt(localX, y, localZ);

                        try {
                            Block block = current.getBlockType();
                            if (block == null || block.getMaterial() == BlockBehavior.INERT) {
                                remainingDepth = -1;
                            } else if (block == Blocks.NETHERRACK) {
                                if (remainingDepth == -1) {
                                    if (surfaceDepth <= 0) {
                                        topState = null;
                                        fillerState = Blocks.NETHERRACK.getDefaultState();
                                    } else if (y >= surfaceLevel - 4 && y <= surfaceLevel + 1) {
                                        topState = Blocks.NETHERRACK.getDefaultState();
                                        fillerState = Blocks.NETHERRACK.getDefaultState();
                                        if (topLayerBand) {
                                            topState = Blocks.SOUL_SAND.getDefaultState();
                                            fillerState = Blocks.NETHERRACK.getDefaultState();
                                        }

                                        // This runs after the soul sand test, so gravel wins when
                                        // both bands are on.
                                        if (patchLayerBand) {
                                            topState = Blocks.GRAVEL.getDefaultState();
                                            fillerState = Blocks.GRAVEL.getDefaultState();
                                        }
                                    }

                                    // Below y=64, a null or inert top becomes lava; getBlockType
                                    // is only called when topState is non-null.
                                    if (y < surfaceLevel && (topState == null || topState.getBlockType().getMaterial() == BlockBehavior.INERT)) {
                                        topState = Blocks.LAVA.getDefaultState();
                                    }

                                    remainingDepth = surfaceDepth;
                                    // A run starting at y >= 63 gets the top state, and one
                                    // starting at 60 to 62 gets the filler.
                                    if (y >= surfaceLevel - 1) {
                                        primer.setStateAt(localX, y, localZ, topState);
                                    } else {
                                        primer.setStateAt(localX, y, localZ, fillerState);
                                    }
                                } else if (remainingDepth > 0) {
                                    --remainingDepth;
                                    primer.setStateAt(localX, y, localZ, fillerState);
                                }
                            }
                        } catch (WrappedException e) {
                            throw wrapException(e);
                        }
                    } else {
                        primer.setStateAt(localX, y, localZ, Blocks.BEDROCK.getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public Chunk getCellAt(int chunkX, int chunkZ) {
        // The seed depends only on the chunk coordinates, so a chunk's surface jitter repeats
        // whatever order chunks are generated in. This also resets the Random that swapCells reads
        // later.
        this.random.setSeed((long) chunkX * 341873128712L + (long) chunkZ * 132897987541L);
        BlockStateMap primer = new BlockStateMap();
        this.fillDensity(chunkX, chunkZ, primer);
        this.buildSurface(chunkX, chunkZ, primer);
        this.mapGen.generate(this, this.world, chunkX, chunkZ, primer);
        if (this.generateStructures) {
            this.caveCarver.generate(this, this.world, chunkX, chunkZ, primer);
        }

        Chunk chunk = new Chunk(this.world, primer, chunkX, chunkZ);
        // Passing null asks for a new array covering the 16x16 columns that start at the chunk's
        // block coordinates.
        Biome[] biomes = this.world.getBiomeProvider().getBlocks((Biome[]) null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();

        // The loop is bounded by the chunk's array, so biomes needs at least that many entries;
        // each id is cast to a byte.
        for (int i = 0; i < biomeArray.length; ++i) {
            try {
                biomeArray[i] = (byte) biomes[i].biomeId;
            } catch (WrappedException e) {
                throw wrapException(e);
            }
        }

        chunk.generateSkylightMap();
        return chunk;
    }

    /**
     * Fills buffer with x outermost, then z, then y fastest, which matches the indexing in
     * fillDensity. A non-null buffer is used as given, so it must hold sizeX * sizeY * sizeZ
     * values.
     */
    private double[] sampleNoise(double[] buffer, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
        if (buffer == null) {
            buffer = new double[sizeX * sizeY * sizeZ];
        }

        double horizontalScale = 684.412D;
        double verticalScale = 2053.236D;
        this.heightNoiseValues = this.heightNoise.generateNoise3D(this.heightNoiseValues, x, y, z, sizeX, 1, sizeZ, 1.0D, 0.0D, 1.0D);
        this.altNoiseValues = this.noiseAlt.generateNoise3D(this.altNoiseValues, x, y, z, sizeX, 1, sizeZ, 100.0D, 0.0D, 100.0D);
        // The selector uses finer scales, 684.412 / 80 ≈ 8.56 horizontally and 2053.236 / 60 ≈
        // 34.2 vertically.
        this.selectorNoiseValues = this.selectorNoise.generateNoise3D(this.selectorNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale / 80.0D, verticalScale / 60.0D, horizontalScale / 80.0D);
        this.lowerNoiseValues = this.lowerNoise.generateNoise3D(this.lowerNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        this.upperNoiseValues = this.upperNoise.generateNoise3D(this.upperNoiseValues, x, y, z, sizeX, sizeY, sizeZ, horizontalScale, verticalScale, horizontalScale);
        int index = 0;
        double[] heightOffsets = new double[sizeY];

        // Vertical offset per level: a cosine wave, pushed down strongly near the top and bottom.
        for (int level = 0; level < sizeY; ++level) {
            // With sizeY 17, this gives three cosine periods of amplitude 2 over the column; level
            // 0 gives 2.
            heightOffsets[level] = Math.cos((double) level * 3.141592653589793D * 6.0D / sizeY) * 2.0D;
            // This is the distance to the nearer end; level 15 has distance 1.
            double distance = level;
            if (level > sizeY / 2) {
                distance = sizeY - 1 - level;
            }

            if (distance < 4.0D) {
                distance = 4.0D - distance;
                heightOffsets[level] -= distance * distance * distance * 10.0D;
            }
        }

        for (int cellX = 0; cellX < sizeX; ++cellX) {
            for (int cellZ = 0; cellZ < sizeZ; ++cellZ) {
                double lowerLimit = 0.0D;

                for (int level = 0; level < sizeY; ++level) {
                    double offset = heightOffsets[level];
                    double lower = this.lowerNoiseValues[index] / 512.0D;
                    double upper = this.upperNoiseValues[index] / 512.0D;
                    // This maps selector noise from -10..10 onto 0..1; values outside that range
                    // pick the lower or upper field outright.
                    double selector = (this.selectorNoiseValues[index] / 10.0D + 1.0D) / 2.0D;
                    double value;
                    if (selector < 0.0D) {
                        value = lower;
                    } else if (selector > 1.0D) {
                        value = upper;
                    } else {
                        value = lower + (upper - lower) * selector;
                    }

                    value -= offset;
                    // Levels 14, 15 and 16 blend toward -10 with weights 1/3, 2/3 and 1, so the
                    // top sample is exactly -10.
                    if (level > sizeY - 4) {
                        double fade = (level - (sizeY - 4)) / 3.0F;
                        value = value * (1.0D - fade) + -10.0D * fade;
                    }

                    if (level < lowerLimit) {
                        double fade = MathHelper.clamp((lowerLimit - level) / 4.0D, 0.0D, 1.0D);
                        value = value * (1.0D - fade) + -10.0D * fade;
                    }

                    buffer[index] = value;
                    ++index;
                }
            }
        }

        return buffer;
    }

    @Override
    public boolean isInBounds(int chunkX, int chunkZ) {
        return true;
    }

    /**
     * Sets FallingBlock.instantFall for the duration of the feature calls and clears it
     * afterwards.
     */
    @Override
    public void swapCells(Board provider, int chunkX, int chunkZ) {
        FallingBlock.instantFall = true;
        BlockPos origin = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        this.caveCarver.generateStructure(this.world, this.random, chunkPos);

        for (int i = 0; i < 8; ++i) {
            // The +8 offsets place positions 8 to 23 blocks from the chunk origin along x and z;
            // heights run from 4 to 123.
            this.coalOreGen.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }

        for (int i = 0; i < this.random.nextInt(this.random.nextInt(10) + 1) + 1; ++i) {
            this.treeFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }

        for (int i = 0; i < this.random.nextInt(this.random.nextInt(10) + 1); ++i) {
            this.clayFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(120) + 4, this.random.nextInt(16) + 8));
        }

        for (int i = 0; i < 10; ++i) {
            // Heights here range from 0 to 127.
            this.lakeFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }

        if (this.random.nextBoolean()) {
            this.flowerGen.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }

        if (this.random.nextBoolean()) {
            this.mushroomGen.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(128), this.random.nextInt(16) + 8));
        }

        for (int i = 0; i < 16; ++i) {
            // These positions stay inside the chunk, at x and z from 0 to 15 and heights from 10
            // to 117.
            this.oreFeature.generate(this.world, this.random, origin.add(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }

        for (int i = 0; i < 16; ++i) {
            this.ironOreGen.generate(this.world, this.random, origin.add(this.random.nextInt(16), this.random.nextInt(108) + 10, this.random.nextInt(16)));
        }

        FallingBlock.instantFall = false;
    }

    @Override
    public boolean canPlaceAt(Board provider, Chunk chunk, int chunkX, int chunkZ) {
        return false;
    }

    @Override
    public boolean applyAction(boolean saveAll, ChatListener progress) {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public String getStatusText() {
        return STATUS_TEXT;
    }

    /**
     * For MONSTER, returns caveCarver's entries when pos is in its bounds, or when pos is in its
     * structure above nether brick; otherwise it returns the biome's list.
     */
    @Override
    public List<SpawnEntry> findPieces(EnumCreatureType type, BlockPos pos) {
        if (type == EnumCreatureType.MONSTER) {
            if (this.caveCarver.isInStructureBounds(pos)) {
                return this.caveCarver.getSpawnEntries();
            }

            if (this.caveCarver.isPositionInStructure(this.world, pos) && this.world.getBlockState(pos.down()).getBlockType() == Blocks.NETHER_BRICK) {
                return this.caveCarver.getSpawnEntries();
            }
        }

        return this.world.getBiome(pos).getSpawnList(type);
    }

    @Override
    public BlockPos resolveTarget(World world, String structureName, BlockPos pos) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void setCellAt(Chunk chunk, int chunkX, int chunkZ) {
        // Runs caveCarver with a null primer.
        this.caveCarver.generate(this, this.world, chunkX, chunkZ, (BlockStateMap) null);
    }

    @Override
    public Chunk getCellByKey(BlockPos pos) {
        // The shift floors toward negative infinity, so x = -17 maps to chunk -2 and x = -1 maps
        // to chunk -1.
        return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /**
     * Returns its argument, so throw wrapException(e) rethrows the caught exception itself.
     */
    private static WrappedException wrapException(WrappedException exception) {
        return exception;
    }

    static {
        // Decodes the status text.
        char[] chars = "".toCharArray();
        // Each character is XORed with 20 ^ key, where key is chosen by the index modulo 7, so the
        // key pattern repeats every seven characters.
        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 125;
                    break;
                case 4:
                    key = 58;
                    break;
                case 5:
                    key = 19;
                    break;
                default:
                    key = 74;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (20 ^ key));
        }

        // intern returns the pooled instance, which getStatusText hands back unchanged.
        STATUS_TEXT = new String(chars).intern();
    }
}
