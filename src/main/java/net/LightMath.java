package net;

import java.util.BitSet;
import java.util.List;

/**
 * Puts a block's baked model into the chunk's vertex buffer, lit smoothly (ambient occlusion) or flat by the light
 * around each face, tinted by the block's colour; and draws a model by itself with a given brightness (held or
 * carried blocks).
 */
public class LightMath {
	/** The light value a full opaque block gives smooth lighting. */
	private static final float OPAQUE_LIGHT_VALUE = 0.2F;

	/** The ambient occlusion light value of a block, as smooth lighting uses it. */
	public static float normalize(float lightValue) {
		return lightValue == OPAQUE_LIGHT_VALUE ? OPAQUE_LIGHT_VALUE : lightValue;
	}

	public boolean renderModel(WorldAccessor world, EntityQuery model, PropertyHolder state, BlockPos pos, VertexBuffer2 buffer) {
		return this.renderModel(world, model, state, pos, buffer, true);
	}

	/** Puts the model's quads into the buffer; with checkSides, faces hidden by their neighbour are left out. */
	public boolean renderModel(WorldAccessor world, EntityQuery model, PropertyHolder state, BlockPos pos, VertexBuffer2 buffer, boolean checkSides) {
		Block block = state.getBlockType();
		boolean smooth = Minecraft.getInstance().gameSettings.ambientOcclusion != 0 && block.getLightLevel() == 0 && model.isActive();
		try {
			return smooth ? this.renderModelSmooth(world, model, block, pos, buffer, checkSides) : this.renderModelFlat(world, model, block, pos, buffer, checkSides);
		} catch(Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Tesselating block model");
			CrashReport category = report.addCategory("Block model being tesselated");
			CrashReport.addChunkDetails(category, pos, block, block.getMetaFromState(state));
			category.addEntry("Using AO", smooth);
			throw new DetailedException(report);
		}
	}

	private boolean renderModelSmooth(WorldAccessor world, EntityQuery model, Block block, BlockPos pos, VertexBuffer2 buffer, boolean checkSides) {
		boolean rendered = false;
		float[] shape = new float[Direction.values().length * 2];
		BitSet flags = new BitSet(3);
		AmbientOcclusionRenderer light = new AmbientOcclusionRenderer(this);
		for(Direction face : Direction.values()) {
			List<BakedQuad> quads = model.getEntities(face);
			if(!quads.isEmpty() && (!checkSides || block.shouldSideBeRendered(world, pos.offset(face), face))) {
				this.renderQuadsSmooth(world, block, pos, buffer, quads, shape, flags, light);
				rendered = true;
			}
		}
		List<BakedQuad> general = model.getAllEntities();
		if(!general.isEmpty()) {
			this.renderQuadsSmooth(world, block, pos, buffer, general, shape, flags, light);
			rendered = true;
		}
		return rendered;
	}

	private boolean renderModelFlat(WorldAccessor world, EntityQuery model, Block block, BlockPos pos, VertexBuffer2 buffer, boolean checkSides) {
		boolean rendered = false;
		BitSet flags = new BitSet(3);
		for(Direction face : Direction.values()) {
			List<BakedQuad> quads = model.getEntities(face);
			if(!quads.isEmpty()) {
				BlockPos neighbour = pos.offset(face);
				if(!checkSides || block.shouldSideBeRendered(world, neighbour, face)) {
					int light = block.getLightValueAt(world, neighbour);
					this.renderQuadsFlat(world, block, pos, light, false, buffer, quads, flags);
					rendered = true;
				}
			}
		}
		List<BakedQuad> general = model.getAllEntities();
		if(!general.isEmpty()) {
			this.renderQuadsFlat(world, block, pos, -1, true, buffer, general, flags);
			rendered = true;
		}
		return rendered;
	}

	private void renderQuadsSmooth(WorldAccessor world, Block block, BlockPos pos, VertexBuffer2 buffer, List<BakedQuad> quads, float[] shape, BitSet flags, AmbientOcclusionRenderer light) {
		double[] offset = getRandomOffset(block, pos);
		for(BakedQuad quad : quads) {
			fillQuadBounds(block, quad.getVertexData(), quad.getFace(), shape, flags);
			light.computeVertexLight(world, block, pos, quad.getFace(), shape, flags);
			int[] colors = light.getColors();
			float[] brightness = light.getBrightness();
			buffer.putIndices(quad.getVertexData());
			buffer.putIntVertex(colors[0], colors[1], colors[2], colors[3]);
			float red = 1.0F;
			float green = 1.0F;
			float blue = 1.0F;
			if(quad.hasTintIndex()) {
				int color = tint(block.getColorMultiplier(world, pos, quad.getTintIndex()));
				red = (float) (color >> 16 & 255) / 255.0F;
				green = (float) (color >> 8 & 255) / 255.0F;
				blue = (float) (color & 255) / 255.0F;
			}
			buffer.blendColor(brightness[0] * red, brightness[0] * green, brightness[0] * blue, 4);
			buffer.blendColor(brightness[1] * red, brightness[1] * green, brightness[1] * blue, 3);
			buffer.blendColor(brightness[2] * red, brightness[2] * green, brightness[2] * blue, 2);
			buffer.blendColor(brightness[3] * red, brightness[3] * green, brightness[3] * blue, 1);
			buffer.offsetVertex(offset[0], offset[1], offset[2]);
		}
	}

	/** With ownLight, each quad takes the light of the block it faces when it lies on the block's side, else of the block itself. */
	private void renderQuadsFlat(WorldAccessor world, Block block, BlockPos pos, int light, boolean ownLight, VertexBuffer2 buffer, List<BakedQuad> quads, BitSet flags) {
		double[] offset = getRandomOffset(block, pos);
		for(BakedQuad quad : quads) {
			if(ownLight) {
				fillQuadBounds(block, quad.getVertexData(), quad.getFace(), null, flags);
				light = flags.get(0) ? block.getLightValueAt(world, pos.offset(quad.getFace())) : block.getLightValueAt(world, pos);
			}
			buffer.putIndices(quad.getVertexData());
			buffer.putIntVertex(light, light, light, light);
			if(quad.hasTintIndex()) {
				int color = tint(block.getColorMultiplier(world, pos, quad.getTintIndex()));
				float red = (float) (color >> 16 & 255) / 255.0F;
				float green = (float) (color >> 8 & 255) / 255.0F;
				float blue = (float) (color & 255) / 255.0F;
				for(int vertex = 4; vertex >= 1; --vertex) {
					buffer.blendColor(red, green, blue, vertex);
				}
			}
			buffer.offsetVertex(offset[0], offset[1], offset[2]);
		}
	}

	/** The random shift of plants by their position: across the ground, and for some also up and down. */
	private static double[] getRandomOffset(Block block, BlockPos pos) {
		double x = (double) pos.getX();
		double y = (double) pos.getY();
		double z = (double) pos.getZ();
		BlockRenderType offsetType = block.getRenderTypeEnum();
		if(offsetType != BlockRenderType.NONE) {
			long seed = MathHelper.hash(pos);
			x += ((double) ((float) (seed >> 16 & 15L) / 15.0F) - 0.5D) * 0.5D;
			z += ((double) ((float) (seed >> 24 & 15L) / 15.0F) - 0.5D) * 0.5D;
			if(offsetType == BlockRenderType.XYZ) {
				y += ((double) ((float) (seed >> 20 & 15L) / 15.0F) - 1.0D) * 0.2D;
			}
		}
		return new double[] {x, y, z};
	}

	private static int tint(int color) {
		return Minecraft.getInstance().gameSettings.anaglyph ? ImageLoader.anaglyphColor(color) : color;
	}

	/**
	 * Fills the quad's bounds into shape (each side's bound, then one less each), and sets flag 0 when the quad lies
	 * on the block's side (it takes the neighbour's light) and flag 1 when it does not cover the whole face.
	 */
	private static void fillQuadBounds(Block block, int[] vertexData, Direction face, float[] shape, BitSet flags) {
		float minX = 32.0F;
		float minY = 32.0F;
		float minZ = 32.0F;
		float maxX = -32.0F;
		float maxY = -32.0F;
		float maxZ = -32.0F;
		int stride = vertexData.length / 4;
		for(int i = 0; i < 4; ++i) {
			float x = Float.intBitsToFloat(vertexData[i * stride]);
			float y = Float.intBitsToFloat(vertexData[i * stride + 1]);
			float z = Float.intBitsToFloat(vertexData[i * stride + 2]);
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			minZ = Math.min(minZ, z);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
			maxZ = Math.max(maxZ, z);
		}
		if(shape != null) {
			int sides = Direction.values().length;
			shape[Direction.WEST.getIndex()] = minX;
			shape[Direction.EAST.getIndex()] = maxX;
			shape[Direction.DOWN.getIndex()] = minY;
			shape[Direction.UP.getIndex()] = maxY;
			shape[Direction.NORTH.getIndex()] = minZ;
			shape[Direction.SOUTH.getIndex()] = maxZ;
			for(int i = 0; i < sides; ++i) {
				shape[i + sides] = 1.0F - shape[i];
			}
		}
		float low = 1.0E-4F;
		float high = 0.9999F;
		boolean full = block.isFullCube();
		switch(face) {
		case DOWN:
			flags.set(1, minX >= low || minZ >= low || maxX <= high || maxZ <= high);
			flags.set(0, (minY < low || full) && minY == maxY);
			break;
		case UP:
			flags.set(1, minX >= low || minZ >= low || maxX <= high || maxZ <= high);
			flags.set(0, (maxY > high || full) && minY == maxY);
			break;
		case NORTH:
			flags.set(1, minX >= low || minY >= low || maxX <= high || maxY <= high);
			flags.set(0, (minZ < low || full) && minZ == maxZ);
			break;
		case SOUTH:
			flags.set(1, minX >= low || minY >= low || maxX <= high || maxY <= high);
			flags.set(0, (maxZ > high || full) && minZ == maxZ);
			break;
		case WEST:
			flags.set(1, minY >= low || minZ >= low || maxY <= high || maxZ <= high);
			flags.set(0, (minX < low || full) && minX == maxX);
			break;
		default:
			flags.set(1, minY >= low || minZ >= low || maxY <= high || maxZ <= high);
			flags.set(0, (maxX > high || full) && minX == maxX);
			break;
		}
	}

	/** Draws the model of the state by itself, turned a quarter, lit by the brightness and coloured by the block unless told not to. */
	public void renderModelBrightness(EntityQuery model, PropertyHolder state, float brightness, boolean applyColor) {
		Block block = state.getBlockType();
		GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		int color = tint(block.getColorForState(state));
		float red = (float) (color >> 16 & 255) / 255.0F;
		float green = (float) (color >> 8 & 255) / 255.0F;
		float blue = (float) (color & 255) / 255.0F;
		if(!applyColor) {
			red = 1.0F;
			green = 1.0F;
			blue = 1.0F;
		}
		this.renderModelBrightnessColor(model, brightness, red, green, blue);
	}

	/** Draws the model by itself; tinted quads take the colour, all are lit by the brightness. */
	public void renderModelBrightnessColor(EntityQuery model, float brightness, float red, float green, float blue) {
		for(Direction face : Direction.values()) {
			this.renderQuadsBrightnessColor(brightness, red, green, blue, model.getEntities(face));
		}
		this.renderQuadsBrightnessColor(brightness, red, green, blue, model.getAllEntities());
	}

	private void renderQuadsBrightnessColor(float brightness, float red, float green, float blue, List<BakedQuad> quads) {
		Tessellator tessellator = Tessellator.getInstance();
		VertexBuffer2 buffer = tessellator.getBuffer();
		for(BakedQuad quad : quads) {
			buffer.begin(7, BufferLayouts.elementBuffers);
			buffer.putIndices(quad.getVertexData());
			if(quad.hasTintIndex()) {
				buffer.setColorAll(red * brightness, green * brightness, blue * brightness);
			} else {
				buffer.setColorAll(brightness, brightness, brightness);
			}
			Direction face = quad.getFace();
			buffer.putNormal((float) face.getOffsetX(), (float) face.getOffsetY(), (float) face.getOffsetZ());
			tessellator.draw();
		}
	}
}
