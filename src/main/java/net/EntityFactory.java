package net;

/** Makes the barrier sign that shows where a barrier block stands. */
public class EntityFactory implements StructureFactory {
	@Override
	public ParticleBase create(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
		return new BarrierSign(world, x, y, z, Item.fromBlock(Blocks.BARRIER));
	}

	/** The item's sprite, still in the air for four seconds. */
	static class BarrierSign extends ParticleBase {
		BarrierSign(World world, double x, double y, double z, Item item) {
			super(world, x, y, z, 0.0D, 0.0D, 0.0D);
			this.setTexture(Minecraft.getInstance().getRenderItem().getModelRenderer().resolve(new ItemStack(item)).getBehavior());
			this.red = this.green = this.blue = 1.0F;
			this.motionX = this.motionY = this.motionZ = 0.0D;
			this.gravityFactor = 0.0F;
			this.maxAge = 80;
		}

		@Override
		public int getFXLayer() {
			return 1;
		}

		@Override
		public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
			float minU = this.texture.getLeft();
			float maxU = this.texture.getRight();
			float minV = this.texture.getTop();
			float maxV = this.texture.getBottom();
			float size = 0.5F;
			float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * (double) partialTicks - cameraX);
			float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * (double) partialTicks - cameraY);
			float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * (double) partialTicks - cameraZ);
			int light = this.getBrightnessForRender(partialTicks);
			int skyLight = light >> 16 & 65535;
			int blockLight = light & 65535;
			buffer.putPosition(x - rotationX * size - rotationXY * size, y - rotationZ * size, z - rotationYZ * size - rotationXZ * size).put2d(maxU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
			buffer.putPosition(x - rotationX * size + rotationXY * size, y + rotationZ * size, z - rotationYZ * size + rotationXZ * size).put2d(maxU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
			buffer.putPosition(x + rotationX * size + rotationXY * size, y + rotationZ * size, z + rotationYZ * size + rotationXZ * size).put2d(minU, minV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
			buffer.putPosition(x + rotationX * size - rotationXY * size, y - rotationZ * size, z + rotationYZ * size - rotationXZ * size).put2d(minU, maxV).putColor4f(this.red, this.green, this.blue, 1.0F).put2i(skyLight, blockLight).nextVertex();
		}
	}
}
