/*
 * Edits a ViewSettings2 object through four pages of widgets and hands the result back to the
 * parent screen as a string. initOptionEntries builds the pages from the current settings and
 * gives them to an OptionPager, and setString, setBoolean and setFloat route widget changes back
 * into settings fields by numeric id. Sliders 100–115 pair with text boxes 132–147 (id plus 32)
 * and each one updates the other. Apply does not act at once: it sets pendingAction, which shows a
 * confirmation overlay and blocks keyboard and pager mouse input until Save or Cancel runs
 * commitChanges. Labels come from the static strings table, indexed by position.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.primitives.Floats;

import java.io.IOException;
import java.util.Random;

/**
 * Implements Formatter and SettingSetter; the screen passes itself to each ToolSpec and to the
 * OptionPager, so labels and value changes come back to its own methods.
 */
public class ScreenHost extends GuiScreen implements Formatter, SettingSetter {
    /**
     * Filled once by the static initializer at the end of the class, which runs before any
     * instance exists, so the field initializers below can already index into it.
     */
    private static final String[] strings;

    /**
     * Receives the finished settings string when Done is pressed; the constructor casts the given
     * GuiScreen to this type.
     */
    private CreateWorldScreen parent;
    protected String title = strings[6];
    protected String pageText = strings[32];
    protected String pageTitle = strings[19];
    /**
     * One title per pager page (indices 0–3), filled by initOptionEntries and read by
     * updatePageLabels through pager.getPage().
     */
    protected String[] tabTitles = new String[4];
    private OptionPager pager;
    private Button doneButton;
    private Button resetButton;
    private Button applyButton;
    private Button prevPageButton;
    private Button nextPageButton;
    private Button saveButton;
    private Button cancelButton;
    private Button defaultsButton;
    /**
     * True once an edit has made settings differ from the defaults; changed only through
     * setApplyEnabled, and initGui and updateButtons read it again so Apply keeps its state when
     * the widgets are rebuilt.
     */
    private boolean changed = false;
    /**
     * 0 means no confirmation is open; otherwise it holds the id of the button waiting to be
     * confirmed (only 304 is set in this class). While it is nonzero the overlay is drawn and keys
     * and pager clicks are ignored.
     */
    private int pendingAction = 0;
    /**
     * Set by commitChanges so that the mouse release ending the Save or Cancel click is swallowed
     * in mouseReleased and never reaches the pager; mouseClicked also skips the pager while it is
     * set.
     */
    private boolean reloadPending = false;
    /**
     * Input filter for the value text fields
     */
    private Predicate<String> inputFilter = new InputFilter(this);

    /**
     * A freshly built instance that edits are compared against; the Apply button is enabled only
     * when settings no longer equals it.
     */
    private ViewSettings2 defaultSettings = new ViewSettings2();
    /**
     * The object being edited; loadSettings replaces it, the three setters change its fields in
     * place, and resetToDefaults resets it.
     */
    private ViewSettings2 settings;
    /**
     * Used only by the randomize branch of actionPerformed.
     */
    private Random random = new Random();

    /**
     * Throws ClassCastException unless parentScreen is a CreateWorldScreen. A null or empty
     * settings string gives default settings (see loadSettings).
     */
    public ScreenHost(GuiScreen parentScreen, String currentSettings) {
        this.parent = (CreateWorldScreen) parentScreen;
        loadSettings(currentSettings);
    }

    @Override
    public void initGui() {

        // initGui runs again on every resize and replaces the pager, so the old pager's page and
        // scroll are read here before it is replaced; on the first call pager is null and both
        // stay 0.
        int currentPage = 0;
        int yScroll = 0;

        if (pager != null) {
            currentPage = pager.getPage();
            yScroll = pager.getScroll();
        }

        title = Localization2.translate(strings[23]);
        buttonList.clear();
        // Button ids 300–307 match the cases in actionPerformed. The four bottom buttons are 90 px
        // wide and start every 95 px around the centre: for width 400 their x values are 13, 108,
        // 203 and 298.
        buttonList.add(prevPageButton = new Button(302, 20, 5, 80, 20, Localization2.translate(strings[26])));
        buttonList.add(nextPageButton = new Button(303, width - 100, 5, 80, 20, Localization2.translate(strings[40])));
        buttonList.add(applyButton = new Button(304, width / 2 - 187, height - 27, 90, 20, Localization2.translate(strings[28])));
        buttonList.add(resetButton = new Button(301, width / 2 - 92, height - 27, 90, 20, Localization2.translate(strings[3])));
        buttonList.add(defaultsButton = new Button(305, width / 2 + 3, height - 27, 90, 20, Localization2.translate(strings[15])));
        buttonList.add(doneButton = new Button(300, width / 2 + 98, height - 27, 90, 20, Localization2.translate(strings[60])));
        // Restores Apply from the saved flag rather than always enabling it.
        applyButton.enabled = changed;

        // Save and Cancel belong to the confirmation overlay. They are hidden until a pending
        // action exists, and drawScreen draws them a second time above the overlay.
        saveButton = new Button(306, width / 2 - 55, 160, 50, 20, Localization2.translate(strings[45]));
        saveButton.visible = false;
        buttonList.add(saveButton);
        cancelButton = new Button(307, width / 2 + 5, 160, 50, 20, Localization2.translate(strings[43]));
        cancelButton.visible = false;
        buttonList.add(cancelButton);

        // Keeps the overlay buttons visible if the screen is rebuilt while a confirmation is open.
        if (pendingAction != 0) {
            saveButton.visible = true;
            cancelButton.visible = true;
        }

        // Builds a new pager that starts on page 0, so the saved page and scroll can only be
        // applied after this call.
        this.initOptionEntries();

        // Page 0 needs nothing more, because initOptionEntries has already refreshed the labels
        // for it.
        if (currentPage != 0) {
            pager.setPage(currentPage);
            pager.setScroll(yScroll);
            updatePageLabels();
        }
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        pager.flush();
    }

    /**
     * Rebuilds every option widget from the current field values of settings and replaces the
     * pager, so calling it again (as resetToDefaults does) makes the widgets show the new values.
     * Each widget's id is the key that the setters and formatValue switch on.
     */
    private void initOptionEntries() {
        // Toggles (BooleanOption, handled by setBoolean) and whole-number sliders (ToolSpec,
        // stored as int by setFloat); a ToolSpec takes id, label, a flag, this as formatter, min,
        // max and the current value. textureUnit goes down to -1, which formatValue shows as a
        // translated label instead of a number.
        NamedOption[] baseOptions = {
                new ToolSpec(160, Localization2.translate(strings[87]), true, this, 1, 255, settings.colorMask),
                new BooleanOption(148, Localization2.translate(strings[47]), true, settings.smoothing),
                new BooleanOption(150, Localization2.translate(strings[88]), true, settings.edgeFade),
                new BooleanOption(151, Localization2.translate(strings[18]), true, settings.dithering),
                new BooleanOption(152, Localization2.translate(strings[62]), true, settings.clipping),
                new BooleanOption(153, Localization2.translate(strings[54]), true, settings.vsync),
                new BooleanOption(210, Localization2.translate(strings[77]), true, settings.wireframe),
                new BooleanOption(154, Localization2.translate(strings[55]), true, settings.cullFaces),
                new BooleanOption(149, Localization2.translate(strings[64]), true, settings.mipmaps),
                new ToolSpec(157, Localization2.translate(strings[13]), true, this, 1, 100, settings.anisotropy),
                new BooleanOption(155, Localization2.translate(strings[58]), true, settings.depthTest),
                new ToolSpec(158, Localization2.translate(strings[44]), true, this, 1, 100, settings.samples),
                new BooleanOption(156, Localization2.translate(strings[59]), true, settings.invertY),
                new ToolSpec(159, Localization2.translate(strings[17]), true, this, 10, 100, settings.pageSize),
                new BooleanOption(161, Localization2.translate(strings[72]), true, settings.flipped),
                new ToolSpec(162, Localization2.translate(strings[71]), true, this, -1, 37, settings.textureUnit),
                new ToolSpec(163, Localization2.translate(strings[7]), true, this, 1, 8, settings.lineWidth),
                new ToolSpec(164, Localization2.translate(strings[14]), true, this, 1, 5, settings.lineSpacing)
        };

        // Eleven groups, each made of a ModuleSetting header (ids 416–426) followed by a null
        // entry and then four integer sliders. Most groups reuse the same four label keys, so the
        // header is what tells them apart on screen.
        NamedOption[] groupOptions = {
                new ModuleSetting(416, Localization2.translate(strings[84]), false), null,
                new ToolSpec(165, Localization2.translate(strings[8]), false, this, 1, 50, settings.cellWidth),
                new ToolSpec(166, Localization2.translate(strings[46]), false, this, 0, 40, settings.cellHeight),
                new ToolSpec(167, Localization2.translate(strings[65]), false, this, 0, 255, settings.cellOffsetX),
                new ToolSpec(168, Localization2.translate(strings[1]), false, this, 0, 255, settings.cellOffsetY),

                new ModuleSetting(417, Localization2.translate(strings[49]), false), null,
                new ToolSpec(169, Localization2.translate(strings[82]), false, this, 1, 50, settings.tileSize),
                new ToolSpec(170, Localization2.translate(strings[85]), false, this, 0, 40, settings.tilePadding),
                new ToolSpec(171, Localization2.translate(strings[86]), false, this, 0, 255, settings.tileOffsetX),
                new ToolSpec(172, Localization2.translate(strings[41]), false, this, 0, 255, settings.tileOffsetY),

                new ModuleSetting(418, Localization2.translate(strings[57]), false), null,
                new ToolSpec(173, Localization2.translate(strings[82]), false, this, 1, 50, settings.spriteWidth),
                new ToolSpec(174, Localization2.translate(strings[85]), false, this, 0, 40, settings.spriteHeight),
                new ToolSpec(175, Localization2.translate(strings[86]), false, this, 0, 255, settings.spriteOffsetX),
                new ToolSpec(176, Localization2.translate(strings[41]), false, this, 0, 255, settings.spriteOffsetY),

                new ModuleSetting(419, Localization2.translate(strings[22]), false), null,
                new ToolSpec(177, Localization2.translate(strings[82]), false, this, 1, 50, settings.glyphWidth),
                new ToolSpec(178, Localization2.translate(strings[85]), false, this, 0, 40, settings.glyphHeight),
                new ToolSpec(179, Localization2.translate(strings[86]), false, this, 0, 255, settings.glyphOffsetX),
                new ToolSpec(180, Localization2.translate(strings[41]), false, this, 0, 255, settings.glyphOffsetY),

                new ModuleSetting(420, Localization2.translate(strings[33]), false), null,
                new ToolSpec(181, Localization2.translate(strings[82]), false, this, 1, 50, settings.shadowWidth),
                new ToolSpec(182, Localization2.translate(strings[85]), false, this, 0, 40, settings.shadowHeight),
                new ToolSpec(183, Localization2.translate(strings[86]), false, this, 0, 255, settings.shadowOffsetX),
                new ToolSpec(184, Localization2.translate(strings[41]), false, this, 0, 255, settings.shadowOffsetY),

                new ModuleSetting(421, Localization2.translate(strings[38]), false), null,
                new ToolSpec(185, Localization2.translate(strings[82]), false, this, 1, 50, settings.shadowAlpha),
                new ToolSpec(186, Localization2.translate(strings[85]), false, this, 0, 40, settings.shadowBlur),
                new ToolSpec(187, Localization2.translate(strings[86]), false, this, 0, 255, settings.shadowSpread),
                new ToolSpec(189, Localization2.translate(strings[41]), false, this, 0, 255, settings.maxTextureSize),

                new ModuleSetting(422, Localization2.translate(strings[81]), false), null,
                new ToolSpec(190, Localization2.translate(strings[82]), false, this, 1, 50, settings.minFilterLevel),
                new ToolSpec(191, Localization2.translate(strings[85]), false, this, 0, 40, settings.maxCacheEntries),
                new ToolSpec(192, Localization2.translate(strings[86]), false, this, 0, 255, settings.cacheOffsetX),
                new ToolSpec(193, Localization2.translate(strings[41]), false, this, 0, 255, settings.cacheCapacity),

                new ModuleSetting(423, Localization2.translate(strings[48]), false), null,
                new ToolSpec(194, Localization2.translate(strings[82]), false, this, 1, 50, settings.cacheLevel),
                new ToolSpec(195, Localization2.translate(strings[85]), false, this, 0, 40, settings.cacheGeneration),
                new ToolSpec(196, Localization2.translate(strings[86]), false, this, 0, 255, settings.cacheMarker),
                new ToolSpec(197, Localization2.translate(strings[41]), false, this, 0, 255, settings.bufferSize),

                new ModuleSetting(424, Localization2.translate(strings[68]), false), null,
                new ToolSpec(198, Localization2.translate(strings[82]), false, this, 1, 50, settings.bufferCount),
                new ToolSpec(199, Localization2.translate(strings[85]), false, this, 0, 40, settings.bufferStride),
                new ToolSpec(200, Localization2.translate(strings[86]), false, this, 0, 255, settings.bufferOffset),
                new ToolSpec(201, Localization2.translate(strings[41]), false, this, 0, 255, settings.bufferAlignment),

                new ModuleSetting(425, Localization2.translate(strings[20]), false), null,
                new ToolSpec(202, Localization2.translate(strings[82]), false, this, 1, 50, settings.bufferPadding),
                new ToolSpec(203, Localization2.translate(strings[85]), false, this, 0, 40, settings.layerCount),
                new ToolSpec(204, Localization2.translate(strings[86]), false, this, 0, 255, settings.layerIndex),
                new ToolSpec(205, Localization2.translate(strings[41]), false, this, 0, 255, settings.layerWidth),

                new ModuleSetting(426, Localization2.translate(strings[79]), false), null,
                new ToolSpec(206, Localization2.translate(strings[82]), false, this, 1, 50, settings.layerDepth),
                new ToolSpec(207, Localization2.translate(strings[85]), false, this, 0, 40, settings.layerBias),
                new ToolSpec(208, Localization2.translate(strings[5]), false, this, 0, 255, settings.layerSpacing),
                new ToolSpec(209, Localization2.translate(strings[78]), false, this, 0, 255, settings.layerMargin)
        };

        // Sixteen float sliders, ids 100–115. Each range here matches the clamp that setString
        // applies to its text box partner (id plus 32), for example 105 and 137 both use .01 to
        // 20.
        NamedOption[] visualOptions = {
                new ToolSpec(100, Localization2.translate(strings[31]), false, this, 1, 5000, settings.anchorX),
                new ToolSpec(101, Localization2.translate(strings[73]), false, this, 1, 5000, settings.anchorY),
                new ToolSpec(102, Localization2.translate(strings[66]), false, this, 1, 5000, settings.anchorZ),
                new ToolSpec(103, Localization2.translate(strings[70]), false, this, 1, 2000, settings.windowWidth),
                new ToolSpec(104, Localization2.translate(strings[37]), false, this, 1, 2000, settings.windowHeight),
                new ToolSpec(105, Localization2.translate(strings[93]), false, this, .01f, 20, settings.gamma),
                new ToolSpec(106, Localization2.translate(strings[50]), false, this, 1, 25, settings.blurRadius),
                new ToolSpec(107, Localization2.translate(strings[30]), false, this, 1, 6000, settings.frameWidth),
                new ToolSpec(108, Localization2.translate(strings[53]), false, this, 1, 6000, settings.frameHeight),
                new ToolSpec(109, Localization2.translate(strings[36]), false, this, .01f, 50, settings.fadeSpeed),
                new ToolSpec(110, Localization2.translate(strings[63]), false, this, 1, 5000, settings.atlasWidth),
                new ToolSpec(111, Localization2.translate(strings[2]), false, this, 1, 5000, settings.atlasHeight),
                new ToolSpec(112, Localization2.translate(strings[80]), false, this, 1, 20, settings.contrast),
                new ToolSpec(113, Localization2.translate(strings[69]), false, this, 0, 20, settings.offsetX),
                new ToolSpec(114, Localization2.translate(strings[4]), false, this, 1, 20, settings.zoom),
                new ToolSpec(115, Localization2.translate(strings[67]), false, this, 0, 20, settings.brightness),
        };

        // Pairs of header (400–415) and text box (132–147). Each box starts with the settings
        // value formatted by one of two table format strings and accepts typed input only through
        // inputFilter.
        NamedOption[] textEntries = {
                new ModuleSetting(400, Localization2.translate(strings[56]) + "", false),
                new TextOption(132, String.format(strings[76], settings.anchorX), false, inputFilter),
                new ModuleSetting(401, Localization2.translate(strings[94]) + "", false),
                new TextOption(133, String.format(strings[76], settings.anchorY), false, inputFilter),
                new ModuleSetting(402, Localization2.translate(strings[91]) + "", false),
                new TextOption(134, String.format(strings[76], settings.anchorZ), false, inputFilter),
                new ModuleSetting(403, Localization2.translate(strings[51]) + "", false),
                new TextOption(135, String.format(strings[76], settings.windowWidth), false, inputFilter),
                new ModuleSetting(404, Localization2.translate(strings[21]) + "", false),
                new TextOption(136, String.format(strings[76], settings.windowHeight), false, inputFilter),
                new ModuleSetting(405, Localization2.translate(strings[11]) + "", false),
                new TextOption(137, String.format(strings[34], settings.gamma), false, inputFilter),
                new ModuleSetting(406, Localization2.translate(strings[9]) + "", false),
                new TextOption(138, String.format(strings[34], settings.blurRadius), false, inputFilter),
                new ModuleSetting(407, Localization2.translate(strings[42]) + "", false),
                new TextOption(139, String.format(strings[76], settings.frameWidth), false, inputFilter),
                new ModuleSetting(408, Localization2.translate(strings[61]) + "", false),
                new TextOption(140, String.format(strings[76], settings.frameHeight), false, inputFilter),
                new ModuleSetting(409, Localization2.translate(strings[10]) + "", false),
                new TextOption(141, String.format(strings[34], settings.fadeSpeed), false, inputFilter),
                new ModuleSetting(410, Localization2.translate(strings[39]) + "", false),
                new TextOption(142, String.format(strings[76], settings.atlasWidth), false, inputFilter),
                new ModuleSetting(411, Localization2.translate(strings[27]) + "", false),
                new TextOption(143, String.format(strings[76], settings.atlasHeight), false, inputFilter),
                new ModuleSetting(412, Localization2.translate(strings[25]) + "", false),
                new TextOption(144, String.format(strings[34], settings.contrast), false, inputFilter),
                new ModuleSetting(413, Localization2.translate(strings[35]) + "", false),
                new TextOption(145, String.format(strings[34], settings.offsetX), false, inputFilter),
                new ModuleSetting(414, Localization2.translate(strings[24]) + "", false),
                new TextOption(146, String.format(strings[34], settings.zoom), false, inputFilter),
                new ModuleSetting(415, Localization2.translate(strings[75]) + "", false),
                new TextOption(147, String.format(strings[34], settings.brightness), false, inputFilter)
        };

        // The four arrays are passed in this order, which matches the four tab titles built below;
        // the pager area runs from y 32 to height-32.
        pager = new OptionPager(minecraft, width, height, 32, height - 32, 25, this, baseOptions, groupOptions, visualOptions, textEntries);


        for (int i = 0; i < 4; i++) {
            // The translation key is a base key with the page digit 0–3 appended before lookup.
            tabTitles[i] = Localization2.translate(strings[29] + i);
        }

        updatePageLabels();
    }

    /**
     * Gives the same text as settings.toString() with every newline removed, so the result is a
     * single line.
     */
    public String settingsString() {
        return settings.toString().replace("\n", "");
    }

    /**
     * A null or empty string gives a new default object; anything else is parsed as JSON by
     * ViewSettings2.fromJson.
     */
    public void loadSettings(String currentSettings) {
        if (currentSettings == null || currentSettings.length() == 0) {
            settings = new ViewSettings2();
        } else {
            settings = ViewSettings2.fromJson(currentSettings);
        }
    }

    /**
     * Called for text boxes 132–147 and by nudgeSlider. Text that does not parse leaves sVal at 0,
     * which the clamp raises to the range minimum. Example: "7000" in box 132 becomes anchorX
     * 5000, the box is rewritten to show 5000, and slider 100 (id 132 - 132 + 100) is moved to
     * 5000 without a callback to setFloat.
     */
    @Override
    public void setString(int id, String newValue) {
        float sVal = 0;

        try {
            sVal = Float.parseFloat(newValue);
        } catch (NumberFormatException e) {
        }

        float fVal = 0;

        // An id outside 132–147 matches no case, so fVal stays 0.
        switch (id) {
            case 132:
                fVal = settings.anchorX = MathHelper.clamp(sVal, 1, 5000);
                break;

            case 133:
                fVal = settings.anchorY = MathHelper.clamp(sVal, 1, 5000);
                break;

            case 134:
                fVal = settings.anchorZ = MathHelper.clamp(sVal, 1, 5000);
                break;

            case 135:
                fVal = settings.windowWidth = MathHelper.clamp(sVal, 1, 2000);
                break;

            case 136:
                fVal = settings.windowHeight = MathHelper.clamp(sVal, 1, 2000);
                break;

            case 137:
                fVal = settings.gamma = MathHelper.clamp(sVal, .01f, 20);
                break;

            case 138:
                fVal = settings.blurRadius = MathHelper.clamp(sVal, 1, 25);
                break;

            case 139:
                fVal = settings.frameWidth = MathHelper.clamp(sVal, 1, 6000);
                break;

            case 140:
                fVal = settings.frameHeight = MathHelper.clamp(sVal, 1, 6000);
                break;

            case 141:
                fVal = settings.fadeSpeed = MathHelper.clamp(sVal, .01f, 50);
                break;

            case 142:
                fVal = settings.atlasWidth = MathHelper.clamp(sVal, 1, 5000);
                break;

            case 143:
                fVal = settings.atlasHeight = MathHelper.clamp(sVal, 1, 5000);
                break;

            case 144:
                fVal = settings.contrast = MathHelper.clamp(sVal, 1, 20);
                break;

            case 145:
                fVal = settings.offsetX = MathHelper.clamp(sVal, 0, 20);
                break;

            case 146:
                fVal = settings.zoom = MathHelper.clamp(sVal, 1, 20);
                break;

            case 147:
                fVal = settings.brightness = MathHelper.clamp(sVal, 0, 20);
                break;
        }

        if (fVal != sVal && sVal != 0) {   //  The value was clamped, so show the clamped value in the text field
            ((TextBox) pager.getWidgetByIndex(id)).setText(this.formatValue(id, fVal));
        }

        ((SliderWidget3) pager.getWidgetByIndex(id - 132 + 100)).updateSliderValue(fVal, false);

        // Apply is only ever switched on here; editing a value back to its default does not switch
        // it off again.
        if (!settings.equals(defaultSettings)) {
            setApplyEnabled(true);
        }
    }

    /**
     * Keeps the changed flag and the Apply button's enabled state equal.
     */
    private void setApplyEnabled(boolean flag) {
        this.changed = flag;
        applyButton.enabled = flag;
    }

    /**
     * Builds a slider label as caption + a separator string from the table + the value formatted
     * for that id.
     */
    @Override
    public String format(int id, String s, float num) {
        return s + strings[74] + formatValue(id, num);
    }

    /**
     * Chooses the display form by id: 162 maps the value to a name, the float-valued sliders and
     * their text boxes use one of two format strings, and every other id falls through to an
     * integer format.
     */
    private String formatValue(int id, float num) {
        switch (id) {
            case 162: {
                if (num < 0) {
                    return Localization2.translate(strings[83]);
                }

                // Values at or above BIOME_8's id read two places further on in the getAllBiomes()
                // array; an empty slot in that array shows as an empty string.
                Biome biome = (int) num >= Biome.BIOME_8.biomeId ? Biome.getAllBiomes()[(int) num + 2] : Biome.getAllBiomes()[(int) num];
                return biome == null ? "" : biome.name;
            }

            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 107:
            case 108:
            case 110:
            case 111:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:
            case 139:
            case 140:
            case 142:
            case 143:
                // Sliders and boxes whose values are whole-number sized (positions and dimensions)
                // use this format.
                return String.format(strings[92], num);

            case 105:
            case 106:
            case 109:
            case 112:
            case 113:
            case 114:
            case 115:
            case 137:
            case 138:
            case 141:
            case 144:
            case 145:
            case 146:
            case 147:
                // Sliders and boxes whose values are fractional, such as gamma with its .01
                // minimum, use this format.
                return String.format(strings[16], num);
        }

        // Every other id, which includes all group sliders and the integer base sliders, is cast
        // to int first, so 12.9 shows as 12.
        return String.format(strings[89], (int) num);
    }

    /**
     * Maps toggle ids to boolean fields. An unknown id changes nothing, but the comparison with
     * the defaults still runs.
     */
    @Override
    public void setBoolean(int id, boolean newValue) {
        switch (id) {
            case 148:
                settings.smoothing = newValue;
                break;

            case 149:
                settings.mipmaps = newValue;
                break;

            case 150:
                settings.edgeFade = newValue;
                break;

            case 151:
                settings.dithering = newValue;
                break;

            case 152:
                settings.clipping = newValue;
                break;

            case 153:
                settings.vsync = newValue;
                break;

            case 154:
                settings.cullFaces = newValue;
                break;

            case 155:
                settings.depthTest = newValue;
                break;

            case 156:
                settings.invertY = newValue;
                break;

            case 210:
                settings.wireframe = newValue;
                break;

            case 161:
                settings.flipped = newValue;
                break;
        }

        if (!settings.equals(defaultSettings)) {
            setApplyEnabled(true);
        }
    }

    /**
     * Ids 100–115 store the raw float. Every other id is stored with an int cast that truncates
     * toward zero, so 3.7 gives 3 and -0.5 gives 0.
     */
    @Override
    public void setFloat(int id, float newValue) {
        switch (id) {
            case 100:
                settings.anchorX = newValue;
                break;

            case 101:
                settings.anchorY = newValue;
                break;

            case 102:
                settings.anchorZ = newValue;
                break;

            case 103:
                settings.windowWidth = newValue;
                break;

            case 104:
                settings.windowHeight = newValue;
                break;

            case 105:
                settings.gamma = newValue;
                break;

            case 106:
                settings.blurRadius = newValue;
                break;

            case 107:
                settings.frameWidth = newValue;
                break;

            case 108:
                settings.frameHeight = newValue;
                break;

            case 109:
                settings.fadeSpeed = newValue;
                break;

            case 110:
                settings.atlasWidth = newValue;
                break;

            case 111:
                settings.atlasHeight = newValue;
                break;

            case 112:
                settings.contrast = newValue;
                break;

            case 113:
                settings.offsetX = newValue;
                break;

            case 114:
                settings.zoom = newValue;
                break;

            case 115:
                settings.brightness = newValue;
                break;


            case 204:
                settings.layerIndex = (int) newValue;
                break;

            case 205:
                settings.layerWidth = (int) newValue;
                break;

            case 206:
                settings.layerDepth = (int) newValue;
                break;

            case 207:
                settings.layerBias = (int) newValue;
                break;

            case 208:
                settings.layerSpacing = (int) newValue;
                break;

            case 209:
                settings.layerMargin = (int) newValue;
                break;

            case 189:
                settings.maxTextureSize = (int) newValue;
                break;

            case 190:
                settings.minFilterLevel = (int) newValue;
                break;

            case 191:
                settings.maxCacheEntries = (int) newValue;
                break;

            case 192:
                settings.cacheOffsetX = (int) newValue;
                break;

            case 193:
                settings.cacheCapacity = (int) newValue;
                break;

            case 194:
                settings.cacheLevel = (int) newValue;
                break;

            case 195:
                settings.cacheGeneration = (int) newValue;
                break;

            case 196:
                settings.cacheMarker = (int) newValue;
                break;

            case 197:
                settings.bufferSize = (int) newValue;
                break;

            case 198:
                settings.bufferCount = (int) newValue;
                break;

            case 199:
                settings.bufferStride = (int) newValue;
                break;

            case 200:
                settings.bufferOffset = (int) newValue;
                break;

            case 201:
                settings.bufferAlignment = (int) newValue;
                break;

            case 202:
                settings.bufferPadding = (int) newValue;
                break;

            case 203:
                settings.layerCount = (int) newValue;
                break;

            case 169:
                settings.tileSize = (int) newValue;
                break;

            case 170:
                settings.tilePadding = (int) newValue;
                break;

            case 171:
                settings.tileOffsetX = (int) newValue;
                break;

            case 172:
                settings.tileOffsetY = (int) newValue;
                break;

            case 173:
                settings.spriteWidth = (int) newValue;
                break;

            case 174:
                settings.spriteHeight = (int) newValue;
                break;

            case 175:
                settings.spriteOffsetX = (int) newValue;
                break;

            case 176:
                settings.spriteOffsetY = (int) newValue;
                break;

            case 177:
                settings.glyphWidth = (int) newValue;
                break;

            case 178:
                settings.glyphHeight = (int) newValue;
                break;

            case 179:
                settings.glyphOffsetX = (int) newValue;
                break;

            case 180:
                settings.glyphOffsetY = (int) newValue;
                break;

            case 181:
                settings.shadowWidth = (int) newValue;
                break;

            case 182:
                settings.shadowHeight = (int) newValue;
                break;

            case 183:
                settings.shadowOffsetX = (int) newValue;
                break;

            case 184:
                settings.shadowOffsetY = (int) newValue;
                break;

            case 185:
                settings.shadowAlpha = (int) newValue;
                break;

            case 186:
                settings.shadowBlur = (int) newValue;
                break;

            case 187:
                settings.shadowSpread = (int) newValue;
                break;

            case 162:
                settings.textureUnit = (int) newValue;
                break;

            case 163:
                settings.lineWidth = (int) newValue;
                break;

            case 164:
                settings.lineSpacing = (int) newValue;
                break;

            case 165:
                settings.cellWidth = (int) newValue;
                break;

            case 166:
                settings.cellHeight = (int) newValue;
                break;

            case 167:
                settings.cellOffsetX = (int) newValue;
                break;

            case 168:
                settings.cellOffsetY = (int) newValue;
                break;

            case 157:
                settings.anisotropy = (int) newValue;
                break;

            case 158:
                settings.samples = (int) newValue;
                break;

            case 159:
                settings.pageSize = (int) newValue;
                break;

            case 160:
                settings.colorMask = (int) newValue;
                break;
        }

        //  Keep the text field of a value slider in sync with the slider
        if (id >= 100 && id < 116) {
            // Maps a slider id to its text box, for example 105 to 137.
            DrawUtil textField = pager.getWidgetByIndex(id - 100 + 132);

            // getWidgetByIndex can return null, so the text box is updated only when it exists.
            if (textField != null) {
                ((TextBox) textField).setText(formatValue(id, newValue));
            }
        }

        if (!settings.equals(defaultSettings)) {
            setApplyEnabled(true);
        }
    }

    /**
     * Disabled buttons do nothing. While a confirmation is open updateButtons disables every
     * button except the overlay's two, so only Save and Cancel can take effect.
     */
    @Override
    protected void actionPerformed(Button button) throws IOException {
        if (button.enabled) {
            switch (button.id) {
                case 300:
                    // Stores settings.toString(), newlines included, unlike settingsString(), in
                    // the parent's worldFolderName field, then switches back to the parent screen.
                    parent.worldFolderName = this.settings.toString();
                    minecraft.displayGuiScreen(parent);
                    return;

                case 301:   //  Randomize every slider and toggle
                    // Each pager entry may hold a main widget and an alternate widget, and both
                    // are treated the same way.
                    for (int i = 0; i < pager.getEntryCount(); i++) {
                        final DrawUtil option = pager.getEntry(i).getWidget();

                        if (option instanceof Button) {
                            Button button2 = (Button) option;
                            if (button2 instanceof SliderWidget3) {
                                // Scales the value by a factor in [0.75, 1.25) and adds an offset
                                // in [-0.05, 0.05), then clamps to [0, 1]. For example 0.5 * 1.1 +
                                // 0.02 gives 0.57, while 1.0 * 1.2 + 0.03 = 1.23 clamps to 1; a
                                // value of 0 can only rise by at most 0.05.
                                float val = ((SliderWidget3) button2).getSliderValue() * (.75f + random.nextFloat() * .5f) + (random.nextFloat() * .1f - .05f);
                                ((SliderWidget3) button2).setSliderValue(MathHelper.clamp(val, 0, 1));
                            } else if (button2 instanceof ToggleTextWidget) {
                                ((ToggleTextWidget) button2).setToggled(random.nextBoolean());
                            }
                        }

                        // Same treatment for the entry's alternate widget.
                        final DrawUtil option2 = pager.getEntry(i).getAltWidget();

                        if (option2 instanceof Button) {
                            Button button2 = (Button) option2;
                            if (button2 instanceof SliderWidget3) {
                                float val = ((SliderWidget3) button2).getSliderValue() * (.75f + random.nextFloat() * .5f) + (random.nextFloat() * .1f - .05f);
                                ((SliderWidget3) button2).setSliderValue(MathHelper.clamp(val, 0, 1));
                            } else if (button2 instanceof ToggleTextWidget) {
                                ((ToggleTextWidget) button2).setToggled(random.nextBoolean());
                            }
                        }
                    }

                    return;

                // Each page change is followed by updatePageLabels so the navigation buttons and
                // header text match the new page.
                case 302:
                    pager.previousPage();
                    updatePageLabels();
                    return;

                case 303:
                    pager.nextPage();
                    updatePageLabels();
                    return;

                // Does not apply anything yet: it records 304 and opens the confirmation overlay,
                // and Save then runs resetToDefaults through commitChanges.
                case 304:
                    if (this.changed) {
                        setPendingAction(304);
                    }
                    return;

                // Opens EntryListScreen4 with this screen passed to it.
                case 305:
                    minecraft.displayGuiScreen(new EntryListScreen4(this));
                    return;

                case 306:
                    commitChanges();
                    return;

                // Clears the pending action before calling commitChanges, so its switch does
                // nothing, but the overlay is still closed and the next mouse release is still
                // swallowed.
                case 307:
                    pendingAction = 0;
                    commitChanges();
                    return;
            }
        }
    }

    /**
     * Resets the fields in place, then rebuilds the widgets so they show the reset values (the new
     * pager starts on page 0), then disables Apply.
     */
    private void resetToDefaults() {
        settings.reset();
        initOptionEntries();
        setApplyEnabled(false);
    }


    /**
     * Sets the action first, then shows the overlay and locks the other controls.
     */
    private void setPendingAction(int i) {
        this.pendingAction = i;
        updateButtons(true);
    }

    /**
     * Runs the stored action, then always clears it, marks the next mouse release to be swallowed
     * and unlocks the controls.
     */
    private void commitChanges() throws IOException {
        switch (this.pendingAction) {
            case 300:
                actionPerformed((ToggleTextWidget) pager.getWidgetByIndex(300));
                break;

            case 304:
                resetToDefaults();
                break;
        }

        // updateButtons must come after the switch because resetToDefaults replaces the pager, and
        // pager.setEnabled has to reach the new pager.
        pendingAction = 0;
        reloadPending = true;
        updateButtons(false);
    }

    /**
     * true means a confirmation is open: Save and Cancel are shown, all other buttons and the
     * pager are disabled. false shows the normal state again, with Apply enabled only if changed
     * is set.
     */
    private void updateButtons(final boolean visible) {
        saveButton.visible = visible;
        cancelButton.visible = visible;
        resetButton.enabled = !visible;
        doneButton.enabled = !visible;
        prevPageButton.enabled = !visible;
        nextPageButton.enabled = !visible;
        applyButton.enabled = !visible && changed;
        defaultsButton.enabled = !visible;
        pager.setEnabled(!visible);
    }

    /**
     * Page indices are 0-based but the text is 1-based: page index 1 of 4 passes 2 and 4 to the
     * translated format. Prev is disabled on the first page, and Next and the randomize button are
     * disabled on the last.
     */
    private void updatePageLabels() {
        prevPageButton.enabled = pager.getPage() != 0;
        nextPageButton.enabled = pager.getPage() != pager.getPageCount() - 1;
        pageText = Localization2.translate(strings[12], pager.getPage() + 1, pager.getPageCount());
        pageTitle = tabTitles[pager.getPage()];
        resetButton.enabled = pager.getPage() != pager.getPageCount() - 1;
    }

    /**
     * The superclass handles the key first; while a confirmation is open nothing else is done.
     */
    @Override
    protected void keyTyped(char typedKey, int keyCode) throws IOException {
        super.keyTyped(typedKey, keyCode);

        if (pendingAction != 0) {
            return;
        }

        switch (keyCode) {
            case 200:   //  Up arrow
                nudgeSlider(1);
                break;

            case 208:   //  Down arrow
                nudgeSlider(-1);
                break;

            default:
                pager.keyTyped(typedKey, keyCode);
                break;
        }
    }

    /**
     * Lets the arrow keys change the value in the focused text field
     */
    private void nudgeSlider(float amount) {
        // Only a focused TextBox can be nudged; any other widget, or none, is ignored.
        DrawUtil focused = pager.getFocusedWidget();
        if (!(focused instanceof TextBox)) {
            return;
        }

        // Step sizes: plain 1, Shift 0.1, Shift+Ctrl 0.01, Ctrl 10, Ctrl+Alt 100; Alt on its own
        // has no effect. Up adds the step and Down subtracts it, so Down with Ctrl gives -10.
        float step = amount;

        if (GuiScreen.isShiftKeyDown()) {
            step = amount * .1f;
            if (GuiScreen.isCtrlKeyDown()) {
                step *= .1f;
            }
        } else if (GuiScreen.isCtrlKeyDown()) {
            step = amount * 10;
            if (GuiScreen.isAltKeyDown()) {
                step *= 10;
            }
        }

        final TextBox nudgeSlider = (TextBox) focused;
        // tryParse returns null for text that is not a number, and then nothing changes.
        Float val = Floats.tryParse(nudgeSlider.getText());

        if (val == null) {
            return;
        }

        val += step;
        int wId = nudgeSlider.getId();
        // The new value is formatted before being passed to setString, so the stored value comes
        // from the same text the box shows; setString then clamps it and moves the paired slider.
        String sVal = formatValue(nudgeSlider.getId(), val);
        nudgeSlider.setText(sVal);
        setString(wId, sVal);
    }

    /**
     * super handles the screen's own buttons, so Save and Cancel still work; the pager gets the
     * click only when no confirmation is open and no release is waiting to be swallowed.
     */
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);

        if (pendingAction != 0 || reloadPending) {
            return;
        }

        pager.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * The first release after commitChanges clears the flag and is consumed, so the release that
     * ends the Save or Cancel click never reaches the pager.
     */
    @Override
    protected void mouseReleased(int mouseX, int mouseY, int state) {
        super.mouseReleased(mouseX, mouseY, state);

        if (reloadPending) {
            reloadPending = false;
            return;
        }

        if (pendingAction != 0) {
            return;
        }

        pager.mouseReleased(mouseX, mouseY, state);
    }

    /**
     * Draws the background, the pager, then the title, page text and page title at y 2, 12 and 22
     * in white (0xFFFFFF), and then the buttons through super.
     */
    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawDefaultBackground();
        pager.drawScreen(mouseX, mouseY, partialTicks);

        drawCenteredString(fontRenderer, title, width / 2, 2, 16777215);
        drawCenteredString(fontRenderer, pageText, width / 2, 12, 16777215);
        drawCenteredString(fontRenderer, pageTitle, width / 2, 22, 16777215);

        super.drawScreen(mouseX, mouseY, partialTicks);

        // The confirmation overlay is drawn last so it covers everything: a half-transparent black
        // fill over the whole screen, a frame between y 99 and 185, a textured box, three lines of
        // text and the two overlay buttons.
        if (pendingAction != 0) {
            drawRect(0, 0, width, height, 0x80000000);
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 99, 0xFFE0E0E0);
            drawHorizontalLine(width / 2 - 91, width / 2 + 90, 185, 0xFFA0A0A0);
            drawVerticalLine(width / 2 - 91, 99, 185, 0xFFE0E0E0);
            drawVerticalLine(width / 2 + 90, 99, 185, 0xFFA0A0A0);

            float boxHeight = 85;
            float boxWidth = 180;

            GlStateManager.disableLighting();
            GlStateManager.disableFog();
            final Tessellator pool = Tessellator.getShared();
            final VertexBuffer2 buffer = pool.getBuffer();

            minecraft.getTextureManager().bindTexture(primaryTexture);
            GlStateManager.setColor(1, 1, 1, 1);

            float buttonSize = 32;

            // Mode 7 is GL_QUADS. The texture coordinates divide the box size by 32, so the
            // texture repeats every 32 px: 180/32 = 5.625 times across and 85/32 ≈ 2.66 times
            // down.
            buffer.begin(7, BufferLayouts.waterLayout);

            // The corners go bottom-left, bottom-right, top-right, top-left; a vertex colour of 64
            // on every channel darkens the texture and makes it partly transparent.
            buffer.putPosition(width / 2 - 90, 185, 0)
                    .put2d(0, boxHeight / buttonSize)
                    .putColor4i(64, 64, 64, 64)
                    .nextVertex();

            buffer.putPosition(width / 2 + 90, 185, 0)
                    .put2d(boxWidth / buttonSize, boxHeight / buttonSize)
                    .putColor4i(64, 64, 64, 64)
                    .nextVertex();

            buffer.putPosition(width / 2 + 90, 100, 0)
                    .put2d(boxWidth / buttonSize, 0)
                    .putColor4i(64, 64, 64, 64)
                    .nextVertex();

            buffer.putPosition(width / 2 - 90, 100, 0)
                    .put2d(0, 0)
                    .putColor4i(64, 64, 64, 64)
                    .nextVertex();

            // Nothing is drawn until the shared tessellator is flushed.
            pool.flush();

            drawCenteredString(this.fontRenderer, Localization2.translate(strings[90]), width / 2, 105, 16777215);
            drawCenteredString(this.fontRenderer, Localization2.translate(strings[0]), width / 2, 125, 16777215);
            drawCenteredString(this.fontRenderer, Localization2.translate(strings[52]), width / 2, 135, 16777215);

            // The buttons are drawn again here because super.drawScreen drew them before the
            // overlay covered them.
            saveButton.drawButton(this.minecraft, mouseX, mouseY);
            cancelButton.drawButton(this.minecraft, mouseX, mouseY);

        }
    }

    static {
        //  Decodes the string table
        String[] decoded = new String[95];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Each chunk length is stored as a character, and its numeric char code is used as the
        // length.
        char chunkLength = '%';
        int offset = -1;

        // Reads the data as a series of chunks, each starting with a length character. The
        // characters of each chunk are decoded and added to decoded in order, so a string's index
        // in the table is its position in the data. The first pass uses key 13; when its data runs
        // out the loop switches to a second pass with key 110 and mode 0, which leaves the loop
        // when its own data ends.
        outer:
        while (true) {
            int key = 13;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;

            while (true) {
                char[] chars = chunk.toCharArray();
                int j = 0;

                while (true) {
                    if (chars.length <= j) {
                        String value = new String(chars).intern();

                        switch (mode) {
                            case 0:
                                decoded[count++] = value;
                                // Moves past the chunk just read; the character there gives the
                                // next chunk's length, and reaching the end of the data ends this
                                // pass.
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    break;
                                }
                                break outer;

                            default:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    continue outer;
                                }
                                data = "";
                                dataLength = "".length();
                                chunkLength = '4';
                                offset = -1;
                                break;
                        }

                        key = 110;
                        offset++;
                        chunk = data.substring(offset, offset + chunkLength);
                        mode = 0;
                        break;
                    }

                    int mask;
                    // The mask cycles through seven values by character position, so positions 1
                    // and 8 both use 84.
                    switch (j % 7) {
                        case 0:
                            mask = 105;
                            break;

                        case 1:
                            mask = 84;
                            break;

                        case 2:
                            mask = 9;
                            break;

                        case 3:
                            mask = 85;
                            break;

                        case 4:
                            mask = 108;
                            break;

                        case 5:
                            mask = 57;
                            break;

                        default:
                            mask = 38;
                            break;
                    }
                    // Each character is XORed with key ^ mask; for key 13 and mask 84 that is 89.
                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                    j++;
                }
            }
        }

        // Set only after every chunk has been read, so the finished table is what instances see.
        strings = decoded;
    }
}
