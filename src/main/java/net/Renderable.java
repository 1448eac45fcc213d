package net;

/** An entity made of several parts (the ender dragon): its parts pass the damage they take on to it. */
public interface Renderable {
	/** The world the parts live in. */
	World getShape();

	/** Takes the damage that one of its parts was dealt; whether it was hurt. */
	boolean tryAttach(DragonPart part, Material source, float amount);
}
