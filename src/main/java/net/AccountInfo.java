package net;

import java.util.Locale;

/** The kind of account a session was signed in with, as the start's user type option names it. */
public enum AccountInfo
{
    LEGACY,
    ONLINE;

    /** The kind by its name in any case; null for an unknown name. */
    public static AccountInfo parse(String name)
    {
        for (AccountInfo kind : values())
        {
            if (kind.name().toLowerCase(Locale.ROOT).equals(name == null ? null : name.toLowerCase(Locale.ROOT)))
            {
                return kind;
            }
        }

        return null;
    }
}
