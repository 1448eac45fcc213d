package net;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * The player's settings: the options of the settings screens, the key bindings, the sound volumes, the skin parts shown
 * and the resource packs chosen. They are kept in options.txt in the game's folder, one "name:value" a line.
 */
public class GameSettings
{
    private static final Logger logger = LogManager.getLogger();
    private static final Gson gson = new Gson();
    /** The type of the pack lists, which options.txt keeps as JSON. */
    private static final ParameterizedType typeListString = new ListOfStringType();
    private static int debugFlags;
    private static int checkFlags = 1;

    private final Minecraft mc;
    private final File optionsFile;
    private final Map<GameOption, Float> values = new EnumMap<GameOption, Float>(GameOption.class);
    private final Map<GameOption2, Float> soundLevels = new EnumMap<GameOption2, Float>(GameOption2.class);
    private final Map<GameOption, Float> defaults = new EnumMap<GameOption, Float>(GameOption.class);
    private final Set<PlayerModelPart> modelParts = Sets.newHashSet(PlayerModelPart.values());

    public RegistryEntry forwardKey = new RegistryEntry("key.forwardKey", Keyboard.KEY_W, "key.category.movement");
    public RegistryEntry leftKey = new RegistryEntry("key.leftKey", Keyboard.KEY_A, "key.category.movement");
    public RegistryEntry backKey = new RegistryEntry("key.backKey", Keyboard.KEY_S, "key.category.movement");
    public RegistryEntry rightKey = new RegistryEntry("key.rightKey", Keyboard.KEY_D, "key.category.movement");
    public RegistryEntry jumpKey = new RegistryEntry("key.jumpKey", Keyboard.KEY_SPACE, "key.category.movement");
    public RegistryEntry sneakKey = new RegistryEntry("key.sneakKey", Keyboard.KEY_LSHIFT, "key.category.movement");
    public RegistryEntry sprintKey = new RegistryEntry("key.sprintKey", Keyboard.KEY_LCONTROL, "key.category.movement");
    /** The inventory key. */
    public RegistryEntry keyBinding = new RegistryEntry("key.keyBinding", Keyboard.KEY_E, "key.category.inventory");
    public RegistryEntry useKey = new RegistryEntry("key.useKey", -99, "key.category.gameplay");
    public RegistryEntry dropKey = new RegistryEntry("key.dropKey", Keyboard.KEY_Q, "key.category.gameplay");
    public RegistryEntry attackKey = new RegistryEntry("key.attackKey", -100, "key.category.gameplay");
    public RegistryEntry pickKey = new RegistryEntry("key.pickKey", -98, "key.category.gameplay");
    public RegistryEntry chatKey = new RegistryEntry("key.chatKey", Keyboard.KEY_T, "key.category.multiplayer");
    public RegistryEntry playerListKey = new RegistryEntry("key.playerListKey", Keyboard.KEY_TAB, "key.category.multiplayer");
    public RegistryEntry commandKey = new RegistryEntry("key.commandKey", Keyboard.KEY_SLASH, "key.category.multiplayer");
    public RegistryEntry screenshotKey = new RegistryEntry("key.screenshotKey", Keyboard.KEY_F2, "key.category.misc");
    public RegistryEntry perspectiveKey = new RegistryEntry("key.perspectiveKey", Keyboard.KEY_F5, "key.category.misc");
    public RegistryEntry[] hotbarKeys = new RegistryEntry[9];
    public RegistryEntry[] keyBindings;

    public float mouseSensitivity = 0.5F;
    public boolean invertMouse;
    public int renderDistance = 8;
    public boolean viewBobbing = true;
    public boolean anaglyph;
    public boolean useFramebuffer = true;
    public int limitFramerate = 120;
    public int clouds = 2;
    /** How far above the default cloud level (128) the clouds float, in units of 128 blocks; 0 keeps them there. */
    public float cloudHeight;
    /** Whether water lets more light through (its light opacity drops from 3 to 1). */
    public boolean clearWater;
    public boolean fancy = true;
    public int ambientOcclusion = 2;
    public List<String> resourcePacks = Lists.newArrayList();
    public List<String> incompatibleResourcePacks = Lists.newArrayList();
    public ChatVisibility chatVisibility = ChatVisibility.FULL;
    public boolean chatColours = true;
    public boolean chatLinks = true;
    public boolean chatLinksPrompt = true;
    public float chatOpacity = 1.0F;
    public boolean reportingEnabled = true;
    public boolean fullScreen;
    public boolean enableVsync = true;
    public boolean useVbo;
    public boolean allowBlockAlternatives = true;
    public boolean reducedDebugInfo;
    public boolean touchscreen;
    public int overrideWidth;
    public int overrideHeight;
    public boolean heldItemTooltips = true;
    public float chatScale = 1.0F;
    public float chatWidth = 1.0F;
    public float chatHeightUnfocused = 0.44366196F;
    public float chatHeightFocused = 1.0F;
    public int mipmapLevels = 4;
    public boolean forceUnicodeFont;
    public boolean entityShadows = true;
    public float fov = 70.0F;
    /** The field of view that the camera draws with, where a mod changes it apart from the option. */
    public float renderFov = 70.0F;
    public float gammaSetting;
    public int guiScale;
    public int particleSetting;
    public String language = "en_US";
    public Difficulty2 difficulty = Difficulty2.NORMAL;
    /** Whether the lagometer is shown with the debug screen. */
    public boolean detailed;
    /** Whether the profiler chart is shown with the debug screen. */
    public boolean verbose;
    public boolean hideGUI;
    public boolean showDebugInfo;
    public boolean advancedItemTooltips;
    public int thirdPersonView;
    public boolean hideAddress;
    public boolean renderFlag = true;
    public boolean smoothCamera;
    /** Renders without the intermediate framebuffers and scissor effects. */
    public boolean fastRender;

    public GameSettings(Minecraft mc, File gameDir)
    {
        this.mc = mc;
        this.optionsFile = new File(gameDir, "options.txt");

        for (int i = 0; i < 9; ++i)
        {
            this.hotbarKeys[i] = new RegistryEntry("key.hotbarKeys." + (i + 1), Keyboard.KEY_1 + i, "key.category.inventory");
        }

        List<RegistryEntry> bindings = Lists.newArrayList(this.attackKey, this.useKey, this.forwardKey, this.leftKey, this.backKey, this.rightKey, this.jumpKey, this.sneakKey, this.sprintKey, this.dropKey, this.keyBinding, this.chatKey, this.playerListKey, this.pickKey, this.commandKey, this.screenshotKey, this.perspectiveKey);
        bindings.addAll(java.util.Arrays.asList(this.hotbarKeys));
        this.keyBindings = bindings.toArray(new RegistryEntry[0]);

        for (GameOption2 category : GameOption2.values())
        {
            this.soundLevels.put(category, 1.0F);
        }

        this.store();
        this.defaults.putAll(this.values);
        this.loadOptions();
    }

    /** Copies the named fields into the table of values. */
    private void store()
    {
        for (GameOption option : GameOption.values())
        {
            Float named = this.readField(option);

            if (named != null)
            {
                this.values.put(option, named);
            }
            else if (!this.values.containsKey(option))
            {
                this.values.put(option, option.isBoolean() ? 1.0F : 0.0F);
            }
        }
    }

    private static float flag(boolean value)
    {
        return value ? 1.0F : 0.0F;
    }

    /** The named field that an option is read through, or null where the option lives in the table alone. */
    private Float readField(GameOption option)
    {
        switch (option)
        {
            case INVERT_MOUSE: return flag(this.invertMouse);
            case SENSITIVITY: return this.mouseSensitivity;
            case FOV: return this.fov;
            case GAMMA: return this.gammaSetting;
            case RENDER_DISTANCE: return (float)this.renderDistance;
            case VIEW_BOBBING: return flag(this.viewBobbing);
            case ANAGLYPH: return flag(this.anaglyph);
            case FRAMERATE_LIMIT: return (float)this.limitFramerate;
            case FBO_ENABLE: return flag(this.useFramebuffer);
            case GUI_SCALE: return (float)this.guiScale;
            case PARTICLES: return (float)this.particleSetting;
            case CHAT_VISIBILITY: return (float)this.chatVisibility.getId();
            case CHAT_COLOR: return flag(this.chatColours);
            case CHAT_LINKS: return flag(this.chatLinks);
            case CHAT_OPACITY: return this.chatOpacity;
            case CHAT_LINKS_PROMPT: return flag(this.chatLinksPrompt);
            case SNOOPER_ENABLED: return flag(this.reportingEnabled);
            case USE_FULLSCREEN: return flag(this.fullScreen);
            case ENABLE_VSYNC: return flag(this.enableVsync);
            case USE_VBO: return flag(this.useVbo);
            case TOUCHSCREEN: return flag(this.touchscreen);
            case CHAT_SCALE: return this.chatScale;
            case CHAT_WIDTH: return this.chatWidth;
            case CHAT_HEIGHT_FOCUSED: return this.chatHeightFocused;
            case CHAT_HEIGHT_UNFOCUSED: return this.chatHeightUnfocused;
            case MIPMAP_LEVELS: return (float)this.mipmapLevels;
            case FORCE_UNICODE_FONT: return flag(this.forceUnicodeFont);
            case BLOCK_ALTERNATIVES: return flag(this.allowBlockAlternatives);
            case REDUCED_DEBUG_INFO: return flag(this.reducedDebugInfo);
            case ENTITY_SHADOWS: return flag(this.entityShadows);
            case GRAPHICS: return flag(this.fancy);
            case AMBIENT_OCCLUSION: return (float)this.ambientOcclusion;
            case CLOUDS: return (float)this.clouds;
            case CLOUD_HEIGHT: return this.cloudHeight;
            case CLEAR_WATER: return flag(this.clearWater);
            case LAGOMETER: return flag(this.detailed);
            case PROFILER: return flag(this.verbose);
            case HELD_ITEM_TOOLTIPS: return flag(this.heldItemTooltips);
            case FAST_RENDER: return flag(this.fastRender);
            default: return null;
        }
    }

    /** Copies the table of values into the named fields. */
    private void apply()
    {
        this.invertMouse = this.isOn(GameOption.INVERT_MOUSE);
        this.mouseSensitivity = this.values.get(GameOption.SENSITIVITY);
        this.fov = this.values.get(GameOption.FOV);
        this.renderFov = this.fov;
        this.gammaSetting = this.values.get(GameOption.GAMMA);
        this.renderDistance = Math.round(this.values.get(GameOption.RENDER_DISTANCE));
        this.viewBobbing = this.isOn(GameOption.VIEW_BOBBING);
        this.anaglyph = this.isOn(GameOption.ANAGLYPH);
        this.limitFramerate = Math.round(this.values.get(GameOption.FRAMERATE_LIMIT));
        this.useFramebuffer = this.isOn(GameOption.FBO_ENABLE);
        this.guiScale = Math.round(this.values.get(GameOption.GUI_SCALE));
        this.particleSetting = Math.round(this.values.get(GameOption.PARTICLES));
        this.chatVisibility = ChatVisibility.byId(Math.round(this.values.get(GameOption.CHAT_VISIBILITY)));
        this.chatColours = this.isOn(GameOption.CHAT_COLOR);
        this.chatLinks = this.isOn(GameOption.CHAT_LINKS);
        this.chatOpacity = this.values.get(GameOption.CHAT_OPACITY);
        this.chatLinksPrompt = this.isOn(GameOption.CHAT_LINKS_PROMPT);
        this.reportingEnabled = this.isOn(GameOption.SNOOPER_ENABLED);
        this.fullScreen = this.isOn(GameOption.USE_FULLSCREEN);
        this.enableVsync = this.isOn(GameOption.ENABLE_VSYNC);
        this.useVbo = this.isOn(GameOption.USE_VBO);
        this.touchscreen = this.isOn(GameOption.TOUCHSCREEN);
        this.chatScale = this.values.get(GameOption.CHAT_SCALE);
        this.chatWidth = this.values.get(GameOption.CHAT_WIDTH);
        this.chatHeightFocused = this.values.get(GameOption.CHAT_HEIGHT_FOCUSED);
        this.chatHeightUnfocused = this.values.get(GameOption.CHAT_HEIGHT_UNFOCUSED);
        this.mipmapLevels = Math.round(this.values.get(GameOption.MIPMAP_LEVELS));
        this.forceUnicodeFont = this.isOn(GameOption.FORCE_UNICODE_FONT);
        this.allowBlockAlternatives = this.isOn(GameOption.BLOCK_ALTERNATIVES);
        this.reducedDebugInfo = this.isOn(GameOption.REDUCED_DEBUG_INFO);
        this.entityShadows = this.isOn(GameOption.ENTITY_SHADOWS);
        this.fancy = this.isOn(GameOption.GRAPHICS);
        this.ambientOcclusion = Math.round(this.values.get(GameOption.AMBIENT_OCCLUSION));
        this.clouds = Math.round(this.values.get(GameOption.CLOUDS));
        this.cloudHeight = this.values.get(GameOption.CLOUD_HEIGHT);
        this.clearWater = this.isOn(GameOption.CLEAR_WATER);
        this.detailed = this.isOn(GameOption.LAGOMETER);
        this.verbose = this.isOn(GameOption.PROFILER);
        this.heldItemTooltips = this.isOn(GameOption.HELD_ITEM_TOOLTIPS);
        this.fastRender = this.isOn(GameOption.FAST_RENDER);
    }

    private boolean isOn(GameOption option)
    {
        return this.values.get(option) != 0.0F;
    }

    /** Whether a video detail drawn fast or fancy is drawn fancy: its first choice follows the graphics, the second is fast, the third fancy. */
    public boolean isFancy(GameOption option)
    {
        int choice = Math.round(this.getOptionFloatValue(option));
        return choice == 2 || choice == 0 && this.fancy;
    }

    public float getOptionFloatValue(GameOption option)
    {
        Float named = this.readField(option);
        return named != null ? named : this.values.get(option);
    }

    public void setOptionFloatValue(GameOption option, float value)
    {
        this.store();
        this.values.put(option, option.isFloat() ? option.snapToStep(value) : value);
        this.apply();

        if (option == GameOption.MIPMAP_LEVELS && this.mc.getSpriteMap() != null)
        {
            this.mc.getSpriteMap().setMipLevels(this.mipmapLevels);
            this.mc.scheduleReload();
        }
        else if ((option == GameOption.CHAT_SCALE || option == GameOption.CHAT_WIDTH || option == GameOption.CHAT_HEIGHT_FOCUSED || option == GameOption.CHAT_HEIGHT_UNFOCUSED) && this.mc.ingameHud != null)
        {
            this.mc.ingameHud.getChatHud().refresh();
        }
    }

    /** Switches an on/off option, or moves a cycled option on by the given amount. */
    public void setOptionValue(GameOption option, int amount)
    {
        this.store();
        float current = this.values.get(option);

        if (option.isBoolean())
        {
            this.values.put(option, current != 0.0F ? 0.0F : 1.0F);
        }
        else if (!option.isFloat())
        {
            int count = option.getValueCount();
            this.values.put(option, (float)((Math.round(current) + amount) % count + count) % count);
        }

        this.apply();

        if (option == GameOption.USE_FULLSCREEN && this.fullScreen != this.mc.isFullscreen())
        {
            this.mc.toggleFullscreen();
        }
        else if (option == GameOption.ENABLE_VSYNC && Display.isCreated())
        {
            Display.setVSyncEnabled(this.enableVsync);
        }
        else if (option == GameOption.FORCE_UNICODE_FONT && this.mc.fontRenderer != null)
        {
            this.mc.fontRenderer.setUnicode(this.forceUnicodeFont || this.mc.getLanguageManager().isReady());
        }
        else if ((option == GameOption.GRAPHICS || option == GameOption.AMBIENT_OCCLUSION || option == GameOption.USE_VBO || option == GameOption.TREES) && this.mc.renderGlobal != null)
        {
            this.mc.renderGlobal.loadRenderers();
        }
        else if (option == GameOption.CLEAR_WATER)
        {
            Platform.scanPending = true;
        }

        this.saveOptions();
    }

    public void setAllAnimations(boolean on)
    {
        this.store();

        for (GameOption option : GameOption.values())
        {
            if (option.name().startsWith("ANIMATED_"))
            {
                this.values.put(option, on ? (option.isBoolean() ? 1.0F : 0.0F) : (option.isBoolean() ? 0.0F : (float)(option.getValueCount() - 1)));
            }
        }

        this.apply();
    }

    /** Sets every option back to its starting value. */
    public void resetSettings()
    {
        this.values.putAll(this.defaults);

        for (RegistryEntry key : this.keyBindings)
        {
            key.setId(key.getOriginalId());
        }

        RegistryEntry.rebuildLookup();
        this.apply();
        this.saveOptions();
    }

    /** The option's name and its value as the settings screens show them. */
    public String getOptionDisplayString(GameOption option)
    {
        String label = Localization2.translate(option.getKey()) + ": ";
        float value = this.getOptionFloatValue(option);

        if (option.isFloat())
        {
            if (option == GameOption.SENSITIVITY || option == GameOption.GAMMA || option == GameOption.CHAT_OPACITY || option.getValueMax() == 1.0F)
            {
                return label + (int)(value * 100.0F) + "%";
            }

            if (option == GameOption.FRAMERATE_LIMIT && value >= option.getValueMax())
            {
                return label + Localization2.translate("gamesettings.framerate.max");
            }

            return label + (int)value;
        }

        if (option.isBoolean())
        {
            return label + Localization2.translate(value != 0.0F ? "gamesettings.on" : "gamesettings.off");
        }

        return label + Localization2.translate(option.getKey() + "." + Math.round(value));
    }

    public static String getKeyDisplayString(int keyCode)
    {
        if (keyCode < 0)
        {
            return Localization2.translate("gamesettings.mousebutton", keyCode + 101);
        }

        return keyCode < 256 ? Keyboard.getKeyName(keyCode) : String.format("%c", (char)(keyCode - 256));
    }

    public static boolean isKeyDown(RegistryEntry key)
    {
        int code = key.getId();
        return code != 0 && (code < 0 ? Mouse.isButtonDown(code + 100) : code < 256 && Keyboard.isKeyDown(code));
    }

    public void setKeyCode(RegistryEntry key, int keyCode)
    {
        key.setId(keyCode);
        this.saveOptions();
    }

    public float getLevel(GameOption2 category)
    {
        return this.soundLevels.get(category);
    }

    public void setOptionFloat(GameOption2 category, float volume)
    {
        this.soundLevels.put(category, volume);
        this.mc.getSoundHandler().setSoundLevel(category, volume);

        this.saveOptions();
    }

    public Set<PlayerModelPart> getEnabledOptions()
    {
        return this.modelParts;
    }

    /** Shows a hidden skin part or hides a shown one, and tells the server. */
    public void cycle(PlayerModelPart part)
    {
        if (!this.modelParts.remove(part))
        {
            this.modelParts.add(part);
        }

        this.sendSettingsToServer();
        this.saveOptions();
    }

    public int getModelParts()
    {
        int mask = 0;

        for (PlayerModelPart part : this.modelParts)
        {
            mask |= part.getPartMask();
        }

        return mask;
    }

    public void sendSettingsToServer()
    {
        if (this.mc.player != null)
        {
            this.mc.player.sendClientSettings(this.language, this.renderDistance, this.chatVisibility, this.chatColours, this.getModelParts());
        }
    }

    /** Whether connections use the system's own socket transport where it has one. */
    public boolean useNativeTransport()
    {
        return io.netty.channel.epoll.Epoll.isAvailable();
    }

    public void loadOptions()
    {
        if (!this.optionsFile.exists())
        {
            this.apply();
            return;
        }

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(this.optionsFile), StandardCharsets.UTF_8)))
        {
            String line;

            while ((line = reader.readLine()) != null)
            {
                int split = line.indexOf(':');

                if (split <= 0)
                {
                    continue;
                }

                String name = line.substring(0, split);
                String value = line.substring(split + 1);

                try
                {
                    this.readOption(name, value);
                }
                catch (RuntimeException exception)
                {
                    logger.warn("Skipping bad option: " + line);
                }
            }
        }
        catch (IOException exception)
        {
            logger.error("Failed to load options", exception);
        }

        RegistryEntry.rebuildLookup();
        this.apply();
        // the saved clear-water choice reaches the water blocks at the next world tick
        Platform.scanPending = this.clearWater;
    }

    private void readOption(String name, String value)
    {
        for (GameOption option : GameOption.values())
        {
            if (name.equals(option.name().toLowerCase()))
            {
                this.values.put(option, Float.parseFloat(value));
                return;
            }
        }

        for (RegistryEntry key : this.keyBindings)
        {
            if (name.equals("key_" + key.getIdentifier()))
            {
                key.setId(Integer.parseInt(value));
                return;
            }
        }

        for (GameOption2 category : GameOption2.values())
        {
            if (name.equals("sound_" + category.getName()))
            {
                this.soundLevels.put(category, Float.parseFloat(value));
                return;
            }
        }

        for (PlayerModelPart part : PlayerModelPart.values())
        {
            if (name.equals("part_" + part.getPartName()))
            {
                if (Boolean.parseBoolean(value))
                {
                    this.modelParts.add(part);
                }
                else
                {
                    this.modelParts.remove(part);
                }
                return;
            }
        }

        if (name.equals("lang"))
        {
            this.language = value;
        }
        else if (name.equals("difficulty"))
        {
            this.difficulty = Difficulty2.byId(Integer.parseInt(value));
        }
        else if (name.equals("resourcePacks"))
        {
            this.resourcePacks = gson.fromJson(value, typeListString);
        }
        else if (name.equals("incompatibleResourcePacks"))
        {
            this.incompatibleResourcePacks = gson.fromJson(value, typeListString);
        }
        else if (name.equals("overrideWidth"))
        {
            this.overrideWidth = Integer.parseInt(value);
        }
        else if (name.equals("overrideHeight"))
        {
            this.overrideHeight = Integer.parseInt(value);
        }
    }

    public void saveOptions()
    {
        this.store();

        try (PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(this.optionsFile), StandardCharsets.UTF_8)))
        {
            for (GameOption option : GameOption.values())
            {
                writer.println(option.name().toLowerCase() + ":" + this.values.get(option));
            }

            for (RegistryEntry key : this.keyBindings)
            {
                writer.println("key_" + key.getIdentifier() + ":" + key.getId());
            }

            for (GameOption2 category : GameOption2.values())
            {
                writer.println("sound_" + category.getName() + ":" + this.soundLevels.get(category));
            }

            for (PlayerModelPart part : PlayerModelPart.values())
            {
                writer.println("part_" + part.getPartName() + ":" + this.modelParts.contains(part));
            }

            writer.println("lang:" + this.language);
            writer.println("difficulty:" + this.difficulty.getId());
            writer.println("resourcePacks:" + gson.toJson(this.resourcePacks));
            writer.println("incompatibleResourcePacks:" + gson.toJson(this.incompatibleResourcePacks));
            writer.println("overrideWidth:" + this.overrideWidth);
            writer.println("overrideHeight:" + this.overrideHeight);
        }
        catch (IOException exception)
        {
            logger.error("Failed to save options", exception);
        }

        this.sendSettingsToServer();
    }

    public static int getDebugFlags()
    {
        return debugFlags;
    }

    public static int getCheckFlags()
    {
        return checkFlags;
    }
}
