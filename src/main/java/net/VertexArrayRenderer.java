/*
 * Draws queued scene entries for one block layer from per-entry vertex buffers, using either
 * fixed-function client pointers or a shader-specific pointer setup. For each entry, renderAll
 * pushes a matrix, applies renderEntry and the entry's own transform, binds the buffer picked by
 * the layer's ordinal, points the GL arrays into it via setupVertexPointers, and draws. After the
 * loop the array buffer binding is set back to 0, the color is reset and the queue is cleared.
 */
package net;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public class VertexArrayRenderer extends RenderScene {

    @Override
    public void renderAll(BlockRenderLayer layer) {
        String tag = VertexBuffer2.getTag();
        // This branch runs whenever no tag is set, even if dirty is false.
        if (tag == null || this.dirty) {
            Iterator iterator = this.renderList.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    ElementRenderer pass = (ElementRenderer) iterator.next();
                    // Buffers are looked up by layer.ordinal(), so an entry must accept the index
                    // of any layer it is drawn for.
                    VertexBuffer buffer = pass.getBuffer(layer.ordinal());
                    GlStateManager.pushMatrix();
                    this.renderEntry(pass);
                    pass.applyTransform();
                    buffer.bind();
                    // Pointers are set after bind so their byte offsets refer to the buffer just
                    // bound.
                    this.setupVertexPointers();
                    buffer.draw(7);
                    GlStateManager.popMatrix();
                    if (tag == null) {
                        break;
                    }
                    continue;
                }

                // Binding 0 afterward stops later pointer calls from taking offsets into the last
                // entry's buffer.
                BlendState.bindBuffer(BlendState.arrayBufferTarget, 0);
                GlStateManager.resetColor();
                break;
            }

            this.renderList.clear();
        }
    }

    private void setupVertexPointers() {
        String tag = VertexBuffer2.getTag();
        // Under shaders the layout comes from RenderOptions instead. Without a tag, the raw 0 or 1
        // from this check is what reaches clientActiveTexture at the end.
        int unit = Platform.isShaders() ? 1 : 0;
        if (tag != null) {
            if (unit != 0) {
                RenderOptions.prepareVertexPointers();
                return;
            }

            // Interleaved layout: position, color, texture coords, lightmap coords (28-byte stride)
            GL11.glVertexPointer(3, 5126, 28, 0L);
            // Offsets follow the sizes: 3 position floats (GL_FLOAT, 5126) take bytes 0-11, 4
            // unsigned color bytes (5121) take 12-15, 2 texture floats take 16-23 and 2 shorts
            // (5122) take 24-27, which fills the 28-byte stride.
            GL11.glColorPointer(4, 5121, 28, 12L);
            GL11.glTexCoordPointer(2, 5126, 28, 16L);
            // The lightmap coordinates belong to the second texture unit, so that unit is made
            // client-active first and unit 0 is restored below.
            BlendState.clientActiveTexture(BlendState.textureUnit1);
            GL11.glTexCoordPointer(2, 5122, 28, 24L);
            unit = BlendState.textureUnit0;
        }

        BlendState.clientActiveTexture(unit);
    }
    private static final String text;

    // Decodes the class's string constant.
    static {
        char[] chars = "".toCharArray();
        int seed = 'N';

        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 102;
                    break;
                case 4:
                    key = 36;
                    break;
                case 5:
                    key = 106;
                    break;
                default:
                    key = 43;
            }

            // Each char is XORed with seed ^ key, and the key repeats every seven positions.
            chars[index] = (char) (chars[index] ^ (seed ^ key));
        }

        text = (new String(chars)).intern();
        String cached = VertexArrayRenderer.text;
    }
}
