package net;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DebugOverlay extends ConfigNode
{
    public final ConfigOption toggle;
    public final ObjectSetting label;
    public final NamedValueSetter template;
    private static final String[] STRINGS;

    static
    {
        String[] strings = new String[17];
        int count = 0;
        String packed = "";
        char partLength = '\b';
        int key = 39;
        boolean secondPart = false;
        int offset = -1;

        while (true)
        {
            ++offset;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();

            for (int index = 0; index < chars.length; ++index)
            {
                int mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 3;
                        break;
                    case 2:
                        mask = 17;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 97;
                        break;
                    default:
                        mask = 111;
                }

                chars[index] = (char)(chars[index] ^ key ^ mask);
            }

            strings[count++] = new String(chars).intern();

            if ((offset += partLength) < packed.length())
            {
                partLength = packed.charAt(offset);
            }
            else if (!secondPart)
            {
                // The remaining entries come from a second packed string with another key
                secondPart = true;
                packed = "";
                partLength = '\u0007';
                key = 124;
                offset = -1;
            }
            else
            {
                break;
            }
        }

        STRINGS = strings;
    }

    public DebugOverlay(String name)
    {
        super(name, 2.0D, 2.0D);
        toggle = new ConfigOption(STRINGS[1], Boolean.valueOf(true));
        label = new ObjectSetting(STRINGS[10], new FontRenderer(new Font(STRINGS[15], 0, 18), true, false));
        template = new NamedValueSetter(STRINGS[6], STRINGS[9]);
        addChild(toggle, label, template);
    }

    @Override
    public void update(ScaleCalculator scale)
    {
        SimpleDateFormat format = new SimpleDateFormat(STRINGS[7]);
        int[] buffer = NameTags2.getBuffer();
        Calendar calendar = Calendar.getInstance();
        String text = ((String) template.getValue()).replaceAll(STRINGS[11], "" + Minecraft.getDebugFPS()).replaceAll(STRINGS[12], STRINGS[16]).replaceAll(STRINGS[8], STRINGS[3]);
        String pattern = STRINGS[14];
        StringBuilder builder = new StringBuilder();
        FrameStats stats = this.context.getFrameStats();
        long value;

        if (buffer != null)
        {
            value = stats.ping;
        }
        else if (stats != null)
        {
            value = this.context.getFrameStats().ping;
        }
        else
        {
            value = 0L;
        }

        text = text.replaceAll(pattern, builder.append(value).append("").toString());
        text = text.replaceAll(STRINGS[2], format.format(calendar.getTime())).replaceAll(STRINGS[4], STRINGS[5] + Math.round(this.context.player.posX) + STRINGS[13] + Math.round(this.context.player.posY) + STRINGS[0] + Math.round(this.context.player.posZ)).replaceAll("", "");

        boolean useCustomFont = toggle.isEnabled();

        if (buffer != null)
        {
            return;
        }

        if (useCustomFont)
        {
            label.getValue().drawString(text, getWidth(), getHeight(), -1);
        }
        else
        {
            Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(text, (float) getWidth(), (float) getHeight(), -1);
        }
    }

    @Override
    public void draw(Event settings)
    {
    }

    @Override
    public void reset()
    {
    }

    private float getDiagonalLength()
    {
        return (float) Math.sqrt((Minecraft.getMinecraft().player.posX - Minecraft.getMinecraft().player.prevPosX) * (Minecraft.getMinecraft().player.posX - Minecraft.getMinecraft().player.prevPosX) + (Minecraft.getMinecraft().player.posZ - Minecraft.getMinecraft().player.prevPosZ) * (Minecraft.getMinecraft().player.posZ - Minecraft.getMinecraft().player.prevPosZ));
    }
}
