package net;

/** The spectator menu's close item (the last hotbar slot): choosing it closes the menu. */
class PlaceholderRenderer implements Handler
{
    PlaceholderRenderer(Object unused)
    {
    }

    @Override
    public void accept(StateHistory history)
    {
        history.attach();
    }

    @Override
    public ChatComponent getResult()
    {
        return new NamedTag("Close menu");
    }

    @Override
    public void apply(float brightness, int alpha)
    {
        Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
        DrawUtil.drawTexturedRectScaled(0, 0, 128.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isReady()
    {
        return true;
    }
}
