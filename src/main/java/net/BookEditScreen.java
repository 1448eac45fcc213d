package net;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/**
 * The screen of the book in hand (Player.openBook): it turns the pages that the stack's tag holds, under the names
 * that the book's own item reads them by. The book and quill's pages can be written, and a page added after the
 * last; closing the screen writes them into the held stack. The server would take the edit on a plug-in channel
 * whose name is hidden, so it is not sent. The written book's pages, chat components, are only read.
 */
public class BookEditScreen extends GuiScreen
{
    private static final int PAGE_WIDTH = 116;
    private static final int PAGE_HEIGHT = 128;
    private static final int MAX_PAGES = 50;
    private final ItemStack book;
    private final boolean editable;
    private final String pagesKey;
    private final ListTag pages;
    private int currentPage;
    private int updateCounter;
    private boolean changed;
    private Button previousButton;
    private Button nextButton;

    public BookEditScreen(ItemStack book)
    {
        this.book = book;
        this.editable = book.getItem() instanceof TagChecker;
        this.pagesKey = this.editable ? TagChecker.strings[1] : SaddleItem.strings[5];
        NBTTagCompound tag = book.getTagCompound();
        this.pages = tag == null ? new ListTag() : (ListTag)tag.getList(this.pagesKey, 8).copy();

        if (this.editable && this.pages.size() == 0)
        {
            this.pages.add(new StringTag(""));
        }
    }

    @Override
    public void initGui()
    {
        Keyboard.enableRepeatEvents(true);
        int left = (this.width - 192) / 2;
        this.buttonList.clear();
        this.buttonList.add(new Button(0, this.width / 2 - 100, 196, Localization2.translate("bookeditscreen.done")));
        this.buttonList.add(this.previousButton = new Button(1, left + 20, 160, 40, 20, "<"));
        this.buttonList.add(this.nextButton = new Button(2, left + 132, 160, 40, 20, ">"));
        this.updateButtons();
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);

        if (this.changed)
        {
            this.book.setTagInfo(this.pagesKey, this.pages);
        }
    }

    @Override
    public void updateScreen() throws IOException
    {
        ++this.updateCounter;
    }

    private void updateButtons()
    {
        this.previousButton.visible = this.currentPage > 0;
        this.nextButton.visible = this.currentPage < this.pages.size() - 1 || this.editable && this.pages.size() < MAX_PAGES;
    }

    @Override
    protected void actionPerformed(Button button) throws IOException
    {
        if (!button.enabled)
        {
            return;
        }

        if (button.id == 0)
        {
            this.minecraft.displayGuiScreen((GuiScreen)null);
        }
        else if (button.id == 1 && this.currentPage > 0)
        {
            --this.currentPage;
        }
        else if (button.id == 2 && this.currentPage < this.pages.size() - 1)
        {
            ++this.currentPage;
        }
        else if (button.id == 2 && this.editable && this.pages.size() < MAX_PAGES)
        {
            this.pages.add(new StringTag(""));
            ++this.currentPage;
            this.changed = true;
        }

        this.updateButtons();
    }

    /** In the book and quill, typing writes on the page, enter starts a line, backspace takes the last character away; a page holds what fits it. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException
    {
        super.keyTyped(typedChar, keyCode);

        if (!this.editable)
        {
            return;
        }

        String text = this.pages.getString(this.currentPage);

        if (keyCode == Keyboard.KEY_BACK)
        {
            text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
        }
        else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            text = text + "\n";
        }
        else if (typedChar >= ' ' && typedChar != '\u00a7' && typedChar != 127)
        {
            text = text + typedChar;
        }
        else
        {
            return;
        }

        if (this.fontRenderer.getWrappedHeight(text + "_", PAGE_WIDTH) <= PAGE_HEIGHT)
        {
            this.pages.set(this.currentPage, new StringTag(text));
            this.changed = true;
        }
    }

    /** The page's text: as written in the book and quill (with the cursor), the component's text in the written book. */
    private String getPageText()
    {
        String text = this.currentPage < this.pages.size() ? this.pages.getString(this.currentPage) : "";

        if (this.editable)
        {
            return this.updateCounter / 6 % 2 == 0 ? text + "_" : text;
        }

        try
        {
            return ExpressionAdapter.fromJson(text).getFormattedText();
        }
        catch (RuntimeException e)
        {
            return text;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        this.drawDefaultBackground();
        int left = (this.width - 192) / 2;
        String header = Localization2.translate("bookeditscreen.page", this.currentPage + 1, Math.max(this.pages.size(), 1));
        this.fontRenderer.drawString(header, left + 152 - this.fontRenderer.getStringWidth(header), 18, 16777215);
        this.fontRenderer.drawSplitString(this.getPageText(), left + 36, 32, PAGE_WIDTH, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
