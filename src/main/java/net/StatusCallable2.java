/*
 * Callable that returns the name of the AnimatedSprite it was given; the TileMap owner is stored
 * but not used by call.
 */
package net;

import java.util.concurrent.Callable;

class StatusCallable2 implements Callable
{
    final AnimatedSprite source;
    final TileMap owner;
    private static final String keyName = "".intern();

    StatusCallable2(TileMap owner, AnimatedSprite source)
    {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public String call() throws Exception
    {
        return this.source.getName();
    }
}
