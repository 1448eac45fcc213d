package net;

public class PlainsBiome extends Dimension2 {
    private static final String[] displayNames;

    // Decodes the packed display names
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 7;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 98;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 59;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 70;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (91 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        displayNames = decoded;
    }

    @Override
    public void initRenderer() {
        this.chunkManager = new ConstantBiomeLayer(Biome.BIOME_8, 0.0F);
        this.ultraWarm = true;
        this.hasCeiling = true;
        this.dimensionId = -1;
    }

    @Override
    public BlockBuilder getSkyColor(float cameraX, float cameraY) {
        return new BlockBuilder(0.20000000298023224, 0.029999999329447746, 0.029999999329447746);
    }

    @Override
    protected void computeLightTable() {
        float deviation = 0.1F;

        // Iterate through light levels
        float f2;
        Entity2[] entities = World.getLoadedEntities();
        for (int i = 0; i <= 15; i++) {
            f2 = 1.0F - (float)i / 15.0F;
            this.lightTable[i] = (1.0F - f2) / (f2 * 3.0F + 1.0F) * (1.0F - deviation) + deviation;
            if (entities == null) {
                break;
            }
        }
    }

    @Override
    public Board createChunkProvider() {
        return new NoiseChunkGenerator2(this.world, this.world.getWorldInfo().isOnGround(), this.world.getSeed());
    }

    @Override
    public boolean hasSunlight() {
        return false;
    }

    @Override
    public boolean isBlocked(int x, int z) {
        return false;
    }

    @Override
    public float getSunBrightness(long worldTime, float partialTicks) {
        return 0.5F;
    }

    @Override
    public boolean hasFog() {
        return false;
    }

    @Override
    public boolean canRespawnAt(int x, int z) {
        return true;
    }

    @Override
    public String getTitle() {
        return displayNames[1];
    }

    @Override
    public String getDimensionName() {
        return displayNames[0];
    }

    @Override
    public Tween createRenderSettings() {
        return new SkyRenderSettings(this);
    }
}
