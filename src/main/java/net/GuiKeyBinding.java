package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

/**
 * The last row of a module's settings in the dropdown click GUI (ExpandablePanel): the module's key. A left click
 * makes it wait for a key; the next key pressed becomes the module's key, Escape or Delete clears it.
 */
public class GuiKeyBinding extends MovableBody {
    private final Module2 module;
    private boolean listening;

    public GuiKeyBinding(Module2 module, float x, float y, float offsetX, float offsetY, float width, float height) {
        super(module.getName(), x, y, offsetX, offsetY, width, height);
        this.module = module;
    }

    @Override
    public void update(final int mouseX, final int mouseY, final float partialTicks) {
        super.update(mouseX, mouseY, partialTicks);
        final float x = this.getTargetX();
        final float y = this.getTargetY();
        final float height = this.getRotVecY();
        RenderHelper2.drawRectColor(x, y, this.getWidth(), height, new Color(35, 35, 35).getRGB());
        final String key = this.listening ? "..." : this.module.getKeyBind() > 0 ? Keyboard.getKeyName(this.module.getKeyBind()) : "-";
        final float textY = y + height / 2.0F - Fonts.DEFAULT.getHeight() / 2.0F;
        Fonts.DEFAULT.drawString("Key", x + 5.0F, textY, -1);
        Fonts.DEFAULT.drawString(key, x + this.getWidth() - 5.0F - Fonts.DEFAULT.getStringWidth(key), textY, new Color(167, 167, 161).getRGB());
    }

    @Override
    public void onMouseClick(final int mouseX, final int mouseY, final int button) {
        super.onMouseClick(mouseX, mouseY, button);
        if (button == 0 && RangeTest.isWithinBounds(mouseX, mouseY, this.getTargetX(), this.getTargetY(), this.getWidth(), this.getRotVecY())) {
            this.listening = !this.listening;
        }
    }

    @Override
    public void onKeyTyped(final char typedChar, final int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        if (this.listening) {
            this.module.setKeyBind(keyCode == Keyboard.KEY_ESCAPE || keyCode == Keyboard.KEY_DELETE ? 0 : keyCode);
            this.listening = false;
        }
    }

    public Module2 getModule() {
        return this.module;
    }
}
