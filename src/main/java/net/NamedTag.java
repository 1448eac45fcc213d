package net;

public class NamedTag extends AbstractComponent
{
    private final String name;

    public NamedTag(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public String getText()
    {
        return this.name;
    }

    @Override
    public NamedTag copy()
    {
        NamedTag namedtag = new NamedTag(this.name);
        namedtag.setStyle(this.getStyle().copy());

        for (ChatComponent chatcomponent : this.getSiblings())
        {
            namedtag.appendSibling(chatcomponent.copy());
        }

        return namedtag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof NamedTag))
        {
            return false;
        }

        return this.name.equals(((NamedTag)o).name) && super.equals(o);
    }
}
