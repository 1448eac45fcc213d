package net;

/** The options of the settings screens: sliders between a least and a greatest value, switches, and values that cycle. */
public enum GameOption
{
    INVERT_MOUSE(false),
    SENSITIVITY(0.0F, 1.0F, 0.0F),
    FOV(30.0F, 110.0F, 1.0F),
    GAMMA(0.0F, 1.0F, 0.0F),
    RENDER_DISTANCE(2.0F, 16.0F, 1.0F),
    VIEW_BOBBING(false),
    ANAGLYPH(false),
    FRAMERATE_LIMIT(0.0F, 260.0F, 10.0F),
    FBO_ENABLE(false),
    GUI_SCALE(4),
    PARTICLES(3),
    CHAT_VISIBILITY(3),
    CHAT_COLOR(false),
    CHAT_LINKS(false),
    CHAT_OPACITY(0.0F, 1.0F, 0.0F),
    CHAT_LINKS_PROMPT(false),
    SNOOPER_ENABLED(false),
    USE_FULLSCREEN(false),
    ENABLE_VSYNC(false),
    USE_VBO(false),
    TOUCHSCREEN(false),
    CHAT_SCALE(0.0F, 1.0F, 0.0F),
    CHAT_WIDTH(0.0F, 1.0F, 0.0F),
    CHAT_HEIGHT_FOCUSED(0.0F, 1.0F, 0.0F),
    CHAT_HEIGHT_UNFOCUSED(0.0F, 1.0F, 0.0F),
    MIPMAP_LEVELS(0.0F, 4.0F, 1.0F),
    FORCE_UNICODE_FONT(false),
    STREAM_SEND_METADATA(false),
    BLOCK_ALTERNATIVES(false),
    REDUCED_DEBUG_INFO(false),
    ENTITY_SHADOWS(false),
    GRAPHICS(2),
    AMBIENT_OCCLUSION(3),
    CLOUDS(3),
    FOG_FANCY(3),
    FOG_START(4),
    MIPMAP_TYPE(4),
    SMOOTH_FPS(false),
    CLOUD_HEIGHT(0.0F, 1.0F, 0.0F),
    TREES(3),
    RAIN(4),
    ANIMATED_WATER(3),
    ANIMATED_LAVA(3),
    ANIMATED_FIRE(false),
    ANIMATED_PORTAL(false),
    AO_LEVEL(0.0F, 1.0F, 0.0F),
    LAGOMETER(false),
    SHOW_FPS(false),
    AUTOSAVE_TICKS(4),
    BETTER_GRASS(3),
    ANIMATED_REDSTONE(false),
    ANIMATED_EXPLOSION(false),
    ANIMATED_FLAME(false),
    ANIMATED_SMOKE(false),
    WEATHER(false),
    SKY(false),
    STARS(false),
    SUN_MOON(false),
    CHUNK_UPDATES(5),
    CHUNK_UPDATES_DYNAMIC(false),
    TIME(3),
    CLEAR_WATER(false),
    SMOOTH_WORLD(false),
    VOID_PARTICLES(false),
    WATER_PARTICLES(false),
    RAIN_SPLASH(false),
    PORTAL_PARTICLES(false),
    POTION_PARTICLES(false),
    FIREWORK_PARTICLES(false),
    PROFILER(false),
    DRIPPING_WATER_LAVA(false),
    BETTER_SNOW(false),
    FULLSCREEN_MODE(1),
    ANIMATED_TERRAIN(false),
    SWAMP_COLORS(false),
    RANDOM_MOBS(false),
    SMOOTH_BIOMES(false),
    CUSTOM_FONTS(false),
    CUSTOM_COLORS(false),
    SHOW_CAPES(false),
    CONNECTED_TEXTURES(3),
    CUSTOM_ITEMS(false),
    AA_LEVEL(6),
    AF_LEVEL(5),
    ANIMATED_TEXTURES(false),
    NATURAL_TEXTURES(false),
    HELD_ITEM_TOOLTIPS(false),
    DROPPED_ITEMS(3),
    LAZY_CHUNK_LOADING(false),
    CUSTOM_SKY(false),
    FAST_MATH(false),
    FAST_RENDER(false),
    TRANSLUCENT_BLOCKS(3),
    DYNAMIC_FOV(false),
    DYNAMIC_LIGHTS(3),
    VIGNETTE(3);

    private final boolean isFloat;
    private final boolean isBoolean;
    private final int valueCount;
    private final float valueMin;
    private float valueMax;
    private final float valueStep;
    private final String key;

    /** A switch; the argument only tells it from the other kinds. */
    private GameOption(boolean unused)
    {
        this(false, true, 2, 0.0F, 1.0F, 1.0F);
    }

    /** A value that steps through count choices and starts again. */
    private GameOption(int count)
    {
        this(false, false, count, 0.0F, (float)(count - 1), 1.0F);
    }

    /** A slider; a step of 0 leaves the value smooth. */
    private GameOption(float min, float max, float step)
    {
        this(true, false, 0, min, max, step);
    }

    private GameOption(boolean isFloat, boolean isBoolean, int count, float min, float max, float step)
    {
        this.isFloat = isFloat;
        this.isBoolean = isBoolean;
        this.valueCount = count;
        this.valueMin = min;
        this.valueMax = max;
        this.valueStep = step;
        this.key = "options." + this.name().toLowerCase().replace('_', '.');
    }

    public static GameOption byId(int id)
    {
        for (GameOption option : values())
        {
            if (option.getId() == id)
            {
                return option;
            }
        }

        return null;
    }

    public boolean isFloat()
    {
        return this.isFloat;
    }

    public boolean isBoolean()
    {
        return this.isBoolean;
    }

    public int getId()
    {
        return this.ordinal();
    }

    /** The key of the option's name in the language files. */
    public String getKey()
    {
        return this.key;
    }

    /** How many values a cycled option has. */
    public int getValueCount()
    {
        return this.valueCount;
    }

    public float getValueMax()
    {
        return this.valueMax;
    }

    /** Lowers the slider's top (the render distance on graphics drivers that draw slowly without buffer objects). */
    public void setValueMax(float valueMax)
    {
        this.valueMax = valueMax;
    }

    /** The value as a slider position between 0 and 1. */
    public float toSlider(float value)
    {
        return MathHelper.clamp((this.snapToStep(value) - this.valueMin) / (this.valueMax - this.valueMin), 0.0F, 1.0F);
    }

    /** The value at a slider position between 0 and 1. */
    public float fromSlider(float position)
    {
        return this.snapToStep(this.valueMin + (this.valueMax - this.valueMin) * MathHelper.clamp(position, 0.0F, 1.0F));
    }

    public float snapToStep(float value)
    {
        if (this.valueStep > 0.0F)
        {
            value = this.valueStep * (float)Math.round(value / this.valueStep);
        }

        return MathHelper.clamp(value, this.valueMin, this.valueMax);
    }
}
