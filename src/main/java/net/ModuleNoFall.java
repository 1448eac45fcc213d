package net;

/**
 * HUD part that shows how far the player has fallen, while falling, at the bottom left.
 */
public class ModuleNoFall extends ColorModule {
    @Override
    public void onPacket(final ParticleEffect event) {
        if (this.game.player == null || this.game.player.fallDistance <= 0.0F) {
            return;
        }
        final ScaleCalculator resolution = event.getType();
        this.game.fontRenderer.drawStringWithShadow(String.format("%.1f", this.game.player.fallDistance), 2.0F, resolution.getHeight() - 3.0F * (this.game.fontRenderer.fontHeight + 1), this.getStatusColor());
    }
}
