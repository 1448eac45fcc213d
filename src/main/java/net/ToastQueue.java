/*
 * Holds notice entries and draws each one near the bottom of the screen as a dark bar the width of
 * its text, with a one-pixel blue edge and white text. addEntry starts a node 198 pixels off the
 * left edge and marks it visible. renderEntries moves a visible node towards x=0, and once its
 * timer passes 2000 ms moves it back left past its text width and clears the visible flag.
 */
package net;

import java.util.ArrayList;

public class ToastQueue {
    private ArrayList<SceneNode> entries = new ArrayList<>();

    public void renderEntries(ScaleCalculator scale) {
        int[] index = SceneNode.getLookupTable();
        for (SceneNode node : entries) {
            Point2D position = node.getPosition();
            ElapsedTimer motion = node.getMotion();
            boolean slideOut = node.isVisible();
            if (index == null) {
                if (slideOut)
                    position.lerpTo(0.0, 0.0, 14.0F / Minecraft.getDebugFPS());
                slideOut = motion.hasElapsed(2000L);
            }
            if (slideOut) {
                // The target is minus (text width + 8), which is far enough left that the bar
                // (text width + 5) and its 1-pixel edge are fully off screen.
                position.lerpTo(-Fonts.defaultFont.getStringWidth(node.getName()) - 8, 0.0, 14.0F / Minecraft.getDebugFPS());
                // Clearing visible stops the slide-in step on later frames, so the node keeps
                // moving out.
                node.visible = false;
            }

            // The bar is 20 pixels tall and starts 30 pixels above the bottom. The text is drawn
            // 23 pixels above the bottom, 7 pixels into the bar.
            RenderHelper2.drawRectColor(position.getX(), scale.getHeight() - 30,
                Fonts.defaultFont.getStringWidth(node.
                    getName()) + 5, 20.0, 0xFF212121);
            RenderHelper2.drawRectColor(position.getX() + Fonts.defaultFont.getStringWidth(node.
                getName()) + 5.0, scale.getHeight() - 30, 1.0, 20.0, 0xFF1565C0);
            Fonts.defaultFont.drawString(node.
                    getName(), (double) ((float) position.getX() + 2.0F), (double) (scale.getHeight() - 23),
                 -1);
            // When the lookup table is non-null, only the first entry is drawn each call.
            if (index != null) break;
        }
    }

    public void addEntry(String title, int style) {
        SceneNode node = new SceneNode();
        node.setName(title);
        int[] index = SceneNode.getLookupTable();
        node.setIndex(style);
        node.visible = true;
        // Starts off screen, so the first renders slide the node in from the left.
        node.getPosition().setX(-198.0);
        entries.add(node);
        if (index != null) Entity2.debugPrint(new String[4]);
    }
}
