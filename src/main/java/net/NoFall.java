package net;

import java.awt.Color;

public class NoFall extends Module2 {
    private static final String moduleName = "";

    public NoFall() {
        super(moduleName, Category.VISUALS, new Color(10789534).getRGB());
    }

    @Dispatch(Event.class)
    public void onTick(Event event) {
        if (event.isVsync()) {
            this.client.player.fallDistance = 0.0F;
        }
    }
}
