package net;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class PlayerTagRenderer extends BaseRenderer {
    private static final NamespacedId texture;
    private final BannerModel state = new BannerModel();
    private static final String name;
    private static final String[] strings;

    public void renderAt(SlotContainer tile, double offsetX, double offsetY, double offsetZ, float partialTicks, int destroyStage) {
        // several steps below are skipped or changed when the shared array is set
        Entity2[] limiter = getSharedEntities();
        Block blockType = tile.getBlockType();
        GlStateManager.pushMatrix();
        float scale = 0.6666667F;

        if(limiter == null && blockType == Blocks.SKULL) {
            GlStateManager.translate((float)offsetX + 0.5F, (float)offsetY + 0.75F * scale, (float)offsetZ + 0.5F);
            GlStateManager.rotate(-(tile.getBlockMetadata() * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
            this.state.stick.visible = true;
        } else {
            if(limiter != null) {
                GlStateManager.rotate(-(tile.getBlockMetadata() * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
                this.state.stick.visible = true;
            }

            int metadata = tile.getBlockMetadata();
            float angle = 0.0F;
            if(limiter == null) {
                if(metadata == 2) {
                    angle = 180.0F;
                }

                if(metadata == 4) {
                    angle = 90.0F;
                }

                if(metadata == 5) {
                    angle = -90.0F;
                }
            } else if(metadata == 2) {
                angle = -90.0F;
            }

            GlStateManager.translate((float)offsetX + 0.5F, (float)offsetY + 0.75F * scale, (float)offsetZ + 0.5F);
            GlStateManager.rotate(-angle, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
            this.state.stick.visible = false;
        }

        if(limiter != null) {
            GlStateManager.setMatrixMode(destroyStage);
            bindTexture(texture);
        } else if(destroyStage >= 0) {
            bindTexture(DESTROY_STAGES[destroyStage]);
            GlStateManager.setMatrixMode('\u1702');
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.setMatrixMode(5888);
        } else {
            bindTexture(texture);
        }

        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        GlStateManager.scale(scale, -scale, -scale);
        this.state.render();
        GlStateManager.popMatrix();
        FontRenderer2 fontrenderer = this.getFontRenderer();
        float scaleBlock = 0.015625F * scale;
        GlStateManager.translate(0.0F, 0.5F * scale, 0.07F * scale);
        GlStateManager.scale(scaleBlock, -scaleBlock, scaleBlock);
        GL11.glNormal3f(0.0F, 0.0F, -1.0F * scaleBlock);
        GlStateManager.setDepthMask(false);
        int itemText = 0;
        if(Platform.isAvailable() && limiter == null) {
            itemText = ColorFilter.apply(itemText);
        }

        if(limiter == null) {
            if(destroyStage < 0) {
                for(int iterator = 0; iterator < tile.slots.length; ++iterator) {
                    if(tile.slots[iterator] != null) {
                        ChatComponent wrappedText = tile.slots[iterator];
                        List arr = TextWrapper.wrapText(wrappedText, 90, fontrenderer, false, true);
                        String label = arr != null && arr.size() > 0 ? ((ChatComponent)arr.get(0)).getFormattedText() : "";
                        if(iterator == tile.selectedIndex) {
                            label = strings[1] + label + strings[2];
                        }

                        fontrenderer.drawString(label, -fontrenderer.getStringWidth(label) / 2, iterator * 10 - tile.slots.length * 5, itemText);
                    }
                }
            }

            GlStateManager.setDepthMask(true);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.popMatrix();
        }

        if(limiter != null) {
            GlStateManager.setMatrixMode(destroyStage);
        } else if(destroyStage >= 0) {
            GlStateManager.setMatrixMode(5890);
            GlStateManager.popMatrix();
            GlStateManager.setMatrixMode(5888);
        }

    }

    @Override
    public void render(TileEntityBase tile, double offsetX, double offsetY, double offsetZ, float partialTicks, int destroyStage) {
        this.renderAt((SlotContainer)tile, offsetX, offsetY, offsetZ, partialTicks, destroyStage);
    }

    static {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        int key = 22;
        boolean lastPart = false;

        // each chunk is XOR-decoded; the length of the next chunk is the character in front of it
        while(true) {
            ++pos;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for(int k = 0; k < chars.length; ++k) {
                int mask;
                switch(k % 7) {
                    case 0:
                        mask = 29;
                        break;
                    case 1:
                        mask = 124;
                        break;
                    case 2:
                        mask = 105;
                        break;
                    case 3:
                        mask = 105;
                        break;
                    case 4:
                        mask = 120;
                        break;
                    case 5:
                        mask = 60;
                        break;
                    default:
                        mask = 112;
                }

                chars[k] = (char)(chars[k] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            if((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }

            if(lastPart) {
                break;
            }

            data = "";
            dataLength = "".length();
            chunkLength = '\u0002';
            pos = -1;
            key = 76;
            lastPart = true;
        }

        strings = decoded;
        name = strings[0];
        texture = new NamespacedId(strings[3]);
    }
}
