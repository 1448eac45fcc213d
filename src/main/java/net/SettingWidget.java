/*
 * A Button that carries an optional GameOption. The constructor that takes an option uses the
 * fixed 150 by 20 size, while the sized constructor leaves the option null. getSetting and
 * getOption return the same field.
 */
package net;

public class SettingWidget extends Button
{
    private final GameOption setting;

    public SettingWidget(int id, int x, int y, String text)
    {
        this(id, x, y, (GameOption)null, text);
    }

    public SettingWidget(int id, int x, int y, int width, int height, String text)
    {
        super(id, x, y, width, height, text);
        this.setting = null;
    }

    public SettingWidget(int id, int x, int y, GameOption setting, String text)
    {
        super(id, x, y, 150, 20, text);
        this.setting = setting;
    }

    public GameOption getSetting()
    {
        return this.setting;
    }

    public GameOption getOption()
    {
        return this.setting;
    }
}
