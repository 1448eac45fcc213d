package net;

public class DualStateFeature extends RequestHandler
{
    private static final String[] KEY_PARTS;
    private Entity2 secondary;

    static
    {
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0005';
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
                        mask = 104;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 85;
                        break;
                    case 3:
                        mask = 42;
                        break;
                    case 4:
                        mask = 116;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 42;
                }

                chars[index] = (char)(chars[index] ^ 109 ^ mask);
            }

            strings[count++] = new String(chars).intern();

            if ((offset += partLength) < packedLength)
            {
                partLength = packed.charAt(offset);
            }
            else
            {
                break;
            }
        }

        KEY_PARTS = strings;
    }

    public DualStateFeature(String name, Entity2 source, Entity2 secondary)
    {
        super(name, source);
        this.secondary = secondary;
    }

    @Override
    public Entity2 getItem()
    {
        return entity;
    }

    @Override
    public Entity2 getItemOrNull()
    {
        return secondary;
    }

    @Override
    public ChatComponent makeAction(Entity3 entity)
    {
        int globalValue = Startup.getGlobalValue();
        ChatComponent displayName;

        if (globalValue != 0 && secondary == null)
        {
            displayName = this.entity.getDisplayName();
        }
        else
        {
            displayName = secondary.getDisplayName();
        }

        ItemStack stack;

        if (globalValue != 0 && !(secondary instanceof Entity3))
        {
            stack = null;
        }
        else
        {
            stack = ((Entity3) secondary).getHeldItem();
        }

        String key = KEY_PARTS[1] + name;
        String itemKey = key + KEY_PARTS[0];
        boolean withItem;

        if (globalValue == 0)
        {
            withItem = stack.hasDisplayName();
        }
        else
        {
            withItem = stack != null && stack.hasDisplayName() && Localization.hasTranslation(itemKey);
        }

        if (withItem)
        {
            return new AchievementNotification(itemKey, entity.getDisplayName(), displayName, stack.getDisplayComponent());
        }

        return new AchievementNotification(key, entity.getDisplayName(), displayName);
    }
}
