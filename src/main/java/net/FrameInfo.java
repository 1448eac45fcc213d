package net;

public interface FrameInfo
{
    ResourceLocation getTexture();

    boolean isVisible();

    int getMode();

    float getAlpha();

    float getWidth();

    float getHeight();

    float getX();

    float getY();

    EasingType getAnchor();
}
