/*
 * Carves cave tunnels into a chunk's block map by walking random 3D paths and clearing an
 * ellipsoid of carvable blocks at each step. populateChunk draws from the shared random field to
 * decide how many cave systems start near the chunk, may open a wide room with addTunnel, then
 * starts digTunnel walks from the same point. digTunnel moves its position by yaw and pitch, may
 * split into two branches, and clears only cells inside the target chunk. canCarveBlock decides
 * which blocks may be replaced. Each walk draws from its own Random built from its seed, so a seed
 * always yields the same path.
 */
package net;

import com.google.common.base.Objects;

import java.util.Random;

public class CaveGenerator extends ChunkGenerator2 {
	
	protected void addTunnel(long seed, int chunkX, int chunkY, BlockStateMap chunk, double x, double y, double z) {
		// Radius is 1 to 7. A start step of -1 makes digTunnel carve a single ellipsoid at the
		// path's midpoint and stop. Scale 0.5 gives it half the vertical radius, so it forms a
		// flat room.
		this.digTunnel(seed, chunkX, chunkY, chunk, x, y, z, 1.0F + this.random.nextFloat() * 6.0F, 0.0F, 0.0F, -1, -1, 0.5D);
	}
	
	protected void digTunnel(long seed, int chunkX, int chunkY, BlockStateMap chunk, double x, double y, double z, float tunnelRadius, float yaw, float pitch, int startStep, int endStep, double scale) {
		// Block centre of the target chunk; chunkY is used as the z chunk index, so chunkX 2 gives
		// 40.
		double centerX = (double) (chunkX * 16 + 8);
		double centerZ = (double) (chunkY * 16 + 8);
		float yawMod = 0.0F;
		float pitchMod = 0.0F;
		Random random = new Random(seed);

		if (endStep <= 0) {
			// With radius 8, i is 112 and endStep falls in 85..112.
			int i = this.radius * 16 - 16;
			endStep = i - random.nextInt(i / 4);
		}

		boolean doAlternate = false;

		if (startStep == -1) {
			startStep = endStep / 2;
			doAlternate = true;
		}

		// Step at which a tunnel branches, in [endStep/4, 3*endStep/4). endStep must be at least
		// 2, because nextInt needs a positive bound.
		int extraMod = random.nextInt(endStep / 2) + endStep / 4;
		boolean isOnOffRun = random.nextInt(6) == 0;

		for (; startStep < endStep; ++startStep) {
			// The radius grows along a sine curve: 1.5 at both ends and 1.5 + tunnelRadius at the
			// midpoint, so tunnelRadius 3 gives 4.5 there.
			double tunX = 1.5D + (double) (MathHelper.sin((float) startStep * (float) Math.PI / (float) endStep) * tunnelRadius * 1.0f);
			double tunY = tunX * scale;
			float xRatio = MathHelper.cos(pitch);
			float yRatio = MathHelper.sin(pitch);
			x += (double) (MathHelper.cos(yaw) * xRatio);
			y += (double) yRatio;
			z += (double) (MathHelper.sin(yaw) * xRatio);

			if (isOnOffRun) {
				pitch *= 0.92F;
			} else {
				pitch *= 0.7F;
			}

			// The turn rates decay and then get a random kick, so heading changes smoothly; yaw
			// kicks can reach twice the pitch kicks.
			pitch += pitchMod * 0.1F;
			yaw += yawMod * 0.1F;
			pitchMod *= 0.9F;
			yawMod *= 0.75F;
			pitchMod += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
			yawMod += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

			// A normal tunnel wider than 1 hands off here to two thinner branches at ±90 degrees,
			// which run from this step to the same end, and then stops.
			if (!doAlternate && startStep == extraMod && tunnelRadius > 1.0F && endStep > 0) {
				this.digTunnel(random.nextLong(), chunkX, chunkY, chunk, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw - ((float) Math.PI / 2F), pitch / 3.0F, startStep, endStep, 1.0D);
				this.digTunnel(random.nextLong(), chunkX, chunkY, chunk, x, y, z, random.nextFloat() * 0.5F + 0.5F, yaw + ((float) Math.PI / 2F), pitch / 3.0F, startStep, endStep, 1.0D);
				return;
			}

			// Skips carving on about a quarter of steps; the position has already moved, so the
			// path goes on.
			if (!doAlternate && random.nextInt(4) == 0) {
				continue;
			}

			double xOffset = x - centerX;
			double zOffset = z - centerZ;
			double yOffset = (double) (endStep - startStep);
			double dist = (double) (tunnelRadius + 2.0F + 16.0F);

			// Once horizontal distance from the chunk centre, less the squared count of remaining
			// steps, exceeds the reach, the walk ends.
			if (xOffset * xOffset + zOffset * zOffset - yOffset * yOffset > dist * dist) {
				return;
			}

			// Steps whose ellipsoid lies outside the chunk plus a 16-block margin move on without
			// carving.
			if (x < centerX - 16.0D - tunX * 2.0D || z < centerZ - 16.0D - tunX * 2.0D || x > centerX + 16.0D + tunX * 2.0D || z > centerZ + 16.0D + tunX * 2.0D) {
				continue;
			}

			// Chunk-local box around the ellipsoid with one block of margin, clamped below to
			// columns 0..16 and heights 1..248.
			int startX = MathHelper.floor(x - tunX) - chunkX * 16 - 1;
			int endX = MathHelper.floor(x + tunX) - chunkX * 16 + 1;
			int startY = MathHelper.floor(y - tunY) - 1;
			int endY = MathHelper.floor(y + tunY) + 1;
			int startZ = MathHelper.floor(z - tunX) - chunkY * 16 - 1;
			int endZ = MathHelper.floor(z + tunX) - chunkY * 16 + 1;

			if (startX < 0) {
				startX = 0;
			}

			if (endX > 16) {
				endX = 16;
			}

			if (startY < 1) {
				startY = 1;
			}

			if (endY > 248) {
				endY = 248;
			}

			if (startZ < 0) {
				startZ = 0;
			}

			if (endZ > 16) {
				endZ = 16;
			}

			boolean isCaving = false;

			// skip this segment if water lies inside or on the shell of its box
			for (int xIn = startX; !isCaving && xIn < endX; ++xIn) {
				for (int zIn = startZ; !isCaving && zIn < endZ; ++zIn) {
					for (int yIn = endY + 1; !isCaving && yIn >= startY - 1; --yIn) {
						if (yIn >= 0 && yIn < 256) {
							PropertyHolder state = chunk.getStateAt(xIn, yIn, zIn);

							if (state.getBlockType() == Blocks.FLOWING_WATER || state.getBlockType() == Blocks.WATER) {
								isCaving = true;
							}

							// For inner columns, after the top cell, jumping to startY makes the
							// next decrement test only the bottom shell cell startY-1.
							if (yIn != startY - 1 && xIn != startX && xIn != endX - 1 && zIn != startZ && zIn != endZ - 1) {
								yIn = startY;
							}
						}
					}
				}
			}

			if (isCaving) {
				continue;
			}

			MutableBlockPos BlockPosMutable = new MutableBlockPos();

			for (int xIn = startX; xIn < endX; ++xIn) {
				double xCheck = ((double) (xIn + chunkX * 16) + 0.5D - x) / tunX;

				for (int zIn = startZ; zIn < endZ; ++zIn) {
					double zCheck = ((double) (zIn + chunkY * 16) + 0.5D - z) / tunX;
					boolean hasGrass = false;

					if (xCheck * xCheck + zCheck * zCheck < 1.0D) {
						// yCheck uses yIn-1, so each test looks at the cell one below the loop
						// index.
						for (int yIn = endY; yIn > startY; --yIn) {
							double yCheck = ((double) (yIn - 1) + 0.5D - y) / tunY;

							// Cells more than 0.7 of the radius below the centre are kept, which
							// gives tunnels a flat floor.
							if (yCheck > -0.7D && xCheck * xCheck + yCheck * yCheck + zCheck * zCheck < 1.0D) {
								PropertyHolder blockState = chunk.getStateAt(xIn, yIn, zIn);
								// A null state above is treated as air.
								PropertyHolder blockStateUp = Objects.firstNonNull(chunk.getStateAt(xIn, yIn + 1, zIn), Blocks.AIR.getDefaultState());

								// The column is scanned top-down, so grass found above is known
								// before the dirt under a cleared cell is reached.
								if (blockState.getBlockType() == Blocks.GRASS || blockState.getBlockType() == Blocks.MYCELIUM) {
									hasGrass = true;
								}

								if (canCarveBlock(blockState, blockStateUp)) {
									// low tunnels are filled with lava instead of air
									if (yIn - 1 < 10) {
										chunk.setStateAt(xIn, yIn, zIn, Blocks.LAVA.getDefaultState());
									} else {
										chunk.setStateAt(xIn, yIn, zIn, Blocks.AIR.getDefaultState());

										// sand left hanging above the tunnel becomes sandstone
										if (blockStateUp.getBlockType() == Blocks.SAND) {
											if (blockStateUp.getValue(SandBlock.COLOR) == BlockColor.RED_SAND) {
												chunk.setStateAt(xIn, yIn + 1, zIn, Blocks.RED_SANDSTONE.getDefaultState());
											} else {
												chunk.setStateAt(xIn, yIn + 1, zIn, Blocks.SANDSTONE.getDefaultState());
											}
										}

										if (hasGrass && chunk.getStateAt(xIn, yIn - 1, zIn).getBlockType() == Blocks.DIRT) {
											BlockPosMutable.set(xIn + chunkX * 16, 0, zIn + chunkY * 16);
											chunk.setStateAt(xIn, yIn - 1, zIn, this.world.getBiome(BlockPosMutable).topBlock.getBlockType().getDefaultState());
										}
									}
								}
							}
						}
					}
				}
			}

			// Room mode carves one step only.
			if (doAlternate) {
				break;
			}
		}
	}

	/**
	 * True for stone, dirt, grass, hardened and stained clay, both sandstones, mycelium and snow
	 * layers. Sand and gravel count only when the block above is not CONDITIONAL_PLAIN material.
	 */
	protected boolean canCarveBlock(PropertyHolder state, PropertyHolder up) {
		if (state.getBlockType() != Blocks.STONE && state.getBlockType() != Blocks.DIRT) {
			if (state.getBlockType() != Blocks.GRASS && state.getBlockType() != Blocks.HARDENED_CLAY) {
				if (state.getBlockType() != Blocks.STAINED_HARDENED_CLAY && state.getBlockType() != Blocks.SANDSTONE) {
					if (state.getBlockType() != Blocks.RED_SANDSTONE && state.getBlockType() != Blocks.MYCELIUM) {
						if (state.getBlockType() != Blocks.SNOW_LAYER) {
							if (state.getBlockType() != Blocks.SAND && state.getBlockType() != Blocks.GRAVEL) {
								return false;
							} else {
								return up.getBlockType().getMaterial() != BlockBehavior.CONDITIONAL_PLAIN;
							}
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	@Override
	protected void populateChunk(World worldIn, int x, int z, int originX, int originZ, BlockStateMap blockStates) {
		// The nested bounds skew the count toward small values in 0..14, and only about one in
		// seven chunks keeps it.
		int i = this.random.nextInt(this.random.nextInt(this.random.nextInt(15) + 1) + 1);

		if (this.random.nextInt(7) != 0) {
			i = 0;
		}

		for (int j = 0; j < i; ++j) {
			double d0 = (double) (x * 16 + this.random.nextInt(16));
			// The nested bound biases starts toward low heights, in the range 0..126.
			double d1 = (double) this.random.nextInt(this.random.nextInt(120) + 8);
			double d2 = (double) (z * 16 + this.random.nextInt(16));
			int k = 1;

			if (this.random.nextInt(4) == 0) {
				this.addTunnel(this.random.nextLong(), originX, originZ, blockStates, d0, d1, d2);
				// A room adds up to three more tunnels from the same point.
				k += this.random.nextInt(4);
			}

			for (int l = 0; l < k; ++l) {
				float f = this.random.nextFloat() * ((float) Math.PI * 2F);
				float f1 = (this.random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				float f2 = this.random.nextFloat() * 2.0F + this.random.nextFloat();

				if (this.random.nextInt(10) == 0) {
					// One in ten tunnels has its radius scaled by 1 to 4.
					f2 *= this.random.nextFloat() * this.random.nextFloat() * 3.0F + 1.0F;
				}

				// Start 0 and end 0 make digTunnel derive the length from radius and run the full
				// path.
				this.digTunnel(this.random.nextLong(), originX, originZ, blockStates, d0, d1, d2, f2, f, f1, 0, 0, 1.0D);
			}
		}
	}
}
