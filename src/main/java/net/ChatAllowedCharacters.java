package net;

/** Characters that a typed name may not keep. */
public class ChatAllowedCharacters
{
    /** Characters that file systems refuse in a file name. */
    public static final char[] disallowedFileNameCharacters = new char[] {'/', '\n', '\r', '\t', '\u0000', '\f', '`', '?', '*', '\\', '<', '>', '|', '"', ':'};
}
