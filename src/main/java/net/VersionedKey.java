/*
 * Holds an immutable name and version. parse fills them from a parsed address: the ASCII host
 * becomes the name and the port becomes the version.
 */
package net;

public class VersionedKey
{
    private final String name;
    private final int version;

    protected VersionedKey(String name, int version)
    {
        this.name = name;
        this.version = version;
    }

    public String getName()
    {
        return this.name;
    }

    public int getVersion()
    {
        return this.version;
    }

    public static VersionedKey parse(String str)
    {
    	ServerAddress serveraddress = ServerAddress.parseAddress(str);
        return new VersionedKey(serveraddress.toAsciiHost(), serveraddress.getPort());
    }
}
