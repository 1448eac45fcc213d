package net;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The built-in resources, always last in the enabled list of the resource pack screen; it cannot be moved. */
public class StatusWidget extends ResourcePackEntry
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final ResourceProvider source;
    private NamespacedId icon;

    public StatusWidget(GuiResourcePacks packs)
    {
        super(packs);
        this.source = this.manager.getDiskCache().source;
    }

    @Override
    protected int getPackFormat()
    {
        return PACK_FORMAT;
    }

    @Override
    protected String getDescription()
    {
        return Localization2.translate("statuswidget.description");
    }

    @Override
    protected String getName()
    {
        return this.source.getName();
    }

    @Override
    protected void bindIcon()
    {
        if (this.icon == null)
        {
            BufferedImage image = null;

            try
            {
                image = this.source.getImage();
            }
            catch (IOException e)
            {
                LOGGER.error("Couldn't load the icon of the built-in resources", e);
            }

            this.icon = this.manager.getTextureManager().getDynamicTextureLocation("builtin_pack", image == null ? new ImageTexture(32, 32) : new ImageTexture(image));
        }

        this.manager.getTextureManager().bindTexture(this.icon);
    }

    @Override
    protected boolean canMove()
    {
        return false;
    }
}
