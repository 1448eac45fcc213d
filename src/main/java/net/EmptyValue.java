package net;

final class EmptyValue extends Metadata
{
    private static final String text = "".intern();

    @Override
    public TextFormatting getShape()
    {
        return null;
    }

    @Override
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public boolean isFull()
    {
        return false;
    }

    @Override
    public boolean isLoaded()
    {
        return false;
    }

    @Override
    public boolean isVisible()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public TaggedHolder getEntityData()
    {
        return null;
    }

    @Override
    public ClientSession getLightData()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public Metadata withShape(TextFormatting shape)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setVisible(Boolean visible)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setFull(Boolean full)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setEmpty(Boolean empty)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setLoaded(Boolean loaded)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setSolid(Boolean solid)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata withEntityData(TaggedHolder entityData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata withLightData(ClientSession lightData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata withValue(Metadata value)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString()
    {
        return text;
    }

    @Override
    public Metadata copy()
    {
        return this;
    }

    @Override
    public Metadata asImmutable()
    {
        return this;
    }

    @Override
    public String getDescription()
    {
        return "";
    }
}
