package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SnooperScreen extends GuiScreen
  {
	  
    private final GuiScreen parentScreen;
    private final GameSettings options;
    private final List<String> infoLines;
    private final List<String> valueLines;
    private TextPairSlotList snooperList;
    private String title;
    private String[] lines;
    private Button enabledButton;
    private static final String[] strings;    
    
    // Decodes the screen's packed string table.
    static {
        final String[] decoded = new String[5];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;
    outer:
        while (true) {
            int key = 81;
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; ++index) {
                    final int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 50;
                            break;
                        }
                        case 1: {
                            mask = 85;
                            break;
                        }
                        case 2: {
                            mask = 121;
                            break;
                        }
                        case 3: {
                            mask = 105;
                            break;
                        }
                        case 4: {
                            mask = 57;
                            break;
                        }
                        case 5: {
                            mask = 80;
                            break;
                        }
                        default: {
                            mask = 100;
                            break;
                        }
                    }
                    chars[index] = (char)(chars[index] ^ (key ^ mask));
                }
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position < dataLength) {
                    chunkLength = data.charAt(position);
                    if (phase != 0) {
                        continue outer;
                    }
                }
                else if (phase == 0) {
                    break outer;
                }
                else {
                    data = "";
                    dataLength = "".length();
                    chunkLength = '\u0002';
                    position = -1;
                }
                key = 55;
                ++position;
                chunk = data.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        strings = decoded;
    }
    
    public SnooperScreen(final GuiScreen parentScreen, final GameSettings options) {
        this.infoLines = Lists.newArrayList();
        this.valueLines = Lists.newArrayList();
        this.parentScreen = parentScreen;
        this.options = options;
    }
    
    @Override
    public void initGui() {
        this.title = Localization2.translate(SnooperScreen.strings[4]);
        final String translate = Localization2.translate(SnooperScreen.strings[1]);
        final String[] modeStrings = DrawUtil.getStrings();
        final List<String> list = Lists.newArrayList();
        final Iterator<String> iterator = this.fontRenderer.listFormattedStringToWidth(translate, width - 30).iterator();
        while (true) {
            if (iterator.hasNext()) {
                list.add(iterator.next());
                if (modeStrings == null) {
                    break;
                }
                continue;
            }
            this.lines = list.toArray(new String[list.size()]);
            this.infoLines.clear();
            this.valueLines.clear();
            this.buttonList.add(this.enabledButton = new Button(1, width / 2 - 152, height - 30, 150, 20, this.options.getOptionDisplayString(GameOption.SNOOPER_ENABLED)));
            this.buttonList.add(new Button(2, width / 2 + 2, height - 30, 150, 20, Localization2.translate(SnooperScreen.strings[2])));
            break;
        }
        final boolean hasServerSnooper = (modeStrings == null || this.mc.getIntegratedServer() != null)
                && this.mc.getIntegratedServer().getPlayerUsageSnooper() != null;
        Iterator<Map.Entry<String, String>> entries = new TreeMap<String, String>(this.mc.getPlayerUsageSnooper().getCurrentStats()).entrySet().iterator();
        while (entries.hasNext()) {
            final Map.Entry<String, String> entry = entries.next();
            if (modeStrings == null) {
                this.infoLines.add("");
                this.valueLines.add(this.fontRenderer.trimStringToWidth(entry.getValue(), width - 220));
                return;
            }
            this.infoLines.add(new StringBuilder().append(hasServerSnooper ? SnooperScreen.strings[0] : "").append(entry.getKey()).toString());
            this.valueLines.add(this.fontRenderer.trimStringToWidth(entry.getValue(), width - 220));
        }
        if (hasServerSnooper) {
            entries = new TreeMap<String, String>(this.mc.getIntegratedServer().getPlayerUsageSnooper().getCurrentStats()).entrySet().iterator();
            while (entries.hasNext()) {
                final Map.Entry<String, String> entry = entries.next();
                this.infoLines.add(new StringBuilder().append(SnooperScreen.strings[3]).append(entry.getKey()).toString());
                this.valueLines.add(this.fontRenderer.trimStringToWidth(entry.getValue(), width - 220));
                if (modeStrings == null) {
                    return;
                }
            }
        }
        this.snooperList = new TextPairSlotList(this);
    }
    
    @Override
    public void updateScreen() throws IOException
    {
        super.updateScreen();
        this.snooperList.handleMouseInput();
    }
    
    @Override
    protected void actionPerformed(final Button button) throws IOException {
        final String[] modeStrings = DrawUtil.getStrings();
        if (modeStrings != null && button.enabled) {
            if (button.id == 2) {
                this.options.saveOptions();
                this.options.saveOptions();
                this.mc.displayGuiScreen(this.parentScreen);
            }
            if (button.id == 1) {
                this.options.setOptionValue(GameOption.SNOOPER_ENABLED, 1);
                this.enabledButton.displayString = this.options.getOptionDisplayString(GameOption.SNOOPER_ENABLED);
            }
        }
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawDefaultBackground();
        this.snooperList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, width / 2, 8, 16777215);
        final String[] modeStrings = DrawUtil.getStrings();
        int lineY = 22;
        for (final String s : this.lines) {
            this.drawCenteredString(this.fontRenderer, s, width / 2, lineY, 8421504);
            lineY += this.fontRenderer.fontHeight;
            if (modeStrings == null) {
                return;
            }
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    static List<String> getInfoLines(final SnooperScreen screen) {
        return screen.infoLines;
    }
    
    static List<String> getValueLines(final SnooperScreen screen) {
        return screen.valueLines;
    }
}
