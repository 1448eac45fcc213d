package net;

/** The clock sprite: shows the frame of the sun's place in the sky, turning towards it. */
public class AltSprite extends AnimatedSprite {
	private double currentAngle;
	private double angleDelta;

	public AltSprite(String name) {
		super(name);
	}

	@Override
	public void advance() {
		if(this.frames.isEmpty()) {
			return;
		}
		Minecraft mc = Minecraft.getInstance();
		double target = 0.0D;
		if(mc.world != null && mc.player != null) {
			target = (double) mc.world.getCelestialAngle(1.0F);
			if(!mc.world.dimension.hasSunlight()) {
				target = Math.random();
			}
		}
		double delta = target - this.currentAngle;
		while(delta < -0.5D) {
			++delta;
		}
		while(delta >= 0.5D) {
			--delta;
		}
		delta = Math.max(-1.0D, Math.min(1.0D, delta));
		this.angleDelta += delta * 0.1D;
		this.angleDelta *= 0.8D;
		this.currentAngle += this.angleDelta;
		int count = this.frames.size();
		int frame = (int) ((this.currentAngle + 1.0D) * (double) count) % count;
		frame = (frame + count) % count;
		if(frame != this.frameIndex) {
			this.frameIndex = frame;
			ImageLoader.uploadFrames((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.screenX, this.screenY, false, false);
		}
	}
}
