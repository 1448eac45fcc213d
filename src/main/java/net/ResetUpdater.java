/*
 * Texture that, when built and on each writePacket call, uploads one 1x1 pixel with every bit set
 * into its own texture id, ignoring the resource manager.
 */
package net;

public class ResetUpdater extends AbstractTexture
{

    public ResetUpdater()
    {
        writePacket((ResourceSource2) null);
    }

    @Override
    public void writePacket(ResourceSource2 resourcemanager)
    {
        int pixels[] = TextureUtil.newPlanesFilled(1, -1);
        TextureUtil.setupTexture(getInfo(), pixels, 1, 1, false, false);
    }
}
