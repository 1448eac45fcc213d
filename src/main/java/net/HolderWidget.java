/*
 * Slider widget that keeps the GameOption it was built with and returns it through the HasHandle
 * interface.
 */
package net;

public class HolderWidget extends SettingSlider3 implements HasHandle {

    private GameOption holder = null;

    public HolderWidget(int id, int x, int y, GameOption holder) {
        super(id, x, y, holder);
        this.holder = holder;
    }

    /**
     * Returns the same option that was passed to the superclass.
     */
    @Override
    public GameOption getHandle() {
        return this.holder;
    }

}
