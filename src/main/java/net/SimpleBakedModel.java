/*
 * Keeps a baked model's quads, per-face quad lists, ambient occlusion and gui3d flags, particle
 * texture and overrides in final fields and hands them out through the query interface: isActive
 * reports ambient occlusion, isEnabled gui3d, getBehavior the particle texture and getPathfinder
 * the overrides.
 */
package net;

import java.util.List;

public class SimpleBakedModel implements EntityQuery
{
    public SimpleBakedModel(List<BakedQuad> quads, List<List<BakedQuad>> quadsByFace, boolean ambientOcclusion, boolean gui3d, AnimatedSprite particleTexture, TransformSet overrides)
    {
        // The lists are stored as given, so later changes by the caller show through the getters.
        this.quads = quads;
        this.quadsByFace = quadsByFace;
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.particleTexture = particleTexture;
        this.overrides = overrides;
    }

    @Override
    public List<BakedQuad> getEntities(Direction direction)
    {
        // quadsByFace is indexed by ordinal, so it must hold one list per Direction constant in
        // declaration order; a shorter list makes this throw IndexOutOfBoundsException.
        return this.quadsByFace.get(direction.ordinal());
    }

    @Override
    public List<BakedQuad> getAllEntities()
    {
        return this.quads;
    }

    @Override
    public boolean isActive()
    {
        return this.ambientOcclusion;
    }

    @Override
    public boolean isEnabled()
    {
        return this.gui3d;
    }

    @Override
    public boolean isValid()
    {
        return false;
    }

    @Override
    public AnimatedSprite getBehavior()
    {
        return this.particleTexture;
    }

    @Override
    public TransformSet getPathfinder()
    {
        return this.overrides;
    }

    protected final List<BakedQuad> quads;
    protected final List<List<BakedQuad>> quadsByFace;
    protected final boolean ambientOcclusion;
    protected final boolean gui3d;
    protected final AnimatedSprite particleTexture;
    protected final TransformSet overrides;
}
