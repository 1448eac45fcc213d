package net;

import com.google.common.base.Predicate;

/** A text field among the options of a paged option list: its starting text and the filter its input must pass. */
public class TextOption extends NamedOption
{
    private final Predicate<String> filter;

    public TextOption(int id, String text, boolean enabled, Predicate<String> filter)
    {
        super(id, text, enabled);
        this.filter = filter;
    }

    public Predicate<String> getFilter()
    {
        return this.filter;
    }
}
