/*
 * Fixed blank style: every getter reports no formatting (null colour, events and insertion, false
 * flags), and every setter throws UnsupportedOperationException. Both copy methods return this
 * same instance, which works only because no setter can change it.
 */
package net;

final class EmptyValue extends Metadata
{
    private static final String text = "".intern();

    @Override
    public TextFormatting getColor()
    {
        // Null means no colour is set, so callers must check before using the result.
        return null;
    }

    @Override
    public boolean getBold()
    {
        return false;
    }

    @Override
    public boolean getItalic()
    {
        return false;
    }

    @Override
    public boolean getStrikethrough()
    {
        return false;
    }

    @Override
    public boolean getUnderlined()
    {
        return false;
    }

    @Override
    public boolean getObfuscated()
    {
        return false;
    }

    @Override
    public TaggedHolder getClickEvent()
    {
        return null;
    }

    @Override
    public ClientSession getHoverEvent()
    {
        return null;
    }

    @Override
    public String getInsertion()
    {
        return null;
    }

    @Override
    public Metadata setColor(TextFormatting shape)
    {
        // Mutation is refused rather than ignored, so an attempt to style this value fails at once
        // instead of being silently lost; this holds for every setter below.
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setUnderlined(Boolean visible)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setItalic(Boolean full)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setBold(Boolean empty)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setStrikethrough(Boolean loaded)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setObfuscated(Boolean solid)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setClickEvent(TaggedHolder entityData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setHoverEvent(ClientSession lightData)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public Metadata setStyle(Metadata value)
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
        // No new object is needed because this value can never change.
        return this;
    }

    @Override
    public Metadata createCopy()
    {
        return this;
    }

    @Override
    public String getFormattingCode()
    {
        // Returns an empty string rather than null, so callers can concatenate the result without
        // a check.
        return "";
    }
}
