package net;

public class SelectableTextEntry extends GuiWidget
{
    private static final String[] labels;
    private NumberSetting font2;
    private EntryListPanel parent;
    
    // Decodes the obfuscated label table
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String data = "";
        final int dataLength = "".length();
        char chunkLength = '\u0003';
        int pos = -1;
        while (true) {
            pos++;
            final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; ++j) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 73;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 90;
                        break;
                    case 3:
                        mask = 14;
                        break;
                    case 4:
                        mask = 7;
                        break;
                    case 5:
                        mask = 87;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (30 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        labels = decoded;
    }
    
    public SelectableTextEntry(final EntryListPanel parent, final NumberSetting font2, final float n, final float n2, final float n3, final float n4) {
        super(font2.getKey(), n, n2, n3, n4);
        this.font2 = font2;
        this.parent = parent;
    }
    
    @Override
    public void render(final ScaleCalculator scaledResolution) {
        super.render(scaledResolution);
        final Compass compass = (Compass) ModClient.INSTANCE.getModuleManager().getModule(SelectableTextEntry.labels[0]);
        final FontRenderer2 fontRenderer = this.minecraft.fontRenderer;
        final String string = String.valueOf(this.getName()) + SelectableTextEntry.labels[1] + this.getFont().getRawValue();
        final float n = this.getX() + 2.0f;
        int n2;
        if (this.parent.getSelected() == this.getFont()) {
            n2 = 8;
        }
        else {
            n2 = 0;
        }
        int n3;
        if (this.parent.getSelected() == this.getFont()) {
            n3 = -1;
        }
        else {
            n3 = -8355712;
        }
        fontRenderer.drawString(string, n + n2, this.getY() + 2.5f, n3);
        if (this.parent.getSelected() == this.getFont()) {
            RenderHelper2.drawFilledCircle(this.getX() + 2.0f, this.getY() + 4.0f, 5.0f, RenderHelper2.rainbowColor(4500, -30, 1.0f));
        }
    }
    
    public NumberSetting getFont() {
        return this.font2;
    }
    
    @Override
    public void onKeyPressed(final int n) {
        super.onKeyPressed(n);
        if (this.parent.getSelected() != this.getFont()) {
            return;
        }
        switch (n) {
            case 28: {
                this.parent.getOwner().getOwner().setPinned(!this.parent.getOwner().getOwner().isPinned());
                break;
            }
            case 203: {
                if (this.parent.getOwner().getOwner().isPinned() && this.parent.getSelected() == this.getFont()) {
                    NumericStepper.decreaseValue(this.getFont());
                    break;
                }
                break;
            }
            case 205: {
                if (this.parent.getOwner().getOwner().isPinned() && this.parent.getSelected() == this.getFont()) {
                    NumericStepper.increaseValue(this.getFont());
                    break;
                }
                break;
            }
        }
    }
}
