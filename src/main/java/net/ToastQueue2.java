/*
 * Keeps a list of on-screen notifications and draws them each frame. addEntry starts each entry
 * enabled and off-screen to the left. renderEntries slides it toward x 0, and once its timer
 * passes two seconds it slides back out to -201 and is disabled. Each entry is drawn as a dark box
 * sized to its name, with a thin blue strip on its right edge.
 */
package net;

import java.util.ArrayList;

public class ToastQueue2 {

    private ArrayList<Actor> entries = new ArrayList<>();

    public void renderEntries(ScaleCalculator gui) {
        int[] cache = Actor.getCache();

        for(Actor entry: entries) {
            Point2D position = entry.getPosition();
            ElapsedTimer timer = entry.getInventory();
            boolean enabled = entry.isEnabled();

            // When Actor.getCache() is non-null, nothing is drawn and the loop stops after the
            // first entry.
            if(cache == null) {
                // slide in while the entry is active
                if(enabled) {
                    // The step fraction shrinks as frame rate rises to keep motion speed steady.
                    // At 70 FPS it is 14 / 70 = 0.2.
                    position.lerpTo(0D, 0D, 14F / Minecraft.getDebugFPS());
                }
                // slide out once two seconds have passed
                if(timer.hasElapsed(2000L)) {
                    position.lerpTo(-201D, 0D, 14F / Minecraft.getDebugFPS());
                    entry.enabled = false;
                }

                RenderHelper2.drawRectColor(position.getX(), gui.getHeight() - 30,
                        Minecraft.getInstance().fontRenderer.getStringWidth(entry.getName()) + 5, 20, 0xFF212121);
                // The strip is 1 pixel wide and sits right after the box, whose width is the name
                // width plus 5.
                RenderHelper2.drawRectColor(position.getX() + Minecraft.getInstance().fontRenderer.getStringWidth(entry.getName()) + 5,
                        gui.getHeight() - 30,
                        1, 20, 0xFF1565C0);
                Minecraft.getInstance().fontRenderer.drawString(entry.getName(), (float) position.getX() + 2, gui.getHeight() - 24, -1);
            }

            if(cache != null) {
                break;
            }
        }
    }

    public void addEntry(String name, int count) {
        Actor entry;
        entry = new Actor();
        int[] cache = Actor.getCache();
        entry.setName(name);
        entry.setCount(count);
        entry.enabled = true;
        // -198 puts the box off-screen left so it can slide in.
        entry.getPosition().setX(-198D);
        entries.add(entry);
        if(cache != null) {
            FlagHolder.setFlags(new String[1]);
        }
    }
}
