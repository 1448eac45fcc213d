/*
 * Supplies the shared behaviour of a world dimension: it binds to a world, picks a biome source
 * and a chunk generator by the world's dimension kind, and computes sky, light and time-of-day
 * values from world time. init must run before the other methods, because the chunk manager, the
 * light table and the cached kind and name all come from the world it receives. Subclasses give
 * the title and name, and create maps a numeric id to one of them.
 */
package net;

public abstract class Dimension2
{
    /**
     * It has eight entries, matching the 0 to 7 range that getMoonPhase returns.
     */
    public static final float[] ANGLE_WAVE = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    protected World world;
    private OptionKind worldType;
    private String dimensionKey;
    protected BlockMap chunkManager;
    protected boolean ultraWarm;
    protected boolean hasCeiling;
    protected final float[] lightTable = new float[16];
    protected int dimensionId;
    /**
     * getSunriseColor reuses this one array on every call, so a caller must copy the result before
     * calling again.
     */
    private final float[] skyColorBuffer = new float[4];

    /**
     * This runs in a fixed order: the world is stored before initRenderer, which reads this.world,
     * and the kind and name are cached for createChunkProvider and getMaxHeight.
     */
    public final void init(World worldIn)
    {
        this.world = worldIn;
        this.worldType = worldIn.getWorldInfo().getDimension();
        this.dimensionKey = worldIn.getWorldInfo().getName();
        this.initRenderer();
        this.computeLightTable();
    }

    /**
     * Fills the brightness curve for the light levels 0 to 15.
     */
    protected void computeLightTable()
    {
        float f = 0.0F;

        for (int i = 0; i <= 15; ++i)
        {
            float f1 = 1.0F - (float)i / 15.0F;
            // With f at zero, the value reduces to (1 - f1) / (3·f1 + 1). Level 0 gives f1 = 1, so
            // 0/4 = 0. Level 5 gives f1 = 2/3, so (1/3)/3 ≈ 0.111. Level 15 gives f1 = 0, so 1/1 =
            // 1.
            this.lightTable[i] = (1.0F - f1) / (f1 * 3.0F + 1.0F) * (1.0F - f) + f;
        }
    }

    protected void initRenderer()
    {
        OptionKind terrainType = this.world.getWorldInfo().getDimension();

        if (terrainType == OptionKind.secondary)
        {
            // For the secondary kind, the world's name is parsed as a spec, and its length value
            // picks a biome, with the default alias as the fallback.
            SegmentedSpec generatorSpec = SegmentedSpec.parse(this.world.getWorldInfo().getName());
            this.chunkManager = new ConstantBiomeLayer(Biome.getBiomeOrDefault(generatorSpec.getLength(), Biome.DEFAULT_BIOME_ALIAS), 0.5F);
        }
        else if (terrainType == OptionKind.quinary)
        {
            this.chunkManager = new ConstantBiomeLayer(Biome.BIOME_1, 0.0F);
        }
        else
        {
            this.chunkManager = new BlockMap(this.world);
        }
    }

    public Board createChunkProvider()
    {
        if (this.worldType == OptionKind.secondary)
        {
            return new TerrainChunkProvider(this.world, this.world.getSeed(), this.world.getWorldInfo().isOnGround(), this.dimensionKey);
        }
        else
        {
            // The quaternary branch and the last branch build the same generator, so every kind
            // other than secondary and quinary ends up with TerrainChunkGenerator.
            return (Board)(this.worldType == OptionKind.quinary ? new GridChunkGenerator(this.world) : (this.worldType == OptionKind.quaternary ? new TerrainChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isOnGround(), this.dimensionKey) : new TerrainChunkGenerator(this.world, this.world.getSeed(), this.world.getWorldInfo().isOnGround(), this.dimensionKey)));
        }
    }

    public boolean isBlocked(int x, int z)
    {
        // Only the block at height 0 of the column is checked.
        return this.world.getBlockState(new BlockPos(x, 0, z)).getBlockType() == Blocks.BEDROCK;
    }

    /**
     * Maps the time of day to a cosine curve between 0 and 1.
     */
    public float getSunBrightness(long worldTime, float partialTicks)
    {
        int i = (int)(worldTime % 24000L);
        // The tick within the day is shifted back by a quarter day and folded once by one unit.
        // Time 6000 gives 0, time 18000 gives 0.5, and time 0 gives -0.25, which becomes 0.75.
        float f = ((float)i + partialTicks) / 24000.0F - 0.25F;

        if (f < 0.0F)
        {
            ++f;
        }

        if (f > 1.0F)
        {
            --f;
        }

        // The folded fraction is eased along a half cosine: 0 maps to 0, 0.5 to 0.5, and 0.75 to
        // about 0.854.
        f = 1.0F - (float)((Math.cos((double)f * Math.PI) + 1.0D) / 2.0D);
        return f;
    }

    public int getMoonPhase(long worldTime)
    {
        // Adding 8 before the last modulo keeps negative times in range 0 to 7. For example,
        // -24000 gives -1, then 7, then 7.
        return (int)(worldTime / 24000L % 8L + 8L) % 8;
    }

    public boolean hasSunlight()
    {
        return true;
    }

    public float[] getSunriseColor(float celestialAngle, float partialTicks)
    {
        float f = 0.4F;
        float f1 = MathHelper.cos(celestialAngle * ((float)Math.PI * 2F)) - 0.0F;
        float f2 = -0.0F;

        // Colour is produced only while the cosine of the angle lies within ±0.4 of zero; at other
        // angles the method returns null. At angle 0.25 the cosine is 0, so f3 = 0.5 and f4 = 1,
        // which gives RGBA 0.85, 0.375, 0.2, 1.
        if (f1 >= f2 - f && f1 <= f2 + f)
        {
            float f3 = (f1 - f2) / f * 0.5F + 0.5F;
            float f4 = 1.0F - (1.0F - MathHelper.sin(f3 * (float)Math.PI)) * 0.99F;
            f4 = f4 * f4;
            this.skyColorBuffer[0] = f3 * 0.3F + 0.7F;
            this.skyColorBuffer[1] = f3 * f3 * 0.7F + 0.2F;
            this.skyColorBuffer[2] = f3 * f3 * 0.0F + 0.2F;
            this.skyColorBuffer[3] = f4;
            return this.skyColorBuffer;
        }
        else
        {
            return null;
        }
    }

    public BlockBuilder getSkyColor(float celestialAngle, float partialTicks)
    {
        // The brightness factor is clamped to 0 to 1. Angle 0 gives 2.5, clamped to 1, and the
        // base colour stays unchanged. Angle 0.5 gives -1.5, clamped to 0, which leaves about
        // 0.045, 0.051, 0.09.
        float f = MathHelper.cos(celestialAngle * ((float)Math.PI * 2F)) * 2.0F + 0.5F;
        f = MathHelper.clamp(f, 0.0F, 1.0F);
        float f1 = 0.7529412F;
        float f2 = 0.84705883F;
        float f3 = 1.0F;
        f1 = f1 * (f * 0.94F + 0.06F);
        f2 = f2 * (f * 0.94F + 0.06F);
        f3 = f3 * (f * 0.91F + 0.09F);
        return new BlockBuilder((double)f1, (double)f2, (double)f3);
    }

    public boolean hasFog()
    {
        return true;
    }

    public static Dimension2 create(int dim)
    {
        // Only the ids -1, 0 and 1 are mapped; any other id yields null.
        return (Dimension2)(dim == -1 ? new PlainsBiome() : (dim == 0 ? new TitleBiome() : (dim == 1 ? new WorldProviderSurface() : null)));
    }

    public float getCloudHeight()
    {
        return 128.0F;
    }

    public boolean hasVisibleSky()
    {
        return true;
    }

    public BlockPos getSpawnPoint()
    {
        return null;
    }

    public int getMaxHeight()
    {
        // The secondary kind caps height at 4; the other kinds use one above sea level.
        return this.worldType == OptionKind.secondary ? 4 : this.world.getSeaLevel() + 1;
    }

    public double getCoordinateScale()
    {
        // 0.03125 is 1/32.
        return this.worldType == OptionKind.secondary ? 1.0D : 0.03125D;
    }

    public boolean canRespawnAt(int x, int z)
    {
        return false;
    }

    public abstract String getTitle();

    public abstract String getDimensionName();

    public BlockMap getWorldChunkManager()
    {
        return this.chunkManager;
    }

    public boolean isNether()
    {
        return this.ultraWarm;
    }

    public boolean hasCeiling()
    {
        return this.hasCeiling;
    }

    public float[] getLightTable()
    {
        return this.lightTable;
    }

    public int getDimensionId()
    {
        return this.dimensionId;
    }

    public Tween createRenderSettings()
    {
        return new Tween();
    }
}
