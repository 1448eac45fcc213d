package net;

import java.awt.Color;

/**
 * The speed module: while it is on, the speed mode that its mode setting names moves the player.
 */
public class ConfigHolder extends Module2 {
    public static final EnumSetting<ModuleCategory> modeSetting = new EnumSetting<>("Mode", ModuleCategory.VANILLA);
    private static int loopFlag;
    private static int branchFlag;

    public ConfigHolder() {
        super("Speed", Category.MOVEMENT, new Color(0, 200, 255).getRGB());
    }

    @Override
    public void onEnable() {
        final ModuleManager2 modes = ModClient.INSTANCE.getSpeedModes();
        if (modes != null) {
            ModClient.INSTANCE.getEventBus().onStart(modes);
            modes.tickModules();
        }
    }

    @Override
    public void onDisable() {
        final ModuleManager2 modes = ModClient.INSTANCE.getSpeedModes();
        if (modes != null) {
            ModClient.INSTANCE.getEventBus().onStop(modes);
            modes.updateModules();
        }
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
