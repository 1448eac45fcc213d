package net;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

/** Gathers the baked quads of a model, in general and by face, and builds the simple baked model from them. */
public class ItemPipelineBuilder {
	private final List<BakedQuad> generalQuads = Lists.newArrayList();
	private final List<List<BakedQuad>> faceQuads = Lists.newArrayListWithCapacity(6);
	private final boolean ambientOcclusion;
	private final boolean gui3d;
	private final TransformSet transforms;
	private AnimatedSprite particle;

	public ItemPipelineBuilder(BlockModel model) {
		this(model.isAmbientOcclusion(), model.isGui3d(), model.getTransforms());
	}

	/** The model's quads again, each textured with the sprite (the overlay of a block being broken). */
	public ItemPipelineBuilder(EntityQuery model, AnimatedSprite sprite) {
		this(model.isActive(), model.isEnabled(), model.getPathfinder());
		this.particle = model.getBehavior();
		for(Direction face : Direction.values()) {
			for(BakedQuad quad : model.getEntities(face)) {
				this.addTypedEntry(face, retexture(quad, sprite));
			}
		}
		for(BakedQuad quad : model.getAllEntities()) {
			this.addEntry(retexture(quad, sprite));
		}
	}

	private ItemPipelineBuilder(boolean ambientOcclusion, boolean gui3d, TransformSet transforms) {
		for(int i = 0; i < Direction.values().length; ++i) {
			this.faceQuads.add(Lists.<BakedQuad>newArrayList());
		}
		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.transforms = transforms;
	}

	/** Adds a quad that is culled with the given face of the block. */
	public ItemPipelineBuilder addTypedEntry(Direction face, BakedQuad quad) {
		this.faceQuads.get(face.ordinal()).add(quad);
		return this;
	}

	/** Adds a quad that is always drawn. */
	public ItemPipelineBuilder addEntry(BakedQuad quad) {
		this.generalQuads.add(quad);
		return this;
	}

	/** Sets the particle sprite of the model. */
	public ItemPipelineBuilder setContext(AnimatedSprite sprite) {
		this.particle = sprite;
		return this;
	}

	public EntityQuery build() {
		if(this.particle == null) {
			throw new RuntimeException("Missing particle!");
		}
		return new SimpleBakedModel(this.generalQuads, this.faceQuads, this.ambientOcclusion, this.gui3d, this.particle, this.transforms);
	}

	/** The quad with texture coordinates from the sprite, laid on its face by the vertices' places in the block. */
	private static BakedQuad retexture(BakedQuad quad, AnimatedSprite sprite) {
		int[] data = Arrays.copyOf(quad.getVertexData(), quad.getVertexData().length);
		int stride = data.length / 4;
		for(int i = 0; i < 4; ++i) {
			int offset = i * stride;
			float x = Float.intBitsToFloat(data[offset]);
			float y = Float.intBitsToFloat(data[offset + 1]);
			float z = Float.intBitsToFloat(data[offset + 2]);
			float u;
			float v;
			switch(quad.getFace()) {
			case DOWN:
				u = x * 16.0F;
				v = (1.0F - z) * 16.0F;
				break;
			case UP:
				u = x * 16.0F;
				v = z * 16.0F;
				break;
			case NORTH:
				u = (1.0F - x) * 16.0F;
				v = (1.0F - y) * 16.0F;
				break;
			case SOUTH:
				u = x * 16.0F;
				v = (1.0F - y) * 16.0F;
				break;
			case WEST:
				u = z * 16.0F;
				v = (1.0F - y) * 16.0F;
				break;
			default:
				u = (1.0F - z) * 16.0F;
				v = (1.0F - y) * 16.0F;
				break;
			}
			data[offset + 4] = Float.floatToRawIntBits(sprite.interpolateX(u));
			data[offset + 5] = Float.floatToRawIntBits(sprite.interpolateY(v));
		}
		return new BakedQuad(data, quad.getTintIndex(), quad.getFace(), sprite);
	}
}
