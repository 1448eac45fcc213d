/*
 * Pairs a GL_TEXTURE_2D capability with a boundTexture value that starts at 0. A static label is
 * computed once at class load by XORing each char of a literal with 116 ^ mask, where mask cycles
 * through seven constants by index % 7; the result is interned.
 */
package net;

import org.lwjgl.opengl.GL11;

class TextureHolder
{
    public GlCapability capability = new GlCapability(GL11.GL_TEXTURE_2D);
    public int boundTexture = 0;
    private static final String label;

    static
    {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 49;
                    break;
                case 3:
                    mask = 84;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 13;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (116 ^ mask));
        }
        label = new String(chars).intern();
    }

    TextureHolder() {
    }

    /* synthetic */ TextureHolder(ConstructorToken token) {
        // The token argument is ignored; this only runs the no-argument constructor.
        this();
    }
}
