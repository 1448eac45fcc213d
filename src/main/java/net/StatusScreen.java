/*
 * Shows a screen with a reddish gradient, a large title and the player's score, offering a respawn
 * button and a button that either opens the main menu or asks for confirmation before leaving the
 * world. initGui builds the buttons from the world's spectator flag and disables them all, and
 * tick enables them at the twentieth tick. actionPerformed handles button ids 0 and 1, and
 * onChanged acts on the answer of the confirmation screen that actionPerformed opens. Every label
 * comes from lookupStrings, which the static initializer fills once.
 */
package net;

import java.io.IOException;

public class StatusScreen extends GuiScreen implements StateListener
{
    /**
     * Counts ticks since the screen was created; tick compares it with exactly 20, so the buttons
     * are unlocked once.
     */
    private int tickCount;

    @Override
    public void initGui()
    {
        buttonList.clear();

        // Non-spectator worlds get two buttons, ids 0 and 1; spectator worlds get only id 1, whose
        // label depends on whether an integrated server is running.
        if (!this.minecraft.world.getWorldInfo().isSpectator())
        {
            this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 72, Localization2.translate(lookupStrings[3])));
            this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 96, Localization2.translate(lookupStrings[11])));

            // Index 1 is the second button added above, id 1, which stays off when there is no
            // session.
            if (this.minecraft.getSession() == null)
            {
                ((Button)this.buttonList.get(1)).enabled = false;
            }
        }
        else
        {
            if (this.minecraft.isIntegratedServerRunning())
            {
                this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 96, Localization2.translate(lookupStrings[5])));
            }
            else
            {
                this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 96, Localization2.translate(lookupStrings[8])));
            }
        }

        // Every button starts disabled, so nothing can be clicked before tick reaches 20.
        for (Button gui : this.buttonList)
        {
            gui.enabled = false;
        }
    }

    /**
     * The empty body means key presses have no effect on this screen.
     */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        switch (button.id)
        {
            case 0:
                this.minecraft.player.respawnPlayer();
                this.minecraft.displayGuiScreen(null);
                return;

            case 1:

                // In a spectator world, button 1 goes straight to the main menu with no prompt.
                if (this.minecraft.world.getWorldInfo().isSpectator())
                {
                    this.minecraft.displayGuiScreen(new MainMenuScreen());
                    return;
                }

                // Passes this screen as the listener and 0 as the id, so the answer arrives in
                // onChanged.
                ConfirmScreen confirm = new ConfirmScreen(this, Localization2.translate(lookupStrings[0]), "", Localization2.translate(lookupStrings[10]), Localization2.translate(lookupStrings[1]), 0);
                this.minecraft.displayGuiScreen(confirm);
                // Holds the confirm screen's buttons for 20, the same delay this screen uses.
                confirm.setButtonDelay(20);
                return;

            default:
        }
    }

    @Override
    public void onChanged(boolean hasGui, int data)
    {
        // True notifies the server, unloads the world by loading null, then opens the main menu;
        // false respawns and closes the screen, just like button 0.
        if (hasGui)
        {
            this.minecraft.world.sendServerMessage();
            this.minecraft.loadWorld(null);
            this.minecraft.displayGuiScreen(new MainMenuScreen());
        }
        else
        {
            this.minecraft.player.respawnPlayer();
            this.minecraft.displayGuiScreen(null);
        }
    }

    private boolean initialized = false;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawGradientRect(0, 0, this.width, this.height, 0x60500000, 0xA0803030);

        // The title is drawn at double scale, so x is width / 2 / 2 in scaled units and y 30 lands
        // at 60 screen pixels; popMatrix restores normal scale for the text below.
        GlStateManager.pushMatrix();
        GlStateManager.scale(2.0F, 2.0F, 2.0F);

        boolean connected = this.minecraft.world.getWorldInfo().isSpectator();
        String text = connected ? Localization2.translate(lookupStrings[4]) : Localization2.translate(lookupStrings[2]);
        drawCenteredString(this.fontRenderer, text, this.width / 2 / 2, 30, 0xFFFFFF);
        GlStateManager.popMatrix();

        if (connected)
        {
            String text2 = Localization2.translate(lookupStrings[9]);
            drawCenteredString(this.fontRenderer, text2, this.width / 2, 144, 0xFFFFFF);
        }

        // The score line is a translated label, then the untranslated entry 6, then the score in
        // yellow.
        drawCenteredString(this.fontRenderer, Localization2.translate(lookupStrings[7]) + lookupStrings[6]
                + TextFormatting.YELLOW + this.minecraft.player.getScore(), this.width / 2, 100, 0xFFFFFF);

        // Called last so the buttons are drawn over the background and text.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesPauseGame()
    {
        // False keeps the game running while this screen is open.
        return false;
    }

    @Override
    public void tick()
    {
        super.tick();
        ++this.tickCount;

        if (this.tickCount == 20)
        {
            for (Button button : this.buttonList)
            {
                button.enabled = true;
            }
        }
    }

    /**
     * The string array for retrival.
     */
    private static final String[] lookupStrings;

    // Decodes the two packed segments of length-prefixed, XOR-masked strings.
    static
    {
        // Each decoded string fills the next of twelve slots, indexed by count.
        String[] strings = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // chunkLength holds the length of the next string; position starts at -1 because each pass
        // first steps over a length character.
        char chunkLength = '\u0018';
        int position = -1;
        int key = 107;
        boolean secondPart = false;

        while (true)
        {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; j++)
            {
                int mask;

                switch (j % 7)
                {
                    case 0:
                        mask = 70;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 89;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 37;
                        break;
                    case 5:
                        mask = 78;
                        break;
                    default:
                        mask = 76;
                }

                // Each character is XORed with key XOR a mask chosen by its index modulo 7, so the
                // masks repeat every seven characters.
                chars[j] = (char)(chars[j] ^ (key ^ mask));
            }

            strings[count++] = (new String(chars)).intern();
            position += chunkLength;

            // If characters remain, the one right after this chunk gives the next chunk's length.
            if (position < packedLength)
            {
                chunkLength = packed.charAt(position);
                continue;
            }

            if (secondPart)
            {
                break;
            }

            // Once the first segment is used up, position, length and key are reset for the second
            // segment, and secondPart ends the loop after it.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0017';
            position = -1;
            key = 10;
            secondPart = true;
        }

        lookupStrings = strings;
    }

}
