/*
 * A settings screen for rendering options, where every change is written straight into static
 * fields of RenderOptions. initGui lays out a scrolling OptionsList on the left, a column of
 * KindButtons on the right and three action buttons along the bottom. Clicks on KindButtons toggle
 * or cycle a RenderOptions value, sometimes reloading renderers, and other clicks open a folder,
 * save and leave, open a sub-screen or go to the list. Settings are saved either by the save
 * button, which sets restartPending, or by onGuiClosed when that flag is still false, so a normal
 * exit saves them once.
 */
package net;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Iterator;

import org.lwjgl.Sys;

public class VideoSettingsScreen4 extends GuiScreen
{
    protected GuiScreen parentScreen;
    /**
     * Placeholder title; initGui replaces it with the translated title before anything is drawn.
     */
    protected String titleText = STRINGS[14];
    /**
     * Countdown shared by drawScreen and tick: starting at -1 makes the first draw refresh the
     * option list, which then pushes the count up by 20.
     */
    private int scrollOffset = -1;
    private OptionsList optionList;
    /**
     * Set by the save-and-return button so that onGuiClosed does not save the settings a second
     * time.
     */
    private boolean restartPending = false;
    /**
     * Parallel to scaleLabels: each step is about the square root of 2, so two clicks double or
     * halve the scale.
     */
    private static float[] scaleValues;
    private static String[] scaleLabels;
    /**
     * Parallel to shadowLabels; each value is twice the one before it.
     */
    private static float[] shadowValues;
    private static String[] shadowLabels;
    /**
     * These values match the plain integers that detectPlatform returns and that actionPerformed
     * compares against.
     */
    public static final int OS_UNKNOWN = 0;
    public static final int OS_WINDOWS = 1;
    public static final int OS_MACOS = 2;
    public static final int OS_LINUX = 3;
    public static final int OS_SOLARIS = 4;
    private static final String[] STRINGS;

    /**
     * Builds STRINGS once, then the scale and shadow tables whose labels are read from it, so
     * STRINGS must be assigned before those labels are taken.
     */
    static
    {
        // The string table is stored in two encoded blocks, each a run of length-prefixed chunks
        String[] decoded = new String[37];
        // Index of the next free slot in decoded, advanced once per chunk.
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first chunk; each later length is read from the character that follows the
        // previous chunk.
        int chunkLength = 7;
        int position = -1;
        int key = 83;
        boolean lastBlock = false;

        while (true)
        {
            // Moves past the length character; starting at -1 makes the first chunk begin at index
            // 0.
            ++position;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();

            for (int x = 0; x < chars.length; ++x)
            {
                int dBitXOR;

                // The mask for each character depends on its position within the chunk modulo 7,
                // combined with the key of the current block.
                switch (x % 7)
                {
                    case 0: {
                        dBitXOR = 0x62;
                        break;
                    }
                    case 1: {
                        dBitXOR = 0x3C;
                        break;
                    }
                    case 2: {
                        dBitXOR = 0x4E;
                        break;
                    }
                    case 3: {
                        dBitXOR = 0x7B;
                        break;
                    }
                    case 4: {
                        dBitXOR = 0x64;
                        break;
                    }
                    case 5: {
                        dBitXOR = 0x75;
                        break;
                    }
                    default: {
                        dBitXOR = 0x4B;
                        break;
                    }
                }

                chars[x] = (char)(chars[x] ^ (key ^ dBitXOR));
            }

            // Interning lets the decoded strings share storage with equal literals elsewhere.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;

            // While characters remain, the one at position is the length of the next chunk, and
            // the loop continues in the same block.
            if (position < dataLength)
            {
                chunkLength = data.charAt(position);
                continue;
            }

            // After the second block runs out, the loop ends; after the first, it switches to the
            // second block with its own key and first chunk length.
            if (lastBlock)
            {
                break;
            }

            data = "";
            dataLength = data.length();
            chunkLength = 3;
            position = -1;
            key = 47;
            lastBlock = true;
        }

        STRINGS = decoded;
        scaleValues = (new float[] {0.5F, 0.70710677F, 1.0F, 1.4142135F, 2.0F});
        // Label order follows scaleValues, so lookupLabel can use the index found in the value
        // array directly.
        String[] ass = new String[5];
        String[] ass1 = STRINGS;
        ass[0] = ass1[16];
        ass[1] = ass1[24];
        ass[2] = ass1[34];
        ass[3] = ass1[9];
        ass[4] = ass1[33];
        scaleLabels = ass;
        shadowValues = (new float[] {0.0625F, 0.125F, 0.25F});
        shadowLabels = (new String[] {ass1[7], ass1[23], ass1[13]});
    }

    /**
     * Instantiates the screen with the screen to return to.
     */
    public VideoSettingsScreen4(GuiScreen par1GuiScreen, GameSettings par2GameSettings)
    {
        this.parentScreen = par1GuiScreen;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
	public void initGui()
    {
        this.titleText = Localization2.translate(STRINGS[11]);

        // Loads the settings lazily, so the buttons below show stored values even if this is the
        // first screen to need them.
        if (RenderOptions.settings == null)
        {
            RenderOptions.loadSettings();
        }

        int i = 120;
        int j = 20;
        // Right-hand column: buttons 120 wide and 20 high, 10 pixels from the right edge; the list
        // takes the rest of the width minus 20.
        int k = this.width - i - 10;
        byte byte0 = 30;
        int l = 20;
        int i1 = this.width - i - 20;
        // The list covers y 30 to height-50 with rows 16 high, which leaves room for the info line
        // at height-40 and the buttons at height-25.
        this.optionList = new OptionsList(this, i1, this.height, byte0, this.height - 50, 16);
        this.optionList.registerScrollButtons(7, 8);
        this.buttonList.add(new KindButton(ButtonKind.ANTIALIASING, k, 0 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.NORMAL_MAP, k, 1 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.SPECULAR_MAP, k, 2 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.RENDER_RES_MUL, k, 3 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.SHADOW_RES_MUL, k, 4 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.HAND_DEPTH_MUL, k, 5 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.OLD_HAND_LIGHT, k, 6 * l + byte0, i, j));
        this.buttonList.add(new KindButton(ButtonKind.OLD_LIGHTING, k, 7 * l + byte0, i, j));
        // Each bottom button is at most 150 wide and centred on a quarter or three quarters of the
        // list width; for a width of 480 the list is 340 wide, j1 is 150 and the buttons start at
        // x 10 and 180.
        int j1 = Math.min(150, i1 / 2 - 10);
        this.buttonList.add(new Button(201, i1 / 4 - j1 / 2, this.height - 25, j1, j, PropertyFileLoader.decodeValue(STRINGS[28])));
        this.buttonList.add(new Button(202, i1 / 4 * 3 - j1 / 2, this.height - 25, j1, j, Localization2.translate(STRINGS[3])));
        // Lines up with the option column instead of the list.
        this.buttonList.add(new Button(203, k, this.height - 25, i, j, PropertyFileLoader.decodeValue(STRINGS[36])));
        // Runs after all buttons are added so that their enabled state reflects the current
        // platform.
        this.updateWidgets();
    }

    public void updateWidgets()
    {
        // Buttons 201 and 202, and the one whose id equals the antialiasing ordinal, keep their
        // state; every other button is enabled only when Platform.isAvailable() is true.
        boolean flag = Platform.isAvailable();

        for (Iterator iterator = this.buttonList.iterator(); iterator.hasNext(); )
        {
            Button cw = (Button)iterator.next();

            if (cw.id == 201)
            {
                continue;
            }

            if (cw.id == 202)
            {
                continue;
            }

            if (cw.id == ButtonKind.ANTIALIASING.ordinal())
            {
                continue;
            }

            cw.enabled = flag;
        }
    }

    /**
     * Updates the screen and its option list.
     */
    @Override
	public void updateScreen() throws IOException
    {
        super.updateScreen();
        // The list has its own per-tick state and is not in buttonList, so it is updated here
        // explicitly.
        this.optionList.updateScreen();
    }

    /**
     * Fired when a control is clicked.
     */
    @Override
    protected void actionPerformed(Button cw)
    {
        boolean flag;

        // Ignores clicks on buttons disabled by updateWidgets.
        if (!cw.enabled)
        {
            return;
        }

        flag = cw instanceof KindButton;

        boolean flag1;

        if (flag)
        {
            KindButton kindbutton = (KindButton)cw;

            // ORDINAL_MAP turns the button kind's enum ordinal into one of the case numbers below.
            switch (OptionOrdinalMap.ORDINAL_MAP[kindbutton.getKind().ordinal()])
            {
                case 1:
                    RenderOptions.cycleAntialiasing();
                    RenderOptions.applyAntialiasing();
                    break;

                case 2:
                    RenderOptions.normalMapEnabled = !RenderOptions.normalMapEnabled;
                    // Normal and specular toggles reload the world renderers so the change takes
                    // effect at once.
                    this.mc.renderGlobal.loadRenderers();
                    break;

                case 3:
                    RenderOptions.specularMapEnabled = !RenderOptions.specularMapEnabled;
                    this.mc.renderGlobal.loadRenderers();
                    break;

                case 4:
                {
                    float f = RenderOptions.renderScale;
                    float[] afloat = scaleValues;
                    String[] as = scaleLabels;
                    // The stored value is snapped to the first table entry at or above it, then
                    // moved one step with wrap-around: 1.0 sits at index 2 and moves to 1.4142135,
                    // shift-click from 0.5 wraps to 2.0, and an off-table 0.8 snaps to 1.0 and
                    // moves to 1.4142135.
                    int i = findNearestIndex(f, afloat);

                    if (isShiftKeyDown())
                    {
                        --i;

                        if (i < 0)
                        {
                            i = afloat.length - 1;
                        }
                    }
                    else
                    {
                        ++i;

                        if (i >= afloat.length)
                        {
                            i = 0;
                        }
                    }

                    RenderOptions.renderScale = afloat[i];
                    RenderOptions.applyRenderScale();
                    break;
                }

                case 5:
                {
                    float f1 = RenderOptions.bufferScale;
                    float[] afloat1 = scaleValues;
                    String[] as1 = scaleLabels;
                    // Same stepping as the render scale, on the same table, but for the buffer
                    // scale.
                    int j = findNearestIndex(f1, afloat1);

                    if (isShiftKeyDown())
                    {
                        --j;

                        if (j < 0)
                        {
                            j = afloat1.length - 1;
                        }
                    }
                    else
                    {
                        ++j;

                        if (j >= afloat1.length)
                        {
                            j = 0;
                        }
                    }

                    RenderOptions.bufferScale = afloat1[j];
                    RenderOptions.applyBufferScale();
                    break;
                }

                case 6:
                {
                    float f2 = RenderOptions.shadowScale;
                    float[] afloat2 = shadowValues;
                    String[] as2 = shadowLabels;
                    // Same stepping over the three shadow values; 0.25 wraps to 0.0625 on a plain
                    // click.
                    int k = findNearestIndex(f2, afloat2);

                    if (isShiftKeyDown())
                    {
                        --k;

                        if (k < 0)
                        {
                            k = afloat2.length - 1;
                        }
                    }
                    else
                    {
                        ++k;

                        if (k >= afloat2.length)
                        {
                            k = 0;
                        }
                    }

                    RenderOptions.shadowScale = afloat2[k];
                    break;
                }

                case 7:
                    RenderOptions.oldHandLight = !RenderOptions.oldHandLight;
                    break;

                case 8:
                    RenderOptions.oldLighting.next();
                    break;

                case 9:
                    RenderOptions.cycledOption.next();
                    RenderOptions.applyCycledOption();
                    this.mc.renderGlobal.loadRenderers();
                    break;

                case 10:
                    RenderOptions.alternateMode = !RenderOptions.alternateMode;
                    break;

                case 11:
                    // Cycles through 0, 1, 2 and copies the new index into the applied and saved
                    // fields so that all three agree.
                    RenderOptions.modeIndex = (RenderOptions.modeIndex + 1) % 3;
                    RenderOptions.appliedModeIndex = RenderOptions.savedModeIndex = RenderOptions.modeIndex;
                    cw.displayString = STRINGS[2] + RenderOptions.modeNames[RenderOptions.modeIndex];
                    RenderState.update();
                    break;

                case 12:
                    // Two-state index that goes 0, 1, 0; the label is rebuilt from the shared
                    // toggleNames table.
                    RenderOptions.toggleIndex = (RenderOptions.toggleIndex + 1) % 2;
                    cw.displayString = STRINGS[20] + RenderOptions.toggleNames[RenderOptions.toggleIndex];
                    RenderState.update();
                    break;

                case 13:
                    RenderOptions.otherToggleIndex = (RenderOptions.otherToggleIndex + 1) % 2;
                    cw.displayString = STRINGS[12] + RenderOptions.toggleNames[RenderOptions.otherToggleIndex];
                    RenderState.update();
                    break;

                case 14:
                    RenderOptions.labeledToggle = !RenderOptions.labeledToggle;
                    cw.displayString = STRINGS[6] + getToggleText(RenderOptions.labeledToggle);
                    RenderState.update();
            }

            // Each kind case falls through to this, so the button text follows the changed value.
            kindbutton.refreshLabel();
        }
        else
        {
            switch (cw.id)
            {
                case 201:
                {
                    // Tries the platform-specific command first; if that is not available or exec
                    // throws, control falls through to the reflective attempt and finally to
                    // Sys.openURL.
                    int l = detectPlatform();

                    if (l == 1)
                    {
                        // The command is built by inserting the absolute packs path into a format
                        // string.
                        String s = String.format(STRINGS[18], new Object[] {RenderOptions.packsDirectory.getAbsolutePath()});

                        try
                        {
                            Runtime.getRuntime().exec(s);
                            return;
                        }
                        catch (IOException ioexception)
                        {
                            ioexception.printStackTrace();
                        }
                    }
                    else if (l == 2)
                    {
                        try
                        {
                            // Passing an argument array keeps a path with spaces as a single
                            // argument.
                            Runtime.getRuntime().exec(new String[] {STRINGS[21], RenderOptions.packsDirectory.getAbsolutePath()});
                            return;
                        }
                        catch (IOException ioexception)
                        {
                            ioexception.printStackTrace();
                        }
                    }

                    flag1 = false;

                    try
                    {
                        Class class1 = Class.forName(STRINGS[4]);
                        // Calls a static no-argument method of the loaded class and passes its
                        // result to a method that takes a URI; any failure, including a missing
                        // class, sets flag1 instead of escaping.
                        Object object = class1.getMethod(STRINGS[22], new Class[0]).invoke((Object)null, new Object[0]);
                        // This path is built from the game directory and packsDirectoryName, not
                        // from RenderOptions.packsDirectory as the other attempts are.
                        class1.getMethod(STRINGS[32], new Class[] {URI.class}).invoke(object, new Object[] {(new File(this.mc.gameDirectory, RenderOptions.packsDirectoryName)).toURI()});
                    }
                    catch (Throwable throwable)
                    {
                        throwable.printStackTrace();
                        flag1 = true;
                    }

                    if (!flag1)
                    {
                        return;
                    }

                    // Last resort when reflection failed: logs, then opens the path as a URL with
                    // a prefix string.
                    Platform.log(STRINGS[8]);
                    Sys.openURL(STRINGS[25] + RenderOptions.packsDirectory.getAbsolutePath());
                    return;
                }

                case 202:
                {
                    File file = new File(RenderOptions.configDirectory, STRINGS[27]);
                    // Saving here and setting the flag means onGuiClosed, which runs when the
                    // parent screen is shown, will not save again.
                    RenderOptions.saveSettings();
                    this.restartPending = true;
                    this.mc.displayGuiScreen(this.parentScreen);
                    return;
                }

                case 203:
                {
                    // This screen is passed in as parent so the sub-screen can return to it.
                    SelectionScreen screen = new SelectionScreen(this, Platform.getGameSettings());
                    Platform.getMinecraft().displayGuiScreen(screen);
                    return;
                }

                default:
                    // Any other id belongs to the option list's own controls.
                    this.optionList.actionPerformed(cw);
            }
        }
    }

    @Override
	public void onGuiClosed()
    {
        super.onGuiClosed();

        // Saves on any other way of leaving the screen, such as a key press, so that changes are
        // not lost.
        if (!this.restartPending)
        {
            RenderOptions.saveSettings();
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
	public void drawScreen(int i, int j, float f)
    {
        this.drawDefaultBackground();
        this.optionList.drawScreen(i, j, f);

        // Refreshes about every 20 ticks: tick lowers the count by one, and once it reaches zero
        // the next draw refreshes and adds 20.
        if (this.scrollOffset <= 0)
        {
            this.optionList.refresh();
            this.scrollOffset += 20;
        }

        // 16777215 is 0xFFFFFF, white; the info line below uses 8421504, 0x808080, a mid grey.
        this.drawCenteredString(this.fontRenderer, this.titleText + " ", this.width / 2, 15, 16777215);
        String s = STRINGS[30] + RenderOptions.infoName + STRINGS[19] + RenderOptions.infoVersion + STRINGS[29] + RenderOptions.infoDetails;
        int k = this.fontRenderer.getStringWidth(s);

        // The info line is centred when it fits within width-5; otherwise it is drawn from x 5 and
        // may run past the right edge.
        if (k < this.width - 5)
        {
            this.drawCenteredString(this.fontRenderer, s, this.width / 2, this.height - 40, 8421504);
        }
        else
        {
            this.drawString(this.fontRenderer, s, 5, this.height - 40, 8421504);
        }

        // Called last so that the buttons are drawn over the list and the text.
        super.drawScreen(i, j, f);
    }

    @Override
	public void tick()
    {
        super.tick();
        // Counts down toward the next refresh in drawScreen.
        --this.scrollOffset;
    }

    /**
     * Lets helper objects such as the option list reach the game instance.
     */
    public Minecraft getGame()
    {
        return this.mc;
    }

    public void drawLabel(String s, int i, int j, int k)
    {
        this.drawCenteredString(this.fontRenderer, s, i, j, k);
    }

    /**
     * Gives the file-name string for true and the folder-name string for false, both read from
     * PropertyFileLoader on each call.
     */
    public static String getToggleText(boolean flag)
    {
        String s = PropertyFileLoader.getFileName();
        String s1 = PropertyFileLoader.getFolderName();
        return flag ? s : s1;
    }

    /**
     * Only modes 2 and 4 have their own label; any other value falls back to the folder-name
     * string.
     */
    public static String getModeName(int i)
    {
        switch (i)
        {
            case 2:
                return STRINGS[10];

            case 4:
                return STRINGS[0];
        }

        return PropertyFileLoader.getFolderName();
    }

    /**
     * The label array must be at least as long as the value array, because the index comes from
     * the value array; 0.75 in the scale table gives index 2, the label paired with 1.0.
     */
    public static String lookupLabel(float f, float[] afloat, String[] as)
    {
        int i = findNearestIndex(f, afloat);
        return as[i];
    }

    /**
     * Returns the index of the first value not below f, or the last index if there is none.
     */
    public static int findNearestIndex(float f, float[] afloat)
    {
        // Values are assumed to be in ascending order; 3.0 in the scale table matches nothing and
        // gives index 4. An empty array returns -1, which the callers would then use as an index.
        for (int i = 0; i < afloat.length; ++i)
        {
            float f1 = afloat[i];

            if (f1 >= f)
            {
                return i;
            }
        }

        return afloat.length - 1;
    }

    /**
     * Label for the entry that a render or buffer scale snaps to, using the same rule as the click
     * cycling.
     */
    public static String getScaleLabel(float f)
    {
        return lookupLabel(f, scaleValues, scaleLabels);
    }

    public static String getShadowLabel(float f)
    {
        return lookupLabel(f, shadowValues, shadowLabels);
    }

    /**
     * Tests the lower-cased property against six substrings in order and returns at the first
     * match, so 1 beats 2 and so on; two substrings map to 3, two to 4, and no match gives 0.
     */
    public static int detectPlatform()
    {
        String s = System.getProperty(STRINGS[1]).toLowerCase();
        return s.contains(STRINGS[35]) ? 1 : (s.contains(STRINGS[31]) ? 2 : (s.contains(STRINGS[17]) ? 3 : (s.contains(STRINGS[5]) ? 3 : (s.contains(STRINGS[26]) ? 4 : (s.contains(STRINGS[15]) ? 4 : 0)))));
    }

    /**
     * Returns its argument unchanged.
     */
    private static Exception checkException(Exception exception)
    {
        return exception;
    }
}
