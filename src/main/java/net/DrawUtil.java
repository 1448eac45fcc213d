/*
 * Holds 2D GUI drawing helpers that push quads through the shared Tessellator buffer: solid and
 * gradient rectangles, one-pixel lines, text placement and textured rectangles with several ways
 * of mapping texture coordinates. Each quad method begins the buffer, writes four vertices in the
 * order bottom-left, bottom-right, top-right, top-left, and flushes the pool before returning. The
 * colour methods change GlStateManager blend, texture and alpha state and set it back afterwards.
 * The static string table set at class load also decides whether drawRect and the line helpers put
 * their coordinates in order.
 */
package net;

public class DrawUtil {
    /**
     * Identifiers built in the static block from decoded table entries 2, 0 and 1 respectively.
     */
    public static final NamespacedId primaryTexture;
    public static final NamespacedId secondaryTexture;
    public static final NamespacedId tertiaryTexture;
    /**
     * Depth given to the vertices of the instance drawing methods; the static methods draw at
     * depth 0.
     */
    protected float zLevel;
    public static boolean disabled;
    /**
     * Shared table behind getStrings; the drawing methods only test it for null.
     */
    private static String[] strings;


    static {
        // Decodes the packed string table.
        String[] decoded = new String[3];
        // Chunks are read one after another: the first length is fixed, and after each chunk the
        // character at pos gives the next length, which the pos++ at the top of the loop then
        // skips.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Installs a non-null table when the class loads, so drawRect and the line helpers take
        // their coordinate-ordering branch.
        setStrings(new String[4]);
        char chunkLength = '&';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                // The key cycles with period 7 over positions within the chunk, and each char is
                // XORed with 65 XOR that key, so running the same step again gives the input back.
                switch (k % 7) {
                    case 0:
                        key = 16;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 116;
                        break;
                    case 4:
                        key = 51;
                        break;
                    case 5:
                        key = 106;
                        break;
                    default:
                        key = 9;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (65 ^ key));
            }
            // Interned results fill decoded in chunk order; the loop stops once pos reaches the
            // end of packed.
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        primaryTexture = new NamespacedId(decoded[2]);
        secondaryTexture = new NamespacedId(decoded[0]);
        tertiaryTexture = new NamespacedId(decoded[1]);
        disabled = false;
    }


    /**
     * Draws a one-pixel-tall horizontal line that includes both endpoints.
     */
    protected void drawHorizontalLine(int startX, int endX, int y, int color) {
        int left = endX;
        if (getStrings() != null) {
            // Swapping lets callers pass the ends in either order.
            if (endX < startX) {
                int swap = startX;
                startX = endX;
                endX = swap;
            }

            left = startX;
        }
        // Adding 1 to endX and y turns the inclusive end pixel into an exclusive edge: startX 10,
        // endX 4 becomes a rect from 4 to 11, one row tall at y.
        drawRect(left, y, endX + 1, y + 1, color);
    }

    /**
     * Fills column x from startY + 1 up to endY, leaving out both endpoint rows: startY 2, endY 8
     * fills rows 3 to 7 in a rect one pixel wide.
     */
    protected void drawVerticalLine(int x, int startY, int endY, int color) {
        int left = endY;
        if (getStrings() != null) {
            if (endY < startY) {
                int swap = startY;
                startY = endY;
                endY = swap;
            }

            left = x;
        }

        drawRect(left, startY + 1, x + 1, endY, color);
    }

    /**
     * Fills an axis-aligned rectangle with a colour packed as alpha, red, green and blue bytes,
     * blended over what is already drawn.
     */
    public static void drawRect(double left, double top, double right, double bottom, int color) {
        int alpha;
        if (getStrings() != null) {
            // Orders each pair so left and top hold the larger values; the quad covers the same
            // area either way.
            if (left < right) {
                double swap = left;
                left = right;
                right = swap;
            }

            if (top < bottom) {
                double swap = top;
                top = bottom;
                bottom = swap;
            }

            // Alpha is the top byte of color.
            alpha = color >> 24 & 255;
        } else {
            alpha = left < right ? -1 : left == right ? 0 : 1;
        }

        // Each channel byte is scaled to 0..1: 0x80FF0000 gives alpha 128/255, about 0.502, red
        // 1.0, and green and blue 0.
        float alphaF = (float) alpha / 255.0F;
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        GlStateManager.enableBlend();
        // Texturing is off while the flat colour is drawn and is switched back on after the flush.
        GlStateManager.disableTexture();
        GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
        // The colour comes from the current GL colour rather than per vertex, since the vertices
        // below only get a position.
        GlStateManager.setColor(red, green, blue, alphaF);
        buffer.begin(7, BufferLayouts.skyLayout);
        buffer.putPosition(left, bottom, 0.0D).nextVertex();
        buffer.putPosition(right, bottom, 0.0D).nextVertex();
        buffer.putPosition(right, top, 0.0D).nextVertex();
        buffer.putPosition(left, top, 0.0D).nextVertex();
        pool.flush();
        GlStateManager.enableTexture();
        GlStateManager.disableBlend();
    }

    /**
     * Draws a vertical gradient: the two top vertices take startColor and the two bottom ones
     * endColor, so 0xFF000000 to 0x00000000 fades from opaque black at top to clear at bottom.
     */
    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
        float startAlpha = (float) (startColor >> 24 & 255) / 255.0F;
        float startRed = (float) (startColor >> 16 & 255) / 255.0F;
        float startGreen = (float) (startColor >> 8 & 255) / 255.0F;
        float startBlue = (float) (startColor & 255) / 255.0F;
        float endAlpha = (float) (endColor >> 24 & 255) / 255.0F;
        float endRed = (float) (endColor >> 16 & 255) / 255.0F;
        float endGreen = (float) (endColor >> 8 & 255) / 255.0F;
        float endBlue = (float) (endColor & 255) / 255.0F;
        GlStateManager.disableTexture();
        GlStateManager.enableBlend();
        // Alpha test is off while the gradient draws and turned back on at the end, along with
        // texturing.
        GlStateManager.disableAlphaTest();
        GlStateManager.setBlendFuncSeparate(770, 771, 1, 0);
        // The shade model is switched for the gradient quad and set back to 7424 once the quad is
        // flushed.
        GlStateManager.setShadeModel(7425);
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.guiLayout);
        buffer.putPosition(right, top, zLevel).putColor4f(startRed, startGreen, startBlue, startAlpha).nextVertex();
        buffer.putPosition(left, top, zLevel).putColor4f(startRed, startGreen, startBlue, startAlpha).nextVertex();
        buffer.putPosition(left, bottom, zLevel).putColor4f(endRed, endGreen, endBlue, endAlpha).nextVertex();
        buffer.putPosition(right, bottom, zLevel).putColor4f(endRed, endGreen, endBlue, endAlpha).nextVertex();
        pool.flush();
        GlStateManager.setShadeModel(7424);
        GlStateManager.disableBlend();
        GlStateManager.enableAlphaTest();
        GlStateManager.enableTexture();
    }

    public void drawCenteredString(FontRenderer2 fontRenderer, String text, int x, int y, int color) {
        // Integer halving of the text width centres it on x: a width of 41 starts the text at x -
        // 20.
        fontRenderer.drawString(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer2 fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x, y, color);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        // 0.00390625 is 1/256, so texel offsets on a 256-wide sheet map to 0..1: u 176 with width
        // 12 gives 0.6875 to 0.734375.
        float uScale = 0.00390625F;
        float vScale = 0.00390625F;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        // Each screen corner is paired with the matching texel corner, so the region is drawn
        // unflipped at its own size.
        buffer.putPosition(x + 0, y + height, zLevel).put2d((u + 0) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + height, zLevel).put2d((u + width) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + 0, zLevel).put2d((u + width) * uScale, (v + 0) * vScale).nextVertex();
        buffer.putPosition(x + 0, y + 0, zLevel).put2d((u + 0) * uScale, (v + 0) * vScale).nextVertex();
        pool.flush();
    }

    /**
     * Same mapping as drawTexturedModalRect but with a float screen position, for placement
     * between whole pixels.
     */
    public void drawTexturedRect(float x, float y, int u, int v, int width, int height) {
        float uScale = 0.00390625F;
        float vScale = 0.00390625F;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        buffer.putPosition(x + 0.0F, y + height, zLevel).put2d((u + 0) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + height, zLevel).put2d((u + width) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + 0.0F, zLevel).put2d((u + width) * uScale, (v + 0) * vScale).nextVertex();
        buffer.putPosition(x + 0.0F, y + 0.0F, zLevel).put2d((u + 0) * uScale, (v + 0) * vScale).nextVertex();
        pool.flush();
    }

    /**
     * Stretches the whole sprite over a width by height quad, taking UVs from the sprite's own
     * edges instead of texel offsets.
     */
    public void drawIcon(int x, int y, AnimatedSprite icon, int width, int height) {
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        buffer.putPosition(x + 0, y + height, zLevel).put2d(icon.getLeft(), icon.getBottom()).nextVertex();
        buffer.putPosition(x + width, y + height, zLevel).put2d(icon.getRight(), icon.getBottom()).nextVertex();
        buffer.putPosition(x + width, y + 0, zLevel).put2d(icon.getRight(), icon.getTop()).nextVertex();
        buffer.putPosition(x + 0, y + 0, zLevel).put2d(icon.getLeft(), icon.getTop()).nextVertex();
        pool.flush();
    }

    /**
     * Divides by the given texture size instead of 256: textureWidth 64, u 16, width 16 gives u
     * from 0.25 to 0.5.
     */
    public static void drawTexturedRectScaled(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        float uScale = 1.0F / textureWidth;
        float vScale = 1.0F / textureHeight;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        buffer.putPosition(x, y + height, 0.0D).put2d(u * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + height, 0.0D).put2d((u + width) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + 0, 0.0D).put2d((u + width) * uScale, v * vScale).nextVertex();
        buffer.putPosition(x, y + 0, 0.0D).put2d(u * uScale, v * vScale).nextVertex();
        pool.flush();
    }

    /**
     * Float version of drawTexturedRectScaled for position, size and texel offsets.
     */
    public static void drawScaledTextureRect(float x, float y, float u, float v, float width, float height, float textureWidth, float textureHeight) {
        float uScale = 1.0F / textureWidth;
        float vScale = 1.0F / textureHeight;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        buffer.putPosition(x, y + height, 0.0D).put2d(u * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y + height, 0.0D).put2d((u + width) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + width, y, 0.0D).put2d((u + width) * uScale, v * vScale).nextVertex();
        buffer.putPosition(x, y, 0.0D).put2d(u * uScale, v * vScale).nextVertex();
        pool.flush();
    }

    /**
     * Samples a width by height texel region but draws it regionWidth by regionHeight on screen,
     * so width 16 with regionWidth 32 doubles it horizontally.
     */
    public static void drawTexturedRectRegion(int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, float textureWidth, float textureHeight) {
        float uScale = 1.0F / textureWidth;
        float vScale = 1.0F / textureHeight;
        Tessellator pool = Tessellator.getShared();
        VertexBuffer2 buffer = pool.getBuffer();
        buffer.begin(7, BufferLayouts.shadowLayout);
        buffer.putPosition(x, y + regionHeight, 0.0D).put2d(u * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + regionWidth, y + regionHeight, 0.0D).put2d((u + width) * uScale, (v + height) * vScale).nextVertex();
        buffer.putPosition(x + regionWidth, y + 0, 0.0D).put2d((u + width) * uScale, v * vScale).nextVertex();
        buffer.putPosition(x, y + 0, 0.0D).put2d(u * uScale, v * vScale).nextVertex();
        pool.flush();
    }

    /**
     * Null here makes drawRect and the line helpers skip their coordinate ordering.
     */
    public static void setStrings(String[] strings) {
        DrawUtil.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
