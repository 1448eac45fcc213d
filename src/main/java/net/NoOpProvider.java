/*
 * Implements EntityQuery as an inert wrapper. Both list queries and getBehavior return null, so
 * callers must handle null. isActive reports false while isEnabled and isValid report true. Only
 * getPathfinder exposes the TransformSet passed to the constructor.
 */
package net;

import java.util.List;

public class NoOpProvider implements EntityQuery
{
    private TransformSet delegate;

    public NoOpProvider(TransformSet model)
    {
        this.delegate = model;
    }

    @Override
    public List<BakedQuad> getEntities(Direction cycle)
    {
        return null;
    }

    @Override
    public List<BakedQuad> getAllEntities()
    {
        return null;
    }

    @Override
    public boolean isActive()
    {
        return false;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public AnimatedSprite getBehavior()
    {
        return null;
    }

    @Override
    public TransformSet getPathfinder()
    {
        return this.delegate;
    }
}
