/*
 * Draws a heads-up overlay of player position, speed, frame rate, armor or the clock, in one of
 * several layouts picked by a setting. Each call of onPacket reads the screen size from the event
 * and the player's motion since the last tick. It then draws the layout that getOverlayStyle
 * chooses, and finally passes the event to the parent. Text pieces come from the labels table,
 * which the static block fills once when the class loads.
 */
package net;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HudOverlay2 extends ColorModule {
    private SmoothAnimator frameTimer = new SmoothAnimator();
    private SmoothAnimator tickTimer = new SmoothAnimator();
    private Minecraft game2 = Minecraft.getMinecraft();
    private int frameCount;
    private int lastSecond;
    private int fpsSample;
    public int xOffset;
    public int yOffset;
    private float smoothedSpeed;
    public int alpha;

    /**
     * Filled by the static initializer with 19 entries; layouts 4 to 7 index into it directly.
     */
    private static final String[] labels;

    @Override
    public void onPacket(ParticleEffect event) {
        // When the overlay cache is present the method returns here, so nothing is drawn and
        // super.onPacket is not reached for that event.
        int[] cache = ScreenOverlay.getCache();
        ScaleCalculator scale = event.getType();
        // Horizontal movement over one tick; layouts 5 and 6 turn it into a speed.
        double deltaX = this.game2.player.posX - this.game2.player.prevPosX;
        double deltaZ = this.game2.player.posZ - this.game2.player.prevPosZ;
        if (cache != null) {
            return;
        }

        // Translates the style enum's ordinal through modeOrdinals into a case number; style 2 and
        // any unmapped value draw nothing.
        switch(UcOrdinalMap.modeOrdinals[this.getOverlayStyle().ordinal()]) {
            case 1:
                if (this.game2.player != null) {
                    // armor slots, drawn to the right of the screen center
                    for(int i = 1; i <= 5; i++) {
                        // i runs 1 to 5, so slots are read from 4 down to 0, and empty slots leave
                        // their place in the row blank.
                        ItemStack stack = this.game2.player.getEquipmentInSlot(5 - i);
                        if (stack != null) {
                            GlStateManager.enableRescaleNormal();
                            RenderHelper.enableGuiItemLighting();
                            // Each item sits 17 pixels right of the last, starting 7 pixels past
                            // the center; at width 854 that gives x values of 434, 451, 468, 485
                            // and 502.
                            float xPos = scale.getWidth() / 2.0F + 7.0F + (float)(17 * (i - 1));
                            this.game2.getRenderItem().renderWithNameTag(stack, (int) xPos, scale.getHeight() - 57);
                            this.game2.getRenderItem().renderEntityLabel(this.game2.fontRenderer, stack, xPos, scale.getHeight() - 57);
                            RenderHelper.disableStandardItemLighting();
                            GlStateManager.disableRescaleNormal();
                        }
                    }
                }
                break;
            case 2:
                break;
            case 3:
                String coords = Math.round(this.game2.player.posX) + " " + Math.round(this.game2.player.posY) + " " + Math.round(this.game2.player.posZ);
                GlStateManager.enableBlend();
                GlStateManager.disableBlend();
                // The compass setting chooses between the game's shadowed font renderer and the
                // simple font; both put the text 2 pixels above the bottom-left corner.
                if (Compass.enabledSetting.isEnabled()) {
                    this.game2.fontRenderer.drawStringWithShadow(coords, 2.0F, (float)scale.getHeight() - (float)this.game2.fontRenderer.fontHeight - 2.0F, -1);
                } else {
                    Fonts.simpleFont.drawString(coords, 2.0, (double)scale.getHeight() - (double) Fonts.simpleFont.getHeight() - 2.0, -1);
                }
                break;
            case 4:
                StringBuilder stringBuilder = new StringBuilder();
                String[] texts = labels;
                // Joins the rounded X, Y and Z with label pieces between them and appends the
                // debug frame rate, making one line.
                String coordsLine = stringBuilder.append(texts[3]).append(Math.round(this.game2.player.posX)).append(texts[7]).append(Math.round(this.game2.player.posY)).append(texts[5]).append(Math.round(this.game2.player.posZ)).append(texts[8]).append(Minecraft.getDebugFPS()).toString();
                // Lifted a further 13 pixels while the chat's remote screen is shown, so the line
                // stays clear of it.
                Fonts.infoFont.drawString(coordsLine, 2.0, (double)scale.getHeight() - (double) Fonts.infoFont.getHeight() - 4.0 - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 13 : 0), -1);
                break;
            case 5:
                StringBuilder dimensionBuilder = new StringBuilder();
                String[] statusTexts = labels;
                String dimension = dimensionBuilder.append(statusTexts[13]).append(Minecraft.getDebugFPS()).toString();
                // Per-tick distance times 20 ticks per second times the timer speed gives blocks
                // per second; a step of 0.3 and 0.4 gives 0.5, so at timer speed 1 it shows 10.0,
                // rounded to two places.
                String speed = statusTexts[2] + MathUtil.round(Math.hypot(deltaX, deltaZ) * 20.0 * (double)this.game2.timer.timerSpeed, 2) + statusTexts[4];
                String coordsText = statusTexts[15] + Math.round(this.game2.player.posX) + " " + Math.round(this.game2.player.posY) + " " + Math.round(this.game2.player.posZ);
                // The three status lines stack upward from this baseline: coordinates at yPos,
                // speed 10 pixels above it, frame rate 19 above it.
                float yPos = (float)scale.getHeight() - Fonts.statusFont.getHeight() - 2.0F;
                Fonts.statusFont.drawString(coordsText, 2.0, yPos, this.getStatusColor());
                Fonts.statusFont.drawString(speed, 2.0, yPos - 10.0F, this.getStatusColor());
                Fonts.statusFont.drawString(dimension, 2.0, yPos - 19.0F, this.getStatusColor());
                break;
            case 6:
                String[] compactTexts = labels;
                // built but never drawn
                String pingText = compactTexts[0] + (this.game2.getFrameStats() == null ? 0L : this.game2.getFrameStats().ping) + compactTexts[16];
                String dimension1 = compactTexts[11] + Minecraft.getDebugFPS();
                String speed1 = MathUtil.round(Math.hypot(deltaX, deltaZ) * (double)this.game2.timer.timerSpeed * 20.0, 2) + compactTexts[14];
                String coords2 = Math.round(this.game2.player.posX) + " " + Math.round(this.game2.player.posY) + " " + Math.round(this.game2.player.posZ);
                // The lines stack by font height: coordinates at height minus one font height
                // minus 2, speed at minus two heights minus 4, frame rate at minus three heights
                // minus 6, all raised 14 more while the remote screen is open.
                Fonts.compactFont.drawString(coords2, 1.0, (double)scale.getHeight() - (double) Fonts.compactFont.getHeight() - 2.0 - (this.game2.ingameHud.getChatHud().isRemoteScreen() ? 14 : 0), -1);
                // The frame-rate line is left out entirely while the chat's remote screen is
                // shown.
                if (!this.game2.ingameHud.getChatHud().isRemoteScreen()) {
                    Fonts.compactFont.drawString(dimension1, 1.0, (double)scale.getHeight() - (double) Fonts.compactFont.getHeight() * 3.0 - 6.0 - (this.game2.ingameHud.getChatHud().isRemoteScreen() ? 14 : 0), -1);
                }

                Fonts.compactFont.drawString(speed1, 1.0, (double)scale.getHeight() - (double) Fonts.compactFont.getHeight() * 2.0 - 4.0 - (this.game2.ingameHud.getChatHud().isRemoteScreen() ? 14 : 0), -1);
                break;
            case 7:
                // Every item in this layout shares the same shift of 15 pixels when the chat's
                // remote screen is shown.
                Fonts.spacerFont.drawString("", 2.0, (double)event.getType().getHeight() - (double) Fonts.spacerFont.getHeight() - (double)3.0F - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), -1);
                Fonts.clockFont.drawString(labels[9] + Minecraft.getDebugFPS() + labels[12], 20.0, (double)event.getType().getHeight() - (double) Fonts.clockFont.getHeight() - 11.5 - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), -1);
                Fonts.clockFont.drawString(labels[18] + Math.round(this.game2.player.posX) + labels[1] + Math.round(this.game2.player.posY) + labels[17] + Math.round(this.game2.player.posZ), 20.0, (double)event.getType().getHeight() - (double) Fonts.clockFont.getHeight() - 1.5 - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), -1);
                // Both formatters take their patterns from the label table and are rebuilt on each
                // draw.
                DateFormat date = new SimpleDateFormat(labels[6]);
                DateFormat time = new SimpleDateFormat(labels[10]);
                Calendar cal = Calendar.getInstance();
                // Right-aligns the date 3.5 pixels from the edge and pulls it left by a quarter of
                // the time string's width, so it sits offset above the time line.
                Fonts.clockFont.drawString(date.format(cal.getTime()), (double)event.getType().getWidth() - (double) Fonts.clockFont.getStringWidth(date.format(cal.getTime())) - (double)3.5F - (double) Fonts.clockFont.getStringWidth(time.format(cal.getTime())) / 4.0, (double)event.getType().getHeight() - (double) Fonts.clockFont.getHeight() - 12.0 - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), -1);
                Fonts.clockFont.drawString(time.format(cal.getTime()), (double)event.getType().getWidth() - (double) Fonts.clockFont.getStringWidth(time.format(cal.getTime())) - (double)6.0F, (double)event.getType().getHeight() - (double) Fonts.clockFont.getHeight() - 2.0 - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), -1);
                // Draws a narrow colored bar along the right edge beside the date and time lines.
                RenderHelper2.drawRectColor((double)event.getType().getWidth() - (double)3.0F, (double)event.getType().getHeight() - (double)21.0F - (double)(this.game2.ingameHud.getChatHud().isRemoteScreen() ? 15 : 0), (double)3.0F, 22.0, -2046820353);
                break;
            default:
                break;
        }

        // Reached for every style once the cache check has passed, so the parent's handling runs
        // after the overlay is drawn.
        super.onPacket(event);
    }

    /**
     * Read from the shared setting on each call, so a change applies from the next event.
     */
    public AnimationType getOverlayStyle() {
        return Compass.directionModeSetting.getValue();
    }

    static {
        // decodes the label table from its packed form
        String[] decoded = new String[19];
        // Index of the next free slot in decoded; it advances once per extracted piece.
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first piece; after each piece the next length is read from the character
        // that follows it in the packed string.
        int partLength = '\n';
        int position = -1;
        // The key used for the first block; the second block uses 4.
        int key = 114;
        boolean secondBlock = false;

        while(true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The mask repeats every 7 characters, so a character's position within its piece
                // picks the value that is combined with the key.
                switch(index % 7) {
                    case 0:
                        mask = 65;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 87;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 99;
                        break;
                    case 5:
                        mask = 41;
                        break;
                    default:
                        mask = 55;
                }

                // Each character is XORed with key XOR mask, so the same operation both packs and
                // unpacks it.
                chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            // Skips past the piece just read; if more remains, the character there holds the
            // length of the next piece.
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }

            // After the second block is used up the loop ends, so the table holds pieces from both
            // blocks in order.
            if (secondBlock) {
                break;
            }

            // Resets the cursor, first piece length and key for the second block, and sets the
            // flag that ends the loop after it.
            packed = "";
            packedLength = "".length();
            partLength = '\b';
            position = -1;
            key = 4;
            secondBlock = true;
        }

        labels = decoded;
    }
}
