package net;

import java.io.File;

public class DirectorySettings
{
    public final File root;
    public final File dir;
    public final File output;
    public final String name;

    public DirectorySettings(File rootIn, File biomes, File targetIn, String file)
    {
        this.root = rootIn;
        this.dir = biomes;
        this.output = targetIn;
        this.name = file;
    }
}
