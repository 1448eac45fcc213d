package net;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EntryListScreen3 extends GuiScreen {
    private static final String[] strings;
    private static boolean dragging = false;
    private ConfigNode selectedEntry = null;
    private final ArrayList<AbstractWidget> buttons = new ArrayList<>();
    private float panelX = 0;
    private float panelY = 0;
    private Point2D position = new Point2D(0, 0);
    private double dragOffsetX;
    private double dragOffsetY;
    private boolean toggled;

    @Override
    public boolean doesPauseGame() {
        return false;
    }

    @Override
    public void initGui() {
        int yPos = (new ScaleCalculator(Minecraft.getInstance())).getHeight() - 263;
        buttons.add(new CreateWorldButton(yPos));
        yPos += 22;
        buttons.add(new NewWorldButton(yPos));
        yPos += 22;
        buttons.add(new InfoHudElement(yPos));
        int count = Blocks.getCount();
        yPos += 22;
        buttons.add(new NewWorldButton2(yPos));
        yPos += 22;
        buttons.add(new MenuButton(yPos));
        yPos += 22;
        buttons.add(new AppButton(yPos));
        yPos += 22;
        buttons.add(new LabelButton(yPos));
        yPos += 22;
        buttons.add(new CreateWorldButton2(yPos));
        super.initGui();
        if (Entity2.getCurrent() != null) {
            count = count + 1;
            Blocks.setCount(count);
        }
    }

    @Override
    public void onGuiClosed() {
        dragging = false;
        selectedEntry = null;
        super.onGuiClosed();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        int flags = Blocks.getFlags();
        ScaleCalculator scale = new ScaleCalculator(Minecraft.getInstance());
        if (flags != 0 && (position.getX() == 0)) {
            position.setX(scale.getWidth() + 10);
        }
        // with flags unset the current x position decides instead of the toggle
        boolean open = flags != 0 ? toggled : position.getX() != 0;
        if (open) {
            position.lerpTo(scale.getWidth() - 150, 50, 13.0F / Minecraft.getDebugFPS());
        }
        if (!open || flags == 0) {
            if (open) {
                Entity2.setStrings(new String[2]);
            }
            position.lerpTo(scale.getWidth() + 10, isDragging() ? 25 : 5, 13.0F / Minecraft.getDebugFPS());
        }
        if (flags != 0 && (position.getY() == 0)) {
            position.setY(1);
        }
        if (flags != 0) {
            boolean settings = this.mc.gameSettings.fastRender;
            if (!settings) {
                ScreenTransition.beginScissor(0, 0, scale.getWidth(), scale.getHeight(), (float) position.getY());
            }
            RenderHelper2.drawCornerRoundedRect(position.getX(), scale.getHeight() - 265, 100, 200, 1, 0xff212121);
            buttons.forEach(button -> {
                button.render(mouseX, mouseY, scale);
                button.setX((float) (position.getX() + 2));
            });

            // toggle icon in the bottom-right corner
            RenderHelper2.drawFilledCircle(scale.getWidth() - 50, scale.getHeight() - 50, 25, 0xff212121);

            String icon = "";
            float xOffset = (scale.getWidth() - 50 + 13 - this.mc.fontRenderer.getStringWidth(icon) / 2f);
            float yOffset = (scale.getHeight() - 50 + 13 - this.mc.fontRenderer.fontHeight / 2f);
            this.mc.fontRenderer.drawString(icon, xOffset, yOffset, 0xffffffff);
        }

        ModClient.INSTANCE.getConfigManager().getEntries().values().forEach(node -> {
            node.update(scale);
            float entryHeight = this.mc.fontRenderer.fontHeight + 2;
            int nodeFlags = Blocks.getFlags();
            float entryWidth = this.mc.fontRenderer.getStringWidth(node.getName().replaceAll(strings[0], ""));
            RenderHelper2.drawRectColor(node.getWidth() - 1, node.getHeight() - 1, entryWidth + 1, entryHeight, 1728053248);
            int color = node.enabled ? 1 : 0;
            if (nodeFlags != 0) {
                color = node.enabled ? 0xffffffff : 0xffaaaaaa;
            }
            int drawn = Minecraft.getInstance().fontRenderer.drawString(node.getName().replaceAll(strings[1], ""), (float) node.getWidth(), (float) node.getHeight(), color);
            if (nodeFlags != 0 ? selectedEntry == node && dragging : drawn != 0) {
                node.setWidth(mouseX + dragOffsetX);
                node.setHeight(mouseY + dragOffsetY);
                ModClient.INSTANCE.getConfigManager().save();
            }
        });

        ModClient.INSTANCE.getHud().renderEntries(scale);

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        int flags = Blocks.getFlags();
        ModClient.INSTANCE.getConfigManager().getEntries().values().forEach(node -> {
            int count = Blocks.getCount();
            float entryHeight = this.mc.fontRenderer.fontHeight + 2;
            float entryWidth = this.mc.fontRenderer.getStringWidth(node.getName());
            boolean b = RangeTest.isWithinBounds(mouseX, mouseY, node.getWidth(), node.getHeight() - 1, entryWidth, entryHeight);
            if (count != 0 || !b) {
                return;
            }
            if (mouseButton == 0) {
                dragging = true;
                selectedEntry = node;
                dragOffsetX = node.getWidth() - mouseX;
                dragOffsetY = node.getHeight() - mouseY;
                ModClient.INSTANCE.getConfigManager().save();
            }
            if (mouseButton == 1) {
                HudPositionScreen editor = new HudPositionScreen(node);
                editor.setFile(new File(ModClient.INSTANCE.getConfigManager().getDirectory(), strings[2]));
                boolean b1 = editor.getFile().exists();
                if (!b1) {
                    editor.getFile().mkdirs();
                }
                this.mc.displayGuiScreen(editor);
            }
            if (mouseButton == 2) {
                node.enabled = !node.enabled;
            }
        });

        for (AbstractWidget button : buttons) {
            if (RangeTest.isWithinBounds(mouseX, mouseY, position.getX(), button.getY(), 96, 20)) {
                button.onPress();
            }
            if (flags == 0) {
                break;
            }
        }

        ScaleCalculator scale = new ScaleCalculator(Minecraft.getInstance());

        if (flags == 0) {
            return;
        }
        if (RangeTest.isWithinBounds(mouseX, mouseY, scale.getWidth() - 50, scale.getHeight() - 50, 25, 25)) {
            toggled = !toggled;
        }

        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        int count = Blocks.getCount();
        super.mouseReleased(mouseX, mouseY, mouseButton);

        if (count == 0 && mouseButton != 0) {
            return;
        }

        dragging = (mouseButton & 1) != 0;
        selectedEntry = null;
    }

    public static boolean isDragging() {
        return dragging;
    }

    static {
        // decodes the string table
        String[] s = new String[3];
        int i = 0;
        String str = "";
        int len = str.length();
        char key = '\u0005';
        int off = -1;
        while (true) {
            off++;
            char[] arr = str.substring(off, off + key).toCharArray();
            int n = arr.length;
            for (int c = 0; n > c; c++) {
                char cc = arr[c];
                int m = 0;
                switch (c % 7) {
                    case 0:
                        m = m | 63;
                        break;
                    case 1:
                        m = m | 13;
                        break;
                    case 2:
                        m = m | 103;
                        break;
                    case 3:
                        m = m | 4;
                        break;
                    case 4:
                        m = m | 118;
                        break;
                    case 5:
                        m = m | 71;
                        break;
                    default:
                        m = m | 4;
                        break;
                }
                arr[c] = (char) (cc ^ m ^ 111);
            }
            s[i++] = (new String(arr)).intern();
            if ((off += key) >= len) {
                break;
            }
            key = str.charAt(off);
        }
        strings = s;
    }
}
