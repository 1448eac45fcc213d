package net;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

public class HudPositionScreen extends GuiScreen {
    private ConfigNode manager;
    private ArrayList<Widget3> elements;
    private float width;
    private float height;
    private float posX;
    private float posY;
    private float dragOffsetX;
    private float dragOffsetY;
    public boolean dragging;
    public File file;
    private static final String[] strings;

    // Decodes the string table used by this screen.
    static
    {
        final String[] values = new String[4];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\t';
        int offset = -1;
    decode:
        while (true)
        {
            int seed = 34;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true)
            {
                final char[] charArray = chunk.toCharArray();
                for (int i = 0; i < charArray.length; i++)
                {
                    int key;
                    switch (i % 7)
                    {
                        case 0:
                            key = 8;
                            break;
                        case 1:
                            key = 30;
                            break;
                        case 2:
                            key = 36;
                            break;
                        case 3:
                            key = 82;
                            break;
                        case 4:
                            key = 85;
                            break;
                        case 5:
                            key = 53;
                            break;
                        default:
                            key = 72;
                            break;
                    }
                    charArray[i] = (char)(charArray[i] ^ (seed ^ key));
                }
                final String s2 = new String(charArray).intern();
                switch (mode)
                {
                    case 0: {
                        values[index++] = s2;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        break decode;
                    }
                    default: {
                        values[index++] = s2;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue decode;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0004';
                        offset = -1;
                        break;
                    }
                }
                seed = 114;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                mode = 0;
            }
        }
        strings = values;
    }

    public HudPositionScreen(final ConfigNode manager) {
        this.elements = new ArrayList<Widget3>();
        this.width = 200.0f;
        this.height = 300.0f;
        this.posX = 2.0f;
        this.posY = 2.0f;
        this.dragging = false;
        this.manager = manager;
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(final File file) {
        this.file = file;
    }

    @Override
    public boolean doesPauseGame() {
        return false;
    }

    @Override
    public void initGui() {
        super.initGui();
        final Entity2[] flags = Widget3.getButtons();
        this.elements.clear();
        this.loadCoords();
        int yPos = (int)(this.posY + 20.0f);
        for (final Setting child : this.manager.getChildren()) {
            if (flags != null) {
                return;
            }
            if (child instanceof EnumSetting) {
                final EnumSetting enumProperty = (EnumSetting)child;
                this.elements.add(new StatBar(enumProperty, this.posX + 5.0f, yPos));
                yPos += 16;
            }
            if (child instanceof ConfigOption) {
                final ConfigOption clickGUIColor = (ConfigOption)child;
                this.elements.add(new ColorIndicator(clickGUIColor, this.posX + 5.0f, yPos));
                yPos += 16;
            }
            if (child instanceof NumberSetting) {
                final NumberSetting numberProperty = (NumberSetting)child;
                this.elements.add(new SettingSlider2(numberProperty, this.posX + 5.0f, yPos));
                yPos += 16;
            }
            if (child instanceof NamedValueSetter) {
                final NamedValueSetter chatInputSetting = (NamedValueSetter)child;
                this.elements.add(new ChatInputWidget(chatInputSetting, this.posX + 5.0f, yPos));
                yPos += 16;
            }
            if (child instanceof ColorSetting) {
                final ColorSetting hsbColorSetting = (ColorSetting)child;
                this.elements.add(new HsbColorSlider(hsbColorSetting, this.posX + 5.0f, yPos));
                yPos += 16;
            }
            if (child instanceof ObjectSetting) {
                final ObjectSetting objectSetting = (ObjectSetting)child;
                this.elements.add(new FontSettingsComponent(this, objectSetting, this.posX + 5.0f, yPos));
                yPos += 106;
            }
        }
        this.elements.forEach(Widget3::update);
    }

    public static int opaqueGray(final int n) {
        return argb(n, n, n, 255);
    }

    public static int argb(final int red, final int green, final int blue, final int alpha) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        final Entity2[] flags = Widget3.getButtons();
        final ScaleCalculator calculator = new ScaleCalculator(this.mc);
        final boolean active;
        if (flags == null) {
            if (!this.mc.gameSettings.fastRender) {
                ScreenTransition.beginScissor(0, 0, calculator.getWidth(), calculator.getHeight(), 5.0f);
            }
            RenderHelper2.drawBorder(this.posX, this.posY, this.width, this.height, 1.0, opaqueGray(61), opaqueGray(91));
            RenderHelper2.drawBorder(this.posX + 1.0f, this.posY + 1.0f, this.width - 2.0f, this.height - 2.0f, 1.0, opaqueGray(90), opaqueGray(61));
            RenderHelper2.drawBorder(this.posX + 2.5, this.posY + 2.5, this.width - 5.0, this.height - 5.0, 0.5, opaqueGray(61), opaqueGray(0));
            RenderHelper2.drawBorder(this.posX + 3.0f, this.posY + 3.0f, this.width - 6.0f, this.height - 6.0f, 0.5, opaqueGray(21), opaqueGray(35));
            Minecraft.getMinecraft().fontRenderer.drawStringWithShadow("", (float)(this.posX + this.width / 2.0f + 88.5), this.posY + 5.0f, -1);
            Minecraft.getMinecraft().fontRenderer.drawStringWithShadow("", this.posX + this.width / 2.0f + 86.0f, this.posY + this.height - 15.0f, -65536);
            Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(this.manager.getName().replaceAll(HudPositionScreen.strings[2], "") + HudPositionScreen.strings[0], this.posX + this.width / 2.0f - 95.0f, this.posY + 5.0f, -1);
            this.elements.forEach(widget -> widget.render(mouseX, mouseY, partialTicks));
            active = this.dragging;
        }
        else {
            active = this.mc.gameSettings.fastRender;
        }
        if (!active) {
            return;
        }
        this.posX = mouseX + this.dragOffsetX;
        this.posY = mouseY + this.dragOffsetY;
        float height = this.posY + 20.0f;
        for (final Widget3 widget2 : this.elements) {
            widget2.setY(height);
            widget2.setX(this.posX + 5.0f);
            if (flags == null) {
                if (widget2 instanceof FontSettingsComponent) {
                    height += 106.0f;
                    continue;
                }
            }
            else {
                Entity2.setNames(new String[4]);
            }
            height += 16.0f;
            if (flags != null) {
                break;
            }
        }
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        final Entity2[] flags = Widget3.getButtons();
        new ScaleCalculator(this.mc);
        this.elements.forEach(widget -> widget.onClick(mouseX, mouseY, mouseButton));
        boolean inside = this.isInside(mouseX, mouseY, this.posX + this.width / 2.0f + 86.0f, this.posY + 5.0f, 10.0, 10.0);
        if (flags == null) {
            if (inside) {
                this.mc.displayGuiScreen(new EntryListScreen3());
            }
            final boolean inside2 = this.isInside(mouseX, mouseY, this.posX + this.width / 2.0f + 86.0f, this.posY + this.height - 15.0f, 10.0, 10.0);
            if (inside2) {
                ModClient.INSTANCE.getConfigManager().getEntries().remove(this.manager.name, this.manager);
                ModClient.INSTANCE.getConfigManager().save();
                this.mc.displayGuiScreen(new EntryListScreen3());
            }
            inside = this.isInside(mouseX, mouseY, this.posX, this.posY, this.width, 10.0);
        }
        if (inside) {
            this.dragging = true;
            this.dragOffsetX = this.posX - mouseX;
            this.dragOffsetY = this.posY - mouseY;
            this.saveCoords();
        }
        if (Entity2.getNames() != null) {
            Widget3.setButtons(new Entity2[3]);
        }
    }

    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        super.mouseReleased(mouseX, mouseY, state);
        if (this.dragging) {
            this.saveCoords();
        }
        this.dragging = false;
        this.elements.forEach(widget -> widget.onRelease(mouseX, mouseY, state));
    }

    @Override
    protected void keyTyped(final char typedChar, final int keyCode) throws IOException {
        super.keyTyped(typedChar, keyCode);
        this.elements.forEach(widget -> widget.onKeyTyped(typedChar, keyCode));
    }

    public boolean isInside(final int mouseX, final int mouseY, final double x, final double y, final double width, final double height) {
        final Entity2[] flags = Widget3.getButtons();
        if (flags != null) {
            return mouseX != x;
        }
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    public void saveCoords() {
        final Entity2[] flags = Widget3.getButtons();
        final File[] listFiles = this.file.listFiles();
        final boolean exists = this.file.exists();
        File coordsFile = null;
        if (flags == null) {
            if (!exists) {
                this.file.mkdir();
            }
            else if (listFiles != null) {
                for (final File old : listFiles) {
                    old.delete();
                }
            }
        }
        else if (listFiles.length > 0) {
            coordsFile = listFiles[0];
        }
        if (coordsFile == null) {
            coordsFile = new File(this.file, HudPositionScreen.strings[1]);
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("", this.posX);
        jsonObject.addProperty("", this.posY);
        if (flags == null) {
            if (jsonObject.entrySet().isEmpty()) {
                return;
            }
            try {
                coordsFile.createNewFile();
            }
            catch (IOException ex) {
                return;
            }
        }
        try (Writer writer = new FileWriter(coordsFile)) {
            writer.write(new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject));
        }
        catch (IOException ex) {
            coordsFile.delete();
        }
        if (flags == null) {
            // Only an empty folder is removed.
            final File[] listFiles2 = this.file.listFiles();
            if (listFiles2 != null && listFiles2.length != 0) {
                return;
            }
        }
        this.file.delete();
    }

    public void loadCoords() {
        final Entity2[] flags = Widget3.getButtons();
        final File file = new File(this.file, HudPositionScreen.strings[3]);
        if (!file.exists()) {
            return;
        }
        try (Reader reader = new FileReader(file)) {
            final JsonElement parse = new JsonParser().parse(reader);
            if (flags == null && !parse.isJsonObject()) {
                return;
            }
            parse.getAsJsonObject().entrySet().forEach(entry -> {
                final Entity2[] entryFlags = Widget3.getButtons();
                final String s = entry.getKey();
                int n = -1;
                final int selector;
                if (entryFlags == null) {
                    switch (s.hashCode()) {
                        case 120: {
                            if (s.equals("")) {
                                n = 0;
                            }
                            break;
                        }
                        case 121: {
                            if (s.equals("")) {
                                n = 1;
                            }
                            break;
                        }
                    }
                    selector = n;
                }
                else {
                    selector = s.hashCode();
                }
                switch (selector) {
                    case 0: {
                        this.posX = entry.getValue().getAsInt();
                        break;
                    }
                    case 1: {
                        this.posY = entry.getValue().getAsInt();
                        break;
                    }
                }
            });
        }
        catch (IOException ex) {
            // An unreadable file keeps the default position.
        }
    }
}
