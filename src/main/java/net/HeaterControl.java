package net;

/**
 * HUD part that shows the biome the player stands in and its temperature there, at the bottom left.
 */
public class HeaterControl extends ColorModule {
    @Override
    public void onPacket(final ParticleEffect event) {
        if (this.game.player == null || this.game.world == null) {
            return;
        }
        final BlockPos pos = new BlockPos(this.game.player);
        final Biome biome = this.game.world.getBiome(pos);
        if (biome == null) {
            return;
        }
        final ScaleCalculator resolution = event.getType();
        this.game.fontRenderer.drawStringWithShadow(String.format("%s %.2f", biome.name, biome.getTemperatureAt(pos)), 2.0F, resolution.getHeight() - 4.0F * (this.game.fontRenderer.fontHeight + 1), this.getStatusColor());
    }
}
