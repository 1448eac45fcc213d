package net;

public class SettingWidget extends Button
{
    private final GameOption3 setting;

    public SettingWidget(int id, int x, int y, String text)
    {
        this(id, x, y, (GameOption3)null, text);
    }

    public SettingWidget(int id, int x, int y, int width, int height, String text)
    {
        super(id, x, y, width, height, text);
        this.setting = null;
    }

    public SettingWidget(int id, int x, int y, GameOption3 setting, String text)
    {
        super(id, x, y, 150, 20, text);
        this.setting = setting;
    }

    public GameOption3 getSetting()
    {
        return this.setting;
    }
}
