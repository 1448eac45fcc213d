/*
 * Routes string measuring and drawing to one of two renderers: Fonts.main when
 * Compass.smoothSetting is enabled, otherwise the game's font renderer, both read once at class
 * load. Every method first checks EntityList.getEntities(). While that array is non-null, the
 * getters return the toggle as 1 or 0 and the setters draw nothing, so real work happens only when
 * it is null.
 */
package net;

public class SettingsAccessor {
    private static FontRenderer2 defaultSettings;
    private static FontRenderer overrideSettings;

    public static float getSettingFloat(String settingName) {
        Entity2[] entities = EntityList.getEntities();
        // Read before the entity check because it doubles as the early return value: 1.0 when
        // enabled, 0.0 otherwise.
        int useOverride = isEnabled() ? 1 : 0;
        if (entities != null) {
            return useOverride;
        }

        return useOverride != 0 ? overrideSettings.getStringWidth(settingName) : defaultSettings.getStringWidth(settingName);
    }

    public static float getDefaultFloat() {
        Entity2[] entities = EntityList.getEntities();
        int useOverride = isEnabled() ? 1 : 0;
        if (entities != null) {
            return useOverride;
        }

        return useOverride != 0 ? overrideSettings.getHeight() : defaultSettings.fontHeight;
    }

    public static float getOverrideFloat(String key) {
        Entity2[] entities = EntityList.getEntities();
        int useOverride = isEnabled() ? 1 : 0;
        if (entities != null) {
            return useOverride;
        }

        // Without the toggle the key is ignored and the fixed fontHeight is returned, as in
        // getDefaultFloat.
        return useOverride != 0 ? overrideSettings.getStringHeight(key) : defaultSettings.fontHeight;
    }

    public static void setOverrideRange(String key, float min, float max, int priority) {
        Entity2[] entities = EntityList.getEntities();
        boolean enabled = isEnabled();
        if (entities != null) {
            return;
        }

        if (enabled) {
            // Coordinates are widened to double for this renderer, while the default call below
            // passes floats.
            overrideSettings.drawString(key, (double) min, (double) max, priority);
            // entities is null at this point, so this return always fires and the default renderer
            // draws only when the toggle is off.
            if (entities == null) {
                return;
            }
        }

        defaultSettings.drawString(key, min, max, priority);
    }

    public static void setDefaultRange(String key, float min, float max, int priority) {
        Entity2[] entities = EntityList.getEntities();
        boolean enabled = isEnabled();
        if (entities != null) {
            return;
        }

        if (enabled) {
            overrideSettings.drawStringWithShadow(key, min, max, priority);
            if (entities == null) {
                return;
            }
        }

        defaultSettings.drawStringWithShadow(key, min, max, priority);
    }

    public static boolean isEnabled() {
        return Compass.smoothSetting.isEnabled();
    }

    static {
        // Later reassignment of either source field does not update these copies.
        defaultSettings = Minecraft.getInstance().fontRenderer;
        overrideSettings = Fonts.main;
    }
}
