package net;

public class SettingButton extends SettingWidget implements HasHandle
{
    private GameOption3 setting2;

    public SettingButton(int id, int x, int y, GameOption3 setting, String text)
    {
        super(id, x, y, setting, text);
        this.setting2 = null;
        this.setting2 = setting;
    }

    @Override
    public GameOption3 getHandle()
    {
        return this.setting2;
    }
}
