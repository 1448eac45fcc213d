/*
 * BlockBehavior that marks itself replaceable on construction and answers false for isSolid,
 * blocksLight and isCollidable, so isConditionalActive on it returns false.
 */
package net;

public class InertBlockBehavior extends BlockBehavior
{
    public InertBlockBehavior(MapColor material)
    {
        super(material);
        this.withReplaceable();
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean blocksLight()
    {
        return false;
    }

    @Override
    public boolean isCollidable()
    {
        return false;
    }
}
