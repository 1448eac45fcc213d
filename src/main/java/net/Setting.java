package net;

public abstract class Setting<O>
{
    protected O value;
    private O defaultValue;

    private String key;

    private Setting parent;
    private String description;

    private static Entity2[] registry;

    static
    {
        if (getRegistry() != null)
        {
            setRegistry(new Entity2[4]);
        }
    }

    /**
     * Simple Constructor.
     *
     * @param k1
     *            The Unique identifier of the value
     * @param value
     *            The value of this entry
     */
    public Setting(final String k1, final O value)
    {
        this.value = value;
        this.defaultValue = value;
        this.key = k1;
    }

    /**
     * Complete Constructor.
     *
     * @param k1
     *            The unique identifier
     * @param value
     *            The value
     * @param parent
     *            The parent setting if any
     * @param description
     *            The description
     */
    public Setting(final String k1, final O value, final Setting parent, final String description)
    {
        this.value = value;
        this.defaultValue = value;
        this.key = k1;
        this.parent = parent;
        this.description = description;
    }

    /**
     * @return The parent setting
     */
    public Setting getParent()
    {
        return this.parent;
    }

    /**
     * Sets a new parental binding.
     *
     * @param set The new parent settings
     */
    public void setParent(final Setting set)
    {
        this.parent = set;
    }

    /**
     * @return The description
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Sets a new description for this value.
     *
     * @param d
     *            The new description
     */
    public void setDescription(final String d)
    {
        this.description = d;
    }

    /**
     * @return The value
     */
    public O getValue()
    {
        return this.value;
    }

    /**
     * @return The default value
     */
    public O getDefaultValue()
    {
        return this.defaultValue;
    }

    /**
     * @return The key value
     */
    public String getKey()
    {
        return this.key;
    }

    /**
     * Sets the value.
     *
     * @param v
     *            A new value to set the value to
     */
    public void setValue(final O v)
    {
        this.value = v;
    }

    /**
     * Changes the string value of this setting.
     *
     * @param s
     *            Text string value
     */
    public abstract void setText(final String s);

    public Object getObjectValue()
    {
        return this.value;
    }

    public String valueString()
    {
        return String.valueOf(this.value);
    }

    public static void setRegistry(final Entity2[] registry)
    {
        Setting.registry = registry;
    }

    public static Entity2[] getRegistry()
    {
        return Setting.registry;
    }
}
