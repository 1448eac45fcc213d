package net;

import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

/** One box of a block model: its corners in sixteenths of a block, its faces, its rotation and whether it is shaded. */
public class FaceBounds {
	public final Vector3f from;
	public final Vector3f to;
	public final Map<Direction, GeneratorSettings> faces;
	public final RenderPoint rotation;
	public final boolean shade;

	public FaceBounds(Vector3f from, Vector3f to, Map<Direction, GeneratorSettings> faces, RenderPoint rotation, boolean shade) {
		this.from = from;
		this.to = to;
		this.faces = faces;
		this.rotation = rotation;
		this.shade = shade;
	}
}
