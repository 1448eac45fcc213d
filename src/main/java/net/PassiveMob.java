/*
 * Block behavior with the given map color, marked auxiliary on construction, that reports itself
 * as not solid, not light-blocking and not collidable.
 */
package net;

public class PassiveMob extends BlockBehavior
{
    public PassiveMob(final MapColor blockMapColorIn) {
        super(blockMapColorIn);
        this.withAuxiliary();
    }
    
    @Override
    public boolean isSolid() {
        return false;
    }
    
    @Override
    public boolean blocksLight() {
        return false;
    }
    
    @Override
    public boolean isCollidable() {
        return false;
    }
}
