package net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the client's modules, one of each class, in the order they were registered.
 */
public class ModuleManager {
    private final Map<Class<? extends Module2>, Module2> modules = new LinkedHashMap<>();

    /**
     * The module classes, by name, so that a module left out of the build leaves only itself out.
     */
    private static final String[] MODULES = {
        "AutoServerJoin",
        "AutoSneak",
        "AutoToggleModule",
        "BoxEsp",
        "ChatSpammer",
        "ChatWarner",
        "ChestEsp",
        "ChestStealer",
        "Compass",
        "ConfigHolder",
        "CpsCounterModule",
        "EntityHighlight",
        "EntityOutline",
        "FriendModule",
        "Fullbright",
        "FullbrightModule",
        "GlintColorSettings",
        "GlowModule",
        "ItemTracker",
        "ModuleStore",
        "NameHider",
        "NameTags",
        "NameTags3",
        "NoFall",
        "OffscreenArrows",
        "OutlineModule",
        "PlayerEsp",
        "ProjectileModel",
        "ProjectileOffset",
        "ProjectilePath",
        "ProjectileSize",
        "Radar",
        "ReachModule",
        "SkeletonRender",
        "SliderModule",
        "SpeedGraph",
        "TabGui",
        "TargetRingModule",
        "TextModule",
        "TextScrambler",
        "Tracers",
        "Trails",
        "VisualSliderOption",
        "Zoom",
    };

    /**
     * Creates and registers every module. A module whose class is not built or cannot start (its string table
     * does not decode) is left out.
     */
    public void registerModules() {
        for (final String name : MODULES) {
            try {
                final Module2 module = (Module2) Class.forName("net." + name).getDeclaredConstructor().newInstance();
                this.modules.put(module.getClass(), module);
            } catch (final ReflectiveOperationException | LinkageError | RuntimeException e) {
                System.err.println("Module " + name + " left out: " + e);
            }
        }
    }

    /**
     * @return the modules by their class
     */
    public Map<Class<? extends Module2>, Module2> getModules() {
        return this.modules;
    }

    /**
     * @return the module of that name, in any case, or null
     */
    public Module2 getModule(final String name) {
        for (final Module2 module : this.modules.values()) {
            if (module.getName() != null && module.getName().equalsIgnoreCase(name)) {
                return module;
            }
        }
        return null;
    }

    public <T extends Module2> T getModule(final Class<T> type) {
        return type.cast(this.modules.get(type));
    }

    /**
     * @return the modules of one category, in registration order
     */
    public List<Module2> getModules(final Category category) {
        final List<Module2> list = new ArrayList<>();
        for (final Module2 module : this.modules.values()) {
            if (module.getCategory() == category) {
                list.add(module);
            }
        }
        return list;
    }

    /**
     * @return the width, in pixels of the game font, of the longest module name in the category
     */
    public int getCategoryX(final Category category) {
        int width = 0;
        for (final Module2 module : this.getModules(category)) {
            width = Math.max(width, Minecraft.getInstance().fontRenderer.getStringWidth(module.getName()));
        }
        return width;
    }

    /**
     * Toggles the modules bound to the pressed key.
     */
    @Dispatch(Toggle.class)
    public void onKey(final Toggle event) {
        if (event.getLevel() == 0) {
            return;
        }
        for (final Module2 module : new ArrayList<>(this.modules.values())) {
            if (module.getKeyBind() == event.getLevel()) {
                module.toggle();
            }
        }
    }
}
