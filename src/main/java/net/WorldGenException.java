/*
 * Unchecked exception that carries a message together with a SpriteRect value.
 */
package net;

public class WorldGenException extends RuntimeException
{
    private final SpriteRect world;

    public WorldGenException(SpriteRect world, String message)
    {
        super(message);
        this.world = world;
    }
}
