package net;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.util.glu.GLU;

/**
 * Stand-in for the shader engine's static state. The build carries no shader renderer: no shader
 * program is compiled or bound, so Platform.isShaders() stays off and the render hooks below are
 * never reached. What the shader screens need works: the shader pack folder is listed, the chosen
 * pack is opened as a resource source, and the engine's settings are kept in a settings file in the
 * game folder. The chosen pack goes to the engine's option loader (ModuleConfigLoader), whose string table is hidden
 * and does not decode, so it cannot start and a pack offers no options; the stand-in knows no shader programs either,
 * so a loader that started would read no program's source.
 */
public class RenderOptions
{
    public static final String DEFAULT_NAME = "(internal)";
    public static final String NO_PACK = "OFF";
    public static final String packsDirectoryName = "shaderpacks";
    public static final String SETTINGS_FILE = "optionsshaders.txt";

    /** Vertex attribute slots of the extended vertex format. */
    public static final int blockDataAttrib = 10;
    public static final int midTexCoordAttrib = 11;
    public static final int tangentAttrib = 12;

    public static File configDirectory;
    public static File packsDirectory;
    public static Properties settings;

    public static int antialiasingLevel;
    public static boolean normalMapEnabled = true;
    public static boolean specularMapEnabled = true;
    public static float renderScale = 1.0F;
    public static float bufferScale = 1.0F;
    public static float shadowScale = 1.0F;
    public static boolean oldHandLight;
    public static TriStateButton oldLighting;
    public static TriStateButton cycledOption;
    public static boolean alternateMode;
    public static boolean labeledToggle = true;
    public static String[] modeNames = new String[] {"Nearest", "Nearest-Nearest", "Nearest-Linear"};
    public static String[] toggleNames = new String[] {"Nearest", "Linear"};
    /** The GL filters the filter buttons choose among: minifying (nearest, nearest of the nearest/linear mipmap) and magnifying. */
    public static final int[] minFilterModes = new int[] {GL11.GL_NEAREST, GL11.GL_NEAREST_MIPMAP_NEAREST, GL11.GL_NEAREST_MIPMAP_LINEAR};
    public static final int[] magFilterModes = new int[] {GL11.GL_NEAREST, GL11.GL_LINEAR};
    /** The filter choices: modeIndex minifies the base texture (appliedModeIndex and savedModeIndex the normal and specular
     *  maps, set with it), baseMagFilter, toggleIndex and otherToggleIndex magnify the base, normal and specular maps. */
    public static int modeIndex;
    public static int baseMagFilter;
    /** The size of the atlas last bound, for the shader uniforms. */
    public static int atlasWidth;
    public static int atlasHeight;
    public static int appliedModeIndex;
    public static int savedModeIndex;
    public static int toggleIndex;
    public static int otherToggleIndex;

    /** True while the shadow map is drawn; with no shader program it never is. */
    public static boolean isShadowPass;
    public static float shadowDistance = 128.0F;
    public static float yaw;
    public static final float[] entityColor = new float[4];
    /** The shading of block faces by side under a shader pack (the game's own values). */
    public static float shadeDown = 0.5F;
    public static float shadeNorthSouth = 0.8F;
    public static float shadeEastWest = 0.6F;
    /** Whether translucent held blocks keep writing depth under a shader pack. */
    public static boolean keepDepthMask;
    /** Whether the fire overlay is drawn over the view under a shader pack. */
    public static boolean renderOverlay = true;
    /** The item in hand, as the shader uniforms would read it. */
    public static ItemStack heldItem;
    /** The graphics card, OpenGL version and vendor, shown on the shader screen. */
    public static String infoName = "";
    public static String infoVersion = "";
    public static String infoDetails = "";

    /** The engine's shader programs: the stand-in compiles none, so it knows none. */
    public static final String[] programNames = new String[0];

    private static String packName = NO_PACK;
    private static ResourceSource pack;
    private static CyclingOption[] packOptions = new CyclingOption[0];

    public static void loadSettings()
    {
        configDirectory = Platform.getMinecraft().gameDirectory;
        packsDirectory = new File(configDirectory, packsDirectoryName);
        packsDirectory.mkdirs();
        settings = new Properties();
        infoName = GL11.glGetString(GL11.GL_RENDERER);
        infoVersion = GL11.glGetString(GL11.GL_VERSION);
        infoDetails = GL11.glGetString(GL11.GL_VENDOR);
        File file = new File(configDirectory, SETTINGS_FILE);

        if (file.exists())
        {
            try (Reader reader = new FileReader(file))
            {
                settings.load(reader);
            }
            catch (IOException e)
            {
                Platform.warn("Cannot read shader settings: " + e);
            }
        }

        antialiasingLevel = Platform.parseInt(settings.getProperty("antialiasingLevel"), 0);
        normalMapEnabled = Boolean.parseBoolean(settings.getProperty("normalMapEnabled", "true"));
        specularMapEnabled = Boolean.parseBoolean(settings.getProperty("specularMapEnabled", "true"));
        renderScale = Platform.parseFloat(settings.getProperty("renderScale"), 1.0F);
        bufferScale = Platform.parseFloat(settings.getProperty("bufferScale"), 1.0F);
        shadowScale = Platform.parseFloat(settings.getProperty("shadowScale"), 1.0F);
        oldHandLight = Boolean.parseBoolean(settings.getProperty("oldHandLight", "false"));
        alternateMode = Boolean.parseBoolean(settings.getProperty("alternateMode", "false"));
        labeledToggle = Boolean.parseBoolean(settings.getProperty("labeledToggle", "true"));
        modeIndex = appliedModeIndex = savedModeIndex = Platform.parseInt(settings.getProperty("modeIndex"), 0) % modeNames.length;
        toggleIndex = Platform.parseInt(settings.getProperty("toggleIndex"), 0) % toggleNames.length;
        otherToggleIndex = Platform.parseInt(settings.getProperty("otherToggleIndex"), 0) % toggleNames.length;
        oldLighting = new TriStateButton("oldLighting", "oldLighting", Platform.parseInt(settings.getProperty("oldLighting"), 0));
        cycledOption = new TriStateButton("cycledOption", "cycledOption", Platform.parseInt(settings.getProperty("cycledOption"), 0));
        packName = settings.getProperty("shaderPack", NO_PACK);
        loadPack();
    }

    public static void saveSettings()
    {
        if (settings == null)
        {
            return;
        }

        applyAntialiasing();
        applyRenderScale();
        applyBufferScale();
        applyCycledOption();
        settings.setProperty("normalMapEnabled", String.valueOf(normalMapEnabled));
        settings.setProperty("specularMapEnabled", String.valueOf(specularMapEnabled));
        settings.setProperty("shadowScale", String.valueOf(shadowScale));
        settings.setProperty("oldHandLight", String.valueOf(oldHandLight));
        settings.setProperty("alternateMode", String.valueOf(alternateMode));
        settings.setProperty("labeledToggle", String.valueOf(labeledToggle));
        settings.setProperty("modeIndex", String.valueOf(modeIndex));
        settings.setProperty("toggleIndex", String.valueOf(toggleIndex));
        settings.setProperty("otherToggleIndex", String.valueOf(otherToggleIndex));
        settings.setProperty("shaderPack", packName);

        try (Writer writer = new FileWriter(new File(configDirectory, SETTINGS_FILE)))
        {
            settings.store(writer, null);
        }
        catch (IOException e)
        {
            Platform.warn("Cannot save shader settings: " + e);
        }
    }

    /** Steps the antialiasing level through off, 2 and 4. */
    public static void cycleAntialiasing()
    {
        antialiasingLevel = antialiasingLevel >= 4 ? 0 : antialiasingLevel + 2;
    }

    public static void applyAntialiasing()
    {
        settings.setProperty("antialiasingLevel", String.valueOf(antialiasingLevel));
    }

    public static void applyRenderScale()
    {
        settings.setProperty("renderScale", String.valueOf(renderScale));
    }

    public static void applyBufferScale()
    {
        settings.setProperty("bufferScale", String.valueOf(bufferScale));
    }

    public static void applyCycledOption()
    {
        settings.setProperty("oldLighting", String.valueOf(oldLighting.getIndex()));
        settings.setProperty("cycledOption", String.valueOf(cycledOption.getIndex()));
    }

    /** The label of a filter button of the shader screen. */
    public static String getOptionValue(ButtonKind kind)
    {
        switch (kind)
        {
            case TEX_MIN_FIL_B:
                return modeNames[modeIndex];

            case TEX_MAG_FIL_N:
                return toggleNames[toggleIndex];

            case TEX_MAG_FIL_S:
                return toggleNames[otherToggleIndex];

            default:
                return "";
        }
    }

    /** The packs to choose from: none, the built-in one, then the folders and zip files in the packs folder. */
    public static List<String> listPacks()
    {
        if (settings == null)
        {
            loadSettings();
        }

        List<String> packs = new ArrayList<String>();
        packs.add(NO_PACK);
        packs.add(DEFAULT_NAME);
        File[] files = packsDirectory.listFiles();

        if (files != null)
        {
            Arrays.sort(files);

            for (File file : files)
            {
                if (file.isDirectory() || file.getName().toLowerCase().endsWith(".zip"))
                {
                    packs.add(file.getName());
                }
            }
        }

        return packs;
    }

    public static String getPackName()
    {
        return packName;
    }

    /** Switches to the named pack and saves the choice. */
    public static void setPack(String name)
    {
        if (settings == null)
        {
            loadSettings();
        }

        packName = name;
        saveSettings();
        loadPack();
    }

    /** Opens the chosen pack as a resource source: the built-in one from the class path, a folder from the packs folder. */
    private static void loadPack()
    {
        File file = new File(packsDirectory, packName);

        if (DEFAULT_NAME.equals(packName))
        {
            pack = new ClasspathResourceLoader();
        }
        else if (!NO_PACK.equals(packName) && file.isDirectory())
        {
            pack = new FileResourceLoader(packName, file);
        }
        else
        {
            pack = null;
        }

        packOptions = new CyclingOption[0];

        try
        {
            // the stand-in looks in no dimension folders of a pack; the loader's hidden strings stop it on load (LinkageError)
            packOptions = ModuleConfigLoader.loadAllModules(pack, programNames, new ArrayList<Integer>());
        }
        catch (LinkageError error)
        {
        }
    }

    public static void reload()
    {
        if (pack != null)
        {
            pack.reload();
        }

        loadPack();
    }

    public static void save()
    {
        saveSettings();
    }

    public static InputStream openStream(String path)
    {
        return pack == null ? null : pack.openStream(path);
    }

    /** The options of the chosen pack. */
    public static List<CyclingOption> getAll()
    {
        return Arrays.asList(packOptions);
    }

    public static CyclingOption[] toOptions(List<CyclingOption> options)
    {
        return options.toArray(new CyclingOption[options.size()]);
    }

    /** The options on the named screen of the pack (the main screen for null); null where the pack has no such screen. */
    public static CyclingOption[] getKeyFor(String screen)
    {
        return screen == null && packOptions.length > 0 ? packOptions : null;
    }

    public static String getRenderMode()
    {
        return packName;
    }

    public static float getViewDistance()
    {
        return shadowDistance;
    }

    /** Reports an OpenGL error left by the named call. */
    public static void logUpdate(String name)
    {
        int error = GL11.glGetError();

        if (error != 0)
        {
            Platform.warn("OpenGL error: " + error + " (" + GLU.gluErrorString(error) + "), at: " + name);
        }
    }

    public static boolean shouldRenderOverlay()
    {
        return renderOverlay;
    }

    public static void updateHeldItem(ItemStack stack)
    {
        heldItem = stack;
    }

    public static void setEntityColor(float red, float green, float blue, float alpha)
    {
        entityColor[0] = red;
        entityColor[1] = green;
        entityColor[2] = blue;
        entityColor[3] = alpha;
    }

    /**
     * Sets the vertex pointers of a chunk buffer in the extended 56-byte layout that VertexBufferWriter writes under a
     * shader pack: position, colour, texture and lightmap coordinates, normal, then the mid texture coordinates,
     * tangent and block data attributes.
     */
    public static void prepareVertexPointers()
    {
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 56, 0L);
        GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 56, 12L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 56, 16L);
        BlendState.clientActiveTexture(BlendState.textureUnit1);
        GL11.glTexCoordPointer(2, GL11.GL_SHORT, 56, 24L);
        BlendState.clientActiveTexture(BlendState.textureUnit0);
        GL11.glNormalPointer(GL11.GL_BYTE, 56, 28L);
        GL20.glVertexAttribPointer(midTexCoordAttrib, 2, GL11.GL_FLOAT, false, 56, 32L);
        GL20.glVertexAttribPointer(tangentAttrib, 4, GL11.GL_SHORT, false, 56, 40L);
        GL20.glVertexAttribPointer(blockDataAttrib, 3, GL11.GL_SHORT, false, 56, 48L);
    }

    /** Whether the enchantment glint is being drawn, for the shader program that would draw it. */
    public static boolean renderingGlint;

    public static void beginGlint()
    {
        renderingGlint = true;
    }

    public static void endGlint()
    {
        renderingGlint = false;
    }

    /** Shader hook before an overlay layer is drawn; no shader program takes it. */
    public static void applyOptions()
    {
        setEntityColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    /** Shader hook before a model is drawn; no shader program takes it. */
    public static void flush()
    {
        setEntityColor(0.0F, 0.0F, 0.0F, 0.0F);
    }
}
