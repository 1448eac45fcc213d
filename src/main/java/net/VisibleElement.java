/*
 * Adds a second visibility flag, false until a subclass sets it, reported through isVisible2.
 */
package net;

public abstract class VisibleElement extends TweenedElement implements Clickable
{
    protected boolean visible2 = false;

    protected VisibleElement(NamespacedId owner)
    {
        super(owner);
    }

    @Override
    public boolean isVisible2()
    {
        return this.visible2;
    }
}
