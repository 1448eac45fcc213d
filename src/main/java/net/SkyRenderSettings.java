package net;

/** The world border as the nether sees it: its centre at an eighth of the overworld's, as nether distances are. */
class SkyRenderSettings extends Tween {
	final PlainsBiome owner;

	SkyRenderSettings(PlainsBiome owner) {
		this.owner = owner;
	}

	@Override
	public double getX() {
		return super.getX() / 8.0D;
	}

	@Override
	public double getY() {
		return super.getY() / 8.0D;
	}
}
