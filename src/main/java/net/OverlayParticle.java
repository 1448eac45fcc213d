package net;

/** The flash of a firework burst: a big soft glow that swells and fades within four ticks. */
public class OverlayParticle extends ParticleBase {
	public OverlayParticle(World world, double x, double y, double z) {
		super(world, x, y, z);
		this.maxAge = 4;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float minU = 0.25F;
		float maxU = minU + 0.25F;
		float minV = 0.125F;
		float maxV = minV + 0.25F;
		float size = 7.1F * MathHelper.sin(((float) this.age + partialTicks - 1.0F) * 0.25F * (float) Math.PI);
		this.alpha = 0.6F - ((float) this.age + partialTicks - 1.0F) * 0.25F * 0.5F;
		float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
		float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
		float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
		int light = this.getBrightnessForRender(partialTicks);
		int skyLight = light >> 16 & 65535;
		int blockLight = light & 65535;
		buffer.putPosition(x - rotationX * size - rotationXY * size, y - rotationZ * size, z - rotationYZ * size - rotationXZ * size).put2d(maxU, maxV).putColor4f(this.red, this.green, this.blue, this.alpha).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x - rotationX * size + rotationXY * size, y + rotationZ * size, z - rotationYZ * size + rotationXZ * size).put2d(maxU, minV).putColor4f(this.red, this.green, this.blue, this.alpha).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x + rotationX * size + rotationXY * size, y + rotationZ * size, z + rotationYZ * size + rotationXZ * size).put2d(minU, minV).putColor4f(this.red, this.green, this.blue, this.alpha).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x + rotationX * size - rotationXY * size, y - rotationZ * size, z + rotationYZ * size - rotationXZ * size).put2d(minU, maxV).putColor4f(this.red, this.green, this.blue, this.alpha).put2i(skyLight, blockLight).nextVertex();
	}
}
