package net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Holds the client's modules, one of each class, in the order they were registered.
 */
public class ModuleManager {
    private final Map<Class<? extends Module2>, Module2> modules = new LinkedHashMap<>();

    /**
     * Creates and registers every module. A module whose class cannot start (its string table does not decode) is left out.
     */
    public void registerModules() {
        this.register(AutoServerJoin::new);
        this.register(AutoSneak::new);
        this.register(AutoToggleModule::new);
        this.register(BoxEsp::new);
        this.register(ChatSpammer::new);
        this.register(ChatWarner::new);
        this.register(ChestEsp::new);
        this.register(ChestStealer::new);
        this.register(Compass::new);
        this.register(ConfigHolder::new);
        this.register(CpsCounterModule::new);
        this.register(EntityHighlight::new);
        this.register(FontModule::new);
        this.register(FriendModule::new);
        this.register(Fullbright::new);
        this.register(FullbrightModule::new);
        this.register(GlintColorSettings::new);
        this.register(GlowModule::new);
        this.register(ItemTracker::new);
        this.register(ModuleStore::new);
        this.register(NameHider::new);
        this.register(NameTags3::new);
        this.register(NoFall::new);
        this.register(OffscreenArrows::new);
        this.register(OutlineModule::new);
        this.register(PlayerEsp::new);
        this.register(ProjectileModel::new);
        this.register(ProjectileOffset::new);
        this.register(ProjectilePath::new);
        this.register(ProjectileSize::new);
        this.register(Radar::new);
        this.register(ReachModule::new);
        this.register(SkeletonRender::new);
        this.register(SliderModule::new);
        this.register(SpeedGraph::new);
        this.register(TabGui::new);
        this.register(TargetRingModule::new);
        this.register(TextModule::new);
        this.register(TextScrambler::new);
        this.register(Tracers::new);
        this.register(VisualSliderOption::new);
        this.register(Zoom::new);
    }

    private void register(final Supplier<? extends Module2> factory) {
        try {
            final Module2 module = factory.get();
            this.modules.put(module.getClass(), module);
        } catch (final LinkageError | RuntimeException e) {
            System.err.println("Module left out: " + e);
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
