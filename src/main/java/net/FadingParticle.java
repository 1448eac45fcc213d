/*
 * A short-lived particle that starts almost still, takes a randomized tint from the given colour
 * and grows to full size early in its life. The constructor fixes colour, scale and lifetime;
 * renderParticle rescales from the stored starting scale each frame; onUpdate ages it, picks a
 * texture frame from the age, moves it and applies drag.
 */
package net;

public class FadingParticle extends ParticleBase
{
	float initialAlpha;
	
	protected FadingParticle(World world, double x, double y, double z, float r, float g, float b)
	{
		this(world, x, y, z, 1.0F, r, g, b);
	}
	
	protected FadingParticle(World world, double x, double y, double z, float scale, float r, float g, float b)
	{
		super(world, x, y, z, 0.0D, 0.0D, 0.0D);
		boolean flag = ParticleManager.isEnabled();
		motionX *= 0.10000000149011612D;
		motionY *= 0.10000000149011612D;
		motionZ *= 0.10000000149011612D;
		float f;
		if (flag)
		{
			if (r == 0.0F)
				r = 1.0F;
			// With the flag set, a zero red becomes 1 and f is a random factor from 0.6 to 1.0;
			// otherwise f is the red value itself, so red ends up scaled by r twice.
			f = (float)Math.random() * 0.4F + 0.6F;
		}
		else
			f = r;
		red = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * r * f;
		green = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * g * f;
		blue = ((float)(Math.random() * 0.20000000298023224D) + 0.8F) * b * f;
		particleScale *= 0.75F;
		particleScale *= scale;
		initialAlpha = particleScale;
		// The divisor lies in [0.2, 1.0), so the base lifetime is 8 to 40 ticks; a scale of 0.5
		// turns a base of 20 into 10.
		maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
		maxAge = (int)(maxAge * scale);
		noClip = true;
	}
	
	@Override
	public void renderParticle(VertexBuffer2 buffer, Entity2 entity, float partialTicks, float cameraX, float cameraY,
			float cameraZ, float rotationX, float rotationXZ)
	{
		// Full size is reached after 1/32 of the lifetime: with maxAge 32, age 0 and partialTicks
		// 0.5, the factor is 0.5.
		float f6 = MathHelper.clamp((age + partialTicks) / maxAge * 32.0F, 0.0F, 1.0F);
		particleScale = initialAlpha * f6;
		super.renderParticle(buffer, entity, partialTicks, cameraX, cameraY, cameraZ, rotationX, rotationXZ);
	}
	
	@Override
	public void onUpdate()
	{
		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		boolean flag = ParticleManager.isEnabled();
		// With the flag false, the first tick leaves motion as it is, later ticks only damp
		// horizontal motion, and the particle never moves.
		int previousAge = age++;
		if (!flag)
		{
			if (previousAge != 0)
			{
				motionX *= 0.699999988079071D;
				motionZ *= 0.699999988079071D;
			}
			return;
		}
		if (previousAge >= maxAge)
			setDead();
		// Integer division steps the frame down from 7: maxAge 16 and age 4 give 7 - 2 = 5.
		setParticleTexture(7 - age * 8 / maxAge);
		move(motionX, motionY, motionZ);
		if (posY == prevPosY)
		{
			motionX *= 1.1D;
			motionZ *= 1.1D;
		}
		motionX *= 0.9599999785423279D;
		motionY *= 0.9599999785423279D;
		motionZ *= 0.9599999785423279D;
		if (onGround)
		{
			motionX *= 0.699999988079071D;
			motionZ *= 0.699999988079071D;
		}
	}
}
