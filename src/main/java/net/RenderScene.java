/*
 * Collects ElementRenderer entries for a camera position and leaves drawing to subclasses through
 * renderAll. setCamera must come first in each pass, because it clears the list and sets dirty
 * before entries are added.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class RenderScene
{
    private double cameraX;
    private double cameraY;
    private double cameraZ;
    protected List<ElementRenderer> renderList = Lists.<ElementRenderer>newArrayListWithCapacity(17424);
    protected boolean dirty;

    public void setCamera(double viewEntityXIn, double viewEntityYIn, double viewEntityZIn)
    {
        this.dirty = true;
        this.renderList.clear();
        this.cameraX = viewEntityXIn;
        this.cameraY = viewEntityYIn;
        this.cameraZ = viewEntityZIn;
    }

    public void renderEntry(ElementRenderer renderChunkIn)
    {
        BlockPos blockpos = renderChunkIn.getPosition();
        // Subtracts in double before casting, so positions far from the origin keep their
        // precision near the camera.
        GlStateManager.translate((float)(blockpos.getX() - this.cameraX), (float)(blockpos.getY() - this.cameraY), (float)(blockpos.getZ() - this.cameraZ));
    }

    public void addEntry(ElementRenderer chunkIn, BlockRenderLayer layerIn)
    {
        // The layer argument is ignored, and every entry goes into one list.
        this.renderList.add(chunkIn);
    }

    public abstract void renderAll(BlockRenderLayer layer);
}
