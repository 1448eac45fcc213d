package net;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TemplateFeature extends EntityHolder {
    private static final List<Biome> validBiomes = Arrays.asList(Biome.BIOME_2, Biome.BIOME_17, Biome.BIOME_21, Biome.BIOME_22, Biome.BIOME_6);
    private List<SpawnEntry> spawnEntries = Lists.newArrayList();
    private int spacing = 32;
    private int separation = 8;
    private static final String[] STRINGS;

    static {
        // Decodes the class's string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0006';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 79;
                        break;
                    case 2:
                        key = 124;
                        break;
                    case 3:
                        key = 39;
                        break;
                    case 4:
                        key = 103;
                        break;
                    case 5:
                        key = 113;
                        break;
                    default:
                        key = 48;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (8 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += partLength) < encodedLength) {
                partLength = encoded.charAt(offset);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    public TemplateFeature() {
        this.spawnEntries.add(new SpawnEntry(EntityWitch.class, 1, 1, 1));
    }

    public TemplateFeature(Map<String, String> map) {
        this();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equals(STRINGS[1])) {
                this.spacing = MathHelper.parseInt(entry.getValue(), this.spacing, this.separation + 1);
            }
        }
    }

    @Override
    public String getName() {
        return STRINGS[0];
    }


    @Override
    protected boolean isFeatureChunk(int x, int z) {
        int i = x;
        int j = z;

        if (x < 0) {
            x -= this.spacing - 1;
        }

        if (z < 0) {
            z -= this.spacing - 1;
        }

        int k = x / this.spacing;
        int l = z / this.spacing;
        Random random = this.world.setRandomSeed(k, l, 14357617);
        k *= this.spacing;
        l *= this.spacing;
        k = k + random.nextInt(this.spacing - this.separation);
        l = l + random.nextInt(this.spacing - this.separation);

        if (i == k && j == l) {
            Biome biome = this.world.getBiomeSource().getBlockAt(new BlockPos(i * 16 + 8, 0, j * 16 + 8));

            if (biome == null) {
                return false;
            }

            for (Biome biome1 : validBiomes) {
                if (biome == biome1) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    protected StructureComponent2 createStart(int chunkX, int chunkZ) {
        return new ChunkFeaturePopulator(this.world, this.rand, chunkX, chunkZ);
    }


    public boolean hasStartAt(BlockPos pos) {
        StructureComponent2 start = this.getStartAt(pos);

        if (start != null && start instanceof ChunkFeaturePopulator && !start.children.isEmpty()) {
            StructureComponent structurecomponent = start.children.getFirst();
            return structurecomponent instanceof WitchHutPiece;
        }

        return false;
    }


    public List<SpawnEntry> getSpawnEntries() {
        return this.spawnEntries;
    }
}
