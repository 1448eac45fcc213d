/*
 * Draws a sheep's overlay layer, coloured either by its fleece colour or by a fade between two
 * neighbouring dye colours. It is driven through onEntityUpdate, which casts the entity to Sheep
 * and forwards every argument. renderBlock first decides whether to draw at all, then sets the GL
 * colour. It then copies the main model's attributes into its own OverlayModel before animating
 * and rendering it. The static block fills the string table that supplies both the texture id and
 * the name that turns on the colour fade.
 */
package net;

public class BlockRenderer implements EntityUpdater2
{
    /**
     * Built once from strings[0] and bound before drawing whenever the current-items table is
     * null.
     */
    private static final NamespacedId texture;
    /**
     * Parent renderer: it binds the texture and supplies the base model whose attributes the
     * overlay copies on each draw.
     */
    private final SheepRenderer renderer;
    /**
     * Overlay model owned by this layer and reused for every sheep it draws.
     */
    private final OverlayModel batch;
    private static final String lastString;
    private static final String[] strings;
    
    public BlockRenderer(final SheepRenderer renderer) {
        this.batch = new OverlayModel();
        this.renderer = renderer;
    }
    
    public void renderBlock(final Sheep context, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        // The current-items table switches the path. When it is null, sheared or invisible sheep
        // are skipped and the custom-name check gates the fade. When it is present, the sheared
        // flag stays in check and no texture is bound here.
        final Entity2[] guards = AbstractLayerRenderer.getCurrentItems();
        boolean check = context.getSheared();
        if (guards == null) {
            if (check || context.isInvisible()) {
                return;
            }
            this.renderer.bindTexture(BlockRenderer.texture);
            check = context.hasCustomName();
        }
        // Set once the colour cycle alone has coloured the layer.
        boolean blended = false;
        if (check) {
            // On the null-table path only a name equal to strings[1] starts the fade; with a table
            // present, the fade starts whenever check is set.
            final boolean nameMatches = BlockRenderer.strings[1].equals(context.getName());
            if (guards != null || nameMatches) {
                // One colour step lasts 25 ticks, and the entity id shifts the phase per sheep.
                // For example, ticksExisted 60 and id 3 give step 2 + 3 = 5, so with 16 colours
                // the fade runs from colour 5 to colour 6.
                final int n8 = context.ticksExisted / 25 + context.getEntityId();
                final int length = DyeColor.values().length;
                final int from = n8 % length;
                final int to = (n8 + 1) % length;
                // Fraction through the current step, with n3 added to the tick position: 60 % 25 =
                // 10, so n3 = 0.5 gives (10 + 0.5) / 25 = 0.42.
                final float n10 = (context.ticksExisted % 25 + n3) / 25.0F;
                float[] array = Sheep.getColorRgb(DyeColor.byMetadata(from));
                float[] array2 = Sheep.getColorRgb(DyeColor.byMetadata(to));
                // The custom colour lookup replaces both endpoint colours only on the null-table
                // path.
                if (guards == null && Platform.isCustomColors()) {
                    array = BiomeColorizer.getColor(DyeColor.byMetadata(from), array);
                    array2 = BiomeColorizer.getColor(DyeColor.byMetadata(to), array2);
                }
                // Linear blend per channel: at t = 0.42, a red of 1.0 fading to 0.0 gives 1.0 *
                // 0.58 + 0.0 * 0.42 = 0.58.
                GlStateManager.setColor(array[0] * (1.0F - n10) + array2[0] * n10, array[1] * (1.0F - n10) + array2[1] * n10,
                        array[2] * (1.0F - n10) + array2[2] * n10);
                // With a table present this stays false, so the fleece colour below overwrites the
                // blended colour.
                blended = guards == null;
            }
        }
        if (!blended) {
            float[] color = Sheep.getColorRgb(context.getFleeceColor());
            if (Platform.isCustomColors()) {
                color = BiomeColorizer.getColor(context.getFleeceColor(), color);
            }
            // The three string lengths index the red, green and blue components in that order.
            GlStateManager.setColor(color["".length()], color[" ".length()], color["  ".length()]);
        }
        // Attributes are copied before the living animations and the render so the overlay follows
        // the base model's pose; n3 goes to the animations but not to render.
        this.batch.setModelAttributes(this.renderer.getModel());
        this.batch.setLivingAnimations(context, n, n2, n3);
        this.batch.render(context, n, n2, n4, n5, n6, n7);
    }
    
    @Override
    public boolean isDone() {
        // Returns true on every call, because the literal has length one.
        return " ".length() != 0;
    }
    
    @Override
    public void onEntityUpdate(final Entity3 entity, final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        // Any entity that is not a Sheep throws ClassCastException here.
        this.renderBlock((Sheep)entity, n, n2, n3, n4, n5, n6, n7);
    }
    
    static {
        // Decodes the packed string table.
        final String[] decoded = new String[3];
        // count is the next free slot in decoded; each chunk fills one slot.
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        // The first chunk's length is this character's code; later lengths are read from the
        // packed text itself.
        int chunkLength = '#';
        // Starts at -1 because the loop increments first. The first chunk therefore begins at 0,
        // and each later chunk begins just past the character that holds its length.
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                final int mask;
                // The mask repeats every seven characters and is chosen by the character's
                // position within the chunk.
                switch (k % 7) {
                    case 0: {
                        mask = 98;
                        break;
                    }
                    case 1: {
                        mask = 9;
                        break;
                    }
                    case 2: {
                        mask = 66;
                        break;
                    }
                    case 3: {
                        mask = 65;
                        break;
                    }
                    case 4: {
                        mask = 17;
                        break;
                    }
                    case 5: {
                        mask = 45;
                        break;
                    }
                    default: {
                        mask = 19;
                        break;
                    }
                }
                // Each character is XORed with 91 combined with its position's mask, so applying
                // the same step again restores it.
                chars[k] = (char)(chars[k] ^ (91 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // When text remains, the character at the new offset gives the next chunk's length;
            // otherwise decoding stops.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
        // strings[2] is kept separately as lastString, and strings[0] then builds the texture id.
        lastString = strings[2];
        texture = new NamespacedId(strings[0]);
    }
}
