package net;

/** The compass sprite: shows the frame whose needle points from the viewer to the world spawn, swinging towards it. */
public class SpecialSprite extends AnimatedSprite {
	private double currentAngle;
	private double angleDelta;

	public SpecialSprite(String name) {
		super(name);
	}

	@Override
	public void advance() {
		Minecraft mc = Minecraft.getInstance();
		if(mc.world != null && mc.player != null) {
			this.updateCompass(mc.world, mc.player.posX, mc.player.posZ, (double) mc.player.rotationYaw, false);
		} else {
			this.updateCompass(null, 0.0D, 0.0D, 0.0D, true);
		}
	}

	private void updateCompass(World world, double x, double z, double yaw, boolean noWorld) {
		if(this.frames.isEmpty()) {
			return;
		}
		double target = 0.0D;
		if(world != null && !noWorld) {
			BlockPos spawn = world.getSpawnPoint();
			double dx = (double) spawn.getX() - x;
			double dz = (double) spawn.getZ() - z;
			yaw = yaw % 360.0D;
			target = -((yaw - 90.0D) * Math.PI / 180.0D - Math.atan2(dz, dx));
			if(!world.dimension.hasSunlight()) {
				target = Math.random() * Math.PI * 2.0D;
			}
		}
		double delta = target - this.currentAngle;
		while(delta < -Math.PI) {
			delta += Math.PI * 2.0D;
		}
		while(delta >= Math.PI) {
			delta -= Math.PI * 2.0D;
		}
		delta = Math.max(-1.0D, Math.min(1.0D, delta));
		this.angleDelta += delta * 0.1D;
		this.angleDelta *= 0.8D;
		this.currentAngle += this.angleDelta;
		int count = this.frames.size();
		int frame = (int) ((this.currentAngle / (Math.PI * 2.0D) + 1.0D) * (double) count) % count;
		frame = (frame + count) % count;
		if(frame != this.frameIndex) {
			this.frameIndex = frame;
			ImageLoader.uploadFrames((int[][]) this.frames.get(this.frameIndex), this.width, this.height, this.screenX, this.screenY, false, false);
		}
	}
}
