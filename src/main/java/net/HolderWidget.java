package net;

public class HolderWidget extends SettingSlider3 implements HasHandle {

    private GameOption3 holder = null;

    public HolderWidget(int id, int x, int y, GameOption3 holder) {
        super(id, x, y, holder);
        this.holder = holder;
    }

    @Override
    public GameOption3 getHandle() {
        return this.holder;
    }

}
