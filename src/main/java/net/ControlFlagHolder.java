package net;

import java.util.List;

/**
 * A screen written against the plain screen API: it draws and answers input through the hooks below, and the
 * GuiScreen that stands for it (a ChatOptionsSlotList, made by createScreen) hands the game's calls on.
 * Its static flags are the obfuscator's flag holder: read only to pick a branch; they start null.
 */
public class ControlFlagHolder
{
    private static Entity2[] controlFlags;
    private final ChatOptionsSlotList proxy = new ChatOptionsSlotList(this);

    public static Entity2[] getFlags()
    {
        return controlFlags;
    }

    public static Entity2[] getControlFlags()
    {
        return controlFlags;
    }

    public static void setControlFlags(Entity2[] flags)
    {
        controlFlags = flags;
    }

    public static Entity2[] getEntities()
    {
        return controlFlags;
    }

    public static String translate(String key)
    {
        return Localization2.translate(key);
    }

    /** The screen that the game shows for this one. */
    public GuiScreen createScreen()
    {
        return this.proxy;
    }

    /** Shows this screen. */
    public void start()
    {
        Minecraft.getInstance().displayGuiScreen(this.createScreen());
    }

    public void init()
    {
    }

    public void tick()
    {
    }

    /** Draws the buttons; screens draw their own things first. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        for (Button button : this.proxy.buttonList)
        {
            button.drawButton(this.proxy.mc, mouseX, mouseY);
        }
    }

    public void keyTyped(char character, int keyCode)
    {
    }

    public void onButtonClick(SliderSetting button)
    {
    }

    public void mouseClicked(int mouseX, int mouseY, int button)
    {
    }

    public void mouseReleased(int mouseX, int mouseY, int state)
    {
    }

    public void mouseDragged(int mouseX, int mouseY, int button, long timeSinceLastClick)
    {
    }

    public void handleMouseInput()
    {
    }

    public void handleKeyboardInput()
    {
    }

    /** The answer of a yes/no screen that this screen opened. */
    public void confirmResult(boolean result, int id)
    {
    }

    public void onClosed()
    {
    }

    /** Told of each textured rectangle the screen draws. */
    public void drawTexturedRect(int x, int y, int textureX, int textureY, int width, int height)
    {
    }

    public int getWidth()
    {
        return this.proxy.width;
    }

    public int getHeight()
    {
        return this.proxy.height;
    }

    public int getFontHeight()
    {
        return this.proxy.getSlotWidth();
    }

    public void drawBackground()
    {
        this.proxy.drawDefaultBackground();
    }

    public void drawCenteredText(String text, int x, int y, int color)
    {
        this.proxy.drawCenteredString(text, x, y, color);
    }

    public List<String> wrapLines(String text, int width)
    {
        return this.proxy.wrapText(text, width);
    }

    public SliderSetting createButton(int id, int x, int y, String text)
    {
        return new SliderSetting(id, x, y, text);
    }

    public void addButton(SliderSetting button)
    {
        this.proxy.addEntry(button);
    }

    public void clearButtons()
    {
        this.proxy.clearEntries();
    }
}
