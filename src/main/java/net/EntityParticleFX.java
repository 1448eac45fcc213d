/*
 * Particle whose motion is exactly the given velocity, replacing whatever motion the superclass
 * set up.
 */
package net;

public class EntityParticleFX extends ParticleSuper {
    protected EntityParticleFX(World arg, double x, double y, double z, double d3, double d4, double d5, PropertyHolder block) {
        super(arg, x, y, z, d3, d4, d5, block);
        motionX = d3;
        motionY = d4;
        motionZ = d5;
    }
}
