/*
 * Keeps a list of text toasts that slide in from the left near the bottom of the screen. enqueue
 * adds a visible node parked at x -198. Each renderAll call eases every visible node toward x 0.
 * Once a node's timer reports 2000 ms elapsed, it eases the node off to the left by its text width
 * plus 8 and clears its visible flag, then draws the node's box, edge bar and label.
 */
package net;

import java.util.ArrayList;
import java.util.Iterator;

public class ToastQueue3 {
    private ArrayList<SceneNode> toasts = new ArrayList();

    public void renderAll(ScaleCalculator resolution) {
        int[] table = SceneNode.getLookupTable();
        Iterator iterator = this.toasts.iterator();

        int[] check = table;

        while (iterator.hasNext()) {
            SceneNode node = (SceneNode) iterator.next();
            Point2D position = node.getPosition();
            ElapsedTimer motion = node.getMotion();
            boolean hide = node.isVisible();

            if (check == null) {
                if (hide) {
                    // The step falls as the frame rate rises: at 60 FPS it is 14/60, about 0.23
                    // per frame.
                    position.lerpTo(0.0D, 0.0D, 14.0F / Minecraft.getDebugFPS());
                }

                hide = motion.hasElapsed(2000L);
            }

            if (hide) {
                position.lerpTo((double) (-Fonts.defaultFont.getStringWidth(node.getName()) - 8), 0.0D, 14.0F / Minecraft.getDebugFPS());
                node.visible = false;
            }

            // The box is the text width plus 5 wide and 20 high, starting 30 above the bottom. A
            // 1-wide bar sits on its right edge, and the text is drawn 2 in from the left and 7
            // lower.
            RenderHelper2.drawRectColor((double) position.getX(), (double) (resolution.getHeight() - 30), (double) (Fonts.defaultFont.getStringWidth(node.getName()) + 5), 20.0D, -14606047);
            RenderHelper2.drawRectColor(position.getX() + (double) Fonts.defaultFont.getStringWidth(node.getName()) + 5.0D, (double) (resolution.getHeight() - 30), 1.0D, 20.0D, -15374912);
            Fonts.defaultFont.drawString(node.getName(), (double) ((float) position.getX() + 2.0F), (double) (resolution.getHeight() - 23), -1);
            if (check != null) {
                break;
            }
        }
    }

    public void enqueue(String text, int index) {
        SceneNode node = new SceneNode();
        node.setName(text);
        node.setIndex(index);
        int[] table = SceneNode.getLookupTable();
        node.visible = true;
        node.getPosition().setX(-198.0D);
        this.toasts.add(node);
        if (Entity2.getInstance() != null) {
            SceneNode.setLookupTable(new int[2]);
        }
    }
}
