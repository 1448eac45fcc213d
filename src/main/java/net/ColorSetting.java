package net;

import java.awt.Color;

public class ColorSetting extends Setting<Integer>
{
    /**
     * Creates a new color setting.
     *
     * @param key
     *            The unique identifier
     * @param col
     *            The color in RGB format
     */
    public ColorSetting(final String key, final int col)
    {
        super(key, col);
    }

    /**
     * Complex Constructor.
     *
     * @param key
     *            The unique identifier
     * @param col
     *            The color setting in RGB format
     * @param parent
     *            The parent setting
     * @param description
     *            The description
     */
    public ColorSetting(final String key, final int col, final Setting parent, final String description)
    {
        super(key, col, parent, description);
    }

    @Override
    public void setText(final String string)
    { }

    /**
     * @return This setting as a color object.
     */
    public Color toColor()
    {
        return new Color(getValue().intValue());
    }
}
