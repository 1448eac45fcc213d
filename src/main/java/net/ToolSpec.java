package net;

/** A slider among the options of a paged option list: its range, its value and how its label is written. */
public class ToolSpec extends NamedOption
{
    private final Formatter formatter;
    private final float min;
    private final float max;
    private final float value;

    public ToolSpec(int id, String name, boolean enabled, Formatter formatter, float min, float max, float value)
    {
        super(id, name, enabled);
        this.formatter = formatter;
        this.min = min;
        this.max = max;
        this.value = value;
    }

    public Formatter getFormatter()
    {
        return this.formatter;
    }

    public float getMin()
    {
        return this.min;
    }

    public float getMax()
    {
        return this.max;
    }

    public float getValue()
    {
        return this.value;
    }
}
