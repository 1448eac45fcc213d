package net;

class VolumeSlider extends Button {
    private final GameOption2 mode;
    private final String baseText;
    public float progress = 1.0F;
    public boolean dragging;
    final GameSettingsScreen owner;
    private static final String[] strings;

    static {
        // Decodes the packed string table, which is stored in two blocks.
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        int seed = 101;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 73;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 101;
                        break;
                    case 4:
                        key = 95;
                        break;
                    case 5:
                        key = 24;
                        break;
                    default:
                        key = 28;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0010';
            pos = -1;
            seed = 21;
        }
        strings = decoded;
    }

    public VolumeSlider(GameSettingsScreen owner, int x, int y, int buttonId, GameOption2 mode, boolean longName) {
        super(x, y, buttonId, longName ? 310 : 150, 20, "");
        this.owner = owner;
        this.mode = mode;
        this.baseText = Localization2.translate(strings[1] + mode.getLabel());
        displayString = baseText + strings[3] + owner.getDisplayString(mode);
        progress = GameSettingsScreen.getSettings(owner).getLevel(mode);
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    @Override
    protected void drawForeground(Minecraft mc, int mouseX, int mouseY) {
        if (visible) {

            if (dragging) {
                progress = (mouseX - (xPosition + 4)) / (float) (width - 8);
                progress = MathHelper.clamp(progress, 0.0F, 1.0F);
                mc.gameSettings.setOptionFloat(mode, progress);
                mc.gameSettings.saveOptions();
                displayString = baseText + strings[0] + owner.getDisplayString(mode);
            }

            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            drawTexturedModalRect(xPosition + (int) (progress * (float) (width - 8)), yPosition, 0, 66, 4, 20);
            drawTexturedModalRect(xPosition + (int) (progress * (float) (width - 8)) + 4, yPosition, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (!super.mousePressed(mc, mouseX, mouseY)) {
            return false;
        } else {
            progress = (mouseX - (xPosition + 4)) / (float) (width - 8);
            progress = MathHelper.clamp(progress, 0.0F, 1.0F);
            mc.gameSettings.setOptionFloat(mode, progress);
            mc.gameSettings.saveOptions();
            displayString = baseText + strings[0] + owner.getDisplayString(mode);
            dragging = true;
            return true;
        }
    }

    @Override
    public void addTexture(SoundHandler drawList) {
    }

    @Override
    public void onRelease(int mouseX, int mouseY) {
        if (dragging) {
            if (mode == GameOption2.MASTER) {
                float masterVolume = 1.0F;
            } else {
                GameSettingsScreen.getSettings(owner).getLevel(mode);
            }

            owner.mc.getSoundHandler().playSound(FloatAnimation.create(new NamespacedId(strings[2]), 1.0F));
        }

        dragging = false;
    }
}
