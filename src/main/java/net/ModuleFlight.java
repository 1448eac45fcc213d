package net;

/**
 * HUD part that shows the player's speed over the ground, in blocks per second, at the bottom left.
 */
public class ModuleFlight extends ColorModule {
    @Override
    public void onPacket(final ParticleEffect event) {
        if (this.game.player == null) {
            return;
        }
        final double dx = this.game.player.posX - this.game.player.prevPosX;
        final double dz = this.game.player.posZ - this.game.player.prevPosZ;
        final double speed = Math.sqrt(dx * dx + dz * dz) * 20.0D;
        final ScaleCalculator resolution = event.getType();
        this.game.fontRenderer.drawStringWithShadow(String.format("%.2f b/s", speed), 2.0F, resolution.getHeight() - 2.0F * (this.game.fontRenderer.fontHeight + 1), this.getStatusColor());
    }
}
