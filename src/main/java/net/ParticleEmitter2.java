/*
 * An invisible emitter that, for a few ticks, sprays particles of the given type from around the
 * centre of a source entity. Each update samples 16 random directions, offsets each particle by a
 * quarter of the entity's size along that direction and gives it that direction plus 0.2 upward.
 * The emitter dies after three updates or as soon as ParticleManager.isDisabled() is true.
 */
package net;

public class ParticleEmitter2 extends ParticleBase
{
	private Entity2 sourceEntity;
	
	private int age4;
	
	private int maxAge4;
	
	private ParticleType particleType;
	
	public ParticleEmitter2(World world, Entity2 sourceEntity, ParticleType particleType)
	{
		super(world, sourceEntity.posX, sourceEntity.getEntityBoundingBox().minY + sourceEntity.height / 2.0F, sourceEntity.posZ, sourceEntity.motionX, sourceEntity.motionY, sourceEntity.motionZ);
		this.sourceEntity = sourceEntity;
		maxAge4 = 3;
		this.particleType = particleType;
		// The first burst runs during construction, so age4 is already 1 and two more ticks
		// remain.
		onUpdate();
	}
	
	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float cameraX, float cameraY,
			float cameraZ, float rotationX, float rotationXZ)
	{
	}
	
	@Override
	public void onUpdate()
	{
		boolean flag = ParticleManager.isDisabled();
		for (int i = 0; i < 16; i++)
		{
			double xd = random.nextFloat() * 2.0F - 1.0F;
			double yd = random.nextFloat() * 2.0F - 1.0F;
			double zd = random.nextFloat() * 2.0F - 1.0F;
			// only directions inside the unit sphere spawn a particle
			if (!flag && xd * xd + yd * yd + zd * zd <= 1.0D)
			{
				double x = sourceEntity.posX + xd * sourceEntity.width / 4.0D;
				double y = sourceEntity.getEntityBoundingBox().minY + sourceEntity.height / 2.0F
						+ yd * sourceEntity.height / 4.0D;
				double z = sourceEntity.posZ + zd * sourceEntity.width / 4.0D;
				world.spawnParticle(particleType, false, x, y, z, xd, yd + 0.2D, zd);
			}
		}
		if (++age4 >= maxAge4 || flag)
			setDead();
	}
	
	@Override
	public int getFXLayer()
	{
		return 3;
	}
}
