package net;

/**
 * The style of a chat component: colour, the five formatting switches, the click and hover events and the text
 * inserted on a shift-click. A value left unset (null) is taken from the parent style, the style of the component
 * this one is a sibling of; the root style (EmptyValue) ends the chain with everything off.
 */
public class Metadata
{
    private static final Metadata ROOT = new EmptyValue();
    private Metadata parent;
    private TextFormatting color;
    private Boolean bold;
    private Boolean italic;
    private Boolean underlined;
    private Boolean strikethrough;
    private Boolean obfuscated;
    private TaggedHolder clickEvent;
    private ClientSession hoverEvent;
    private String insertion;

    public TextFormatting getColor()
    {
        return this.color == null ? this.getParent().getColor() : this.color;
    }

    public boolean getBold()
    {
        return this.bold == null ? this.getParent().getBold() : this.bold.booleanValue();
    }

    public boolean getItalic()
    {
        return this.italic == null ? this.getParent().getItalic() : this.italic.booleanValue();
    }

    public boolean getStrikethrough()
    {
        return this.strikethrough == null ? this.getParent().getStrikethrough() : this.strikethrough.booleanValue();
    }

    public boolean getUnderlined()
    {
        return this.underlined == null ? this.getParent().getUnderlined() : this.underlined.booleanValue();
    }

    public boolean getObfuscated()
    {
        return this.obfuscated == null ? this.getParent().getObfuscated() : this.obfuscated.booleanValue();
    }

    public TaggedHolder getClickEvent()
    {
        return this.clickEvent == null ? this.getParent().getClickEvent() : this.clickEvent;
    }

    public ClientSession getHoverEvent()
    {
        return this.hoverEvent == null ? this.getParent().getHoverEvent() : this.hoverEvent;
    }

    public String getInsertion()
    {
        return this.insertion == null ? this.getParent().getInsertion() : this.insertion;
    }

    /** Whether this style sets nothing of its own. */
    public boolean isEmpty()
    {
        return this.color == null && this.bold == null && this.italic == null && this.underlined == null && this.strikethrough == null
            && this.obfuscated == null && this.clickEvent == null && this.hoverEvent == null && this.insertion == null;
    }

    public Metadata setColor(TextFormatting color)
    {
        this.color = color;
        return this;
    }

    public Metadata setBold(Boolean bold)
    {
        this.bold = bold;
        return this;
    }

    public Metadata setItalic(Boolean italic)
    {
        this.italic = italic;
        return this;
    }

    public Metadata setStrikethrough(Boolean strikethrough)
    {
        this.strikethrough = strikethrough;
        return this;
    }

    public Metadata setUnderlined(Boolean underlined)
    {
        this.underlined = underlined;
        return this;
    }

    public Metadata setObfuscated(Boolean obfuscated)
    {
        this.obfuscated = obfuscated;
        return this;
    }

    public Metadata setClickEvent(TaggedHolder event)
    {
        this.clickEvent = event;
        return this;
    }

    public Metadata setHoverEvent(ClientSession event)
    {
        this.hoverEvent = event;
        return this;
    }

    /** Sets the parent style, whose values this style takes where it sets none. */
    public Metadata setStyle(Metadata parent)
    {
        this.parent = parent;
        return this;
    }

    /** The formatting codes that draw text in this style. */
    public String getFormattingCode()
    {
        if (this.isEmpty())
        {
            return this.parent != null ? this.parent.getFormattingCode() : "";
        }

        StringBuilder builder = new StringBuilder();

        if (this.getColor() != null)
        {
            builder.append(this.getColor());
        }

        if (this.getBold())
        {
            builder.append(TextFormatting.BOLD);
        }

        if (this.getItalic())
        {
            builder.append(TextFormatting.ITALIC);
        }

        if (this.getUnderlined())
        {
            builder.append(TextFormatting.UNDERLINE);
        }

        if (this.getObfuscated())
        {
            builder.append(TextFormatting.OBFUSCATED);
        }

        if (this.getStrikethrough())
        {
            builder.append(TextFormatting.STRIKETHROUGH);
        }

        return builder.toString();
    }

    private Metadata getParent()
    {
        return this.parent == null ? ROOT : this.parent;
    }

    /** A copy with this style's own values and the same parent. */
    public Metadata createCopy()
    {
        Metadata copy = new Metadata();
        copy.color = this.color;
        copy.bold = this.bold;
        copy.italic = this.italic;
        copy.underlined = this.underlined;
        copy.strikethrough = this.strikethrough;
        copy.obfuscated = this.obfuscated;
        copy.clickEvent = this.clickEvent;
        copy.hoverEvent = this.hoverEvent;
        copy.insertion = this.insertion;
        copy.parent = this.parent;
        return copy;
    }

    /** A copy with every value resolved through the parents, and no parent. */
    public Metadata copy()
    {
        Metadata copy = new Metadata();
        copy.setColor(this.getColor());
        copy.setBold(Boolean.valueOf(this.getBold()));
        copy.setItalic(Boolean.valueOf(this.getItalic()));
        copy.setUnderlined(Boolean.valueOf(this.getUnderlined()));
        copy.setStrikethrough(Boolean.valueOf(this.getStrikethrough()));
        copy.setObfuscated(Boolean.valueOf(this.getObfuscated()));
        copy.setClickEvent(this.getClickEvent());
        copy.setHoverEvent(this.getHoverEvent());
        copy.insertion = this.getInsertion();
        return copy;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof Metadata))
        {
            return false;
        }

        Metadata style = (Metadata) other;
        return this.getBold() == style.getBold() && this.getItalic() == style.getItalic() && this.getUnderlined() == style.getUnderlined()
            && this.getStrikethrough() == style.getStrikethrough() && this.getObfuscated() == style.getObfuscated()
            && this.getColor() == style.getColor() && Platform.equal(this.getClickEvent(), style.getClickEvent())
            && Platform.equal(this.getHoverEvent(), style.getHoverEvent()) && Platform.equal(this.getInsertion(), style.getInsertion());
    }

    @Override
    public int hashCode()
    {
        int hash = this.color == null ? 0 : this.color.hashCode();
        hash = 31 * hash + (this.bold == null ? 0 : this.bold.hashCode());
        hash = 31 * hash + (this.italic == null ? 0 : this.italic.hashCode());
        hash = 31 * hash + (this.underlined == null ? 0 : this.underlined.hashCode());
        hash = 31 * hash + (this.strikethrough == null ? 0 : this.strikethrough.hashCode());
        hash = 31 * hash + (this.obfuscated == null ? 0 : this.obfuscated.hashCode());
        hash = 31 * hash + (this.clickEvent == null ? 0 : this.clickEvent.hashCode());
        hash = 31 * hash + (this.hoverEvent == null ? 0 : this.hoverEvent.hashCode());
        return 31 * hash + (this.insertion == null ? 0 : this.insertion.hashCode());
    }

    @Override
    public String toString()
    {
        return "Style{hasParent=" + (this.parent != null) + ", color=" + this.color + ", bold=" + this.bold + ", italic=" + this.italic
            + ", underlined=" + this.underlined + ", obfuscated=" + this.obfuscated + ", clickEvent=" + this.clickEvent
            + ", hoverEvent=" + this.hoverEvent + ", insertion=" + this.insertion + '}';
    }

    // The raw values, as the JSON adapter reads and writes them (null where unset).

    public static Boolean getFirstFlag(Metadata style) { return style.bold; }
    public static void setFirstFlag(Metadata style, Boolean value) { style.bold = value; }
    public static Boolean getSecondFlag(Metadata style) { return style.italic; }
    public static void setSecondFlag(Metadata style, Boolean value) { style.italic = value; }
    public static Boolean getThirdFlag(Metadata style) { return style.underlined; }
    public static void setThirdFlag(Metadata style, Boolean value) { style.underlined = value; }
    public static Boolean getFourthFlag(Metadata style) { return style.strikethrough; }
    public static void setFourthFlag(Metadata style, Boolean value) { style.strikethrough = value; }
    public static Boolean getFifthFlag(Metadata style) { return style.obfuscated; }
    public static void setFifthFlag(Metadata style, Boolean value) { style.obfuscated = value; }
    public static TextFormatting getFormatting(Metadata style) { return style.color; }
    public static void setFormatting(Metadata style, TextFormatting value) { style.color = value; }
    public static String getText(Metadata style) { return style.insertion; }
    public static void setText(Metadata style, String value) { style.insertion = value; }
    public static TaggedHolder getTaggedHolder(Metadata style) { return style.clickEvent; }
    public static void setTaggedHolder(Metadata style, TaggedHolder value) { style.clickEvent = value; }
    public static ClientSession getClientSession(Metadata style) { return style.hoverEvent; }
    public static void setClientSession(Metadata style, ClientSession value) { style.hoverEvent = value; }
}
