/*
 * A SettingWidget that also exposes its option through HasHandle's getHandle, using its own copy
 * of the constructor's option argument.
 */
package net;

public class SettingButton extends SettingWidget implements HasHandle
{
    private GameOption setting2;

    public SettingButton(int id, int x, int y, GameOption setting, String text)
    {
        super(id, x, y, setting, text);
        this.setting2 = null;
        this.setting2 = setting;
    }

    @Override
    public GameOption getHandle()
    {
        return this.setting2;
    }
}
