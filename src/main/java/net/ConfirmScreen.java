package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Asks a yes/no question and hands the answer, with the question's id, back to the screen that asked. */
public class ConfirmScreen extends GuiScreen
{
    protected StateListener parentScreen;
    protected String messageLine1;
    private final String messageLine2;
    private final List<String> lines = new ArrayList<String>();
    protected String confirmButtonText;
    protected String cancelButtonText;
    protected int parentButtonClickedId;
    private int ticksUntilEnable;

    public ConfirmScreen(StateListener parent, String line1, String line2, int id)
    {
        this(parent, line1, line2, Localization2.translate("confirmscreen.yes"), Localization2.translate("confirmscreen.no"), id);
    }

    public ConfirmScreen(StateListener parent, String line1, String line2, String confirmText, String cancelText, int id)
    {
        this.parentScreen = parent;
        this.messageLine1 = line1;
        this.messageLine2 = line2;
        this.confirmButtonText = confirmText;
        this.cancelButtonText = cancelText;
        this.parentButtonClickedId = id;
    }

    @Override
    public void initGui()
    {
        this.buttonList.add(new Button(0, this.width / 2 - 155, this.height / 6 + 96, 150, 20, this.confirmButtonText));
        this.buttonList.add(new Button(1, this.width / 2 - 155 + 160, this.height / 6 + 96, 150, 20, this.cancelButtonText));
        this.lines.clear();
        this.lines.addAll(this.fontRenderer.listFormattedStringToWidth(this.messageLine2, this.width - 50));
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        this.parentScreen.onChanged(button.id == 0, this.parentButtonClickedId);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        this.drawCenteredString(this.fontRenderer, this.messageLine1, this.width / 2, 70, 16777215);
        int y = 90;

        for (String line : this.lines)
        {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 16777215);
            y += this.fontRenderer.fontHeight;
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** Keeps the buttons disabled for the given number of ticks, so a hasty click does not answer. */
    public void setButtonDelay(int ticks)
    {
        this.ticksUntilEnable = ticks;

        for (Button button : this.buttonList)
        {
            button.enabled = false;
        }
    }

    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();

        if (this.ticksUntilEnable > 0 && --this.ticksUntilEnable == 0)
        {
            for (Button button : this.buttonList)
            {
                button.enabled = true;
            }
        }
    }
}
