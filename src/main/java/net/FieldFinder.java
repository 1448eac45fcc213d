/*
 * Looks up a field of a class got from a LazyClass by matching its declared type exactly and
 * taking the n-th such match, then makes it accessible and returns it. The class is asked for
 * afresh on every getField call, and a mode code from CachedMethod decides whether the search
 * runs.
 */
package net;

import java.lang.reflect.Field;

public class FieldFinder implements FieldHolder
{
    /**
     * Defaults the position to zero, so the first field of the wanted type is returned.
     */
    public FieldFinder(LazyClass source, Class fieldType)
    {
        this(source, fieldType, 0);
    }

    public FieldFinder(LazyClass source, Class fieldType, int index)
    {
        this.source = null;
        this.fieldType = null;
        this.source = source;
        this.fieldType = fieldType;
        this.index = index;
    }

    /**
     * Counts only fields whose type is identical to fieldType, since == rejects subtypes and the
     * short-circuit keeps index++ from running on other fields. Example: fields String a, int b,
     * String c with fieldType String and index 1 give a at count 0, skip b, and return c at count
     * 1. A zero mode code returns null at the first field; no match logs the class, type and
     * position and returns null.
     */
    @Override
    public Field getField()
    {
        int modeCode;
        Class type;
        modeCode = CachedMethod.getModeCode();
        type = source.getType();
        if(modeCode != 0 && type == null) { return null; }
        try
        {
            int index = 0;
            Field fields[] = type.getDeclaredFields();
            for(int i = 0; i < fields.length; i++)
            {
                Field field = fields[i];
                if(modeCode != 0 && field.getType() == fieldType && index++ == this.index)
                {
                    field.setAccessible(true);
                    return field;
                }
                if(modeCode == 0) { return null; }
            }

            Platform.log((new StringBuilder()).append(strings[0]).append(type.getName()).append(strings[2]).append(fieldType).append(strings[1]).append(this.index).append("").toString());
            return null;
        }
        catch(SecurityException e)
        {
            e.printStackTrace();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
            return null;
        }
        return null;
    }

    private LazyClass source;
    private Class fieldType;
    private int index;
    /**
     * Message pieces joined with the class name, field type and position when no field matches.
     */
    private static final String strings[];
    // Decodes the obfuscated message parts.
    static 
    {
        String parts[] = new String[3];
        int count = 0;
        String s = "";
        int length = s.length();
        char step = 31;
        int pos = -1;
        while(true)
        {
            char chars[] = s.substring(++pos, pos + step).toCharArray();
            for(int k = 0; k < chars.length; k++)
            {
                int mask;
                switch(k % 7)
                {
                case 0:
                    mask = 38;
                    break;

                case 1:
                    mask = 31;
                    break;

                case 2:
                    mask = 18;
                    break;

                case 3:
                    mask = 81;
                    break;

                case 4:
                    mask = 98;
                    break;

                case 5:
                    mask = 86;
                    break;

                default:
                    mask = 49;
                    break;
                }
                chars[k] = (char)(chars[k] ^ (0x38 ^ mask));
            }
            parts[count++] = new String(chars).intern();
            if((pos += step) >= length)
            {
                break;
            }
            step = s.charAt(pos);
        }
        strings = parts;
    }
}
