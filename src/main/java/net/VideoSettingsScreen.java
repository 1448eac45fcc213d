package net;

import java.io.IOException;

public class VideoSettingsScreen extends GuiScreen
{
    private GuiScreen parentScreen;
    protected String title;
    private GameSettings gameOptions;
    private static GameOption[] videoOptions;
    private static final String heading;
    private TooltipRenderer optionsList;
    private static final String[] strings;

    public VideoSettingsScreen(final GuiScreen parentScreen, final GameSettings gameOptions) {
        this.title = VideoSettingsScreen.strings[15];
        this.optionsList = new TooltipRenderer(this);
        this.parentScreen = parentScreen;
        this.gameOptions = gameOptions;
    }

    @Override
    public void initGui() {
        this.title = Localization2.translate(VideoSettingsScreen.strings[7]);
        this.buttonList.clear();
        for (int index = 0; index < VideoSettingsScreen.videoOptions.length; ++index) {
            final GameOption option = VideoSettingsScreen.videoOptions[index];
            if (option == null) {
                continue;
            }
            final int x = this.width / 2 - 155 + index % 2 * 160;
            final int y = this.height / 6 + 21 * (index / 2) - 12;
            if (option.isFloat()) {
                this.buttonList.add(new HolderWidget(option.getId(), x, y, option));
            }
            else {
                this.buttonList.add(new SettingButton(option.getId(), x, y, option, this.gameOptions.getOptionDisplayString(option)));
            }
        }
        int n = this.height / 6 + 21 * (VideoSettingsScreen.videoOptions.length / 2) - 12;
        final int n3 = this.width / 2 - 155 + 0;
        this.buttonList.add(new SettingWidget(231, n3, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[8])));
        final int n4 = this.width / 2 - 155 + 160;
        this.buttonList.add(new SettingWidget(202, n4, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[5])));
        n += 21;
        final int n5 = this.width / 2 - 155 + 0;
        this.buttonList.add(new SettingWidget(201, n5, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[10])));
        final int n6 = this.width / 2 - 155 + 160;
        this.buttonList.add(new SettingWidget(212, n6, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[18])));
        n += 21;
        final int n7 = this.width / 2 - 155 + 0;
        this.buttonList.add(new SettingWidget(211, n7, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[12])));
        final int n8 = this.width / 2 - 155 + 160;
        this.buttonList.add(new SettingWidget(222, n8, n, PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[22])));
        n += 21;
        this.buttonList.add(new Button(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Localization2.translate(VideoSettingsScreen.strings[17])));
    }

    @Override
    protected void actionPerformed(final Button button) throws IOException {
        if (!button.enabled) {
            return;
        }
        final int previousGuiScale = this.gameOptions.guiScale;
        if (button.id < 200 && button instanceof SettingWidget) {
            this.gameOptions.setOptionValue(((SettingWidget)button).getSetting(), 1);
            button.displayString = this.gameOptions.getOptionDisplayString(GameOption.byId(button.id));
        }
        if (button.id == 200) {
            mc.gameSettings.saveOptions();
            mc.displayGuiScreen(this.parentScreen);
        }
        // the GUI scale option changed, so the screen has to be laid out again
        if (this.gameOptions.guiScale != previousGuiScale) {
            final ScaleCalculator scaleCalculator = new ScaleCalculator(mc);
            setWorldAndResolution(mc, scaleCalculator.getWidth(), scaleCalculator.getHeight());
        }
        if (button.id == 201) {
            mc.gameSettings.saveOptions();
            final VideoSettingsScreen2 videoSettingsScreen2 = new VideoSettingsScreen2(this, this.gameOptions);
            mc.displayGuiScreen(videoSettingsScreen2);
        }
        if (button.id == 202) {
            mc.gameSettings.saveOptions();
            final VideoSettingsGui videoSettingsGui = new VideoSettingsGui(this, this.gameOptions);
            mc.displayGuiScreen(videoSettingsGui);
        }
        if (button.id == 211) {
            mc.gameSettings.saveOptions();
            final VideoSettingsScreen3 videoSettingsScreen3 = new VideoSettingsScreen3(this, this.gameOptions);
            mc.displayGuiScreen(videoSettingsScreen3);
        }
        if (button.id == 212) {
            mc.gameSettings.saveOptions();
            final GraphicsOptionsScreen graphicsOptionsScreen = new GraphicsOptionsScreen(this, this.gameOptions);
            mc.displayGuiScreen(graphicsOptionsScreen);
        }
        if (button.id == 222) {
            mc.gameSettings.saveOptions();
            final OptionsScreen2 optionsScreen2 = new OptionsScreen2(this, this.gameOptions);
            mc.displayGuiScreen(optionsScreen2);
        }
        if (button.id != 231) {
            return;
        }
        // these modes block opening the screen and show a message instead
        if (Platform.isAntialiasing() || Platform.isAntialiasingConfigured()) {
            Platform.showGuiMessage(PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[1]), PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[14]));
            return;
        }
        if (Platform.isAnisotropicFiltering()) {
            Platform.showGuiMessage(PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[19]), PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[13]));
            return;
        }
        if (Platform.isFastRender()) {
            Platform.showGuiMessage(PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[6]), PropertyFileLoader.decodeValue(VideoSettingsScreen.strings[20]));
            return;
        }
        mc.gameSettings.saveOptions();
        final VideoSettingsScreen4 videoSettingsScreen4 = new VideoSettingsScreen4(this, this.gameOptions);
        mc.displayGuiScreen(videoSettingsScreen4);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.drawCenteredString(fontRenderer, this.title, this.width / 2, 15, 16777215);
        String string = Platform.getVersion();
        // the bottom-left label is replaced depending on a fixed table entry
        final String s = VideoSettingsScreen.strings[4];
        if (s.equals(VideoSettingsScreen.strings[21])) {
            string = VideoSettingsScreen.strings[16];
        }
        if (s.equals(VideoSettingsScreen.strings[11])) {
            string = VideoSettingsScreen.strings[0];
        }
        if (s.equals("")) {
            string = VideoSettingsScreen.strings[2];
        }
        this.drawString(fontRenderer, string, 2, this.height - 10, 8421504);
        final String s2 = VideoSettingsScreen.strings[9];
        this.drawString(fontRenderer, s2, this.width - fontRenderer.getStringWidth(s2) - 2, this.height - 10, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.optionsList.show(mouseX, mouseY, this.buttonList);
    }

    public static int getButtonX(final Button button) {
        return button.width;
    }

    public static int getButtonY(final Button button) {
        return button.height;
    }

    public static void drawTexture(final GuiScreen guiScreen, final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        guiScreen.drawGradientRect(n, n2, n3, n4, n5, n6);
    }

    // decodes the string table from two encoded blocks, each with its own key
    static {
        final String[] decodedStrings = new String[23];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char partLength = '\u0014';
        int position = -1;
    decode:
        while (true) {
            int key = 110;
            ++position;
            String part = encoded.substring(position, position + partLength);
            int phase = -1;
            while (true) {
                final char[] charArray = part.toCharArray();
                for (int i = 0; i < charArray.length; ++i) {
                    int mask;
                    switch (i % 7) {
                        case 0: {
                            mask = 2;
                            break;
                        }
                        case 1: {
                            mask = 99;
                            break;
                        }
                        case 2: {
                            mask = 49;
                            break;
                        }
                        case 3: {
                            mask = 32;
                            break;
                        }
                        case 4: {
                            mask = 4;
                            break;
                        }
                        case 5: {
                            mask = 23;
                            break;
                        }
                        default: {
                            mask = 77;
                            break;
                        }
                    }
                    charArray[i] = (char)(charArray[i] ^ (key ^ mask));
                }
                final String decoded = new String(charArray).intern();
                decodedStrings[count++] = decoded;
                position += partLength;
                if (phase == 0) {
                    if (position >= length) {
                        break decode;
                    }
                    partLength = encoded.charAt(position);
                }
                else {
                    if (position < length) {
                        partLength = encoded.charAt(position);
                        continue decode;
                    }
                    encoded = "";
                    length = "".length();
                    partLength = '\u0002';
                    position = -1;
                }
                key = 98;
                ++position;
                part = encoded.substring(position, position + partLength);
                phase = 0;
            }
        }
        strings = decodedStrings;
        heading = VideoSettingsScreen.strings[3];
        VideoSettingsScreen.videoOptions = new GameOption[] { GameOption.GRAPHICS, GameOption.RENDER_DISTANCE, GameOption.AMBIENT_OCCLUSION, GameOption.FRAMERATE_LIMIT, GameOption.AO_LEVEL, GameOption.VIEW_BOBBING, GameOption.GUI_SCALE, GameOption.USE_VBO, GameOption.GAMMA, GameOption.BLOCK_ALTERNATIVES, GameOption.FOG_FANCY, GameOption.FOG_START };
    }
}
