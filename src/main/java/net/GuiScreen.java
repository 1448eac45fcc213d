package net;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** A full-window screen: its buttons, the mouse and keyboard handed to it, and its drawing. */
public class GuiScreen extends DrawUtil implements StateListener
{
    private static String guardText;
    /** The texture of the small icons: the crosshair, the hearts, the statistics' signs. */
    public static final NamespacedId iconsTexture = new NamespacedId("textures/gui/guiscreen.png");
    /** The frames of the spinner shown while the statistics are on their way. */
    protected static final String[] loadingFrames = new String[] {"|", "/", "-", "\\"};
    public Minecraft mc;
    /** The same game as mc, under the name some screens read it by. */
    protected Minecraft minecraft;
    public int width;
    public int height;
    protected FontRenderer2 fontRenderer;
    /** Draws the items that the screen shows. */
    protected EntityLabelRenderer itemRenderer;
    protected List<Button> buttonList = new ArrayList<Button>();
    public boolean allowUserInput;
    private Button selectedButton;
    private int eventButton;
    private long lastMouseEvent;

    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; i < this.buttonList.size(); ++i)
        {
            this.buttonList.get(i).drawButton(this.mc, mouseX, mouseY);
        }
    }

    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.mc.displayGuiScreen(null);

            if (this.mc.currentScreen == null)
            {
                this.mc.setIngameFocus();
            }
        }
    }

    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton == 0)
        {
            for (int i = 0; i < this.buttonList.size(); ++i)
            {
                Button button = this.buttonList.get(i);

                if (button.mousePressed(this.mc, mouseX, mouseY))
                {
                    this.selectedButton = button;
                    button.addTexture(this.mc.getSoundHandler());
                    this.actionPerformed(button);
                }
            }
        }
    }

    protected void mouseReleased(int mouseX, int mouseY, int state)
    {
        if (this.selectedButton != null && state == 0)
        {
            this.selectedButton.onRelease(mouseX, mouseY);
            this.selectedButton = null;
        }
    }

    protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick)
    {
    }

    protected void actionPerformed(Button button) throws IOException
    {
    }

    public void setWorldAndResolution(Minecraft mc, int width, int height)
    {
        this.mc = mc;
        this.minecraft = mc;
        this.fontRenderer = mc.fontRenderer;
        this.itemRenderer = mc.getRenderItem();
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public void onResize(Minecraft mc, int width, int height)
    {
        this.setWorldAndResolution(mc, width, height);
    }

    public void initGui()
    {
    }

    public void handleInput() throws IOException
    {
        if (Mouse.isCreated())
        {
            while (Mouse.next())
            {
                this.handleMouseInput();
            }
        }
    }

    public void handleMouseInput() throws IOException
    {
        int x = Mouse.getEventX() * this.width / this.mc.displayWidth;
        int y = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
        int button = Mouse.getEventButton();

        if (Mouse.getEventButtonState())
        {
            this.eventButton = button;
            this.lastMouseEvent = Minecraft.getSystemTime();
            this.mouseClicked(x, y, this.eventButton);
        }
        else if (button != -1)
        {
            this.eventButton = -1;
            this.mouseReleased(x, y, button);
        }
        else if (this.eventButton != -1 && this.lastMouseEvent > 0L)
        {
            this.mouseClickMove(x, y, this.eventButton, Minecraft.getSystemTime() - this.lastMouseEvent);
        }
    }

    public void handleKeyboardInput() throws IOException
    {
        if (Keyboard.getEventKeyState())
        {
            this.keyTyped(Keyboard.getEventCharacter(), Keyboard.getEventKey());
        }
    }

    public void updateScreen() throws IOException
    {
    }

    /** Called each tick after updateScreen: the screen's own timers and text fields. */
    public void tick()
    {
    }

    public void onGuiClosed()
    {
    }

    /** Darkens the world behind the screen, or fills the window where there is no world. */
    public void drawDefaultBackground()
    {
        this.drawWorldBackground(0);
    }

    public void drawWorldBackground(int tint)
    {
        if (this.mc.world != null)
        {
            this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
        }
        else
        {
            this.drawBackground(tint);
        }
    }

    /** The default background, under the name several option screens call it by. */
    public void drawBackground()
    {
        this.drawDefaultBackground();
    }

    public void drawBackground(int tint)
    {
        drawRect(0, 0, this.width, this.height, 0xFF000000 | (0x20 + tint) << 16 | (0x20 + tint) << 8 | (0x20 + tint));
    }

    /** The answer of a yes/no screen this screen opened; screens that ask override it. */
    public void onChanged(boolean result, int id)
    {
        this.mc.displayGuiScreen(this);
    }

    public boolean doesPauseGame()
    {
        return true;
    }

    /** Draws a box of text lines beside the mouse, kept inside the screen. */
    public void drawTooltipLines(List<String> lines, int x, int y)
    {
        if (lines.isEmpty())
        {
            return;
        }

        int boxWidth = 0;

        for (String line : lines)
        {
            boxWidth = Math.max(boxWidth, this.fontRenderer.getStringWidth(line));
        }

        int left = x + 12;
        int top = y - 12;
        int boxHeight = lines.size() > 1 ? 8 + 2 + (lines.size() - 1) * 10 : 8;

        if (left + boxWidth > this.width)
        {
            left -= 28 + boxWidth;
        }

        if (top + boxHeight + 6 > this.height)
        {
            top = this.height - boxHeight - 6;
        }

        this.zLevel = 300.0F;
        this.drawGradientRect(left - 3, top - 4, left + boxWidth + 3, top + boxHeight + 4, -267386864, -267386864);
        this.drawGradientRect(left - 3, top - 3, left + boxWidth + 3, top + boxHeight + 3, 1347420415, 1344798847);

        for (int i = 0; i < lines.size(); ++i)
        {
            this.fontRenderer.drawStringWithShadow(lines.get(i), (float)left, (float)top, -1);
            top += i == 0 ? 12 : 10;
        }

        this.zLevel = 0.0F;
    }

    public void drawHoveringText(List<String> lines, int x, int y)
    {
        this.drawTooltipLines(lines, x, y);
    }

    public void drawTooltip(String text, int x, int y)
    {
        List<String> lines = new ArrayList<String>();
        lines.add(text);
        this.drawTooltipLines(lines, x, y);
    }

    public void drawItemTooltip(ItemStack stack, int x, int y)
    {
        this.drawTooltipLines(stack.getTooltip(this.mc.player, this.mc.gameSettings.advancedItemTooltips), x, y);
    }

    public static String getClipboardString()
    {
        try
        {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

            if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor))
            {
                return (String)contents.getTransferData(DataFlavor.stringFlavor);
            }
        }
        catch (Exception exception)
        {
            // an unreadable clipboard counts as empty
        }

        return "";
    }

    public static void setClipboardString(String text)
    {
        try
        {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        }
        catch (Exception exception)
        {
            // the clipboard is not available
        }
    }

    public static boolean isCtrlKeyDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
    }

    public static boolean isShiftKeyDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
    }

    public static boolean isAltKeyDown()
    {
        return Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
    }

    public static String isAnyNull()
    {
        return guardText;
    }
}
