/*
 * Draws the queued entries of a render scene for one block layer by calling a prebuilt OpenGL
 * display list for each entry. When the inherited dirty flag is set, each entry from renderList
 * gets its own pushed matrix, its transform from renderEntry, and the display list chosen by
 * slotFor for the requested layer. Afterwards the texture binding (under shaders) and the color
 * are reset, and the list is emptied.
 */
package net;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class DisplayListRenderer extends RenderScene {

    @Override
    public void renderAll(BlockRenderLayer layer) {
        String tag = VertexBuffer2.getTag();
        if (this.dirty) {
            // With a tag present and an empty list, nothing here runs, including the color reset.
            if (tag == null || this.renderList.size() != 0) {
                Iterator iterator = this.renderList.iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        ElementRenderer entry = (ElementRenderer) iterator.next();
                        // Every queued entry must also implement SlotIndexContainer; otherwise
                        // this cast throws ClassCastException.
                        SlotIndexContainer pass = (SlotIndexContainer) entry;
                        GlStateManager.pushMatrix();
                        this.renderEntry(entry);
                        // The display list id comes from slotFor, given the layer and the entry's
                        // own layer set; the surrounding push/pop keeps this entry's transform
                        // from leaking into the next one.
                        GL11.glCallList(pass.slotFor(layer, pass.getLayers()));
                        GlStateManager.popMatrix();
                        if (tag == null) {
                            break;
                        }
                        continue;
                    }

                    if (Platform.isShaders()) {
                        GlStateManager.rebindCurrentTexture();
                    }

                    GlStateManager.resetColor();
                    break;
                }

                // Clearing here means entries must be queued again before the next call.
                this.renderList.clear();
            }
        }
    }
    private static final String text;

    // Decodes the class's string constant.
    static {
        char[] chars = "".toCharArray();
        int seed = 'C';

        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 114;
                    break;
                case 4:
                    key = 25;
                    break;
                case 5:
                    key = 91;
                    break;
                default:
                    key = 22;
            }

            // Each char is XORed with seed ^ key, and the key repeats every seven positions.
            chars[index] = (char) (chars[index] ^ (seed ^ key));
        }

        text = (new String(chars)).intern();
        String cached = DisplayListRenderer.text;
    }
}
