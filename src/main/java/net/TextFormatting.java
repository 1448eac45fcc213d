package net;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/** The colours and styles of chat text, each written into a string as the section sign and its code. */
public enum TextFormatting
{
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', -1),
    BOLD('l', -1),
    STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1),
    ITALIC('o', -1),
    RESET('r', -1);

    private static final Map<String, TextFormatting> byName = new HashMap<String, TextFormatting>();
    private static final Pattern formattingCodes = Pattern.compile("(?i)\u00a7[0-9a-fk-or]");
    private final char code;
    private final int colorIndex;
    private final String text;

    private TextFormatting(char code, int colorIndex)
    {
        this.code = code;
        this.colorIndex = colorIndex;
        this.text = "\u00a7" + code;
    }

    /** The colour's place among the sixteen colours, or -1 for a style. */
    public int getColorIndex()
    {
        return this.colorIndex;
    }

    public String getName()
    {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString()
    {
        return this.text;
    }

    public static String stripFormatting(String text)
    {
        return text == null ? null : formattingCodes.matcher(text).replaceAll("");
    }

    public static TextFormatting fromName(String name)
    {
        return name == null ? null : byName.get(name.toLowerCase(Locale.ROOT));
    }

    public static TextFormatting fromColorIndex(int index)
    {
        if (index < 0)
        {
            return RESET;
        }

        for (TextFormatting formatting : values())
        {
            if (formatting.colorIndex == index)
            {
                return formatting;
            }
        }

        return null;
    }

    static
    {
        for (TextFormatting formatting : values())
        {
            byName.put(formatting.getName(), formatting);
        }
    }
}
