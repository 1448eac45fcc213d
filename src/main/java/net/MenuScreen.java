/*
 * Builds an in-game menu screen. initGui lays out buttons whose labels come from the
 * encodedStrings table, actionPerformed turns a button id into a screen change, and drawScreen
 * draws a centered title over the buttons. Both initGui and actionPerformed fetch
 * DrawUtil.getStrings() and branch on whether it is null. When it is non-null, each button id runs
 * one action and returns. When it is null, the handler runs every branch in sequence. The static
 * block fills encodedStrings when the class is initialised, before any instance method reads it.
 */
package net;

import java.io.IOException;

public class MenuScreen extends GuiScreen
{   
    /**
     * Reset to 0 in initGui and not read elsewhere in this class.
     */
    private int selectedIndex;
    private int tickCount;

	@Override
    public void initGui()
    {
		String[] strings = DrawUtil.getStrings();
        this.selectedIndex = 0;
        this.buttonList.clear();
        // Shifts every row up by 16 pixels. For example, with height 240, button 1 sits at 240/4 +
        // 120 - 16 = 164.
        int yOffset = -16;
        byte buttonWidth = 98;
        this.buttonList.add(new Button(1, this.width / 2 - 100, this.height / 4 + 120 + yOffset, Localization2.translate(encodedStrings[6])));
        boolean integratedServer = this.minecraft.isIntegratedServerRunning();

        // Without the strings only the first button row is built
        if (strings != null)
        {
            // Button 1 is the first entry in the list, so index 0 is the button just added. Its
            // label switches from entry 6 to entry 5 when no integrated server is running.
            if (!integratedServer)
            {
                ((Button)this.buttonList.get(0)).displayString = Localization2.translate(encodedStrings[5]);
            }
        	this.buttonList.add(new Button(4, this.width / 2 - 100, this.height / 4 + 24 + yOffset, Localization2.translate(encodedStrings[7])));
        	this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 4 + 96 + yOffset, 98, 20, Localization2.translate(encodedStrings[3])));
        }

        // Kept in a local so its enabled flag can be set after it is added to the list.
        Button achievementButtonObj = new Button(7, this.width / 2 + 2, this.height / 4 + 96 + yOffset, 98, 20, Localization2.translate(encodedStrings[2]));
        this.buttonList.add(achievementButtonObj);
        this.buttonList.add(new Button(5, this.width / 2 - 100, this.height / 4 + 48 + yOffset, 98, 20, Localization2.translate(encodedStrings[0])));
        this.buttonList.add(new Button(6, this.width / 2 + 2, this.height / 4 + 48 + yOffset, 98, 20, Localization2.translate(encodedStrings[4])));
        achievementButtonObj.enabled = this.minecraft.isSingleplayer();

        // getIntegratedServer is only reached when the game is singleplayer and the strings are
        // present. The net effect is that the button is enabled only if that server is not public.
        if (strings != null && achievementButtonObj.enabled)
        {
            boolean notPublic = false;

            if (!this.minecraft.getIntegratedServer().isPublic())
            {
                notPublic = true;
            }
            achievementButtonObj.enabled = notPublic;
        }
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        // Fetched again on each click, so it can differ from the value seen in initGui.
        String[] used = DrawUtil.getStrings();
        if (used != null && button.id == 0)
        {
            this.minecraft.displayGuiScreen(new SettingsScreen(this, this.minecraft.gameSettings));
            return;
        }

        // Without the strings every remaining action runs in turn
        if (used == null || button.id == 1)
        {
            // Both flags are read before sendServerMessage and loadWorld(null) run.
            boolean integratedServer = this.minecraft.isIntegratedServerRunning();
            boolean connectedToRealms = this.minecraft.isConnectedToRealms();
            // Disabled so this button cannot fire again while the world unloads.
            button.enabled = false;
            this.minecraft.world.sendServerMessage();
            this.minecraft.loadWorld((WorldServer)null);

            // With no strings, the Realms flag takes the integrated-server value. The launcher
            // then runs only for an integrated session, and LoginCallback always follows.
            if (used == null)
            {
                connectedToRealms = integratedServer;
            }

            // With strings present, an integrated session goes straight to MainMenuScreen.
            // Otherwise a Realms connection goes through the launcher, and anything else goes
            // through LoginCallback.
            if (integratedServer && used != null)
            {
                this.minecraft.displayGuiScreen(new MainMenuScreen());
            }
            else
            {
                if (connectedToRealms)
                {
                    ReflectiveLauncher mod = new ReflectiveLauncher();
                    mod.launch(new MainMenuScreen());
                }

                if (!connectedToRealms || used == null)
                {
                    this.minecraft.displayGuiScreen(new LoginCallback(new MainMenuScreen()));
                }
            }
            // This return stops fall-through only when the strings are present.
            if (used != null) return;
        }

        if (used == null || button.id == 4)
        {
            // Passing null closes the menu, and setIngameFocus hands input back to the game.
            this.minecraft.displayGuiScreen((GuiScreen)null);
            this.minecraft.setIngameFocus();
            if (used != null) return;
        }

        if (used == null || button.id == 5)
        {
            this.minecraft.displayGuiScreen(new WorldMapScreen(this, this.minecraft.player.getStats()));
            if (used != null) return;
        }

        if (used == null || button.id == 6)
        {
            this.minecraft.displayGuiScreen(new ButtonListener2(this, this.minecraft.player.getStats()));
            if (used != null) return;
        }

        if (used == null || button.id == 7)
        {
            // This is the final branch, so it needs no return.
            this.minecraft.displayGuiScreen(new ModeOptionsScreen(this));
        }
    }

    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();
        // Counts update calls. Nothing in this class reads it.
        ++this.tickCount;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        // The title uses entry 1 of the table, centered 40 pixels from the top. The last argument
        // is the text color.
        this.drawCenteredString(this.fontRenderer, Localization2.translate(encodedStrings[1]), this.width / 2, 40, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Holds eight labels, indexed 0 to 7 by the methods above.
     */
    private static final String[] encodedStrings;

    static {
        String[] temp = new String[8];
        int tempIdx = 0;
        String concatenatedEncodings = "";
        int currentEncodingLength = "".length();
        // The first chunk is 16 characters long. Each later length is read from the character that
        // follows the previous chunk.
        int currentEncodingSplitPoint = 16;
        // Starts at -1 because the loop increments before slicing, so the first chunk starts at
        // index 0.
        int encodingIndex = -1;
        int chunkKey = 95;
        boolean secondEncoding = false;

        while (true) {
            encodingIndex += 1;
            String currentEncodedChunk = concatenatedEncodings.substring(encodingIndex, encodingIndex + currentEncodingSplitPoint);

            // Break the chunk into characters for XOR decoding
            char[] decodedArray = currentEncodedChunk.toCharArray();
            int currentCharForXOR = decodedArray.length;

            // XOR each character with the chunk key and a position-dependent key
            for (int charIndex = 0; currentCharForXOR > charIndex; ++charIndex) {
                int referenceKey;
                // The position key repeats every 7 characters. Each character is XORed with
                // chunkKey ^ referenceKey. For example, position 0 in the first pass uses 95 ^ 54
                // = 105.
                switch (charIndex % 7) {
                    case 0: referenceKey = 54; break;
                    case 1: referenceKey = 69; break;
                    case 2: referenceKey = 20; break;
                    case 3: referenceKey = 61; break;
                    case 4: referenceKey = 53; break;
                    case 5: referenceKey = 101; break;
                    default: referenceKey = 111; break;
                }
                decodedArray[charIndex] = (char) (decodedArray[charIndex] ^ (chunkKey ^ referenceKey));
            }

            // Add deobfuscated string to the list
            temp[tempIdx++] = new String(decodedArray).intern();

            // The character after each chunk holds the length of the next one
            encodingIndex += currentEncodingSplitPoint;
            // While data remains, the character at this index sets the next chunk length. The
            // loop's increment then skips past that character.
            if (encodingIndex < currentEncodingLength) {
                currentEncodingSplitPoint = concatenatedEncodings.charAt(encodingIndex);
                continue;
            }

            if (secondEncoding) {
                break;
            }

            // Continue with the second encoded string and its key
            concatenatedEncodings = "";
            currentEncodingLength = "".length();
            // The second pass starts with a 17-character chunk and chunk key 82.
            currentEncodingSplitPoint = 17;
            encodingIndex = -1;
            chunkKey = 82;
            secondEncoding = true;
        }

        // Assign the deobfuscated strings to the encodedStrings array
        encodedStrings = temp;
    }
}
