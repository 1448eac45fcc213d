/*
 * Read-only accessors for a frame's texture, visibility, mode, alpha, size, position and anchor.
 */
package net;

public interface FrameInfo
{
    NamespacedId getTexture();

    boolean isVisible();

    int getMode();

    float getAlpha();

    float getWidth();

    float getHeight();

    float getX();

    float getY();

    EasingType getAnchor();
}
