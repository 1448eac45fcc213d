package net;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ScatteredFeature extends EntityHolder {
    public static final List<Biome> validBiomes = Arrays.asList(Biome.BIOME_1, Biome.BIOME_2, Biome.BIOME_35);
    private int salt;
    private int spacing = 32;
    private int separation = 8;
    private static final String[] STRINGS;

    static {
        // Decodes the class's string table
        String[] decoded = new String[3];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char partLength = '\u0007';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 24;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 91;
                        break;
                    case 3:
                        key = 123;
                        break;
                    case 4:
                        key = 122;
                        break;
                    case 5:
                        key = 106;
                        break;
                    default:
                        key = 112;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (97 ^ key));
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

    public ScatteredFeature() {
    }

    public ScatteredFeature(Map<String, String> map) {
        this();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equals(STRINGS[1])) {
                this.salt = MathHelper.parseInt(entry.getValue(), this.salt, 0);
            } else if (entry.getKey().equals(STRINGS[2])) {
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
        Random random = this.world.setRandomSeed(k, l, 10387312);
        k *= this.spacing;
        l *= this.spacing;
        k = k + random.nextInt(this.spacing - this.separation);
        l = l + random.nextInt(this.spacing - this.separation);

        if (i == k && j == l) {
            boolean flag = this.world.getBiomeSource().isAreaWithin(i * 16 + 8, j * 16 + 8, 0, validBiomes);

            if (flag) {
                return true;
            }
        }

        return false;
    }


    @Override
    protected StructureComponent2 createStart(int chunkX, int chunkZ) {
        return new ScatteredFeatureStart(this.world, this.rand, chunkX, chunkZ, this.salt);
    }

}
