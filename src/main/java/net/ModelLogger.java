package net;

import java.util.ArrayList;
import java.util.List;

/** Baked model helpers: a copy of a model whose quads and quad lists can be changed without touching the original. */
public class ModelLogger {
	public static EntityQuery copyModel(EntityQuery model) {
		List<BakedQuad> general = copyQuads(model.getAllEntities());
		List<List<BakedQuad>> faces = new ArrayList<List<BakedQuad>>();
		for(Direction direction : Direction.values()) {
			faces.add(copyQuads(model.getEntities(direction)));
		}
		return new SimpleBakedModel(general, faces, model.isActive(), model.isEnabled(), model.getBehavior(), model.getPathfinder());
	}

	private static List<BakedQuad> copyQuads(List<BakedQuad> quads) {
		List<BakedQuad> copy = new ArrayList<BakedQuad>(quads.size());
		for(BakedQuad quad : quads) {
			copy.add(new BakedQuad(quad.getVertexData().clone(), quad.getTintIndex(), quad.getFace(), quad.getSprite()));
		}
		return copy;
	}
}
