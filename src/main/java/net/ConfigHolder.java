package net;

import java.awt.Color;

/**
 * The speed module: it holds the speed modes (ModuleManager2); while it is on, the mode that its mode setting names moves the player.
 */
public class ConfigHolder extends Module2 {
    public static final EnumSetting<ModuleCategory> modeSetting = new EnumSetting<>("Mode", ModuleCategory.VANILLA);
    private static int loopFlag = 1;
    private static int branchFlag;
    private final ModuleManager2 modes = new ModuleManager2();

    public ConfigHolder() {
        super("Speed", Category.MOVEMENT, new Color(0, 200, 255).getRGB());
        this.modes.registerModules();
    }

    @Override
    public void onEnable() {
        ModClient.INSTANCE.getEventBus().onStart(this.modes);
        this.modes.tickModules();
    }

    @Override
    public void onDisable() {
        ModClient.INSTANCE.getEventBus().onStop(this.modes);
        this.modes.updateModules();
    }

    public static int getLoopFlag() {
        return loopFlag;
    }

    public static void setLoopFlag(final int value) {
        loopFlag = value;
    }

    public static int getBranchFlag() {
        return branchFlag;
    }

    public static void setBranchFlag(final int value) {
        branchFlag = value;
    }
}
