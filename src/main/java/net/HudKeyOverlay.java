/*
 * Draws one settings row for a numeric option inside an EntryListPanel and lets arrow keys change
 * the option while the row is the panel's selection. The shared static entities array switches
 * between two behaviours. render draws the circle marker only for the selected row when the array
 * is set, and on every frame when it is null. With a null array, Enter falls through into the
 * increase and decrease cases. The static initializer sets that array and builds the strings table
 * used for the module key and the label separators.
 */
package net;

import org.lwjgl.input.Keyboard;

public class HudKeyOverlay extends GuiWidget {

    private NumericOption entity;
    private EntryListPanel hud;
    /**
     * Shared by all instances; the static initializer sets it to a two-element array, and
     * setEntities may replace it, including with null.
     */
    private static Entity2[] entities;
    private static final String[] strings;

    public HudKeyOverlay(EntryListPanel panel, NumericOption setting, float x, float y, float width, float height) {
        super(setting.getKey(), x, y, width, height);
        this.entity = setting;
        this.hud = panel;
    }

    @Override
    public void render(ScaleCalculator scale) {
        super.render(scale);
        Entity2[] entities = getEntities();
        ModuleManager modules = ModClient.INSTANCE.getModuleManager();
        Compass compass = (Compass) modules.getModule(strings[0]);
        // The label is name, strings[2], step, strings[1], precision. The selected row shifts it 8
        // px right and draws it white (-1) instead of grey 0xFF808080.
        this.minecraft.fontRenderer.drawString(getName() + strings[2] + getEntity().getStep() + strings[1] + getEntity().getPrecision(),
                getX() + 2 + (this.hud.getSelected() == getEntity() ? 8 : 0), getY() + 2.5f, this.hud.getSelected() == getEntity()
                        ? -1 : 0xFF808080);
        if (entities == null || this.hud.getSelected() == getEntity()) {
            RenderHelper2.drawFilledCircle(getX() + 2, getY() + 4.0f, 5.0f, RenderHelper2.rainbowColor(4500, -30, 1.0f));
        }
        // While the array is null, each render passes a fresh two-element array to
        // Entity2.setNames.
        if (entities == null) {
            Entity2.setNames(new String[2]);
        }
    }

    @Override
    public void onKeyPressed(int kcode) {
        Entity2[] entities = getEntities();
        super.onKeyPressed(kcode);
        // Keys act only while this row is the panel's selection.
        if (this.hud.getSelected() != getEntity()) {
            return;
        }
        switch (kcode) {
            // LWJGL code 28 is Enter. With the array set it toggles the pinned flag of the owner's
            // owner and returns; with null it writes back the same value and falls through.
            case 28: {
                this.hud.getOwner().getOwner().setPinned(entities != null
                        ? !this.hud.getOwner().getOwner().isPinned() : this.hud.getOwner().getOwner().isPinned());
                if (entities != null) {
                    return;
                }
            }
            // without entities the handling falls through to the arrow keys
            case 205: {
                // 205 is the right arrow; with the array set, stepping requires pinned. Left shift
                // (42) held passes true. With a null array control falls into the left case, so
                // one press increases and then decreases.
                if (entities != null) {
                    if (!this.hud.getOwner().getOwner().isPinned()) {
                        return;
                    }
                }
                if (this.hud.getSelected() != getEntity()) {
                    return;
                }
                NumericStepper.increaseBounded(getEntity(), Keyboard.isKeyDown(42));
                if (entities != null) {
                    return;
                }
            }
            // 203 is the left arrow, with the same guards as the right arrow, then a bounded
            // decrease.
            case 203: {
                if (entities != null) {
                    if (!this.hud.getOwner().getOwner().isPinned()) {
                        return;
                    }
                }
                if (this.hud.getSelected() != getEntity()) {
                    return;
                }
                NumericStepper.decreaseBounded(getEntity(), Keyboard.isKeyDown(42));
                break;
            }
        }
    }

    public NumericOption getEntity() {
        return this.entity;
    }

    public static void setEntities(Entity2[] entities) {
        HudKeyOverlay.entities = entities;
    }

    public static Entity2[] getEntities() {
        return entities;
    }

    static {
        // Holds three entries; each segment is XORed with 21 combined with a constant cycling over
        // seven positions. The char after each segment gives the next length, and the table is
        // published once seed passes length.
        String[] values = new String[3];
        int index = 0;
        Entity2[] initial = new Entity2[2];
        String data = "";
        int length = "".length();
        char block = 3;
        int seed = -1;
        // Runs before the table is built, so getEntities returns this non-null array until
        // setEntities changes it.
        HudKeyOverlay.setEntities(initial);

        outer:
        while (true) {
            seed++;
            char[] buffer = data.substring(seed, seed + block).toCharArray();
            int keyByte = 21;
            int i = 0;

            while (true) {
                if (buffer.length <= i) {
                    values[index++] = new String(buffer).intern();

                    if ((seed += block) < length) {
                        block = data.charAt(seed);
                        break;
                    }

                    strings = values;
                    break outer;
                }

                int moduli;
                switch (i % 7) {
                    case 0:
                        moduli = 57;
                        break;
                    case 1:
                        moduli = 74;
                        break;
                    case 2:
                        moduli = 15;
                        break;
                    case 3:
                        moduli = 89;
                        break;
                    case 4:
                        moduli = 69;
                        break;
                    case 5:
                        moduli = 61;
                        break;
                    default:
                        moduli = 125;
                        break;
                }
                buffer[i] = (char) (buffer[i] ^ (keyByte ^ moduli));
                i++;
            }
        }
    }

}
