package net;

/** A rain drop: falls, and dies on the ground or inside a liquid or solid block. */
public class FallingParticle2 extends ParticleBase {
	public FallingParticle2(World world, double x, double y, double z) {
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		this.motionX *= 0.30000001192092896D;
		this.motionY = Math.random() * 0.20000000298023224D + 0.10000000149011612D;
		this.motionZ *= 0.30000001192092896D;
		this.red = 1.0F;
		this.green = 1.0F;
		this.blue = 1.0F;
		this.setParticleTexture(19 + this.random.nextInt(4));
		this.setSize(0.01F, 0.01F);
		this.gravityFactor = 0.06F;
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
	}

	@Override
	public void onUpdate() {
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.motionY -= (double) this.gravityFactor;
		this.moveEntity(this.motionX, this.motionY, this.motionZ);
		this.motionX *= 0.9800000190734863D;
		this.motionY *= 0.9800000190734863D;
		this.motionZ *= 0.9800000190734863D;
		if(this.maxAge-- <= 0) {
			this.setDead();
		}
		if(this.onGround) {
			if(Math.random() < 0.5D) {
				this.setDead();
			}
			this.motionX *= 0.699999988079071D;
			this.motionZ *= 0.699999988079071D;
		}
		if(isInsideFluidOrSolid(this.world, this.posX, this.posY, this.posZ)) {
			this.setDead();
		}
	}

	/** Whether the point lies below the top of the liquid or solid block it is in. */
	static boolean isInsideFluidOrSolid(World world, double x, double y, double z) {
		BlockPos pos = new BlockPos(x, y, z);
		PropertyHolder state = world.getBlockState(pos);
		Block block = state.getBlockType();
		BlockBehavior material = block.getMaterial();
		if(!material.blocksLight() && !material.isSolid()) {
			return false;
		}
		double top;
		if(block instanceof FlowingFluidBlock) {
			top = 1.0D - (double) FlowingFluidBlock.getAgeFraction(state.getValue(FlowingFluidBlock.AGE));
		} else {
			block.setBlockBoundsForRay(world, pos);
			top = block.getMaxY();
		}
		return y < (double) MathHelper.floor(y) + top;
	}
}
