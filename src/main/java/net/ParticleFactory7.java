/*
 * Builds a firework spark particle at the given position and speed using the game's effect
 * renderer; type and extra parameters are ignored.
 */
package net;

public class ParticleFactory7 implements StructureFactory
{
	@Override
	public ParticleBase create(int type, World worldIn, double posXIn, double posYIn, double posZIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters)
	{
		FireworkSparkParticle particle = new FireworkSparkParticle(worldIn, posXIn, posYIn, posZIn, xSpeedIn, ySpeedIn, zSpeedIn, Minecraft.getMinecraft().effectRenderer);
		particle.setAlpha(0.99F);
		return particle;
	}
}
