package net;

import java.util.List;

public class SimpleBakedModel implements EntityQuery
{
    public SimpleBakedModel(List<IdCounter> quads, List<List<IdCounter>> quadsByFace, boolean ambientOcclusion, boolean gui3d, AnimatedSprite particleTexture, TransformSet overrides)
    {
        this.quads = quads;
        this.quadsByFace = quadsByFace;
        this.ambientOcclusion = ambientOcclusion;
        this.gui3d = gui3d;
        this.particleTexture = particleTexture;
        this.overrides = overrides;
    }

    @Override
    public List<IdCounter> getEntities(Direction direction)
    {
        return this.quadsByFace.get(direction.ordinal());
    }

    @Override
    public List<IdCounter> getAllEntities()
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

    protected final List<IdCounter> quads;
    protected final List<List<IdCounter>> quadsByFace;
    protected final boolean ambientOcclusion;
    protected final boolean gui3d;
    protected final AnimatedSprite particleTexture;
    protected final TransformSet overrides;
}
