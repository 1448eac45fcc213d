package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class TerrainChunkProvider implements Board
{
    private World world;
    private Random random;
    private final PropertyHolder[] biomes;
    private final SegmentedSpec settings;
    private final List<EntityHolder> populators;
    private final boolean generateStructures;
    private final boolean generateCaves;
    private BlobFeature strongholdGenerator;
    private BlobFeature mineshaftGenerator;
    private static final String[] STRINGS;

    static
    {
        String[] decoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\t';
        int position = -1;
        int key = 83;
        boolean secondBlock = false;

        // Each part follows its length character and is masked with the key and a repeating table
        while (true)
        {
            ++position;
            char[] chars = packed.substring(position, position + partLength).toCharArray();

            for (int index = 0; index < chars.length; ++index)
            {
                int mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 110;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 67;
                        break;
                    default:
                        mask = 86;
                        break;
                }

                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();

            if ((position += partLength) < packedLength)
            {
                partLength = packed.charAt(position);
            }
            else if (!secondBlock)
            {
                packed = "";
                packedLength = "".length();
                partLength = '\u0007';
                position = -1;
                key = 12;
                secondBlock = true;
            }
            else
            {
                break;
            }
        }

        STRINGS = decoded;
    }

    public TerrainChunkProvider(World world, long seed, boolean featuresEnabled, String options)
    {
        this.biomes = new PropertyHolder[256];
        this.populators = Lists.<EntityHolder>newArrayList();
        this.world = world;
        this.random = new Random(seed);
        this.settings = SegmentedSpec.parse(options);

        if (featuresEnabled && this.settings.getSections().containsKey(STRINGS[15]))
        {
            Map<String, String> scatteredSettings = this.settings.getSections().get(STRINGS[12]);

            if (!scatteredSettings.containsKey(STRINGS[11]))
            {
                scatteredSettings.put(STRINGS[7], "");
            }

            this.populators.add(new ScatteredFeature(scatteredSettings));
        }

        if (featuresEnabled && this.settings.getSections().containsKey(STRINGS[8]))
        {
            this.populators.add(new TemplateFeature(this.settings.getSections().get(STRINGS[4])));
        }

        if (featuresEnabled && this.settings.getSections().containsKey(STRINGS[2]))
        {
            this.populators.add(new ChanceFeature(this.settings.getSections().get(STRINGS[0])));
        }

        if (featuresEnabled && this.settings.getSections().containsKey(STRINGS[9]))
        {
            this.populators.add(new StrongholdGenerator(this.settings.getSections().get(STRINGS[1])));
        }

        if (featuresEnabled && this.settings.getSections().containsKey(STRINGS[10]))
        {
            this.populators.add(new OceanMonumentGenerator(this.settings.getSections().get(STRINGS[3])));
        }

        if (this.settings.getSections().containsKey(STRINGS[14]))
        {
            this.strongholdGenerator = new BlobFeature(Blocks.WATER);
        }

        if (this.settings.getSections().containsKey(STRINGS[17]))
        {
            this.mineshaftGenerator = new BlobFeature(Blocks.LAVA);
        }

        this.generateCaves = this.settings.getSections().containsKey(STRINGS[16]);
        int totalHeight = 0;
        int gapHeight = 0;
        boolean allEmpty = true;

        for (ItemStack2 segment : this.settings.getSegments())
        {
            for (int layer = segment.getDamage(); layer < segment.getDamage() + segment.getCount(); ++layer)
            {
                PropertyHolder state = segment.getTag();

                if (state.getBlockType() != Blocks.AIR)
                {
                    allEmpty = false;
                    this.biomes[layer] = state;
                }
            }

            // Empty segments only add to the height once a filled segment follows them
            if (segment.getTag().getBlockType() == Blocks.AIR)
            {
                gapHeight += segment.getCount();
            }
            else
            {
                totalHeight += segment.getCount() + gapHeight;
                gapHeight = 0;
            }
        }

        world.setSeaLevel(totalHeight);

        if (allEmpty)
        {
            this.generateStructures = false;
        }
        else
        {
            this.generateStructures = this.settings.getSections().containsKey(STRINGS[13]);
        }
    }

    @Override
    public Chunk getCellAt(int chunkX, int chunkZ)
    {
        BlockStateMap stateMap = new BlockStateMap();

        for (int layer = 0; layer < this.biomes.length; ++layer)
        {
            PropertyHolder state = this.biomes[layer];

            if (state != null)
            {
                for (int x = 0; x < 16; ++x)
                {
                    for (int z = 0; z < 16; ++z)
                    {
                        stateMap.setStateAt(x, layer, z, state);
                    }
                }
            }
        }

        for (EntityHolder populator : this.populators)
        {
            populator.generate(this, this.world, chunkX, chunkZ, stateMap);
        }

        Chunk chunk = new Chunk(this.world, stateMap, chunkX, chunkZ);
        Biome[] chunkBiomes = this.world.getBiomeProvider().getBlocks((Biome[])null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeIds = chunk.getBiomeArray();

        for (int index = 0; index < biomeIds.length; ++index)
        {
            biomeIds[index] = (byte)chunkBiomes[index].biomeId;
        }

        chunk.generateSkylightMap();
        return chunk;
    }

    @Override
    public boolean isInBounds(int chunkX, int chunkZ)
    {
        return true;
    }

    @Override
    public void swapCells(Board board, int chunkX, int chunkZ)
    {
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        BlockPos origin = new BlockPos(blockX, 0, blockZ);
        Biome biome = this.world.getBiome(new BlockPos(blockX + 16, 0, blockZ + 16));
        this.random.setSeed(this.world.getSeed());
        long xFactor = this.random.nextLong() / 2L * 2L + 1L;
        long zFactor = this.random.nextLong() / 2L * 2L + 1L;
        this.random.setSeed(chunkX * xFactor + chunkZ * zFactor ^ this.world.getSeed());
        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);
        boolean scatteredPlaced = false;

        for (EntityHolder populator : this.populators)
        {
            boolean placed = populator.generateStructure(this.world, this.random, chunkPos);

            if (populator instanceof ScatteredFeature)
            {
                scatteredPlaced |= placed;
            }
        }

        if (this.strongholdGenerator != null && !scatteredPlaced)
        {
            int roll = this.random.nextInt(4);

            if (roll == 0)
            {
                this.strongholdGenerator.generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
            }
        }

        if (this.mineshaftGenerator != null && !scatteredPlaced)
        {
            int roll = this.random.nextInt(8);

            if (roll == 0)
            {
                BlockPos target = origin.add(this.random.nextInt(16) + 8, this.random.nextInt(this.random.nextInt(248) + 8), this.random.nextInt(16) + 8);

                if (target.getY() < this.world.getSeaLevel() || this.random.nextInt(10) == 0)
                {
                    this.mineshaftGenerator.generate(this.world, this.random, target);
                }
            }
        }

        if (this.generateCaves)
        {
            for (int attempt = 0; attempt < 8; ++attempt)
            {
                (new DungeonGenerator()).generate(this.world, this.random, origin.add(this.random.nextInt(16) + 8, this.random.nextInt(256), this.random.nextInt(16) + 8));
            }
        }

        if (this.generateStructures)
        {
            biome.decorate(this.world, this.random, origin);
        }
    }

    @Override
    public boolean canPlaceAt(Board board, Chunk chunk, int chunkX, int chunkZ)
    {
        return false;
    }

    @Override
    public boolean applyAction(boolean flag, ChatListener listener)
    {
        return true;
    }

    @Override
    public void reset()
    {
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public boolean isFinished()
    {
        return true;
    }

    @Override
    public String getStatusText()
    {
        return STRINGS[5];
    }

    @Override
    public List<SpawnEntry> findPieces(EnumCreatureType creatureType, BlockPos pos)
    {
        Biome biome = this.world.getBiome(pos);
        return biome.getSpawnList(creatureType);
    }

    @Override
    public BlockPos resolveTarget(World world, String name, BlockPos pos)
    {
        if (STRINGS[6].equals(name))
        {
            for (EntityHolder populator : this.populators)
            {
                if (populator instanceof StrongholdGenerator)
                {
                    return populator.findNearest(world, pos);
                }
            }
        }

        return null;
    }

    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public void setCellAt(Chunk chunk, int chunkX, int chunkZ)
    {
        for (EntityHolder populator : this.populators)
        {
            populator.generate(this, this.world, chunkX, chunkZ, (BlockStateMap)null);
        }
    }

    @Override
    public Chunk getCellByKey(BlockPos pos)
    {
        return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
