package net;

import java.awt.Color;

public class SliderModule extends Module2 {
    public EntryListScreen2 meshHandler = null;
    public MenuScreen2 renderHandler = null;
    public TitleMenuScreen rotationHandler = null;
    public LevelSelectScreen lookHandler = null;
    public EnumSetting<SettingMode> modeSetting = new EnumSetting<> (strings[2], SettingMode.MATERIAL);
    public ConfigOption enabledSetting = new ConfigOption (strings[0], true, this.modeSetting, strings[1]);
    public final ColorSetting colorSetting = new ColorSetting (strings[4], new Color (37, 37, 37).getRGB());
    public final NumberSetting<Integer> alphaRange = new NumberSetting<Integer> (strings[7], 255, 1, 255, 1);
    public final NumberSetting<Integer> sizeRange;
    private static final String[] strings;

    public void attachHandlers () {
        String string = Compass.getStatus();
        switch (StyleOrdinalMap.styleOrdinals[this.modeSetting.getValue().ordinal()]) {
            case 1: {
                if (string == null && this.renderHandler == null) {
                    this.renderHandler = new MenuScreen2 ();
                    this.renderHandler.initGui();
                }
                this.client.displayGuiScreen(this.renderHandler);
                if (string == null) return;
            }
            case 2: {
                if (string == null && this.rotationHandler == null) {
                    this.rotationHandler = new TitleMenuScreen ();
                    this.rotationHandler.initElements();
                }
                this.client.displayGuiScreen(this.rotationHandler);
                if (string == null) return;
            }
            case 3: {
                if (string == null && this.lookHandler == null) {
                    this.lookHandler = new LevelSelectScreen ();
                    this.lookHandler.tick();
                }
                this.client.displayGuiScreen(this.lookHandler);
                if (string == null) return;
            }
            default: {
                if (string == null && this.meshHandler == null) {
                    this.meshHandler = new EntryListScreen2 ();
                    this.meshHandler.layoutEntries();
                }
                this.client.displayGuiScreen(this.meshHandler);
            }
        }
    }

    @Override
    public void onDisable () {
        String string = Compass.getStatus();
        if (string != null) return;
        if (Minecraft.getInstance().gameRenderer.getShader() != null) {
            Minecraft.getInstance().gameRenderer.getShader().dispose();
        }
        super.onDisable();
    }

    @Override
    public void onEnable () {
        String string = Compass.getStatus();
        if (string == null && this.client.world != null) {
            switch (StyleOrdinalMap.styleOrdinals[this.modeSetting.getValue().ordinal()]) {
                case 1: {
                    if (this.renderHandler == null) {
                        this.renderHandler = new MenuScreen2 ();
                        this.renderHandler.initGui();
                    }
                    this.client.displayGuiScreen(this.renderHandler);
                    break;
                }
                case 2: {
                    if (this.rotationHandler == null) {
                        this.rotationHandler = new TitleMenuScreen ();
                        this.rotationHandler.initElements();
                    }
                    this.client.displayGuiScreen(this.rotationHandler);
                    break;
                }
                case 3: {
                    if (this.lookHandler == null) {
                        this.lookHandler = new LevelSelectScreen ();
                        this.lookHandler.tick();
                    }
                    this.client.displayGuiScreen(this.lookHandler);
                    break;
                }
                default: {
                    if (this.meshHandler == null) {
                        this.meshHandler = new EntryListScreen2 ();
                        this.meshHandler.layoutEntries();
                    }
                    this.client.displayGuiScreen(this.meshHandler);
                }
            }
        }
        this.toggle();
    }

    @Override
    public int getColor () {
        return new Color (35, 35, 35).getRGB();
    }

    public TitleMenuScreen getRotationHandler () {
        return this.rotationHandler;
    }

    public SliderModule () {
        super(strings[3], Category.VISUALS, -1);
        this.sizeRange = new NumberSetting<Integer> (strings[6], 20, 0, 200, 1, this.modeSetting, strings[5]);
        this.setVisible (true);
        this.setKeyBind(54);
    }

    static {
        // Decodes the packed string table; the two blocks use different keys.
        String[] stringArray = new String[8];
        int n = 0;
        String string = "";
        int n2 = string.length();
        char partLength = '\f';
        int position = -1;
        int key = 79;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] cArray = string.substring(position, position + partLength).toCharArray();
            for (int i = 0; i < cArray.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0: {
                        mask = 5;
                        break;
                    }
                    case 1: {
                        mask = 126;
                        break;
                    }
                    case 2: {
                        mask = 105;
                        break;
                    }
                    case 3: {
                        mask = 25;
                        break;
                    }
                    case 4: {
                        mask = 32;
                        break;
                    }
                    case 5: {
                        mask = 92;
                        break;
                    }
                    default: {
                        mask = 59;
                    }
                }
                cArray[i] = (char)(cArray[i] ^ (key ^ mask));
            }
            stringArray[n++] = new String(cArray).intern();
            if ((position += partLength) < n2) {
                partLength = string.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            string = "";
            n2 = string.length();
            partLength = '\u000b';
            position = -1;
            key = 26;
            secondBlock = true;
        }
        strings = stringArray;
    }
}
