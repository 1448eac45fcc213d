/*
 * Ignores velocity, states and extra parameters, and creates a FadingShadow at the given position
 * using the client's texture manager.
 */
package net;

public class BubbleEffectFactory implements StructureFactory {
	@Override
	public ParticleBase create(int states, World world, double posX, double posY, double posZ, double velocityX, double velocityY, double velocityZ, int... parameters) {
		return new FadingShadow(Minecraft.getInstance().getTextureManager(), world, posX, posY, posZ);
	}
}
