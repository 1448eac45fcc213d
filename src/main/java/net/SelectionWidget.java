/*
 * HUD row that shows and edits an EnumSetting inside an EntryListWidget. render draws the row
 * text, separator and current value at an x position eased toward an indent that is deeper for the
 * selected row. onKey steps the value forward or backward for the selected row. Both methods read
 * a shared key code from KeyBindHud: render increments it whenever Entity2.getHovered() is
 * non-null, and onKey's behaviour depends on whether it is zero.
 */
package net;

public class SelectionWidget extends HudElement
{
    private EnumSetting<?> entity;
    private EntryListWidget parent;
    private Point2D offset = new Point2D(0.0D, 0.0D);
    private static final String[] DECODED_STRINGS = decode();

    public SelectionWidget(EntryListWidget parent, EnumSetting<?> entity, float x, float y, float width, float height)
    {
        super(entity.getKey(), x, y, width, height);
        this.entity = entity;
        this.parent = parent;
        // The text offset starts 18 units left of the row's x, so it visibly slides toward its
        // target on the first frames.
        this.offset.setX(x - 18.0F);
    }

    @Override
    public void render(ScaleCalculator res)
    {
        int i = KeyBindHud.getKeyCode();
        super.render(res);
        Compass enablednametag = (Compass)ModClient.INSTANCE.getModuleManager().getModule(DECODED_STRINGS[1]);
        // The target is x+5 when this row's setting is selected and x+2 otherwise. Minus the 20
        // below, a row at x=100 eases toward 85 when selected and toward 82 when not.
        float f = this.getX() + (this.parent.getSelected() == this.getEntity() ? 5 : 2);
        // The easing step is 14 divided by the current debug FPS, for example 0.35 at 40 FPS, so
        // the per-frame step shrinks as the frame rate rises.
        this.offset.lerpTo(f - 20.0F, 0.0D, 14.0F / Minecraft.getDebugFPS());
        // Entry 0 of the decoded strings separates the row text from the setting's value; only the
        // x position is animated, while y stays fixed at 2.5 below the row.
        SettingsAccessor.setOverrideRange(this.getText() + DECODED_STRINGS[0] + this.getEntity().getValue().toString(), (float)this.offset.getX(), this.getY() + 2.5F, -1);

        if (Entity2.getHovered() != null)
        {
            i += 1;
            KeyBindHud.setKeyCode(i);
        }
    }

    @Override
    public void onKey(int key)
    {
        int i = KeyBindHud.getKeyCode();
        super.onKey(key);

        // Keys are handled only for the row whose setting the parent currently has selected.
        if (this.parent.getSelected() == this.getEntity())
        {
            switch (key)
            {
                case 28:
                    ModeMenu wurstfeaturechecked = this.parent.getScreen().getModeMenu();
                    boolean flag = this.parent.getScreen().getModeMenu().isNeedsLayout();

                    // With a nonzero key code this key flips the mode menu's needs-layout flag;
                    // with zero it writes the flag back unchanged.
                    if (i != 0)
                    {
                        flag = !flag;
                    }

                    wurstfeaturechecked.setNeedsLayout(flag);

                    // With a zero key code the cases fall through: key 28 continues into the 205
                    // branch and 205 into 203, so one key press can call next() and then
                    // previous(). With a nonzero code each case breaks after its own step, and 205
                    // and 203 act only while the mode menu needs layout.
                    if (i != 0)
                    {
                        break;
                    }

                case 205:
                    if (i != 0 && !this.parent.getScreen().getModeMenu().isNeedsLayout())
                    {
                        break;
                    }

                    if (this.parent.getSelected() != this.getEntity())
                    {
                        break;
                    }

                    this.getEntity().next();

                    if (i != 0)
                    {
                        break;
                    }

                case 203:
                    if (i != 0 && !this.parent.getScreen().getModeMenu().isNeedsLayout())
                    {
                        break;
                    }

                    if (this.parent.getSelected() == this.getEntity())
                    {
                        this.getEntity().previous();
                    }
            }
        }
    }

    public EnumSetting<?> getEntity()
    {
        return this.entity;
    }

    /**
     * Splits one packed string into two entries: entry 0 is the separator used in render and entry
     * 1 is the module name looked up there. The first chunk has a preset length of 2, and each
     * later chunk's length is the char just before it. Characters are XORed with 40 combined with
     * a mask chosen by index modulo 7.
     */
    private static String[] decode()
    {
        String[] astring = new String[2];
        int index = 0;
        String s = "";
        int length = "".length();
        char chunkLength = 2;
        int pos = -1;

        while (true)
        {
            ++pos;
            char[] achar = s.substring(pos, pos + chunkLength).toCharArray();

            for (int k = 0; k < achar.length; ++k)
            {
                int mask;

                switch (k % 7)
                {
                    case 0:
                        mask = 56;
                        break;

                    case 1:
                        mask = 117;
                        break;

                    case 2:
                        mask = 25;
                        break;

                    case 3:
                        mask = 80;
                        break;

                    case 4:
                        mask = 121;
                        break;

                    case 5:
                        mask = 17;
                        break;

                    default:
                        mask = 119;
                        break;
                }

                achar[k] = (char)(achar[k] ^ (40 ^ mask));
            }

            astring[index++] = new String(achar).intern();

            if ((pos += chunkLength) >= length)
            {
                return astring;
            }

            chunkLength = s.charAt(pos);
        }
    }
}
