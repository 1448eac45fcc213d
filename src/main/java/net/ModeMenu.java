package net;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

public class ModeMenu
{
    private float posX;
    private float posY;
    private float width;

    private Category mode = Category.COMBAT;
    private ArrayList<HudElement> entries = new ArrayList<>();

    private boolean expanded;
    private boolean focused;

    private boolean needsLayout;
    private Point2D cursor = new Point2D(0.0, 0.0);

    private static final String[] STRINGS;

    // Decodes the string table: each chunk is prefixed by its length and XOR-masked per position
    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int pos = -1;
        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int idx = 0; idx < chars.length; idx++)
            {
                int key;
                switch (idx % 7)
                {
                    case 0:
                        key = 93;
                        break;
                    case 1:
                        key = 45;
                        break;
                    case 2:
                        key = 14;
                        break;
                    case 3:
                        key = 88;
                        break;
                    case 4:
                        key = 74;
                        break;
                    case 5:
                        key = 95;
                        break;
                    default:
                        key = 11;
                        break;
                }
                chars[idx] = (char) (chars[idx] ^ (40 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength)
            {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        STRINGS = decoded;
    }

    public ModeMenu(float posX, float posY, float width)
    {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
    }

    private static boolean suppressed = false;

    public static void setSuppressed(final boolean suppressed) {
        ModeMenu.suppressed = suppressed;
    }

    public static boolean isSuppressed() {
        return ModeMenu.suppressed;
    }

    public void buildEntries()
    {
        boolean active = ModeMenu.isActive();
        float offsetY = posY;
        for (Category category : Category.values())
        {
            this.entries.add(new ClickGuiScreen(this, category, this.posX, offsetY, width, SettingsAccessor.getOverrideFloat(STRINGS[0]) + 2.0F));
            offsetY += SettingsAccessor.getOverrideFloat(STRINGS[1]) + 5.0F;
            if (!active) break;
        }
        if (active)
        {
            entries.forEach(HudElement::tick);
            cursor.setY(this.getPosY() + 12 * this.getMode().ordinal());
        }
        if (Entity2.getInstance() == null)
        {
            return;
        }
        setSuppressed(!active);
    }

    public void render()
    {
        RenderHelper2.drawRectColor(posX, posY, 60.0, entries.size() * 12 + 1, -1155456735);
        entries.forEach(HudElement::init);
    }

    public void renderFrame(ScaleCalculator sc)
    {
        width = 70;

        this.cursor.lerpTo(0.0D, this.getPosY() + 12.0F * (float)this.getMode().ordinal(), 14.0F / Minecraft.getDebugFPS());
        boolean now = isSuppressed();
        RenderHelper2.drawRectColor(this.posX, this.posY, 60.0, entries.size() * 12 + 1, -1155456735);
        RenderHelper2.drawRectColor(this.getPosX(), this.cursor.getY(), 60.0D, 13.0D, Compass.getColorForMode());
        entries.forEach(hudElement -> hudElement.render(sc));
        if (now)
        {
            Entity2.setArguments(new String[2]);
        }
    }

    public void onKeyPress(int k)
    {
        boolean suppressed = ModeMenu.isSuppressed();
        if (suppressed)
        {
            // While suppressed only key code 0 is handled: it cycles the mode and expands the menu
            if (k != 0)
            {
                return;
            }
            this.setMode(Category.values()[(this.getMode().ordinal() + 1) % Category.values().length]);
            if (this.isExpanded())
            {
                return;
            }
            this.setMode(Category.values()[this.getMode().ordinal() - 2]);
            this.setExpanded(true);
            return;
        }

        if (k == Keyboard.KEY_LEFT && this.isExpanded() && !this.isFocused())
        {
            this.setExpanded(false);
        }
        if (this.isExpanded())
        {
            this.entries.forEach(entry -> entry.onKey(k));
        }

        switch (k)
        {
            case Keyboard.KEY_DOWN:
                if (!this.isExpanded() && !this.isFocused())
                {
                    this.setMode(Category.values()[(this.getMode().ordinal() + 1) % Category.values().length]);
                }
                break;

            case Keyboard.KEY_UP:
                if (!this.isExpanded() && !this.isFocused())
                {
                    this.setMode(Category.values()[this.getMode().ordinal() - 1 >= 0 ? this.getMode().ordinal() - 1 : Category.values().length - 1]);
                }
                break;

            case Keyboard.KEY_RIGHT:
                if (!this.isExpanded() && !this.isFocused())
                {
                    if (!ModClient.INSTANCE.getModuleManager().getModules(this.mode).isEmpty())
                    {
                        this.setExpanded(true);
                    }
                }
                break;
        }
    }

    public float getPosX()
    {
        return posX;
    }

    public void setPosX(float posX)
    {
        this.posX = posX;
    }

    public float getPosY()
    {
        return posY;
    }

    public void setPosY(float posY)
    {
        this.posY = posY;
        boolean active = ModeMenu.isActive();
        float e = this.getPosY();
        for (HudElement entry : this.entries)
        {
            entry.setY(e);
            e += 12;
            if (!active)
            {
                return;
            }
        }
    }

    public float getWidth()
    {
        return width;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }

    public Category getMode()
    {
        return mode;
    }

    public void setMode(Category mode)
    {
        this.mode = mode;
    }

    public ArrayList<HudElement> getEntries()
    {
        return entries;
    }

    public void setEntries(ArrayList<HudElement> entries)
    {
        this.entries = entries;
    }

    public boolean isExpanded()
    {
        return this.expanded;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    public boolean isFocused()
    {
        return focused;
    }

    public void setFocused(boolean focused)
    {
        this.focused = focused;
    }

    public static boolean isActive() {
        final boolean suppressed = ModeMenu.isSuppressed();

        return !suppressed;
    }

    public boolean isNeedsLayout()
    {
        return needsLayout;
    }

    public void setNeedsLayout(boolean needsLayout)
    {
        this.needsLayout = needsLayout;
    }
}
