/*
 * Builds a SmokeParticle3 at the given position and speed, ignoring the particle ID and any extra
 * parameters.
 */
package net;

public class BoxShapeFactory implements StructureFactory {

    @Override
    public ParticleBase create(int particleID, World worldIn, double posXIn, double posYIn, double posZIn,
                               double speedXIn, double speedYIn, double speedZIn, int... parameters) {
        return new SmokeParticle3(worldIn, posXIn, posYIn, posZIn, speedXIn, speedYIn, speedZIn);
    }
}
