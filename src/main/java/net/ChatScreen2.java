package net;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The chat line: typing a message or command, stepping through the sent ones, and scrolling the chat. */
public class ChatScreen2 extends GuiScreen
{
    protected TextBox inputField;
    private String defaultInputFieldText = "";
    private String historyBuffer = "";
    private int sentHistoryCursor = -1;
    private boolean waitingOnCompletion;
    private List<String> completions;
    private int completionIndex;
    private int completionStart;
    private String clickedLink;

    public ChatScreen2()
    {
    }

    public ChatScreen2(String defaultText)
    {
        this.defaultInputFieldText = defaultText;
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        this.sentHistoryCursor = this.mc.ingameHud.getChatHud().getInputHistory().size();
        this.inputField = new TextBox(0, this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxStringLength(100);
        this.inputField.setEnableBackgroundDrawing(false);
        this.inputField.setFocused(true);
        this.inputField.setText(this.defaultInputFieldText);
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
        this.mc.ingameHud.getChatHud().resetScroll();
    }

    @Override
    public void updateScreen()
    {
        this.inputField.tick();
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        if (keyCode != Keyboard.KEY_TAB)
        {
            this.waitingOnCompletion = false;
            this.completions = null;
        }

        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.mc.displayGuiScreen(null);
        }
        else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            String text = this.inputField.getText().trim();

            if (!text.isEmpty())
            {
                this.mc.ingameHud.getChatHud().addToInputHistory(text);
                this.mc.player.sendChatMessage(text);
            }

            this.mc.displayGuiScreen(null);
        }
        else if (keyCode == Keyboard.KEY_TAB)
        {
            this.autocomplete();
        }
        else if (keyCode == Keyboard.KEY_UP)
        {
            this.getSentHistory(-1);
        }
        else if (keyCode == Keyboard.KEY_DOWN)
        {
            this.getSentHistory(1);
        }
        else if (keyCode == Keyboard.KEY_PRIOR)
        {
            this.mc.ingameHud.getChatHud().scroll(this.mc.ingameHud.getChatHud().getVisibleLineCount() - 1);
        }
        else if (keyCode == Keyboard.KEY_NEXT)
        {
            this.mc.ingameHud.getChatHud().scroll(-this.mc.ingameHud.getChatHud().getVisibleLineCount() + 1);
        }
        else
        {
            this.inputField.textboxKeyTyped(typedChar, keyCode);
        }
    }

    /** Tab on a command line: the server is asked once for the completions of its last word, further presses step through them. */
    private void autocomplete()
    {
        String text = this.inputField.getText();

        if (this.completions != null && !this.completions.isEmpty())
        {
            this.completionIndex = (this.completionIndex + 1) % this.completions.size();
            this.inputField.setText(text.substring(0, this.completionStart) + this.completions.get(this.completionIndex));
        }
        else if (!this.waitingOnCompletion && text.startsWith("/"))
        {
            this.completionStart = Math.max(1, text.lastIndexOf(' ') + 1);
            BlockPos pos = this.mc.hitResult != null && this.mc.hitResult.mode == HitType.BLOCK ? this.mc.hitResult.getSettings() : null;
            this.waitingOnCompletion = true;
            this.mc.player.connection.sendPacket(new NamedData(text, pos));
        }
    }

    /** The server's answer to the Tab request: the first completion takes the last word's place. */
    public void onAutocompleteResponse(String[] names)
    {
        if (this.waitingOnCompletion)
        {
            this.waitingOnCompletion = false;
            this.completions = Arrays.asList(names);
            this.completionIndex = -1;

            if (names.length > 0)
            {
                this.autocomplete();
            }
        }
    }

    /** Moves through the messages sent before; past the newest the text being typed comes back. */
    private void getSentHistory(int step)
    {
        List<String> history = this.mc.ingameHud.getChatHud().getInputHistory();
        int cursor = Math.max(0, Math.min(history.size(), this.sentHistoryCursor + step));

        if (cursor != this.sentHistoryCursor)
        {
            if (this.sentHistoryCursor == history.size())
            {
                this.historyBuffer = this.inputField.getText();
            }

            this.inputField.setText(cursor == history.size() ? this.historyBuffer : history.get(cursor));
            this.sentHistoryCursor = cursor;
        }
    }

    @Override
    public void handleMouseInput() throws IOException
    {
        super.handleMouseInput();
        int wheel = Integer.signum(Mouse.getEventDWheel());

        if (wheel != 0)
        {
            this.mc.ingameHud.getChatHud().scroll(isShiftKeyDown() ? wheel : wheel * 7);
        }
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton == 0 && this.handleComponentClick(this.mc.ingameHud.getChatHud().getMessageAt(Mouse.getX(), Mouse.getY())))
        {
            return;
        }

        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        this.inputField.setFocused(true);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Acts on the click event of the chat text under the mouse: a suggested command fills the line, a command is sent,
     * a file opens, and a web link (http or https) opens when the links option is on, after a yes when the prompt option is on.
     */
    private boolean handleComponentClick(ChatComponent component)
    {
        TaggedHolder event = component == null ? null : component.getStyle().getClickEvent();

        if (event == null)
        {
            return false;
        }

        if (event.getHolder() == ClickAction.SUGGEST_COMMAND)
        {
            this.inputField.setText(event.getLabel());
        }
        else if (event.getHolder() == ClickAction.RUN_COMMAND)
        {
            this.mc.player.sendChatMessage(event.getLabel());
        }
        else if (event.getHolder() == ClickAction.OPEN_FILE)
        {
            Sys.openURL(new File(event.getLabel()).toURI().toString());
        }
        else if (event.getHolder() == ClickAction.OPEN_URL)
        {
            if (!this.mc.gameSettings.chatLinks || !isWebLink(event.getLabel()))
            {
                return false;
            }

            if (this.mc.gameSettings.chatLinksPrompt)
            {
                this.clickedLink = event.getLabel();
                this.mc.displayGuiScreen(new ConfirmScreen(this, Localization2.translate("chatscreen2.link"), this.clickedLink, 0));
            }
            else
            {
                Sys.openURL(event.getLabel());
            }
        }

        return true;
    }

    private static boolean isWebLink(String link)
    {
        String scheme = link.substring(0, Math.max(0, link.indexOf(':')));
        return scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https");
    }

    /** The answer to the link's prompt: the link opens on yes, and the chat line comes back either way. */
    @Override
    public void onChanged(boolean result, int id)
    {
        if (result)
        {
            Sys.openURL(this.clickedLink);
        }

        this.clickedLink = null;
        this.mc.displayGuiScreen(this);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean doesPauseGame()
    {
        return false;
    }
}
