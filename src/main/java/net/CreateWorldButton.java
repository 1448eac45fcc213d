package net;

import java.util.Objects;

public class CreateWorldButton extends AbstractWidget {
    
    public CreateWorldButton(float id) {
        super(strings[1], id);
    }
    
    @Override
    public void render(int mouseX, int mouseY, ScaleCalculator scaleCalc) {
        String[] stringsFromAppButton = AppButton.getStrings();
        
        boolean isMouseOver = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 96.0, 20.0);
        float x = getX();
        if (stringsFromAppButton != null) {
            // A button at the very left edge is not drawn
            if (x == 0.0F) {
                return;
            }
            x = getX();
        }
        int color = stringsFromAppButton != null ? (isMouseOver ? 0xFF003B8E : 0xFF1565C0) : (isMouseOver ? 1 : 0);
        RenderHelper2.
                
                drawRectColor(x, getY(), 96.0, 20.0, color);
        Minecraft.getInstance().fontRenderer.drawString(getLabel(), getX() + 49.0F - Minecraft.getInstance().fontRenderer.getStringWidth(getLabel()) / 2.0F, getY() + 10.0F - Minecraft.getInstance().fontRenderer.fontHeight / 2.0F, -1);
    }
    
    @Override
    public void onPress() {
        int worldNumber = Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1;
        
        String[] stringsFromAppButton = AppButton.getStrings();
        ModClient.INSTANCE.
                getConfigManager().
                add(new DebugOverlay(strings[0] + worldNumber));
        if (stringsFromAppButton == null) {
            StringsHolder.setStrings(new String[5]);
        }
    }
    
    
    private static final String[] strings;
    
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        outer:
        while (true) {
            position++;
            char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int seed = 34;
            int charIndex = 0;
            while (true) {
                if (chunkSize <= charIndex) {
                    decoded[index++] = new String(chunk).intern();
                    position += chunkLength;
                    if (position < packedLength) {
                        // The next chunk's length is stored in front of it
                        chunkLength = packed.charAt(position);
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 40;
                        break;
                    case 1:
                        mask = 62;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 32;
                        break;
                }
                chunk[charIndex] = (char) (chunk[charIndex] ^ (seed ^ mask));
                charIndex++;
            }
        }
    }
}
