/*
 * Draws a chest block entity as a single or double chest model. render first refreshes the
 * neighbour links from the world and skips a chest whose negative-side neighbour draws the pair.
 * It then binds a texture chosen by model size, chest type, a date-based holiday flag or a
 * breaking-stage overlay, orients the model by block metadata and opens the lid from the
 * interpolated lid angle. Texture ids are built once in the static initializer, and the holiday
 * flag is fixed when the renderer is constructed. Each matrix push is popped before render
 * returns.
 */
package net;

import java.util.Calendar;

public class ChestRenderer extends BaseRenderer<Creature>
{
    /**
     * Six texture ids filled from decoded slots in the static block; the slot order differs from
     * the declaration order.
     */
    private static final NamespacedId TEXTURE_TRAPPED_DOUBLE;
    private static final NamespacedId TEXTURE_CHRISTMAS_DOUBLE;
    private static final NamespacedId TEXTURE_NORMAL_DOUBLE;
    private static final NamespacedId TEXTURE_TRAPPED;
    private static final NamespacedId TEXTURE_CHRISTMAS;
    private static final NamespacedId TEXTURE_NORMAL;

    static {
        // Decodes the packed identifier strings: two blocks of length-prefixed chunks, each with its own key.
        final String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '(';
        int offset = -1;
        int key = 45;
        boolean secondBlock = false;
        // Each pass XORs one chunk with key ^ mask, where mask cycles through seven values by
        // character position. The char after a chunk gives the next chunk's length. When the first
        // block ends, offset, length and key are reset for the second block, and the loop stops
        // after that one.
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 107;
                        break;
                    }
                    case 1: {
                        mask = 24;
                        break;
                    }
                    case 2: {
                        mask = 46;
                        break;
                    }
                    case 3: {
                        mask = 22;
                        break;
                    }
                    case 4: {
                        mask = 15;
                        break;
                    }
                    case 5: {
                        mask = 70;
                        break;
                    }
                    default: {
                        mask = 125;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }
            // Results are stored in decode order; the assignments below map those slots to
            // textures.
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '!';
            offset = -1;
            key = 76;
            secondBlock = true;
        }
        TEXTURE_TRAPPED_DOUBLE = new NamespacedId(decoded[0]);
        TEXTURE_CHRISTMAS_DOUBLE = new NamespacedId(decoded[3]);
        TEXTURE_NORMAL_DOUBLE = new NamespacedId(decoded[1]);
        TEXTURE_TRAPPED = new NamespacedId(decoded[4]);
        TEXTURE_CHRISTMAS = new NamespacedId(decoded[2]);
        TEXTURE_NORMAL = new NamespacedId(decoded[5]);
    }
    
    /**
     * Both models are reused across render calls; only the lid rotation is changed per call.
     */
    private ModelChest singleChestModel;
    private ModelChest doubleChestModel;
    private boolean christmas;
    
    public ChestRenderer() {
        this.singleChestModel = new ModelChest();
        this.doubleChestModel = new ModelRendererExt();
        // Calendar months are zero-based, hence the +1; field 5 is the day of the month.
        final Calendar instance = Calendar.getInstance();
        // Holiday textures from December 24 to 26.
        if (instance.get(2) + 1 == 12 && instance.get(5) >= 24 && instance.get(5) <= 26) {
            this.christmas = true;
        }
    }
    
    @Override
    public void render(final Creature tileEntityEnderChest, final double n, final double n2, final double n3, final float n4, final int index) {
        // Depth testing with a less-or-equal function and depth writes enabled.
        GlStateManager.enableDepthTest();
        GlStateManager.setDepthFunc(515);
        GlStateManager.setDepthMask(true);

        // Metadata stays 0 for a chest with no world, which leaves the model unrotated below.
        int metadata = 0;
        if (tileEntityEnderChest.hasWorld()) {
            final Block block = tileEntityEnderChest.getBlockType();
            metadata = tileEntityEnderChest.getBlockMetadata();
            // For a chest block still at metadata 0, the block's neighbour check runs and metadata
            // is read again, since that check may change it.
            if (block instanceof ChestBlock && metadata == 0) {
                ((ChestBlock) block).checkForSurroundingChests(tileEntityEnderChest.getWorld(), tileEntityEnderChest.getPos(), tileEntityEnderChest.getWorld().getBlockState(tileEntityEnderChest.getPos()));
                metadata = tileEntityEnderChest.getBlockMetadata();
            }
            // Refreshes the four adjacentChest links that the early return and the size choice
            // below depend on.
            tileEntityEnderChest.checkForAdjacentChests();
        }
        // The neighbouring chest draws the shared double chest.
        if (tileEntityEnderChest.adjacentChestZNeg != null || tileEntityEnderChest.adjacentChestXNeg != null) {
            return;
        }
        final ModelChest modelChest;
        // With no positive-side neighbour this is a lone chest; otherwise this chest draws the
        // double model.
        if (tileEntityEnderChest.adjacentChestXPos == null && tileEntityEnderChest.adjacentChestZPos == null) {
            modelChest = this.singleChestModel;
            // A non-negative index selects a breaking-stage overlay instead of the chest texture.
            // The texture matrix is scaled 4 by 4 so the overlay tiles over the model's texture
            // space, and it stays pushed until the end of render.
            if (index >= 0) {
                this.bindTexture(DESTROY_STAGES[index]);
                GlStateManager.setMatrixMode(5890);
                GlStateManager.pushMatrix();
                GlStateManager.scale(4.0f, 4.0f, 1.0f);
                GlStateManager.translate(0.0625f, 0.0625f, 0.0625f);
                GlStateManager.setMatrixMode(5888);
            }
            else {
                // Chest type 1 gets the trapped texture; any other type gets the holiday or the
                // normal texture.
                switch (tileEntityEnderChest.getChestType()) {
                    case 1: {
                        this.bindTexture(ChestRenderer.TEXTURE_TRAPPED);
                        break;
                    }
                    default: {
                        if (this.christmas) {
                            this.bindTexture(ChestRenderer.TEXTURE_CHRISTMAS);
                            break;
                        }
                        this.bindTexture(ChestRenderer.TEXTURE_NORMAL);
                        break;
                    }
                }
            }
        }
        else {
            modelChest = this.doubleChestModel;
            if (index >= 0) {
                this.bindTexture(DESTROY_STAGES[index]);
                GlStateManager.setMatrixMode(5890);
                GlStateManager.pushMatrix();
                // The double model's texture space is twice as wide, hence 8 on x instead of 4.
                GlStateManager.scale(8.0f, 4.0f, 1.0f);
                GlStateManager.translate(0.0625f, 0.0625f, 0.0625f);
                GlStateManager.setMatrixMode(5888);
            }
            else {
                switch (tileEntityEnderChest.getChestType()) {
                    case 1: {
                        this.bindTexture(ChestRenderer.TEXTURE_TRAPPED_DOUBLE);
                        break;
                    }
                    default: {
                        if (this.christmas) {
                            this.bindTexture(ChestRenderer.TEXTURE_CHRISTMAS_DOUBLE);
                            break;
                        }
                        this.bindTexture(ChestRenderer.TEXTURE_NORMAL_DOUBLE);
                        break;
                    }
                }
            }
        }
        GlStateManager.pushMatrix();
        GlStateManager.enableRescaleNormal();
        // Colour is set to white only for normal textures; the overlay keeps the current colour.
        if (index < 0) {
            GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Together with the scale below, this flips y and z into model space; the +1 offsets on y
        // and z keep the flipped model inside its block.
        GlStateManager.translate((float)n, (float)n2 + 1.0f, (float)n3 + 1.0f);
        GlStateManager.scale(1.0f, -1.0f, -1.0f);
        GlStateManager.translate(0.5f, 0.5f, 0.5f);
        // Facing from metadata: 2 gives 180 degrees, 3 gives 0, 4 gives 90 and 5 gives -90; any
        // other value leaves 0.
        int i = 0;
        if (metadata == 2) {
            i = 180;
        }
        if (metadata == 3) {
            i = 0;
        }
        if (metadata == 4) {
            i = 90;
        }
        if (metadata == 5) {
            i = -90;
        }
        // For facings 2 and 5 with a positive-side neighbour, the pivot shifts by one block before
        // rotating, so the rotated double model lines up with both chests.
        if (metadata == 2 && tileEntityEnderChest.adjacentChestXPos != null) {
            GlStateManager.translate(1.0f, 0.0f, 0.0f);
        }
        if (metadata == 5 && tileEntityEnderChest.adjacentChestZPos != null) {
            GlStateManager.translate(0.0f, 0.0f, -1.0f);
        }
        // Rotation is about the block centre because of the 0.5 translations on either side.
        GlStateManager.rotate(i, 0.0f, 1.0f, 0.0f);
        GlStateManager.translate(-0.5f, -0.5f, -0.5f);
        // Lid openness is interpolated by n4 between the previous and current values. For example,
        // prev 0.2, current 0.6 and n4 0.5 give 0.4.
        float angle = tileEntityEnderChest.prevLidAngle + (tileEntityEnderChest.lidAngle - tileEntityEnderChest.prevLidAngle) * n4;
        // A neighbour's interpolated angle replaces this one when it is larger, so both halves
        // share the widest opening.
        if (tileEntityEnderChest.adjacentChestZNeg != null) {
            final float lerp = tileEntityEnderChest.adjacentChestZNeg.prevLidAngle + (tileEntityEnderChest.adjacentChestZNeg.lidAngle - tileEntityEnderChest.adjacentChestZNeg.prevLidAngle) * n4;
            if (lerp > angle) {
                angle = lerp;
            }
        }
        if (tileEntityEnderChest.adjacentChestXNeg != null) {
            final float lerp2 = tileEntityEnderChest.adjacentChestXNeg.prevLidAngle + (tileEntityEnderChest.adjacentChestXNeg.lidAngle - tileEntityEnderChest.adjacentChestXNeg.prevLidAngle) * n4;
            if (lerp2 > angle) {
                angle = lerp2;
            }
        }
        // Eases the opening as 1 - (1 - a)^3. For example, a = 0.5 gives 0.875, so the lid rotates
        // by -0.875 * pi / 2, about -1.37 radians.
        angle = 1.0f - angle;
        angle = 1.0f - angle * angle * angle;
        modelChest.lid.rotateAngleX = -(angle * 3.1415927f / 2.0f);
        modelChest.renderModel();
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        // Colour is reset to white after drawing on both paths.
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Pops the texture matrix pushed for the breaking overlay, then switches back to the
        // modelview matrix.
        if (index >= 0) {
            GlStateManager.setMatrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.setMatrixMode(5888);
        }
    }
}
