/*
 * Shows an anvil-style renaming screen: a text box sits over a three-slot container, and typing a
 * name updates the container and sends that name to the server as a plug-in payload. initGui
 * builds the text box and registers the screen as a container listener, so slot changes arrive
 * through the render callbacks; onGuiClosed unregisters it. When slot 0 changes, the field is
 * refilled with the item's display name and that name is sent. Drawing and key handling check
 * DrawUtil.getStrings() and return early or take other branches when it yields null.
 */
package net;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class AnvilScreen extends ContainerScreen implements Painter
{
    /**
     * Bound in drawBackgroundLayer; the static block builds it from table entry 2, so strings73
     * must be filled first.
     */
    private static final NamespacedId backgroundTexture5;
    private AnvilContainer container5;
    private TextBox nameField;
    private PlayerInventory player;
    /**
     * Filled once by the static block: entries 0, 1 and 4 are passed to Localization2.translate, 2
     * names the texture and 3 is the channel.
     */
    private static final String[] strings73;

    static {
        // Decodes the string table; the first part uses key 43, the second part key 4.
        final String[] tmpSubsts = new String[5];
        int tmpI = 0;
        String tmpS1 = "";
        int tmpC1 = "".length();
        int tmpB1 = 26;
        int tmpL1 = -1;
        boolean tmpSecond = false;
        while (true) {
            // Each char is XORed with this key and with one byte from a cycle of seven chosen by
            // position, so position 7 reuses the byte of position 0.
            final int tmpB4 = tmpSecond ? 4 : 43;
            tmpL1++;
            char[] tmpA2 = tmpS1.substring(tmpL1, tmpL1 + tmpB1).toCharArray();
            for (int tmpL4 = 0; tmpL4 < tmpA2.length; tmpL4++) {
                int tmpB5;
                switch (tmpL4 % 7) {
                case 0:
                    tmpB5 = 66; break;
                case 1:
                    tmpB5 = 78; break;
                case 2: tmpB5 = 44; break;
                case 3: tmpB5 = 101; break;
                case 4: tmpB5 = 10; break;
                case 5: tmpB5 = 65; break;
                default: tmpB5 = 127;
                }
                tmpA2[tmpL4] = (char) (tmpA2[tmpL4] ^ (tmpB4 ^ tmpB5));
            }
            tmpSubsts[tmpI++] = new String(tmpA2).intern();
            // The char just after a segment gives the next segment's length, and the ++ at the top
            // of the loop steps past it; at the end the loop switches once to the second source,
            // starting with length 11.
            if ((tmpL1 += tmpB1) < tmpC1) {
                tmpB1 = tmpS1.charAt(tmpL1);
                continue;
            }
            if (tmpSecond) {
                break;
            }
            tmpS1 = "";
            tmpC1 = "".length();
            tmpB1 = 11;
            tmpL1 = -1;
            tmpSecond = true;
        }
        strings73 = tmpSubsts;
        backgroundTexture5 = new NamespacedId(strings73[2]);
    }

    /** The plug-in channel that the typed name travels on; the server takes it from there. */
    static String getChannel()
    {
        return strings73[3];
    }

    public AnvilScreen(PlayerInventory playerInventory, World world)
    {
        super(new AnvilContainer(playerInventory, world, Minecraft.getInstance().player));
        this.player = playerInventory;
        this.container5 = (AnvilContainer)this.container;
    }

    @Override
    public void initGui()
    {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        final int leftPos = (this.width - this.xSize) / 2;
        final int topPos = (this.height - this.ySize) / 2;
        // Sits at 62,24 inside the panel, inside the frame drawn at 59,20 by drawBackgroundLayer.
        nameField = new TextBox(0, fontRenderer, leftPos + 62, topPos + 24, 103, 12);
        nameField.setTextColor(-1);
        nameField.setDisabledTextColor(-1);
        nameField.setEnableBackgroundDrawing(false);
        nameField.setMaxStringLength(30);
        // Removing before adding keeps a second initGui call, such as after a resize, from
        // registering the screen twice.
        container.removeListener(this);
        container.addListener(this);
    }

    @Override
    public void onGuiClosed()
    {
        super.onGuiClosed();
        Keyboard.enableRepeatEvents(false);
        container.removeListener(this);
    }

    @Override
    protected void drawForegroundLayer(int mouseX, int mouseY)
    {
        final String[] strings=DrawUtil.getStrings();
        GlStateManager.disableLighting();
        GlStateManager.disableBlend();

        this.fontRenderer.drawString(Localization2.translate(strings73[ 1]), 60.0F, 6.0F, 4210752);

        if (strings == null)
        {
            return;
        }

        // At a cost of 40 or more outside creative mode, the text changes and turns red
        // (0xFF6060). Without an output item, nothing is drawn. If the player cannot take the
        // output, the cost shows in red.
        if (this.container5.maximumCost > 0)
        {
            int k = 8453920;
            boolean flag = true;
            String text = Localization2.translate(strings73[ 4], this.container5.maximumCost);

            if (this.container5.maximumCost >= 40 && !this.minecraft.player.abilities.creativeMode)
            {
                text = Localization2.translate(strings73[ 0]);
                k = 16736352;
            }
            else if (!this.container5.getSlot(2).hasItem())
            {
                flag = false;
            }
            else if (!this.container5.getSlot(2).canInteract(this.player.player))
            {
                k = 16736352;
            }

            if (flag)
            {
                // Masking with 0xfcfcfc clears each channel's low two bits, so the shift quarters
                // every channel without bleeding into the next: 0x80FF20 becomes 0xFF203F08.
                int shadow = 0xff000000 | (k & 0xfcfcfc) >> 2 | k & ~0xFFFFFF;
                // Right-aligns the text 8 pixels in from the panel's right edge.
                int textWidth = this.xSize - 8 - this.fontRenderer.getStringWidth(text);
                int textHeit = 67;

                // With bidirectional text, a dark box stands in for the three offset shadow
                // copies.
                if (this.fontRenderer.getBidiFlag())
                {
                    drawRect(textWidth - 3, textHeit - 2, this.xSize - 7, textHeit + 10, -16777216);
                    drawRect(textWidth - 2, textHeit - 1, this.xSize - 8, textHeit + 9, -12895429);
                }
                else
                {
                    this.fontRenderer.drawString(text, textWidth, textHeit + 1, shadow);
                    this.fontRenderer.drawString(text, textWidth + 1, textHeit, shadow);
                    this.fontRenderer.drawString(text, textWidth + 1, textHeit + 1, shadow);
                }

                this.fontRenderer.drawString(text, textWidth, textHeit, k);
            }
        }
        GlStateManager.enableLighting();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        final String[] strings=DrawUtil.getStrings();
        // Keys reach the field only when the table exists; each key the field consumes resends the
        // name, and all other keys get the base handling.
        if (strings != null && this.nameField.textboxKeyTyped(typedChar, keyCode))
        {
            this.sendItemName();
        }
        else
        {
            super.keyTyped(typedChar, keyCode);
        }
    }

    private void sendItemName()
    {
        final String[] strings=DrawUtil.getStrings();
        String myName = this.nameField.getText();
        Slot2 slot = this.container5.getSlot(0);

        if (strings == null)
        {
            return;
        }

        // A typed name equal to the item's default name is sent as an empty string.
        if (slot != null && slot.hasItem() && !slot.getStack().hasDisplayName() && myName.equals(slot.getStack().getDisplayName()))
        {
            myName = "";
        }

        container5.setItemName(myName);
        // The payload carries the name as a string written into a fresh buffer, on channel
        // strings73[3].
        this.minecraft.player.connection.sendPacket(new NamedPayload(strings73[ 3], (new PacketBuffer(Unpooled.buffer())).writeString(myName)));
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlStateManager.disableLighting();
        GlStateManager.disableBlend();
        // Advances the text box once per frame, after the base class has drawn.
        this.nameField.tick();
    }

    @Override
    protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        final String[] strings=DrawUtil.getStrings();
        this.minecraft.getTextureManager().bindTexture(backgroundTexture5);
        int leftPos = (this.width - this.xSize) / 2;
        int topPos = (this.height - this.ySize) / 2;
        this.drawTexturedModalRect(leftPos, topPos, 0, 0, this.xSize, this.ySize);

        int fieldOffset = this.container5.getSlot(0).hasItem() ? 1 : 0;
        if (strings != null)
        {
            // With the table, offset 0 means slot 0 holds an item and 16 means it is empty;
            // without it, the raw 1 or 0 is used. The offset selects the row of the frame image
            // below the panel.
            fieldOffset = fieldOffset != 0 ? 0 : 16;
        }
        this.drawTexturedModalRect(leftPos + 59, topPos + 20, 0, this.ySize + fieldOffset, 110, 16);

        // The overlay comes from the texture column past xSize. With the table it shows when an
        // input holds an item and the output is empty; without the table it shows when slot 0 is
        // empty.
        if (strings != null
                ? (this.container5.getSlot(0).hasItem() || this.container5.getSlot(1).hasItem()) && !this.container5.getSlot(2).hasItem()
                : !this.container5.getSlot(0).hasItem())
        {
            this.drawTexturedModalRect(leftPos + 99, topPos + 45, this.xSize, 0, 28, 21);
        }
    }

    @Override
    public void render(Container changedContainer, List<ItemStack> stacks)
    {
        // A full refresh is handled as a change of slot 0 with its current stack, so the name
        // field resyncs.
        this.render(changedContainer, 0, changedContainer.getSlot(0).getStack());
    }

    @Override
    public void render(Container changedContainer, int slotIndex, ItemStack stack)
    {
        final String[] strings=DrawUtil.getStrings();
        if (slotIndex == 0)
        {
            // The field is focused only while slot 0 holds an item, and the name is resent so the
            // container and server match the field.
            nameField.setText(strings != null && stack == null ? "" : stack.getDisplayName());
            this.nameField.setFocused(stack != null);

            if (stack != null)
            {
                sendItemName();
            }
        }
    }

    /**
     * The cost comes straight from container5.maximumCost while drawing, so property updates need
     * no handling.
     */
    @Override
    public void render(Container changedContainer, int varToUpdate, int newValue)
    {
    }

    @Override
    public void render(Container changedContainer, InventoryContainer inventory)
    {
    }
}
