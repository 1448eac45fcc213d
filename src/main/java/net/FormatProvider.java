package net;

class FormatProvider implements NameTransformer
{
    final Minecraft source;

    FormatProvider(Minecraft mc)
    {
        source = mc;
    }

    public String transform(String key)
    {
        try
        {
            // The key is the pattern itself, so a specifier that the single argument cannot
            // satisfy throws and falls to the catch.
            return String.format(key, new Object[] {GameSettings.getKeyDisplayString(source.gameSettings.keyBinding.getId())});
        }
        catch (Exception e)
        {
            // If the exception has no message, string concatenation appends the text "null".
            return template + e.getLocalizedMessage();
        }
    }

    private static final String template;

    // Decodes the message prefix.
    static
    {
        char[] chars = "{ilForv".toCharArray();

        for (int j = 0; j < chars.length; ++j)
        {
            int mask;

            switch (j % 7)
            {
                case 0:
                    mask = 88;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 79;
                    break;
                case 4:
                    mask = 123;
                    break;
                case 5:
                    mask = 46;
                    break;
                default:
                    mask = 48;
                    break;
            }

            // Each char is XORed with a fixed constant combined with a mask that repeats every
            // seven positions.
            chars[j] = (char)(chars[j] ^ (102 ^ mask));
        }

        template = new String(chars).intern();
    }
}
