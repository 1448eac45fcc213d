package net;

public class PlayerNameTag extends HudElement {

    private NumberSetting player;
    private EntryListWidget viewer;
    private Point2D labelPosition = new Point2D(0.0d, 0.0d);

    public PlayerNameTag(EntryListWidget viewer, NumberSetting player, float x, float y, float width, float height) {
        super(player.getName(), x, y, width, height);
        this.player = player;
        this.viewer = viewer;
        labelPosition.setX(x - 18);
    }

    @Override
    public void render(ScaleCalculator calc) {
        super.render(calc);
        Compass compass = (Compass) ModClient.INSTANCE.getModuleManager().getModule(strings[0]);
        labelPosition.lerpTo(getX() + ((viewer.getSelected() == getPlayer()) ? 5 : 2) - 20, 0.0d, 14.0f / Minecraft.getDebugFPS());
        SettingsAccessor.setOverrideRange(getText() + strings[1] + getPlayer().getKey(), (float) labelPosition.getX(), getY() + 2.5f, -1);
    }

    @Override
    public void onKey(int key) {
        boolean hasNext = KeyBindHud.getKeyCode() != 0;
        super.onKey(key);
        if (viewer.getSelected() != getPlayer()) return;
        switch (key) {
            case 28: {
                ModeMenu selected = viewer.getScreen().getSelected();
                boolean mode = viewer.getScreen().getSelected().isNeedsLayout();
                if (hasNext) {
                    mode = !mode;
                }
                selected.setNeedsLayout(mode);
                if (hasNext) return;
                // falls through when the flag is clear
            }
            case 205: {
                if (hasNext && !viewer.getScreen().getSelected().isNeedsLayout()) {
                    return;
                }
                if (viewer.getSelected() != getPlayer()) {
                    return;
                }
                NumericStepper.increaseValue(getPlayer());
                if (hasNext) return;
                // falls through when the flag is clear
            }
            case 203: {
                if (hasNext && !viewer.getScreen().getSelected().isNeedsLayout()) {
                    return;
                }
                if (viewer.getSelected() != getPlayer()) {
                    return;
                }
                NumericStepper.decreaseValue(getPlayer());
            }
        }
    }

    public NumberSetting getPlayer() {
        return player;
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int index = 0;
        String source = "";
        int length = "".length();
        int segmentLength = 3;
        int position = -1;
        while (true) {
            ++position;
            char[] chars = source.substring(position, position + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 73;
                        break;
                    }
                    case 1: {
                        key = 79;
                        break;
                    }
                    case 2: {
                        key = 112;
                        break;
                    }
                    case 3: {
                        key = 49;
                        break;
                    }
                    case 4: {
                        key = 42;
                        break;
                    }
                    case 5: {
                        key = 121;
                        break;
                    }
                    default: {
                        key = 31;
                    }
                }
                chars[i] = (char) (chars[i] ^ (114 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if ((position += segmentLength) >= length) break;
            segmentLength = source.charAt(position);
        }
        strings = decoded;
    }
}
