package net;

/**
 * Draws the fluids (render type 1: water and lava, FlowingFluidBlock) into a chunk's vertex buffer: the surface at
 * the height of the fluid's level at each corner, turned with the flow, the bottom and the sides that face no fluid
 * and no solid block. The still and flowing sprites are looked up in the block atlas on each resource reload.
 */
public class StateHelper {
	private final AnimatedSprite[] lavaSprites = new AnimatedSprite[2];
	private final AnimatedSprite[] waterSprites = new AnimatedSprite[2];

	public StateHelper() {
		this.reset();
	}

	/** Looks up the sprites again (the atlas was stitched anew). */
	public void reset() {
		TileMap atlas = Minecraft.getInstance() != null ? Minecraft.getInstance().getSpriteMap() : null;
		if (atlas == null) {
			return;
		}
		this.lavaSprites[0] = atlas.getRegisteredSprite(new NamespacedId("blocks/lava_still").toString());
		this.lavaSprites[1] = atlas.getRegisteredSprite(new NamespacedId("blocks/lava_flow").toString());
		this.waterSprites[0] = atlas.getRegisteredSprite(new NamespacedId("blocks/water_still").toString());
		this.waterSprites[1] = atlas.getRegisteredSprite(new NamespacedId("blocks/water_flow").toString());
		// the atlas animates these by the water and lava animation options
		ImageLoader2.groupOneSprite = this.waterSprites[0];
		ImageLoader2.groupOneSpriteAlt = this.waterSprites[1];
		ImageLoader2.groupTwoSprite = this.lavaSprites[0];
		ImageLoader2.groupTwoSpriteAlt = this.lavaSprites[1];
	}

	/** Draws the fluid block at pos; false when no face of it shows. */
	public boolean handleState(WorldAccessor world, PropertyHolder state, BlockPos pos, VertexBuffer2 buffer) {
		FlowingFluidBlock block = (FlowingFluidBlock) state.getBlockType();
		BlockBehavior material = block.getMaterial();
		if (this.lavaSprites[0] == null) {
			this.reset();
		}
		AnimatedSprite[] sprites = material == BlockBehavior.CONDITIONAL_PLAIN ? this.waterSprites : this.lavaSprites;
		int color = block.getColorMultiplier(world, pos, 0);
		float red = (float) (color >> 16 & 255) / 255.0F;
		float green = (float) (color >> 8 & 255) / 255.0F;
		float blue = (float) (color & 255) / 255.0F;
		boolean top = block.canPlaceOnSide(world, pos.up(), Direction.UP);
		boolean bottom = block.canPlaceOnSide(world, pos.down(), Direction.DOWN);
		boolean[] sides = new boolean[] { block.canPlaceOnSide(world, pos.north(), Direction.NORTH),
				block.canPlaceOnSide(world, pos.south(), Direction.SOUTH),
				block.canPlaceOnSide(world, pos.west(), Direction.WEST),
				block.canPlaceOnSide(world, pos.east(), Direction.EAST) };
		if (!top && !bottom && !sides[0] && !sides[1] && !sides[2] && !sides[3]) {
			return false;
		}
		boolean rendered = false;
		double x = (double) pos.getX();
		double y = (double) pos.getY();
		double z = (double) pos.getZ();
		float h00 = this.getCornerHeight(world, pos, material);
		float h01 = this.getCornerHeight(world, pos.south(), material);
		float h11 = this.getCornerHeight(world, pos.east().south(), material);
		float h10 = this.getCornerHeight(world, pos.east(), material);
		float edge = 0.001F;

		if (top) {
			rendered = true;
			float angle = (float) FlowingFluidBlock.getFlowAngle(world, pos, material);
			AnimatedSprite sprite = angle > -999.0F ? sprites[1] : sprites[0];
			h00 -= edge;
			h01 -= edge;
			h11 -= edge;
			h10 -= edge;
			float u00, v00, u01, v01, u11, v11, u10, v10;
			if (angle < -999.0F) {
				u00 = sprite.interpolateX(0.0D);
				v00 = sprite.interpolateY(0.0D);
				u01 = u00;
				v01 = sprite.interpolateY(16.0D);
				u11 = sprite.interpolateX(16.0D);
				v11 = v01;
				u10 = u11;
				v10 = v00;
			} else {
				// the flowing sprite is turned so that it runs with the flow
				float sin = MathHelper.sin(angle) * 0.25F;
				float cos = MathHelper.cos(angle) * 0.25F;
				u00 = sprite.interpolateX((double) (8.0F + (-cos - sin) * 16.0F));
				v00 = sprite.interpolateY((double) (8.0F + (-cos + sin) * 16.0F));
				u01 = sprite.interpolateX((double) (8.0F + (-cos + sin) * 16.0F));
				v01 = sprite.interpolateY((double) (8.0F + (cos + sin) * 16.0F));
				u11 = sprite.interpolateX((double) (8.0F + (cos + sin) * 16.0F));
				v11 = sprite.interpolateY((double) (8.0F + (cos - sin) * 16.0F));
				u10 = sprite.interpolateX((double) (8.0F + (cos - sin) * 16.0F));
				v10 = sprite.interpolateY((double) (8.0F + (-cos - sin) * 16.0F));
			}
			int light = block.getLightValueAt(world, pos);
			this.vertex(buffer, x, y + h00, z, red, green, blue, u00, v00, light);
			this.vertex(buffer, x, y + h01, z + 1.0D, red, green, blue, u01, v01, light);
			this.vertex(buffer, x + 1.0D, y + h11, z + 1.0D, red, green, blue, u11, v11, light);
			this.vertex(buffer, x + 1.0D, y + h10, z, red, green, blue, u10, v10, light);
			// seen from below through the surface when no fluid lies on it
			if (world.getBlockState(pos.up()).getBlockType().getMaterial() != material) {
				this.vertex(buffer, x, y + h00, z, red, green, blue, u00, v00, light);
				this.vertex(buffer, x + 1.0D, y + h10, z, red, green, blue, u10, v10, light);
				this.vertex(buffer, x + 1.0D, y + h11, z + 1.0D, red, green, blue, u11, v11, light);
				this.vertex(buffer, x, y + h01, z + 1.0D, red, green, blue, u01, v01, light);
			}
		}

		if (bottom) {
			rendered = true;
			AnimatedSprite sprite = sprites[0];
			float minU = sprite.getLeft();
			float maxU = sprite.getRight();
			float minV = sprite.getTop();
			float maxV = sprite.getBottom();
			int light = block.getLightValueAt(world, pos.down());
			float shade = 0.5F;
			this.vertex(buffer, x, y, z + 1.0D, red * shade, green * shade, blue * shade, minU, maxV, light);
			this.vertex(buffer, x, y, z, red * shade, green * shade, blue * shade, minU, minV, light);
			this.vertex(buffer, x + 1.0D, y, z, red * shade, green * shade, blue * shade, maxU, minV, light);
			this.vertex(buffer, x + 1.0D, y, z + 1.0D, red * shade, green * shade, blue * shade, maxU, maxV, light);
		}

		Direction[] faces = new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST };
		for (int side = 0; side < 4; ++side) {
			if (!sides[side]) {
				continue;
			}
			rendered = true;
			float height1;
			float height2;
			double x1;
			double z1;
			double x2;
			double z2;
			if (side == 0) {
				height1 = h00;
				height2 = h10;
				x1 = x;
				x2 = x + 1.0D;
				z1 = z + (double) edge;
				z2 = z + (double) edge;
			} else if (side == 1) {
				height1 = h11;
				height2 = h01;
				x1 = x + 1.0D;
				x2 = x;
				z1 = z + 1.0D - (double) edge;
				z2 = z + 1.0D - (double) edge;
			} else if (side == 2) {
				height1 = h01;
				height2 = h00;
				x1 = x + (double) edge;
				x2 = x + (double) edge;
				z1 = z + 1.0D;
				z2 = z;
			} else {
				height1 = h10;
				height2 = h11;
				x1 = x + 1.0D - (double) edge;
				x2 = x + 1.0D - (double) edge;
				z1 = z;
				z2 = z + 1.0D;
			}
			AnimatedSprite sprite = sprites[1];
			float u1 = sprite.interpolateX(0.0D);
			float u2 = sprite.interpolateX(8.0D);
			float v1 = sprite.interpolateY((double) ((1.0F - height1) * 16.0F * 0.5F));
			float v2 = sprite.interpolateY((double) ((1.0F - height2) * 16.0F * 0.5F));
			float v3 = sprite.interpolateY(8.0D);
			int light = block.getLightValueAt(world, pos.offset(faces[side]));
			float shade = side < 2 ? 0.8F : 0.6F;
			float r = red * shade;
			float g = green * shade;
			float b = blue * shade;
			this.vertex(buffer, x1, y + (double) height1, z1, r, g, b, u1, v1, light);
			this.vertex(buffer, x2, y + (double) height2, z2, r, g, b, u2, v2, light);
			this.vertex(buffer, x2, y, z2, r, g, b, u2, v3, light);
			this.vertex(buffer, x1, y, z1, r, g, b, u1, v3, light);
			this.vertex(buffer, x1, y, z1, r, g, b, u1, v3, light);
			this.vertex(buffer, x2, y, z2, r, g, b, u2, v3, light);
			this.vertex(buffer, x2, y + (double) height2, z2, r, g, b, u2, v2, light);
			this.vertex(buffer, x1, y + (double) height1, z1, r, g, b, u1, v1, light);
		}
		return rendered;
	}

	private void vertex(VertexBuffer2 buffer, double x, double y, double z, float red, float green, float blue,
			float u, float v, int light) {
		buffer.putPosition(x, y, z).putColor4f(red, green, blue, 1.0F).put2d((double) u, (double) v)
				.put2i(light >> 16 & 65535, light & 65535).nextVertex();
	}

	/**
	 * The height of the fluid surface at the north-west corner of pos: full when fluid lies above any of the four
	 * blocks around the corner, else the mean of their levels (a source or falling block counts ten times).
	 */
	private float getCornerHeight(WorldAccessor world, BlockPos pos, BlockBehavior material) {
		int count = 0;
		float sum = 0.0F;
		for (int corner = 0; corner < 4; ++corner) {
			BlockPos near = pos.add(-(corner & 1), 0, -(corner >> 1 & 1));
			if (world.getBlockState(near.up()).getBlockType().getMaterial() == material) {
				return 1.0F;
			}
			PropertyHolder state = world.getBlockState(near);
			BlockBehavior nearMaterial = state.getBlockType().getMaterial();
			if (nearMaterial == material) {
				int level = ((Integer) state.getValue(FlowingFluidBlock.AGE)).intValue();
				if (level >= 8 || level == 0) {
					sum += FlowingFluidBlock.getAgeFraction(level) * 10.0F;
					count += 10;
				}
				sum += FlowingFluidBlock.getAgeFraction(level);
				++count;
			} else if (!nearMaterial.isSolid()) {
				++sum;
				++count;
			}
		}
		return 1.0F - sum / (float) count;
	}
}
