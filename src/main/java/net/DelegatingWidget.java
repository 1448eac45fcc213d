package net;

/** A resource pack found in the packs folder, in the lists of the resource pack screen. */
public class DelegatingWidget extends ResourcePackEntry
{
    private final ModFile handler;

    public DelegatingWidget(GuiResourcePacks packs, ModFile handler)
    {
        super(packs);
        this.handler = handler;
    }

    public ModFile getHandler()
    {
        return this.handler;
    }

    @Override
    protected int getPackFormat()
    {
        return this.handler.getSize();
    }

    @Override
    protected String getDescription()
    {
        return this.handler.getDisplayName();
    }

    @Override
    protected String getName()
    {
        return this.handler.getSourceName();
    }

    @Override
    protected void bindIcon()
    {
        this.handler.attach(this.manager.getTextureManager());
    }
}
