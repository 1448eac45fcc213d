/*
 * Value holder for one render point, with a position vector, an Axis-typed material, a scale and a
 * flipped flag, all set once in the constructor.
 */
package net;

import org.lwjgl.util.vector.Vector3f;

public class RenderPoint {
    public final Vector3f position;
    public final Axis material;
    public final float scale;
    public final boolean flipped;

    public RenderPoint(Vector3f position, Axis material, float scale, boolean flipped) {
        this.position = position;
        this.material = material;
        this.scale = scale;
        this.flipped = flipped;
    }
}
