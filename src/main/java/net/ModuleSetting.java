package net;

/** A heading among the options of a paged option list: a line of text across the row. */
public class ModuleSetting extends NamedOption
{
    public ModuleSetting(int id, String name, boolean enabled)
    {
        super(id, name, enabled);
    }
}
