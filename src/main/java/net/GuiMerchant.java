/*
 * Draws and drives an enchanting screen over a ContainerMerchant. It shows a background with three
 * 108×19 option rows, an animated 3D book, hover tooltips with each option's level and costs, and
 * click handling that asks the container to apply an option and then notifies the controller.
 * updateBookAnimation advances the shared animation fields once per call. drawBackgroundLayer
 * blends their current and previous values with partialTicks, so the update must save the previous
 * values before changing the current ones. Each slot loop stops at or after its first pass when
 * DrawUtil.getStrings() returns null.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.lwjgl.util.glu.Project;

public class GuiMerchant extends ContainerScreen {

    private static final NamespacedId backgroundTexture2;
    private static final NamespacedId bookTexture;
    private static final ModelBook bookModel;
    private final PlayerInventory inventory3;
    private Random random = new Random();
    /**
     * Same object as super.container, cast once in the constructor so the levels, enchantIds, seed
     * and lapis count can be read without repeated casts.
     */
    private ContainerMerchant container3;
    public int ticks;
    /**
     * Page position that the book model actually draws; each update moves it toward pageAngle, and
     * prevTargetPageAngle keeps its value from the previous update for interpolation.
     */
    public float targetPageAngle;
    public float prevTargetPageAngle;
    public float pageAngle;
    public float pageVelocity;
    /**
     * Book openness from 0 to 1, stepped by 0.2 per update and clamped; prevFlipProgress holds the
     * value from the previous update.
     */
    public float flipProgress;
    public float prevFlipProgress;
    /**
     * The slot 0 stack seen at the last update; any difference from it picks a new page goal.
     */
    ItemStack lastStack = null;
    private final Merchant merchant;
    private static final String[] stringTable;

    public GuiMerchant(PlayerInventory playerinventory, World world, Merchant merchant) {
        super(new ContainerMerchant(playerinventory, world));
        this.inventory3 = playerinventory;

        // The parent constructor received a new ContainerMerchant, so this cast always matches the
        // container built above.
        container3 = (ContainerMerchant) super.container;
        this.merchant = merchant;
    }

    @Override
    protected void drawForegroundLayer(int i, int j) {
        fontRenderer.drawString(merchant.getDisplayName().getUnformattedText(), 12F, 5F, 0x404040);
        // The second label sits 94 pixels above the bottom edge: ySize 166 gives y 72.
        fontRenderer.drawString(inventory3.getDisplayName().getUnformattedText(), 8F, (ySize - 96) + 2, 0x404040);
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        // Runs one more animation step after the parent's close handling.
        updateBookAnimation();
    }

    @Override
    protected void mouseClicked(int i, int j, int k) throws IOException {
        super.mouseClicked(i, j, k);
        // Origin of the centred GUI by integer division: width 427 and xSize 176 give left 125.
        int left = (width - xSize) / 2;
        String[] strings = DrawUtil.getStrings();
        int top = (height - ySize) / 2;
        int slot = 0;

        while (slot < 3) {
            int offsetX = i - (left + 60);
            int offsetY = j - (top + 14 + 19 * slot);
            // The bounds test is short-circuited before enchantItem, so the container is only
            // asked about the slot under the cursor, and the controller is only told when the
            // container accepts it. Row slot starts at top+14+19*slot, so slot 1 covers top+33 to
            // top+51.
            if (strings != null && (offsetX >= 0 && offsetY >= 0 && offsetX < 108 && offsetY < 19 && container3.enchantItem(minecraft.player, slot))) {
                minecraft.controller.sendEnchantItem(container3.windowId, slot);
            }

            ++slot;
            if (strings == null) {
                break;
            }
        }

    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
        String[] strings = DrawUtil.getStrings();
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        minecraft.getTextureManager().bindTexture(backgroundTexture2);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawTexturedModalRect(left, top, 0, 0, xSize, ySize);
        GlStateManager.pushMatrix();
        GlStateManager.setMatrixMode(5889);
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        ScaleCalculator res = new ScaleCalculator(minecraft);
        // Centres a 320×240 viewport scaled by the GUI scale: a scaled size of 480×270 at scale 2
        // gives origin (160, 30) and size 640×480.
        GlStateManager.setViewport((res.getWidth() - 320) / 2 * res.getScale(), (res.getHeight() - 240) / 2 * res.getScale(), 320 * res.getScale(), 240 * res.getScale());
        GlStateManager.translate(-0.34F, 0.23F, 0.0F);
        // The 4:3 aspect ratio matches that 320×240 viewport.
        Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        float scale = 1.0F;
        GlStateManager.setMatrixMode(5888);
        GlStateManager.loadIdentity();
        RenderHelper.enableStandardItemLighting();
        GlStateManager.translate(0.0F, 3.3F, -16.0F);
        GlStateManager.scale(scale, scale, scale);
        scale = 5.0F;
        GlStateManager.scale(scale, scale, scale);
        GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
        minecraft.getTextureManager().bindTexture(bookTexture);
        GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
        // Blends the last two updates: prev 0.4, current 0.6 and partialTicks 0.5 give 0.5. As
        // flip reaches 1, the translation and the extra turn below shrink to zero.
        float flip = prevFlipProgress + (flipProgress - prevFlipProgress) * partialTicks;
        GlStateManager.translate((1.0F - flip) * 0.2F, (1.0F - flip) * 0.1F, (1.0F - flip) * 0.25F);
        GlStateManager.rotate(-(1.0F - flip) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
        // The two pages read the same angle half a turn apart.
        float leftPage = prevTargetPageAngle + (targetPageAngle - prevTargetPageAngle) * partialTicks + 0.25F;
        float rightPage = prevTargetPageAngle + (targetPageAngle - prevTargetPageAngle) * partialTicks + 0.75F;
        // Keeps the fractional part and stretches it to -0.3..1.3, which the block below clamps to
        // 0..1. An angle of 2.1 gives left 0.35 → 0.26 and right 0.85 → 1.06 → 1.0.
        leftPage = (leftPage - MathHelper.floor((double) leftPage)) * 1.6F - 0.3F;
        rightPage = (rightPage - MathHelper.floor((double) rightPage)) * 1.6F - 0.3F;
        int lapisAmount;
        if (strings != null) {
            if (leftPage < 0.0F) {
                leftPage = 0.0F;
            }

            if (rightPage < 0.0F) {
                rightPage = 0.0F;
            }

            if (leftPage > 1.0F) {
                leftPage = 1.0F;
            }

            if (rightPage > 1.0F) {
                rightPage = 1.0F;
            }

            GlStateManager.enableRescaleNormal();
            bookModel.render((Entity2) null, 0.0F, leftPage, rightPage, flip, 0.0F, 0.0625F);
            GlStateManager.disableRescaleNormal();
            RenderHelper.disableStandardItemLighting();
            // Restores the full-window viewport and pops both matrices pushed above before the
            // flat rows are drawn.
            GlStateManager.setMatrixMode(5889);
            GlStateManager.setViewport(0, 0, minecraft.displayWidth, minecraft.displayHeight);
            GlStateManager.popMatrix();
            GlStateManager.setMatrixMode(5888);
            GlStateManager.popMatrix();
            RenderHelper.disableStandardItemLighting();
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // Resets the phrase generator to the container's seed before each row draws its phrase
            // with nextPhrase.
            RandomWordGenerator.getInstance().setSeed(container3.seed);
            lapisAmount = container3.getLapisAmount();
        } else {
            // sign of the unclamped left page offset
            lapisAmount = leftPage < 0.0F ? -1 : leftPage == 0.0F ? 0 : 1;
        }

        int slot = 0;

        while (slot < 3) {
            int entryX = left + 60;
            int textX = entryX + 20;
            int textWidth = 86;
            String words = RandomWordGenerator.getInstance().nextPhrase();
            zLevel = 0.0F;
            minecraft.getTextureManager().bindTexture(backgroundTexture2);
            int level = container3.levels[slot];
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            // A zero level draws only the inactive row background, with no phrase or number.
            if (strings != null && level == 0) {
                drawTexturedModalRect(entryX, top + 14 + 19 * slot, 0, 185, 108, 19);
            } else {
                String levelText = "" + level;
                FontRenderer2 font = minecraft.galacticFont;
                int color = 6839882;
                // The row is greyed when the player has fewer than slot+1 lapis or too low an
                // experience level, unless in creative mode. For example, slot 2 needs 3 lapis.
                if (strings != null && (lapisAmount < slot + 1 || minecraft.player.experienceLevel < level) && !minecraft.player.abilities.creativeMode) {
                    drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 185, 108, 19);
                    drawTexturedModalRect(left + 60 + 1, top + 15 + 19 * slot, 16 * slot, 239, 16, 16);
                    // Masking with 16711422 clears each byte's low bit, so the right shift halves
                    // every 8-bit channel without bits spilling between channels, drawing the
                    // phrase at half brightness.
                    font.drawSplitString(words, textX, top + 16 + 19 * slot, textWidth, (color & 16711422) >> 1);
                    color = 4226832;
                } else {
                    int offsetX = strings != null ? mouseX - (left + 60) : lapisAmount;
                    int offsetY = mouseY - (top + 14 + 19 * slot);
                    boolean hovered = strings != null
                            ? offsetX >= 0 && offsetY >= 0 && offsetX < 108 && offsetY < 19
                            : offsetX < 108;
                    if (hovered) {
                        drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 204, 108, 19);
                        color = 16777088;
                    }

                    if (!hovered || strings == null) {
                        drawTexturedModalRect(left + 60, top + 14 + 19 * slot, 0, 166, 108, 19);
                    }

                    drawTexturedModalRect(left + 60 + 1, top + 15 + 19 * slot, 16 * slot, 223, 16, 16);
                    font.drawSplitString(words, textX, top + 16 + 19 * slot, textWidth, color);
                    color = 8453920;
                }

                font = minecraft.fontRenderer;
                // Right-aligns the level number to the phrase column's edge: with textX 185 and a
                // string width of 12, it starts at 259.
                font.drawStringWithShadow(levelText, textX + 86 - font.getStringWidth(levelText), top + 16 + 19 * slot + 7, color);
            }

            ++slot;
            if (strings == null) {
                break;
            }
        }
    }

    @Override
    public void drawScreen(int i, int j, float f) {
        String[] strings = DrawUtil.getStrings();
        super.drawScreen(i, j, f);
        boolean creative = minecraft.player.abilities.creativeMode;
        int lapisAmount = container3.getLapisAmount();
        int slot = 0;

        while (slot < 3) {
            int level = container3.levels[slot];
            int enchantId = container3.enchantIds[slot];
            int lapisCost = slot + 1;
            if (strings == null) {
                break;
            }

            // The tooltip hit box is 17 high rather than the 19-pixel row, and only rows with a
            // positive level and a non-negative enchant id get one.
            if (isPointInRegion(60, 14 + 19 * slot, 108, 17, i, j) && level > 0 && enchantId >= 0) {
                List list = Lists.newArrayList();
                // enchantId packs the enchantment id in its low byte and the value for getFullName
                // in the next byte: 0x0305 gives id 5 and 3.
                if (enchantId >= 0 && Enchantment.getById(enchantId & 255) != null) {
                    String name = Enchantment.getById(enchantId & 255).getFullName((enchantId & '\uff00') >> 8);
                    list.add(TextFormatting.WHITE.toString() + TextFormatting.ITALIC.toString() + Localization2.translate(stringTable[6], name));
                }

                if (!creative) {
                    if (enchantId >= 0) {
                        // A blank line separates the name from the cost lines outside creative
                        // mode.
                        list.add("");
                    }

                    // When the experience level falls short, only the red requirement line is
                    // added and the lapis lines are skipped.
                    if (minecraft.player.experienceLevel < level) {
                        list.add(TextFormatting.RED.toString() + stringTable[1] + container3.levels[slot]);
                    } else {
                        String text = "";
                        // A cost of one uses a key with no argument; larger costs pass the count
                        // to translate.
                        if (lapisCost == 1) {
                            text = Localization2.translate(stringTable[2]);
                        } else {
                            text = Localization2.translate(stringTable[3], lapisCost);
                        }

                        // The lapis line turns red when the container holds fewer than lapisCost.
                        if (lapisAmount < lapisCost) {
                            list.add(TextFormatting.RED.toString() + "" + text);
                        } else {
                            list.add(TextFormatting.GRAY.toString() + "" + text);
                        }

                        if (lapisCost == 1) {
                            text = Localization2.translate(stringTable[0]);
                        } else {
                            text = Localization2.translate(stringTable[7], lapisCost);
                        }

                        list.add(TextFormatting.GRAY.toString() + "" + text);
                    }
                }

                // Only the first hovered row gets a tooltip; returning skips the remaining rows.
                drawHoveringText(list, i, j);
                return;
            }

            ++slot;
        }

    }

    public void updateBookAnimation() {
        String[] strings = DrawUtil.getStrings();
        ItemStack stack = container.getSlot(0).getStack();
        boolean changed = !ItemStack.areItemStacksEqual(stack, lastStack);
        if (strings != null) {
            if (changed) {
                lastStack = stack;

                // Each pass moves pageAngle by nextInt(4) - nextInt(4), which is -3 to 3, and
                // repeats until it lies more than 1 away from targetPageAngle, so the pages always
                // get a new goal to turn toward.
                do {
                    pageAngle += (float) (random.nextInt(4) - random.nextInt(4));
                } while (!(targetPageAngle > pageAngle + 1.0F) && !(targetPageAngle < pageAngle - 1.0F));
            }

            ++ticks;
            // Previous values are saved before flipProgress and targetPageAngle change below,
            // which the interpolation in drawBackgroundLayer depends on.
            prevTargetPageAngle = targetPageAngle;
            prevFlipProgress = flipProgress;
        }

        boolean enchantable = false;
        // Any row with a nonzero level makes the book open.
        for (int slot = 0; slot < 3; ++slot) {
            if (container3.levels[slot] != 0) {
                enchantable = true;
            }
            if (strings == null) {
                break;
            }
        }

        if (enchantable) {
            flipProgress += 0.2F;
        }

        // When DrawUtil.getStrings() returns null and a row is enchantable, this subtraction
        // cancels the addition above.
        if (!enchantable || strings == null) {
            flipProgress -= 0.2F;
        }

        // With 0.2 steps, five updates take the book from 0 to 1.
        flipProgress = MathHelper.clamp(flipProgress, 0.0F, 1.0F);
        // The step is 40% of the gap, capped at ±0.2, and the velocity eases 90% toward it. With
        // target 2 and pageAngle 5, the step is 0.2, velocity from rest becomes 0.18, and
        // targetPageAngle becomes 2.18.
        float step = (pageAngle - targetPageAngle) * 0.4F;
        float maxStep = 0.2F;
        step = MathHelper.clamp(step, -maxStep, maxStep);
        pageVelocity += (step - pageVelocity) * 0.9F;
        targetPageAngle += pageVelocity;
    }

    // Decodes the string table from two length-prefixed blocks.
    static {
        // Each block is cut into parts. The first part's length is the preset partLength, and each
        // later length is the char stored right after the previous part. Every char is XORed with
        // seed ^ mask, with the mask chosen by index mod 7, and the result is interned into the
        // next array slot. When the first block runs out, data, length, position and seed are
        // reset once for the second block, then the loop ends.
        String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u001b';
        int position = -1;
        int seed = 94;
        boolean firstBlock = true;

        while (true) {
            ++position;
            String part = data.substring(position, position + partLength);
            char[] chars = part.toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 102;
                        break;
                    case 1:
                        mask = 15;
                        break;
                    case 2:
                        mask = 106;
                        break;
                    case 3:
                        mask = 21;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 22;
                        break;
                    default:
                        mask = 23;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }

            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < dataLength) {
                partLength = data.charAt(position);
                continue;
            }

            if (firstBlock) {
                firstBlock = false;
                data = "";
                dataLength = "".length();
                partLength = '\u0016';
                position = -1;
                seed = 99;
                continue;
            }

            break;
        }

        stringTable = decoded;
        // These finals read the decoded table, so they are assigned only after the loop finishes.
        backgroundTexture2 = new NamespacedId(stringTable[4]);
        bookTexture = new NamespacedId(stringTable[5]);
        bookModel = new ModelBook();
    }
}
