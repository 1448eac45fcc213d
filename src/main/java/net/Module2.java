package net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of the client's modules: a named, bindable feature of one category that is switched on and off.
 * While it is on, the module is registered on the client's event bus, so that its annotated methods get their events.
 */
public abstract class Module2 {
    protected final Minecraft client = Minecraft.getInstance();
    protected final Minecraft mc = this.client;
    private final String name;
    private final Category category;
    private final int color;
    private String displayName;
    private String tag;
    private int keyBind;
    private boolean enabled;
    private boolean visible = true;
    private boolean registered = true;
    private List<Setting> settings;
    private final Point2D anchor = new Point2D(0.0D, 0.0D);
    public float width = Float.NaN;

    public Module2(final String name, final Category category, final int color) {
        this.name = name;
        this.category = category;
        this.color = color;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return this.name;
    }

    public String getName2() {
        return this.name;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getDescription() {
        return this.displayName;
    }

    public void setDescription(final String description) {
        this.displayName = description;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public Category getCategory() {
        return this.category;
    }

    public int getColor() {
        return this.color;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public int getKeyBind() {
        return this.keyBind;
    }

    public int getKeybind() {
        return this.keyBind;
    }

    public void setKeyBind(final int keyBind) {
        this.keyBind = keyBind;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isToggled() {
        return this.enabled;
    }

    /**
     * Switches the module; on enabling it joins the event bus and runs onEnable, on disabling it leaves it and runs onDisable.
     */
    public void setEnabled(final boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        final SimpleEventBus<Object> bus = ModClient.INSTANCE.getEventBus();
        if (enabled) {
            this.registered = true;
            bus.onStart(this);
            this.onEnable();
        } else {
            bus.onStop(this);
            this.onDisable();
        }
    }

    public void toggle() {
        this.setEnabled(!this.enabled);
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    /**
     * @return whether the module was just switched on and its place in the module list is still to be set
     */
    public boolean isRegistered() {
        return this.registered;
    }

    public void setRegistered(final boolean registered) {
        this.registered = registered;
    }

    /**
     * @return the animated position of the module's line in the module list
     */
    public Point2D getAnchor() {
        return this.anchor;
    }

    /**
     * @return the settings that the module holds in its fields, in the order they are declared
     */
    public List<Setting> getSettings() {
        if (this.settings == null) {
            final List<Setting> found = new ArrayList<>();
            final List<Class<?>> classes = new ArrayList<>();
            for (Class<?> type = this.getClass(); type != Module2.class; type = type.getSuperclass()) {
                classes.add(0, type);
            }
            for (final Class<?> type : classes) {
                for (final Field field : type.getDeclaredFields()) {
                    if (!Setting.class.isAssignableFrom(field.getType())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        final Object value = field.get(this);
                        if (value != null) {
                            found.add((Setting) value);
                        }
                    } catch (final IllegalAccessException ignored) {
                    }
                }
            }
            this.settings = found;
        }
        return this.settings;
    }

    /**
     * @return the widest setting name, in pixels of the game font
     */
    public int getMaxWidth() {
        int max = 0;
        for (final Setting setting : this.getSettings()) {
            if (setting.getKey() != null) {
                max = Math.max(max, this.client.fontRenderer.getStringWidth(setting.getKey()));
            }
        }
        return max;
    }

    /**
     * Writes the module's state and settings; the key bind too when {@code withKeys} is set.
     */
    public void save(final JsonObject object, final boolean withKeys) {
        object.addProperty("enabled", this.enabled);
        object.addProperty("visible", this.visible);
        if (withKeys) {
            object.addProperty("key", this.keyBind);
        }
        for (final Setting setting : this.getSettings()) {
            if (setting.getKey() != null) {
                object.addProperty(setting.getKey(), setting.valueString());
            }
        }
    }

    /**
     * Reads what {@link #save} wrote.
     */
    public void load(final JsonObject object, final boolean withKeys) {
        if (object.has("enabled")) {
            this.setEnabled(object.get("enabled").getAsBoolean());
        }
        if (object.has("visible")) {
            this.visible = object.get("visible").getAsBoolean();
        }
        if (withKeys && object.has("key")) {
            this.keyBind = object.get("key").getAsInt();
        }
        for (final Setting setting : this.getSettings()) {
            final JsonElement value = setting.getKey() == null ? null : object.get(setting.getKey());
            if (value != null && value.isJsonPrimitive()) {
                setting.setText(value.getAsString());
            }
        }
    }
}
