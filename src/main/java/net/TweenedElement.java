/*
 * Holds the state behind a FrameInfo: a fixed owner id returned as the texture, two scales
 * defaulting to 1, offsets and rotation defaulting to 0, a visibility flag starting false, frame 0
 * and LINEAR easing.
 */
package net;

public abstract class TweenedElement implements FrameInfo
{
    protected final NamespacedId owner;
    protected float scaleX = 1.0F;
    protected float scaleY = 1.0F;
    protected float offsetX = 0.0F;
    protected float offsetY = 0.0F;
    protected float rotation = 0.0F;
    protected boolean visible = false;
    protected int frame = 0;
    protected EasingType easing = EasingType.LINEAR;

    protected TweenedElement(NamespacedId owner)
    {
        this.owner = owner;
    }

    @Override
    public NamespacedId getTexture()
    {
        return this.owner;
    }

    @Override
    public boolean isVisible()
    {
        return this.visible;
    }

    @Override
    public int getMode()
    {
        return this.frame;
    }

    /**
     * The getters from here on map to fields one step along: getAlpha returns scaleX, getWidth
     * scaleY, getHeight offsetX, getX offsetY and getY rotation.
     */
    @Override
    public float getAlpha()
    {
        return this.scaleX;
    }

    @Override
    public float getWidth()
    {
        return this.scaleY;
    }

    @Override
    public float getHeight()
    {
        return this.offsetX;
    }

    @Override
    public float getX()
    {
        return this.offsetY;
    }

    @Override
    public float getY()
    {
        return this.rotation;
    }

    @Override
    public EasingType getAnchor()
    {
        return this.easing;
    }
}
