/*
 * Draws a right-aligned list of module labels, widest first, stacked downward from y = 2. Each
 * module's width field serves as a slide offset that shrinks toward zero every frame. The final y
 * is stored in the compass rotation offset. getEntryLabel builds each label, and remap turns the
 * slide offset into a share of the 11-px line height.
 */
package net;

import com.mojang.realmsclient.gui.ChatFormatting;

import java.util.ArrayList;
import java.util.Comparator;

public class PlayerListHud extends ColorModule {

    @Override
    public void onPacket(ParticleEffect event) {
        String text = WatermarkRenderer.getWatermarkText();
        ScaleCalculator sr = event.getType();

        float yStart = 2.0f;
        // Sorting and filtering work on a copied list, not the manager's map; the negated width
        // gives descending order, so the widest label is on top.
        ArrayList<Module2> modules = new ArrayList<>(ModClient.INSTANCE.getModuleManager().getModules().values());
        modules.sort(Comparator.comparingDouble(module -> -game.fontRenderer.getStringWidth(getEntryLabel(module))));
        // Modules whose isVisible() returns true are dropped from the list.
        modules.removeIf((module) -> module.isVisible());

        // without the text nothing is drawn, unless there is no entry at all
        if (text != null || modules.isEmpty()) {
            for (Module2 module : modules) {
                // NaN widths are reset to 0 so the comparisons and arithmetic below stay numeric.
                if (Float.isNaN(module.width)) {
                    module.width = 0;
                }

                if (module.isEnabled() || module.width != 0) {
                    String found = getEntryLabel(module);
                    // Enabled modules sit flush right, shifted by width; disabled ones start 5 px
                    // past the screen edge plus width.
                    float moduleStart = module.isEnabled() ? ((float) sr.getWidth() - game.fontRenderer.getStringWidth(found)) + module.width - 3f : sr.getWidth() + module.width + 5f;
                    game.fontRenderer.drawString(found, moduleStart,
                            yStart, 0xFFFF4949);
                    // Enabled lines advance by 11 minus the remapped slide, e.g. width 20 on a
                    // 40-px label advances 5.5; disabled ones move y back by the remapped width.
                    yStart += module.isEnabled()
                            ? 11 - remap(module.width, 0, game.fontRenderer.getStringWidth(found), 0, 11)
                            : -remap(module.width, 0, game.fontRenderer.getStringWidth(found), 0, 11);

                    float mcrotation = module.width < 0 ? 0f - module.width : module.width - 0f;
                    // The step grows with |width| and shrinks with FPS: width 30 at 60 FPS gives
                    // 50, so width moves toward 0 by 50 / 15, about 3.33.
                    float changeamt = mcrotation / Minecraft.getDebugFPS() * 100f;

                    if (module.width > 0)
                        module.width -= changeamt / 15f;

                    if (module.width < 0)
                        module.width += changeamt / 15f;

                    // indexOf returns the first match, so the y reached after the last module is
                    // what gets stored.
                    if (modules.indexOf(module) == modules.size() - 1)
                        Compass.rotationOffset = yStart;
                }
            }

            super.onPacket(event);
        }

        if (SharedItem.getCurrent() != null) {
            WatermarkRenderer.setWatermarkText("");
        }
    }

    /**
     * Returns only the tag, which may be null, when there is no watermark text; otherwise returns
     * the display name (or the name) followed by the tag in gray.
     */
    public String getEntryLabel(Module2 module) {
        String watermark = WatermarkRenderer.getWatermarkText();
        StringBuilder builder = new StringBuilder(module.getDisplayName() != null ? module.getDisplayName() : module.getName());
        String tag = module.getTag();
        if (watermark == null)
            return tag;
        if (tag != null)
            builder.append(ChatFormatting.GRAY).append(" ").append(module.getTag());
        return builder.toString();
    }

    /**
     * Maps val linearly from [in1, in2] onto [out1, out2], e.g. remap(5, 0, 10, 0, 11) = 5.5; with
     * in1 equal to in2 the float division yields NaN or infinity.
     */
    public static float remap(float val, float in1, float in2, float out1, float out2) {
        return out1 + (out2 - out1) * ((val - in1) / (in2 - in1));
    }

}
