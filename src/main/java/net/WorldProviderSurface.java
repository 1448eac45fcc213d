package net;

public class WorldProviderSurface extends Dimension2
{

    private static final String[] strings;

    @Override
    public void initRenderer()
    {
        this.chunkManager = new ConstantBiomeLayer( Biome.BIOME_9, 0.0F );
        this.dimensionId = 1;
        this.hasCeiling = true;
    }

    @Override
    public Board createChunkProvider()
    {
        return new NoiseChunkGenerator( this.world, this.world.getSeed() );
    }

    @Override
    public float getSunBrightness( final long worldTime,  final float partialTicks )
    {
        return 0.0F;
    }

    @Override
    public float[] getSunriseColor( final float celestialAngle,  final float partialTicks )
    {
        return null;
    }

    @Override
    public BlockBuilder getSkyColor( final float cameraYaw,  final float cameraPitch )
    {
        int color = 10518688;
        final float brightness = MathHelper.clamp( MathHelper.cos( cameraYaw * 3.1415927f * 2.0f ) * 2.0f + 0.5f, 0.0f, 1.0f );
        final int redByte = color >> 16 & 0xFF;
        final int greenByte = color >> 8 & 0xFF;
        final int blueByte = color & 0xFF;
        float red = redByte / 255.0f;
        float green = greenByte / 255.0f;
        float blue = blueByte / 255.0f;
        red *= brightness * 0.0f + 0.15f;
        green *= brightness * 0.0f + 0.15f;
        blue *= brightness * 0.0f + 0.15f;
        return new BlockBuilder( red, green, blue );
    }

    @Override
    public boolean hasVisibleSky()
    {
        return false;
    }

    @Override
    public boolean hasFog()
    {
        return false;
    }

    @Override
    public boolean hasSunlight()
    {
        return false;
    }

    @Override
    public float getCloudHeight()
    {
        return 8.0f;
    }

    @Override
    public boolean isBlocked( final int x,  final int z )
    {
        return this.world.getGroundAboveSeaLevel( new BlockPos( x, 0, z ) ).getMaterial().isSolid();
    }

    @Override
    public BlockPos getSpawnPoint()
    {
        return new BlockPos( 100, 50, 0 );
    }

    @Override
    public int getMaxHeight()
    {
        return 50;
    }

    @Override
    public boolean canRespawnAt( final int x,  final int z )
    {
        return true;
    }

    @Override
    public String getTitle() {
        return strings[0];
    }

    @Override
    public String getDimensionName() {
        return strings[1];
    }

    static
    {
        final String[] srcArray = new String[2];
        int arrayIndex = 0;
        String source = "";
        int length = source.length();
        char chunkLength = '\u0007';
        int substringEnd = -1;
        do
        {
            ++substringEnd;
            char[] chunk = source.substring( substringEnd, substringEnd + chunkLength ).toCharArray();
            int chunkSize = chunk.length;
            int chunkOffset = 0;
            while( chunkSize > chunkOffset )
            {
                final char current = chunk[chunkOffset];
                int key;
                final int i = chunkOffset % 7;
                switch( i )
                {
                    case 0:
                    {
                        key = 80;
                        break;
                    }
                    case 1:
                    {
                        key = 56;
                        break;
                    }
                    case 2:
                    {
                        key = 100;
                        break;
                    }
                    case 3:
                    {
                        key = 66;
                        break;
                    }
                    case 4:
                    {
                        key = 29;
                        break;
                    }
                    case 5:
                    {
                        key = 103;
                        break;
                    }
                    default:
                    {
                        key = 59;
                        break;
                    }
                }
                chunk[chunkOffset] = (char)( current ^ ( 59 ^ key ) );
                ++chunkOffset;
            }
            String toIntern = new String( chunk );
            final String interned = toIntern.intern();
            toIntern = interned;
            srcArray[arrayIndex++] = toIntern;
            substringEnd += chunkLength;
            if( substringEnd >= length )
            {
                break;
            }
            chunkLength = source.charAt( substringEnd );
        } while ( true );
        strings = srcArray;
    }
}
