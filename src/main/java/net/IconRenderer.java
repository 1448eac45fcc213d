package net;

/** A page arrow of the spectator menu: choosing it turns the menu's page by its direction (-1 back, 1 on). */
class IconRenderer implements Handler
{
    private final int direction;
    private final boolean enabled;

    IconRenderer(int direction, boolean enabled)
    {
        this.direction = direction;
        this.enabled = enabled;
    }

    @Override
    public void accept(StateHistory history)
    {
        StateHistory.setOffset(history, StateHistory.getOffset(history) + this.direction);
    }

    @Override
    public ChatComponent getResult()
    {
        return new NamedTag(this.direction < 0 ? "Previous Page" : "Next Page");
    }

    @Override
    public void apply(float brightness, int alpha)
    {
        Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
        DrawUtil.drawTexturedRectScaled(0, 0, this.direction < 0 ? 144.0F : 160.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isReady()
    {
        return this.enabled;
    }
}
