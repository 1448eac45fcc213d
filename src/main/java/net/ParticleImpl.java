package net;

/** A crumb of a broken item (eating, a tool breaking, a thrown item hitting): a small piece cut from the item's sprite that falls like snow crumbs. */
public class ParticleImpl extends ParticleBase {
	public ParticleImpl(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, Item item, int meta) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.setTexture(Minecraft.getInstance().getRenderItem().getModelRenderer().getParticleIcon(item, meta));
		this.red = this.green = this.blue = 1.0F;
		this.gravityFactor = Blocks.SNOW.blockParticleGravity;
		this.particleScale /= 2.0F;
		this.motionX *= 0.10000000149011612D;
		this.motionY *= 0.10000000149011612D;
		this.motionZ *= 0.10000000149011612D;
		this.motionX += xSpeed;
		this.motionY += ySpeed;
		this.motionZ += zSpeed;
	}

	@Override
	public int getFXLayer() {
		return 1;
	}

	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		float minU = ((float) this.textureX + this.randomOffsetX / 4.0F) / 16.0F;
		float maxU = minU + 0.015609375F;
		float minV = ((float) this.textureY + this.randomOffsetY / 4.0F) / 16.0F;
		float maxV = minV + 0.015609375F;
		float size = 0.1F * this.particleScale;
		if(this.texture != null) {
			minU = this.texture.interpolateX((double) (this.randomOffsetX / 4.0F * 16.0F));
			maxU = this.texture.interpolateX((double) ((this.randomOffsetX + 1.0F) / 4.0F * 16.0F));
			minV = this.texture.interpolateY((double) (this.randomOffsetY / 4.0F * 16.0F));
			maxV = this.texture.interpolateY((double) ((this.randomOffsetY + 1.0F) / 4.0F * 16.0F));
		}
		float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
		float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
		float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
		int light = this.getBrightnessForRender(partialTicks);
		int skyLight = light >> 16 & 65535;
		int blockLight = light & 65535;
		buffer.putPosition(x - rotationX * size - rotationXY * size, y - rotationZ * size, z - rotationYZ * size - rotationXZ * size).put2d(minU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x - rotationX * size + rotationXY * size, y + rotationZ * size, z - rotationYZ * size + rotationXZ * size).put2d(minU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x + rotationX * size + rotationXY * size, y + rotationZ * size, z + rotationYZ * size + rotationXZ * size).put2d(maxU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
		buffer.putPosition(x + rotationX * size - rotationXY * size, y - rotationZ * size, z + rotationYZ * size - rotationXZ * size).put2d(maxU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
	}
}
