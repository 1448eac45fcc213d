/*
 * A screen that requests statistics from the server and shows a loading animation until `init`
 * builds four scrollable panels and a row of tab buttons that switch between them. `initGui`
 * resets `needsInit` and sends the request, and `init` then runs `initPanels`, `initButtons` and
 * selects the first panel, once per reset. Mouse input and unhandled button clicks are forwarded
 * to whichever panel is active. A set of static package-level accessors passes the font renderer,
 * the owner map and the drawing helpers to other classes. These helpers receive the screen as an
 * argument because they reach private or inherited members.
 */
package net;

import java.io.IOException;

public class ButtonListener2 extends GuiScreen implements ScrollListener {
    protected GuiScreen parentScreen;
    protected String title = strings[6];
    private StatusSlotList firstPanel;
    private CraftingSlotList secondPanel;
    private ArmorSlotList thirdPanel;
    private OptionsSlotList fourthPanel;
    private EntityDataMap owner;
    /**
     * Panel that receives drawing, mouse input and unhandled button clicks; it stays null until
     * `init` runs.
     */
    private ScrollableList activePanel;
    /**
     * True from construction and after each `initGui` until `init` builds the panels; while true,
     * `drawScreen` shows only the loading view.
     */
    private boolean needsInit = true;
    private static final String[] strings;

    public ButtonListener2(GuiScreen parentScreen, EntityDataMap owner) {
        this.parentScreen = parentScreen;
        this.owner = owner;
    }

    @Override
    public void initGui() {
        this.title = Localization2.translate(strings[5]);
        this.needsInit = true;
        // Resetting `needsInit` first keeps the loading view up until `init` rebuilds the panels
        // for the new request.
        mc.getNetHandler().sendPacket(new ApiPacket(PacketAction.REQUEST_STATS));
    }

    @Override
    public void handleMouseInput() throws IOException {
        // The base class handles its own input first, and then the active panel gets the event for
        // scrolling.
        super.handleMouseInput();
        if (this.activePanel == null) {
            return;
        }
        this.activePanel.handleMouseInput();
    }

    /**
     * Each panel is given this screen and the client instance; `initButtons` reads their slot
     * counts, so this must run before it.
     */
    public void initPanels() {
        this.firstPanel = new StatusSlotList(this, mc);
        this.firstPanel.registerScrollButtons(1, 1);
        this.secondPanel = new CraftingSlotList(this, mc);
        this.secondPanel.registerScrollButtons(1, 1);
        this.thirdPanel = new ArmorSlotList(this, mc);
        this.thirdPanel.registerScrollButtons(1, 1);
        this.fourthPanel = new OptionsSlotList(this, mc);
        this.fourthPanel.registerScrollButtons(1, 1);
    }

    public void initButtons() {
        // Id 0 is a 150-pixel button just right of center, 28 pixels above the bottom; the four
        // 80-pixel tab buttons below share one row 52 pixels up, from center minus 160 to center
        // plus 160.
        this.buttonList.add(new Button(0, this.width / 2 + 4, this.height - 28, 150, 20, Localization2.translate(strings[2])));
        this.buttonList.add(new Button(1, this.width / 2 - 160, this.height - 52, 80, 20, Localization2.translate(strings[0])));
        Button secondButton;
        this.buttonList.add(secondButton = new Button(2, this.width / 2 - 80, this.height - 52, 80, 20, Localization2.translate(strings[3])));
        Button thirdButton;
        this.buttonList.add(thirdButton = new Button(3, this.width / 2, this.height - 52, 80, 20, Localization2.translate(strings[4])));
        Button fourthButton;
        this.buttonList.add(fourthButton = new Button(4, this.width / 2 + 80, this.height - 52, 80, 20, Localization2.translate(strings[7])));
        // The ids and panels cross: button 2 shows `thirdPanel` and button 3 shows `secondPanel`,
        // so each tab is disabled when the panel it opens has no slots.
        if (this.thirdPanel.getSlotCount() == 0) {
            secondButton.enabled = false;
        }
        if (this.secondPanel.getSlotCount() == 0) {
            thirdButton.enabled = false;
        }
        // `firstPanel` is never checked, so its tab stays enabled and it is the default panel
        // after `init`.
        if (this.fourthPanel.getSlotCount() == 0) {
            fourthButton.enabled = false;
        }
        if (Entity2.getCurrent() != null) {
            ButtonListener2.setMode("");
        }
    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        // Disabled tabs are ignored here, so a panel with no slots can never become active.
        if (!button.enabled) {
            return;
        }
        if (button.id == 0) {
            this.mc.displayGuiScreen(this.parentScreen);
            return;
        }
        if (button.id == 1) {
            this.activePanel = this.firstPanel;
            return;
        }
        if (button.id == 3) {
            this.activePanel = this.secondPanel;
            return;
        }
        if (button.id == 2) {
            this.activePanel = this.thirdPanel;
            return;
        }
        if (button.id == 4) {
            this.activePanel = this.fourthPanel;
            return;
        }
        // Ids other than 0 to 4 belong to the active panel's own buttons, so the panel handles
        // them.
        this.activePanel.actionPerformed(button);
    }

    @Override
    public void drawScreen(final int n, final int n2, final float n3) {
        if (this.needsInit) {
            this.drawDefaultBackground();
            this.drawCenteredString(this.fontRenderer, Localization2.translate(strings[1]), this.width / 2, this.height / 2, 16777215);
            // The frame index changes every 150 ms: at a system time of 1050 ms it is 7 modulo the
            // number of frames. The second line sits two font heights below the centered text.
            this.drawCenteredString(this.fontRenderer, ButtonListener2.loadingFrames[(int) (Minecraft.getSystemTime() / 150L % ButtonListener2.loadingFrames.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
            return;
        }
        // The panel is drawn first, so the title and the buttons drawn by the superclass appear on
        // top of its list.
        this.activePanel.drawScreen(n, n2, n3);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 20, 16777215);
        super.drawScreen(n, n2, n3);
    }

    @Override
    public void init() {
        // Returns early so that repeated calls don't rebuild panels or add duplicate buttons to
        // `buttonList`; only `initGui` sets the flag again.
        if (!this.needsInit) {
            return;
        }
        this.initPanels();
        this.initButtons();
        this.activePanel = this.firstPanel;
        this.needsInit = false;
    }

    @Override
    public boolean doesPauseGame() {
        // The game keeps running while the loading view waits for data, and pauses only once the
        // panels exist.
        return !this.needsInit;
    }

    private void drawSlot(int n, int n2, final Item item) {
        // The slot frame is drawn one pixel in from the given corner, and the item one pixel
        // further in, at offset 2.
        this.drawPanelAt(n + 1, n2 + 1);
        GlStateManager.enableRescaleNormal();
        RenderHelper.enableGuiItemLighting();
        // Each item is drawn as a stack of one with damage value 0, so only the item type matters
        // for the picture.
        this.itemRenderer.renderItemIntoGUI(new ItemStack(item, 1, 0), (float) (n + 2), (float) (n2 + 2));
        RenderHelper.disableStandardItemLighting();
        GlStateManager.disableRescaleNormal();
    }

    private void drawPanelAt(final int n, final int n2) {
        this.drawTexturedRect(n, n2, 0, 0);
    }

    private void drawTexturedRect(int n, int n2, final int n3, final int n4) {
        GlStateManager.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.mc.getTextureManager().bindTexture(ButtonListener2.iconsTexture);
        // texture coordinates are scaled to a 128x128 sheet
        final float n5 = 0.0078125f;
        final float n6 = 0.0078125f;
        final int n7 = 18;
        final int n8 = 18;
        final Tessellator shared = Tessellator.getShared();
        final VertexBuffer2 buffer = shared.getBuffer();
        // Mode 7 is the OpenGL quad mode, so the four vertices below form one 18x18 square.
        buffer.begin(7, BufferLayouts.shadowLayout);
        // The vertices go bottom-left, bottom-right, top-right, top-left, each paired with the
        // matching corner of the texture cell.
        buffer.putPosition(n + 0, n2 + 18, this.zLevel).put2d((n3 + 0) * n5, (n4 + 18) * n6).nextVertex();
        buffer.putPosition(n + 18, n2 + 18, this.zLevel).put2d((n3 + 18) * n5, (n4 + 18) * n6).nextVertex();
        buffer.putPosition(n + 18, n2 + 0, this.zLevel).put2d((n3 + 18) * n5, (n4 + 0) * n6).nextVertex();
        buffer.putPosition(n + 0, n2 + 0, this.zLevel).put2d((n3 + 0) * n5, (n4 + 0) * n6).nextVertex();
        shared.flush();
    }

    /**
     * Static accessors from here down let other classes in the package reach this screen's private
     * drawing methods, its owner map and its inherited font renderer.
     */
    static void drawRectOf(final ButtonListener2 buttonListener2, final int n, final int n2, final int n3, final int n4) {
        buttonListener2.drawTexturedRect(n, n2, n3, n4);
    }

    static EntityDataMap getOwner(final ButtonListener2 buttonListener2) {
        return buttonListener2.owner;
    }

    static FontRenderer2 getHostA(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostR(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostC(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostJ(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostP(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static void drawModalRect(final ButtonListener2 buttonListener2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        buttonListener2.drawGradientRect(n, n2, n3, n4, n5, n6);
    }

    static FontRenderer2 getHostE(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostD(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static void drawModalRectAlt(final ButtonListener2 buttonListener2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        buttonListener2.drawGradientRect(n, n2, n3, n4, n5, n6);
    }

    static FontRenderer2 getHostM(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static void drawSlotOf(final ButtonListener2 buttonListener2, final int n, final int n2, final Item item) {
        buttonListener2.drawSlot(n, n2, item);
    }

    static FontRenderer2 getHostQ(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostK(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostN(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostF(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostI(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostG(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostO(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostB(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostL(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    static FontRenderer2 getHostH(final ButtonListener2 buttonListener2) {
        return buttonListener2.fontRenderer;
    }

    private static String mode;

    static void setMode(String value) {
        mode = value;
    }

    static FontRenderer2 getLabelFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getLabelWidthFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getEmptyLabelFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getEmptyLabelWidthFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getTooltipFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getTooltipWidthFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getItemTooltipFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getItemTooltipWidthFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getMeasureFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static FontRenderer2 getValueFont(ButtonListener2 screen) {
        return screen.fontRenderer;
    }

    static EntityDataMap getStatFile(ButtonListener2 screen) {
        return screen.owner;
    }

    static EntityDataMap getValueSource(ButtonListener2 screen) {
        return screen.owner;
    }

    static {
        // The table fills two blocks of segments in turn. In each segment, every character is
        // XORed with the block key combined with one of seven masks, chosen by the character's
        // index modulo 7.
        final String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int segmentLength = 18;
        int position = -1;
        int key = 114;
        boolean secondPart = false;
        // two blocks of length-prefixed, XOR-encoded segments
        while (true) {
            ++position;
            // The position is incremented before each read, so it skips the one-character length
            // prefix in front of each segment; the first segment's length is given directly.
            final char[] chars = data.substring(position, position + segmentLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 108;
                        break;
                    case 1:
                        mask = 5;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 67;
                        break;
                    default:
                        mask = 109;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += segmentLength) < dataLength) {
                // The character right after a segment holds the next segment's length, and the
                // loop comes back to this prefix on its next pass.
                segmentLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The second block restarts parsing with its own first-segment length and key;
            // `secondPart` makes the loop end after this block.
            data = "";
            dataLength = "".length();
            segmentLength = 12;
            position = -1;
            key = 55;
            secondPart = true;
        }
        strings = decoded;
    }
}
