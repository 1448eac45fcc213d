package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Biome {

    private static final String[] lookupStrings;

    static {
        // Decodes the lookup string table used for biome names and messages
        String[] strings = new String[47];
        int count = 0;
        String raw = "";
        int rawLength = "".length();
        char partLength = '\n';
        int position = -1;
        int key = 62;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] chars = raw.substring(position, position + partLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                int mask;

                switch (index % 7) {
                    case 0:
                        mask = 28;
                        break;

                    case 1:
                        mask = 22;
                        break;

                    case 2:
                        mask = 66;
                        break;

                    case 3:
                        mask = 106;
                        break;

                    case 4:
                        mask = 116;
                        break;

                    case 5:
                        mask = 18;
                        break;

                    default:
                        mask = 39;
                        break;
                }

                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }

            strings[count++] = new String(chars).intern();

            if ((position += partLength) < rawLength) {
                partLength = raw.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            raw = "";
            rawLength = "".length();
            partLength = '\u000b';
            position = -1;
            key = 65;
            lastPart = true;
        }

        lookupStrings = strings;
    }

    private static final Logger logger = LogManager.getLogger();
    
    protected static final Size2D SHALLOW_HEIGHT = new Size2D(0.1F, 0.2F);
    protected static final Size2D DEEP_HEIGHT = new Size2D(-0.5F, 0.0F);
    protected static final Size2D OCEAN_HEIGHT = new Size2D(-1.0F, 0.1F);
    protected static final Size2D DEEP_OCEAN_HEIGHT = new Size2D(-1.8F, 0.1F);
    protected static final Size2D LOW_HILLS_HEIGHT = new Size2D(0.125F, 0.05F);
    protected static final Size2D HILLS_HEIGHT = new Size2D(0.2F, 0.2F);
    protected static final Size2D MID_HEIGHT = new Size2D(0.45F, 0.3F);
    protected static final Size2D MOUNTAIN_HEIGHT = new Size2D(1.5F, 0.025F);
    protected static final Size2D SWAMP_HEIGHT = new Size2D(1.0F, 0.5F);
    protected static final Size2D RIVER_HEIGHT = new Size2D(0.0F, 0.025F);
    protected static final Size2D SHORE_HEIGHT = new Size2D(0.1F, 0.8F);
    protected static final Size2D PLAINS_HEIGHT = new Size2D(0.2F, 0.3F);
    protected static final Size2D FLAT_HEIGHT = new Size2D(-0.2F, 0.1F);
    
    private static final Biome[] biomesById = new Biome[256];
    public static final Set<Biome> spawnBiomes = Sets.newHashSet();
    public static final Map<String, Biome> biomesByName = Maps.newHashMap();
    public static final Biome defaultBiome = new OceanBiome(0).setColor(112).setName(lookupStrings[18]).setHeight(OCEAN_HEIGHT);

    public static final Biome BIOME_1 = new FlowerForestBiome(1).setColor(9286496).setName(lookupStrings[11]);
    public static final Biome BIOME_2 = new BiomeMarsh(2).setColor(16421912).setName(lookupStrings[31]).disableRain().setTemperatureDownfall(2.0F, 0.0F).setHeight(LOW_HILLS_HEIGHT);
    public static final Biome BIOME_3 = new BiomeVariantD(3, false).setColor(6316128).setName(lookupStrings[16]).setHeight(SWAMP_HEIGHT).setTemperatureDownfall(0.2F, 0.3F);
    public static final Biome BIOME_4 = new FlowerForestBiome2(4, 0).setColor(353825).setName(lookupStrings[17]);
    public static final Biome BIOME_5 = new GrassBiome(5, 0).setColor(747097).setName(lookupStrings[46]).setWaterColor(5159473).setTemperatureDownfall(0.25F, 0.8F).setHeight(HILLS_HEIGHT);
    public static final Biome BIOME_6 = new OrchidBiome(6).setColor(522674).setName(lookupStrings[27]).setWaterColor(9154376).setHeight(FLAT_HEIGHT).setTemperatureDownfall(0.8F, 0.9F);
    public static final Biome BIOME_7 = new ItemBuffer(7).setColor(255).setName(lookupStrings[35]).setHeight(DEEP_HEIGHT);
    public static final Biome BIOME_8 = new BiomeHostile(8).setColor(16711680).setName(lookupStrings[29]).disableRain().setTemperatureDownfall(2.0F, 0.0F);
    public static final Biome BIOME_9 = new BiomeSteppe(9).setColor(8421631).setName(lookupStrings[9]).disableRain();
    public static final Biome BIOME_10 = new OceanBiome(10).setColor(9474208).setName(lookupStrings[14]).setFrozen().setHeight(OCEAN_HEIGHT).setTemperatureDownfall(0.0F, 0.5F);
    public static final Biome BIOME_11 = new ItemBuffer(11).setColor(10526975).setName(lookupStrings[39]).setFrozen().setHeight(DEEP_HEIGHT).setTemperatureDownfall(0.0F, 0.5F);
    public static final Biome BIOME_12 = new TreeBiome(12, false).setColor(16777215).setName(lookupStrings[21]).setFrozen().setTemperatureDownfall(0.0F, 0.5F).setHeight(LOW_HILLS_HEIGHT);
    public static final Biome BIOME_13 = new TreeBiome(13, false).setColor(10526880).setName(lookupStrings[44]).setFrozen().setHeight(MID_HEIGHT).setTemperatureDownfall(0.0F, 0.5F);
    public static final Biome BIOME_14 = new BiomeHills(14).setColor(16711935).setName(lookupStrings[30]).setTemperatureDownfall(0.9F, 1.0F).setHeight(PLAINS_HEIGHT);
    public static final Biome BIOME_15 = new BiomeHills(15).setColor(10486015).setName(lookupStrings[20]).setTemperatureDownfall(0.9F, 1.0F).setHeight(RIVER_HEIGHT);
    public static final Biome BIOME_16 = new BiomeBarren(16).setColor(16440917).setName(lookupStrings[32]).setTemperatureDownfall(0.8F, 0.4F).setHeight(RIVER_HEIGHT);
    public static final Biome BIOME_17 = new BiomeMarsh(17).setColor(13786898).setName(lookupStrings[15]).disableRain().setTemperatureDownfall(2.0F, 0.0F).setHeight(MID_HEIGHT);
    public static final Biome BIOME_18 = new FlowerForestBiome2(18, 0).setColor(2250012).setName(lookupStrings[36]).setHeight(MID_HEIGHT);
    public static final Biome BIOME_19 = new GrassBiome(19, 0).setColor(1456435).setName(lookupStrings[19]).setWaterColor(5159473).setTemperatureDownfall(0.25F, 0.8F).setHeight(MID_HEIGHT);
    public static final Biome BIOME_20 = new BiomeVariantD(20, true).setColor(7501978).setName(lookupStrings[23]).setHeight(SWAMP_HEIGHT.scaledDown()).setTemperatureDownfall(0.2F, 0.3F);
    public static final Biome BIOME_21 = new BiomeJungle(21, false).setColor(5470985).setName(lookupStrings[26]).setWaterColor(5470985).setTemperatureDownfall(0.95F, 0.9F);
    public static final Biome BIOME_22 = new BiomeJungle(22, false).setColor(2900485).setName(lookupStrings[45]).setWaterColor(5470985).setTemperatureDownfall(0.95F, 0.9F).setHeight(MID_HEIGHT);
    public static final Biome BIOME_23 = new BiomeJungle(23, true).setColor(6458135).setName(lookupStrings[41]).setWaterColor(5470985).setTemperatureDownfall(0.95F, 0.8F);
    public static final Biome BIOME_24 = new OceanBiome(24).setColor(48).setName(lookupStrings[40]).setHeight(DEEP_OCEAN_HEIGHT);
    public static final Biome BIOME_25 = new MeadowBiome(25).setColor(10658436).setName(lookupStrings[33]).setTemperatureDownfall(0.2F, 0.3F).setHeight(SHORE_HEIGHT);
    public static final Biome BIOME_26 = new BiomeBarren(26).setColor(16445632).setName(lookupStrings[0]).setTemperatureDownfall(0.05F, 0.3F).setHeight(RIVER_HEIGHT).setFrozen();
    public static final Biome BIOME_27 = new FlowerForestBiome2(27, 2).setName(lookupStrings[5]).setColor(3175492);
    public static final Biome BIOME_28 = new FlowerForestBiome2(28, 2).setName(lookupStrings[25]).setColor(2055986).setHeight(MID_HEIGHT);
    public static final Biome BIOME_29 = new FlowerForestBiome2(29, 3).setColor(4215066).setName(lookupStrings[43]);
    public static final Biome BIOME_30 = new GrassBiome(30, 0).setColor(3233098).setName(lookupStrings[4]).setWaterColor(5159473).setFrozen().setTemperatureDownfall(-0.5F, 0.4F).setHeight(HILLS_HEIGHT).setFoliageColor(16777215);
    public static final Biome BIOME_31 = new GrassBiome(31, 0).setColor(2375478).setName(lookupStrings[42]).setWaterColor(5159473).setFrozen().setTemperatureDownfall(-0.5F, 0.4F).setHeight(MID_HEIGHT).setFoliageColor(16777215);
    public static final Biome BIOME_32 = new GrassBiome(32, 1).setColor(5858897).setName(lookupStrings[7]).setWaterColor(5159473).setTemperatureDownfall(0.3F, 0.8F).setHeight(HILLS_HEIGHT);
    public static final Biome BIOME_33 = new GrassBiome(33, 1).setColor(4542270).setName(lookupStrings[6]).setWaterColor(5159473).setTemperatureDownfall(0.3F, 0.8F).setHeight(MID_HEIGHT);
    public static final Biome BIOME_34 = new BiomeVariantD(34, true).setColor(5271632).setName(lookupStrings[24]).setHeight(SWAMP_HEIGHT).setTemperatureDownfall(0.2F, 0.3F);
    public static final Biome BIOME_35 = new PlainsBiome2(35).setColor(12431967).setName(lookupStrings[22]).setTemperatureDownfall(1.2F, 0.0F).disableRain().setHeight(LOW_HILLS_HEIGHT);
    public static final Biome BIOME_36 = new PlainsBiome2(36).setColor(10984804).setName(lookupStrings[28]).setTemperatureDownfall(1.0F, 0.0F).disableRain().setHeight(MOUNTAIN_HEIGHT);
    public static final Biome BIOME_37 = new BiomeVariantQ(37, false, false).setColor(14238997).setName(lookupStrings[37]);
    public static final Biome BIOME_38 = new BiomeVariantQ(38, false, true).setColor(11573093).setName(lookupStrings[38]).setHeight(MOUNTAIN_HEIGHT);
    public static final Biome BIOME_39 = new BiomeVariantQ(39, false, false).setColor(13274213).setName(lookupStrings[8]).setHeight(MOUNTAIN_HEIGHT);

    public static final Biome DEFAULT_BIOME_ALIAS = defaultBiome;

    static {
        BIOME_1.createMutated();
        BIOME_2.createMutated();
        BIOME_4.createMutated();
        BIOME_5.createMutated();
        BIOME_6.createMutated();
        BIOME_12.createMutated();
        BIOME_21.createMutated();
        BIOME_23.createMutated();
        BIOME_30.createMutated();
        BIOME_35.createMutated();
        BIOME_36.createMutated();
        BIOME_37.createMutated();
        BIOME_38.createMutated();
        BIOME_39.createMutated();
        BIOME_27.createMutated();
        BIOME_28.createMutated();
        BIOME_29.createMutated();
        BIOME_32.createMutated();
        BIOME_3.createMutated();
        BIOME_34.createMutated();
        BIOME_32.createMutatedVariant(BIOME_33.biomeId + 128).setName(lookupStrings[2]);

        for (Biome biome : biomesById) {
            if (biome != null) {
                if (biomesByName.containsKey(biome.name)) {
                    throw new Error(lookupStrings[34] + biome.name + lookupStrings[13] + (biomesByName.get(biome.name)).biomeId + lookupStrings[12] + biome.biomeId);
                }

                biomesByName.put(biome.name, biome);

                if (biome.biomeId < 128) {
                    spawnBiomes.add(biome);
                }
            }
        }

        spawnBiomes.remove(BIOME_8);
        spawnBiomes.remove(BIOME_9);
        spawnBiomes.remove(BIOME_10);
        spawnBiomes.remove(BIOME_20);
    }
    
    protected static final NoiseGenerator TEMPERATURE_NOISE = new NoiseGenerator(new Random(1234L), 1);
    protected static final NoiseGenerator DETAIL_NOISE = new NoiseGenerator(new Random(2345L), 1);
    protected static final DoublePlantFeature decorator = new DoublePlantFeature();
    
    public float minHeight = SHALLOW_HEIGHT.width;
    public float maxHeight = SHALLOW_HEIGHT.height;
    public float baseTemperature = 0.5F;
    public float downfall = 0.5F;
    public int grassColor = 16777215;
    public int foliageColor;
    public ChunkDecorator worldGenerator;
    public PropertyHolder topBlock = Blocks.GRASS.getDefaultState();
    public PropertyHolder fillerBlock = Blocks.DIRT.getDefaultState();
    public int waterColor = 5169201;
    protected List<SpawnEntry> creatureSpawns = Lists.<SpawnEntry>newArrayList();
    protected List<SpawnEntry> monsterSpawns = Lists.<SpawnEntry>newArrayList();
    protected List<SpawnEntry> waterSpawns = Lists.<SpawnEntry>newArrayList();
    protected List<SpawnEntry> ambientSpawns = Lists.<SpawnEntry>newArrayList();
    protected boolean frozen;
    public int baseColor;
    protected boolean rainEnabled = true;
    public final int biomeId;
    public String name;

    protected BlockFeatureGen commonFlowerSpawn = new BlockFeatureGen(false);
    protected TreeGenerator rareFlowerSpawn = new TreeGenerator(false);
    protected TreeFeatureGen treeFeature = new TreeFeatureGen();

    protected Biome(int biomeId) {
        this.biomeId = biomeId;
        biomesById[biomeId] = this;
        this.worldGenerator = this.createWorldGenerator();
        this.monsterSpawns.add(new SpawnEntry(Sheep.class, 12, 4, 4));
        this.monsterSpawns.add(new SpawnEntry(EntityLiving.class, 10, 3, 3));
        this.monsterSpawns.add(new SpawnEntry(ZombieEntity.class, 10, 4, 4));
        this.monsterSpawns.add(new SpawnEntry(Chicken.class, 10, 4, 4));
        this.monsterSpawns.add(new SpawnEntry(Zombie.class, 8, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Monster.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(ScreenHost2.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Skeleton.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(Creeper.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(SlimeEntity.class, 100, 4, 4));
        this.creatureSpawns.add(new SpawnEntry(EndermanEntity.class, 10, 1, 4));
        this.creatureSpawns.add(new SpawnEntry(EntityWitch.class, 5, 1, 1));
        this.waterSpawns.add(new SpawnEntry(Squid.class, 10, 4, 4));
        this.ambientSpawns.add(new SpawnEntry(FlyingHangingMob.class, 10, 8, 8));
    }

    protected ChunkDecorator createWorldGenerator() {
        return new ChunkDecorator();
    }

    protected Biome setTemperatureDownfall(float temperatureIn, float downfallIn) {
        if (temperatureIn > 0.1F && temperatureIn < 0.2F) {
            throw new IllegalArgumentException(lookupStrings[3]);
        } else {
            this.baseTemperature = temperatureIn;
            this.downfall = downfallIn;
            return this;
        }
    }

    protected final Biome setHeight(Size2D height) {
        this.minHeight = height.width;
        this.maxHeight = height.height;
        return this;
    }

    protected Biome disableRain() {
        this.rainEnabled = false;
        return this;
    }

    public GroundFeature pickRandomTreeType(Random rand) {
        return rand.nextInt(10) == 0 ? this.rareFlowerSpawn : this.commonFlowerSpawn;
    }

    public AbstractFeature getGrassFeature(Random rand) {
        return new BlockClusterFeature(DirtType.GRASS);
    }

    public FlowerType getFlowerType(Random rand, BlockPos pos) {
        return rand.nextInt(3) > 0 ? FlowerType.DANDELION : FlowerType.POPPY;
    }

    protected Biome setFrozen() {
        this.frozen = true;
        return this;
    }

    protected Biome setName(String name) {
        this.name = name;
        return this;
    }

    protected Biome setWaterColor(int color) {
        this.waterColor = color;
        return this;
    }

    protected Biome setColor(int color) {
        return this.setBaseColor(color, false);
    }

    protected Biome setFoliageColor(int foliageColor) {
        this.foliageColor = foliageColor;
        return this;
    }

    protected Biome setBaseColor(int color, boolean darkenFoliage) {
        this.baseColor = color;

        if (darkenFoliage) {
            this.foliageColor = (color & 16711422) >> 1;
        } else {
            this.foliageColor = color;
        }

        return this;
    }

    public int getColorForTemperature(float temperature) {
        float f = MathHelper.clamp(temperature / 3.0F, -1.0F, 1.0F);
        return MathHelper.hsvToRgb(0.62222224F - f * 0.05F, 0.5F + f * 0.1F, 1.0F);
    }

    public List<SpawnEntry> getSpawnList(EnumCreatureType type) {
        switch (net.MobCategoryIndexMap.categoryIndex[type.ordinal()]) {
            case 1:
                return this.creatureSpawns;

            case 2:
                return this.monsterSpawns;

            case 3:
                return this.waterSpawns;

            case 4:
                return this.ambientSpawns;

            default:
                return Collections.emptyList();
        }
    }

    public boolean canSnow() {
        return this.isFrozen();
    }

    public boolean canRain() {
        return this.isFrozen() ? false : this.rainEnabled;
    }

    public boolean isHumid() {
        return this.downfall > 0.85F;
    }

    public float getSpawnProbability() {
        return 0.1F;
    }

    public final int getDownfallFixed() {
        return (int) (this.downfall * 65536.0F);
    }

    public final float getDownfall() {
        return this.downfall;
    }

    public final float getTemperatureAt(BlockPos pos) {
        if (pos.getY() > 64) {
            float f = (float) (TEMPERATURE_NOISE.noise((double) pos.getX() * 1.0D / 8.0D, (double) pos.getZ() * 1.0D / 8.0D) * 4.0D);
            return this.baseTemperature - (f + (float) pos.getY() - 64.0F) * 0.05F / 30.0F;
        } else {
            return this.baseTemperature;
        }
    }

    public void decorate(World worldIn, Random rand, BlockPos pos) {
        this.worldGenerator.populate(worldIn, rand, this, pos);
    }

    public int getGrassColorAt(BlockPos pos) {
        float temperature = MathHelper.clamp(this.getTemperatureAt(pos), 0.0F, 1.0F);
        float rainfall = MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F);
        return ColorLookup.computeColor(temperature, rainfall);
    }

    public int getFoliageColorAt(BlockPos pos) {
        float temperature = MathHelper.clamp(this.getTemperatureAt(pos), 0.0F, 1.0F);
        float rainfall = MathHelper.clamp(this.getDownfall(), 0.0F, 1.0F);
        return ColorLookup2.lookupColor(temperature, rainfall);
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public void buildSurfaceDefault(World worldIn, Random rand, BlockStateMap chunkPrimerIn, int x, int z, double noiseVal) {
        this.buildSurface(worldIn, rand, chunkPrimerIn, x, z, noiseVal);
    }

    public final void buildSurface(World world, Random random, BlockStateMap chunk, int x, int z, double noise) {
        int seaLevel = world.getSeaLevel();
        PropertyHolder topState = this.topBlock;
        PropertyHolder fillerState = this.fillerBlock;
        int remaining = -1;
        int parameter = (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        int localX = x & 15;
        int localZ = z & 15;
        MutableBlockPos pos = new MutableBlockPos();

        for (int sectionY = 255; sectionY >= 0; --sectionY) {
            if (sectionY <= random.nextInt(5)) {
                chunk.setStateAt(localZ, sectionY, localX, Blocks.BEDROCK.getDefaultState());
            } else {
                PropertyHolder state = chunk.getStateAt(localZ, sectionY, localX);

                if (state.getBlockType().getMaterial() != BlockBehavior.INERT) {
                    Block block = state.getBlockType();

                    if (block == Blocks.STONE) {
                        if (remaining == -1) {
                            if (parameter <= 0) {
                                topState = null;
                                fillerState = Blocks.STONE.getDefaultState();
                            } else if (sectionY >= seaLevel - 4 && sectionY <= seaLevel + 1) {
                                topState = this.topBlock;
                                fillerState = this.fillerBlock;
                            }

                            if (sectionY < seaLevel && (topState == null || topState.getBlockType().getMaterial() == BlockBehavior.INERT)) {
                                if (this.getTemperatureAt(pos.set(x, sectionY, z)) < 0.15F) {
                                    topState = Blocks.ICE.getDefaultState();
                                } else {
                                    topState = Blocks.WATER.getDefaultState();
                                }
                            }

                            remaining = parameter;

                            if (sectionY >= seaLevel - 1) {
                                chunk.setStateAt(localZ, sectionY, localX, topState);
                            } else if (sectionY < seaLevel - 7 - parameter) {
                                topState = null;
                                fillerState = Blocks.STONE.getDefaultState();
                                chunk.setStateAt(localZ, sectionY, localX, Blocks.GRAVEL.getDefaultState());
                            } else {
                                chunk.setStateAt(localZ, sectionY, localX, fillerState);
                            }
                        } else if (remaining > 0) {
                            --remaining;
                            chunk.setStateAt(localZ, sectionY, localX, fillerState);

                            if (remaining == 0 && fillerState.getBlockType() == Blocks.SAND) {
                                remaining = random.nextInt(4) + Math.max(0, sectionY - 63);
                                fillerState = fillerState.getValue(SandBlock.COLOR) == BlockColor.RED_SAND ? Blocks.RED_SANDSTONE.getDefaultState() : Blocks.SANDSTONE.getDefaultState();
                            }
                        }
                    }
                } else {
                    remaining = -1;
                }
            }
        }
    }

    protected Biome createMutated() {
        return this.createMutatedVariant(this.biomeId + 128);
    }

    protected Biome createMutatedVariant(int mutatedId) {
        return new BiomeWrapper(mutatedId, this);
    }

    public Class<? extends Biome> getBiomeClass() {
        return this.getClass();
    }

    public boolean isSameBiomeType(Biome other) {
        return other == this ? true :
               (other != null ? this.getBiomeClass() == other.getBiomeClass() : false);
    }

    public TempCategory getTempCategory() {
        return this.baseTemperature < 0.2D ? TempCategory.COLD : (this.baseTemperature < 1.0D ? TempCategory.MEDIUM : TempCategory.WARM);
    }

    public static Biome[] getAllBiomes() {
        return biomesById;
    }

    public static Biome getBiome(int id) {
        return getBiomeOrDefault(id, (Biome) null);
    }

    public static Biome getBiomeOrDefault(int id, Biome fallback) {
        if (id < 0 || id >= biomesById.length) {
            logger.warn(lookupStrings[10] + id + lookupStrings[1]);
            return defaultBiome;
        }

        Biome biome = biomesById[id];
        return biome == null ? fallback : biome;
    }
}
