package net;

import java.util.Random;

/**
 * The custom colours that a resource pack can bring: colour maps for grass, foliage, water and fog, and custom
 * dye, item and sun colours. This build loads no such maps (Platform.isCustomColors() reports the feature off), so
 * the maps stay null and every colour hook hands back the game's own colour.
 */
public class BiomeColorizer
{
    public static final Random R = new Random();
    private static ColorMap grassColors;
    private static ColorMap swampGrassColors;
    private static ColorMap swampFoliageColors;
    private static ColorMap waterColors;
    private static ColorMap fogColors;

    /** The biome whose colours apply at the position. */
    public static Biome resolveState(WorldAccessor world, BlockPos pos)
    {
        return world.getBiome(pos);
    }

    public static ColorMap getPrimaryFont()
    {
        return grassColors;
    }

    public static ColorMap getItalicFont()
    {
        return swampGrassColors;
    }

    public static ColorMap getBoldFont()
    {
        return swampFoliageColors;
    }

    public static ColorMap getEmojiFont()
    {
        return waterColors;
    }

    public static ColorMap getSecondaryFont()
    {
        return fogColors;
    }

    /** The custom colour of the sun and moon at the sky angle, or -1 for none. */
    public static int getAngleIndex(float angle)
    {
        return -1;
    }

    /** The custom colour of the dye, or the given one. */
    public static float[] getColor(DyeColor color, float[] rgb)
    {
        return rgb;
    }

    /** The custom colour of the potion effect (0: the water bottle), or the given one. */
    public static int getPotionColor(int potionId, int color)
    {
        return color;
    }

    /** The custom tint of a layer of the item, or the given one. */
    public static int getItemColor(ItemStack stack, int layer, int color)
    {
        return color;
    }
}
