/*
 * Callable that reports the LWJGL library version from Sys; the stored Minecraft instance is
 * unused.
 */
package net;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class VersionCallable implements Callable<String>
{
    final Minecraft game;

    VersionCallable(Minecraft game)
    {
        this.game = game;
    }

    @Override
    public String call()
    {
        return Sys.getVersion();
    }
}
