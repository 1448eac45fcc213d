package net;

/**
 * HUD part of the first HUD style: the keyboard menu (ModeMenu) under the watermark, as FlashOverlay holds the
 * tab menu of the other style. It is built at its first frame, once the modules are registered; its background is
 * drawn into the blur pass, and the pressed keys go to it.
 */
public class ModuleFlight extends ColorModule {
    private final ModeMenu menu = new ModeMenu(4.0F, 20.0F, 60.0F);
    private boolean initialized;

    @Override
    public void onPacket(final ParticleEffect event) {
        if (!this.initialized) {
            this.menu.buildEntries();
            this.initialized = true;
        }
        this.menu.renderFrame(event.getType());
        super.onPacket(event);
    }

    @Override
    public void onRender() {
        if (this.initialized) {
            this.menu.render();
        }
    }

    @Override
    public void onInput(final Toggle event) {
        this.menu.onKeyPress(event.getLevel());
        super.onInput(event);
    }
}
