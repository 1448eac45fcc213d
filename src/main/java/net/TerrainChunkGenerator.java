/*
 * Generates chunks of terrain and then populates them. A 5×33×5 density grid is built from noise
 * and from the height values of nearby biomes, then interpolated into stone, or into water or lava
 * below sea level. Biome surface blocks, carvers and structure generators are applied next, each
 * switched by a settings flag. getCellAt runs these steps in a fixed order: generateTerrain (which
 * calls generateNoise), then replaceBiomeBlocks, then carvers and structures. They share rand,
 * biomeArray and the noise buffers, so calls are not reentrant. swapCells later adds lakes,
 * dungeons, biome decoration, ice and snow.
 */
package net;

import java.util.List;
import java.util.Random;

public class TerrainChunkGenerator implements Board {

	private Random rand;
	private NoiseGenerator2 minNoise;
	private NoiseGenerator2 maxNoise;
	private NoiseGenerator2 mainNoise;
	private NoiseGenerator surfaceNoise;
	public NoiseGenerator2 depthNoise;
	public NoiseGenerator2 scaleNoise;
	public NoiseGenerator2 forestNoise;
	private World world;
	private final boolean mapFeaturesEnabled;
	private OptionKind worldType;
	/**
	 * Density grid of 5×5 columns × 33 samples = 825. A sample at grid x k, grid z l and layer y
	 * sits at (k*5 + l)*33 + y.
	 */
	private final double[] depthBuffer;
	/**
	 * A 5×5 smoothing kernel where each weight is 10/sqrt(dx²+dz²+0.2). For example the centre
	 * gets about 22.36 and a corner (2,2) about 3.49. An offset (dx, dz) is stored at dx+2 +
	 * (dz+2)*5.
	 */
	private final float[] biomeWeights;
	private SettingsSnapshot settings;
	private Block fillerBlock = Blocks.WATER;
	/**
	 * Surface noise for one chunk at block resolution, with 16×16 entries.
	 */
	private double[] surfaceNoiseBuffer = new double[256];
	private ChunkGenerator2 caveGenerator;
	private StrongholdGenerator villageGenerator;
	private ScatteredFeature mineshaftGenerator;
	private ChanceFeature strongholdGenerator;
	private TemplateFeature scatteredGenerator;
	private ChunkGenerator2 ravineGenerator;
	private OceanMonumentGenerator oceanMonumentGenerator;
	/**
	 * Filled at quarter resolution (10×10) for generateNoise, and then overwritten at block
	 * resolution (16×16) in getCellAt.
	 */
	private Biome[] biomeArray;
	double[] mainNoiseBuffer;
	double[] minNoiseBuffer;
	double[] maxNoiseBuffer;
	double[] scaleNoiseBuffer;
	private static final String[] lookupNames;

	static {
		String[] decoded = new String[2];
		int index = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\n';
		int offset = -1;
		outer:
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			int charCount = chars.length;
			int key = 42;
			int pos = 0;
			while (true) {
				if (charCount <= pos) {
					decoded[index++] = new String(chars).intern();
					if ((offset += partLength) < packedLength) {
						partLength = packed.charAt(offset);
						break;
					}
					lookupNames = decoded;
					break outer;
				}
				char current = chars[pos];
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 57;
						break;
					case 1:
						mask = 115;
						break;
					case 2:
						mask = 17;
						break;
					case 3:
						mask = 107;
						break;
					case 4:
						mask = 55;
						break;
					case 5:
						mask = 100;
						break;
					default:
						mask = 82;
						break;
				}
				chars[pos] = (char) (current ^ (key ^ mask));
				pos++;
			}
		}
	}

	/**
	 * settings is assigned only when customOptions is non-null, and every generation method reads
	 * it. Sea level comes from settings.colorMask, and generateTerrain uses the same field to
	 * decide where filler goes.
	 */
	public TerrainChunkGenerator(World worldIn, long seed, boolean structures, String customOptions) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		caveGenerator = new CaveGenerator();
		villageGenerator = new StrongholdGenerator();
		mineshaftGenerator = new ScatteredFeature();
		strongholdGenerator = new ChanceFeature();
		scatteredGenerator = new TemplateFeature();
		ravineGenerator = new CaveCarver2();
		oceanMonumentGenerator = new OceanMonumentGenerator();
		world = worldIn;
		mapFeaturesEnabled = structures;
		worldType = worldIn.getWorldInfo().getDimension();
		// All noise generators draw from this one Random in declaration order. Changing that order
		// or the octave counts changes the terrain for a given seed.
		rand = new Random(seed);
		minNoise = new NoiseGenerator2(rand, 16);
		maxNoise = new NoiseGenerator2(rand, 16);
		mainNoise = new NoiseGenerator2(rand, 8);
		surfaceNoise = new NoiseGenerator(rand, 4);
		depthNoise = new NoiseGenerator2(rand, 10);
		scaleNoise = new NoiseGenerator2(rand, 16);
		forestNoise = new NoiseGenerator2(rand, 8);
		depthBuffer = new double[825];
		biomeWeights = new float[25];

		for (int i = -2; i <= 2; ++i) {
			if (guards == null) {
				return;
			}

			for (int j = -2; j <= 2; ++j) {
				float f = 10.0F / MathHelper.sqrt(i * i + j * j + 0.2F);

				try {
					biomeWeights[i + 2 + (j + 2) * 5] = f;
				} catch (WrappedException e) {
					throw wrapException(e);
				}
			}
		}

		try {
			if (customOptions == null) {
				return;
			}

			settings = ViewSettings2.fromJson(customOptions).builder();
			fillerBlock = Blocks.WATER;
			if (settings.flipped) {
				fillerBlock = Blocks.LAVA;
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		world.setSeaLevel(settings.colorMask);
	}

	/**
	 * biomeArray is sampled at quarter resolution starting two cells outside the chunk
	 * (chunkX*4-2). That gives 10×10 cells, so the radius-2 kernel in generateNoise never leaves
	 * the array.
	 */
	public void generateTerrain(int chunkX, int chunkZ, BlockStateMap primer) {
		biomeArray = world.getBiomeProvider().fillBlocks(biomeArray, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
		Entity2[] guards = ChunkGenerator2.getGenerators();
		generateNoise(chunkX * 4, 0, chunkZ * 4);

		for (int i = 0; i < 4; ++i) {
			int j = i * 5;
			int k = (i + 1) * 5;

			for (int l = 0; l < 4; ++l) {
				int i1 = (j + l) * 33;
				int j1 = (j + l + 1) * 33;
				int k1 = (k + l) * 33;
				int l1 = (k + l + 1) * 33;
				if (guards == null) {
					// without guard entries the same column is revisited endlessly
					l = -1;
					continue;
				}

				// Each of the 32 vertical cells spans 8 blocks, and each of the 4×4 horizontal
				// cells spans 4×4 blocks. d3..d6 are the four lower corner densities, and d7..d10
				// are their per-block vertical steps (one eighth of the difference to the corner
				// above).
				for (int k2 = 0; k2 < 32; ++k2) {
					double d2 = 0.125D;
					double d3 = depthBuffer[i1 + k2];
					double d4 = depthBuffer[j1 + k2];
					double d5 = depthBuffer[k1 + k2];
					double d6 = depthBuffer[l1 + k2];
					double d7 = (depthBuffer[i1 + k2 + 1] - d3) * d2;
					double d8 = (depthBuffer[j1 + k2 + 1] - d4) * d2;
					double d9 = (depthBuffer[k1 + k2 + 1] - d5) * d2;
					double d10 = (depthBuffer[l1 + k2 + 1] - d6) * d2;

					for (int i3 = 0; i3 < 8; ++i3) {
						double d11 = 0.25D;
						double d12 = d3;
						double d13 = d4;
						// Horizontal steps are a quarter of the corner difference because a cell
						// is 4 blocks wide.
						double d14 = (d5 - d3) * d11;
						double d15 = (d6 - d4) * d11;

						for (int j3 = 0; j3 < 4; ++j3) {
							double d16 = (d13 - d12) * 0.25D;
							// d17 starts one step behind, so the first += in the inner loop yields
							// exactly d12.
							double d17 = d12 - d16;

							for (int k3 = 0; k3 < 4; ++k3) {
								try {
									// positive density is solid ground, the rest below sea level is filled
									if ((d17 += d16) > 0.0D) {
										// Block coordinates are x = i*4+j3, y = k2*8+i3, z =
										// l*4+k3. For example, k2 = 3 and i3 = 5 give y = 29.
										primer.setStateAt(i * 4 + j3, k2 * 8 + i3, l * 4 + k3,
												Blocks.STONE.getDefaultState());
									} else if (k2 * 8 + i3 < settings.colorMask) {
										primer.setStateAt(i * 4 + j3, k2 * 8 + i3, l * 4 + k3,
												fillerBlock.getDefaultState());
									}
								} catch (WrappedException e) {
									throw wrapException(e);
								}
							}

							d12 += d14;
							d13 += d15;
						}

						d3 += d7;
						d4 += d8;
						d5 += d9;
						d6 += d10;
					}
				}
			}
		}
	}

	/**
	 * Surface noise is sampled once per chunk at 0.0625 scale. Each column then builds its own
	 * surface from its biome, using the shared rand that getCellAt seeded for this chunk.
	 */
	public void replaceBiomeBlocks(int chunkX, int chunkZ, BlockStateMap primer, Biome[] biomesIn) {
		double d0 = 0.03125D;
		Entity2[] guards = ChunkGenerator2.getGenerators();
		surfaceNoiseBuffer = surfaceNoise.noiseArray(surfaceNoiseBuffer, chunkX * 16, chunkZ * 16, 16, 16, d0 * 2.0D,
				d0 * 2.0D, 1.0D);

		for (int i = 0; i < 16; ++i) {
			for (int j = 0; j < 16; ++j) {
				// biomesIn is indexed with x as the slow axis: column (i, j) is at j + i*16.
				Biome biomegenbase = biomesIn[j + i * 16];

				try {
					biomegenbase.buildSurfaceDefault(world, rand, primer, chunkX * 16 + i, chunkZ * 16 + j,
							surfaceNoiseBuffer[j + i * 16]);
					if (guards == null) {
						return;
					}
				} catch (WrappedException e) {
					throw wrapException(e);
				}
			}
		}
	}

	@Override
	public Chunk getCellAt(int chunkX, int chunkZ) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		// Seeding from the chunk coordinates alone makes the terrain of a chunk repeat whenever it
		// is generated again.
		rand.setSeed(chunkX * 341873128712L + chunkZ * 132897987541L);
		BlockStateMap chunkprimer = new BlockStateMap();
		boolean enabled;

		try {
			generateTerrain(chunkX, chunkZ, chunkprimer);
			// Replaces the quarter-resolution biomes used for density with one biome per block
			// column. Surface building and the chunk's biome bytes need this finer layout.
			biomeArray = world.getBiomeProvider().getBlocks(biomeArray, chunkX * 16, chunkZ * 16, 16, 16);
			replaceBiomeBlocks(chunkX, chunkZ, chunkprimer, biomeArray);
			// Caves and ravines run whether or not mapFeaturesEnabled is set. Structure generators
			// also require that flag.
			enabled = settings.smoothing;
			if (guards != null) {
				if (enabled) {
					caveGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				if (settings.cullFaces) {
					ravineGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				if (settings.edgeFade && mapFeaturesEnabled) {
					strongholdGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				if (settings.clipping && mapFeaturesEnabled) {
					mineshaftGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				if (settings.dithering && mapFeaturesEnabled) {
					villageGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				if (settings.vsync && mapFeaturesEnabled) {
					scatteredGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
				}

				enabled = settings.wireframe && mapFeaturesEnabled;
			}

			if (enabled) {
				oceanMonumentGenerator.generate(this, world, chunkX, chunkZ, chunkprimer);
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		Chunk chunk = new Chunk(world, chunkprimer, chunkX, chunkZ);
		byte[] abyte = chunk.getBiomeArray();

		for (int k = 0; k < abyte.length; ++k) {
			// Copies one biome id per column into the chunk. This relies on biomeArray holding at
			// least as many entries as the chunk's biome array, here 16×16.
			abyte[k] = (byte) biomeArray[k].biomeId;
			if (guards == null) {
				return chunk;
			}
		}

		chunk.updateLight();
		return chunk;
	}

	/**
	 * The coordinates are in noise-grid units (chunk coordinate × 4). Scale noise is sampled as
	 * 5×5 columns, while main, min and max noise are sampled as 5×33×5 volumes that line up with
	 * depthBuffer.
	 */
	private void generateNoise(int chunkX, int chunkY, int chunkZ) {
		scaleNoiseBuffer = scaleNoise.generateNoise2D(scaleNoiseBuffer, chunkX, chunkZ, 5, 5,
				settings.windowWidth, settings.windowHeight, settings.gamma);
		float f = settings.frameWidth;
		float f1 = settings.frameHeight;
		mainNoiseBuffer = mainNoise.generateNoise3D(mainNoiseBuffer, chunkX, chunkY, chunkZ, 5, 33, 5,
				f / settings.anchorX, f1 / settings.anchorY, f / settings.anchorZ);
		minNoiseBuffer = minNoise.generateNoise3D(minNoiseBuffer, chunkX, chunkY, chunkZ, 5, 33, 5, f, f1, f);
		Entity2[] guards = ChunkGenerator2.getGenerators();
		maxNoiseBuffer = maxNoise.generateNoise3D(maxNoiseBuffer, chunkX, chunkY, chunkZ, 5, 33, 5, f, f1, f);
		int i = 0;
		int j = 0;

		for (int k = 0; k < 5; ++k) {
			for (int l = 0; l < 5; ++l) {
				float f2 = 0.0F;
				float f3 = 0.0F;
				float f4 = 0.0F;
				int radius = 2;
				Biome biome = biomeArray[k + 2 + (l + 2) * 10];
				if (guards == null) {
					// without guard entries the same column is revisited endlessly
					l = -1;
					continue;
				}

				// weighted average of the surrounding biome heights
				for (int l2 = -radius; l2 <= radius; ++l2) {
					for (int i2 = -radius; i2 <= radius; ++i2) {
						Biome biome1 = biomeArray[k + l2 + 2 + (l + i2 + 2) * 10];
						// f5 is the blended base height (from minHeight) and f6 is the height
						// variation (from maxHeight). Both are scaled and offset by the settings.
						float f5 = settings.offsetX + biome1.minHeight * settings.contrast;
						float f6 = settings.scale + biome1.maxHeight * settings.zoom;
						if (worldType == OptionKind.deprecatedOption && f5 > 0.0F) {
							f5 = 1.0F + f5 * 2.0F;
							f6 = 1.0F + f6 * 4.0F;
						}

						// Each neighbour counts less as its base height rises, because of the
						// division by f5+2. It is halved again when it sits higher than the centre
						// biome, so higher neighbours pull the column up less.
						float f7 = biomeWeights[l2 + 2 + (i2 + 2) * 5] / (f5 + 2.0F);
						if (biome1.minHeight > biome.minHeight) {
							f7 /= 2.0F;
						}

						f2 += f6 * f7;
						f3 += f5 * f7;
						f4 += f7;
					}
				}

				f2 /= f4;
				f3 /= f4;
				f2 = f2 * 0.9F + 0.1F;
				// Converts the averaged base height into a grid offset. For example, f3 = 0.1
				// gives (0.4-1)/8 = -0.075.
				f3 = (f3 * 4.0F - 1.0F) / 8.0F;
				// Turns scale noise into a small height offset. For example, 4000 gives 0.5, then
				// *3-2 = -0.5, halved to -0.25, then /1.4/2 ≈ -0.089. Positive results are capped
				// at 1 and divided by 8.
				double d7 = scaleNoiseBuffer[j] / 8000.0D;
				if (d7 < 0.0D) {
					d7 = -d7 * 0.3D;
				}

				d7 = d7 * 3.0D - 2.0D;
				if (d7 < 0.0D) {
					d7 /= 2.0D;
					if (d7 < -1.0D) {
						d7 = -1.0D;
					}

					d7 /= 1.4D;
					d7 /= 2.0D;
				} else {
					if (d7 > 1.0D) {
						d7 = 1.0D;
					}

					d7 /= 8.0D;
				}

				++j;
				double d8 = f3;
				double d1 = f2;
				d8 += d7 * 0.2D;
				d8 = d8 * settings.blurRadius / 8.0D;
				// d0 is the layer where the falloff changes sign, starting from blurRadius and
				// shifted by the height offset.
				double d0 = settings.blurRadius + d8 * 4.0D;

				for (int l1 = 0; l1 < 33; ++l1) {
					// The falloff grows with distance from d0 and shrinks as variation d1 grows.
					// Below d0 it is negative and multiplied by 4, which raises the density more
					// strongly underneath.
					double d2 = (l1 - d0) * settings.fadeSpeed * 128.0D / 256.0D / d1;
					if (d2 < 0.0D) {
						d2 *= 4.0D;
					}

					double d3 = minNoiseBuffer[i] / settings.atlasHeight;
					double d4 = maxNoiseBuffer[i] / settings.atlasWidth;
					double d5 = (mainNoiseBuffer[i] / 10.0D + 1.0D) / 2.0D;
					// Combines MathHelper.lerp over the min and max noise samples (using the
					// main-noise factor d5) with the height falloff.
					double d6 = MathHelper.lerp(d3, d4, d5) - d2;
					// fade the top layers towards a fixed negative density
					if (l1 > 29) {
						// Layers 30, 31 and 32 blend by 1/3, 2/3 and 1, so the top layer is always
						// exactly -10.
						double d9 = (l1 - 29) / 3.0F;
						d6 = d6 * (1.0D - d9) + -10.0D * d9;
					}

					depthBuffer[i] = d6;
					++i;
				}
			}
		}
	}

	@Override
	public boolean isInBounds(int x, int z) {
		return true;
	}

	@Override
	public void swapCells(Board chunkGeneratorIn, int chunkX, int chunkZ) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		// The flag stays set while the population steps below run and is cleared at the end of the
		// method.
		FallingBlock.instantFall = true;
		int k = chunkX * 16;
		int l = chunkZ * 16;
		BlockPos blockpos = new BlockPos(k, 0, l);
		Biome biome = world.getBiome(blockpos.add(16, 0, 16));
		rand.setSeed(world.getSeed());
		// Dividing by 2 and then doubling and adding 1 forces both multipliers to be odd. Combined
		// with the chunk coordinates and XORed with the world seed, they give each chunk its own
		// repeatable population seed.
		long i1 = rand.nextLong() / 2L * 2L + 1L;
		long j1 = rand.nextLong() / 2L * 2L + 1L;
		rand.setSeed(chunkX * i1 + chunkZ * j1 ^ world.getSeed());
		boolean flag = false;
		ChunkPos chunkpos = new ChunkPos(chunkX, chunkZ);
		boolean enabled = settings.edgeFade;

		if (guards != null) {
			try {
				if (enabled && mapFeaturesEnabled) {
					strongholdGenerator.generateStructure(world, rand, chunkpos);
				}

				if (settings.clipping && mapFeaturesEnabled) {
					// flag records this generator's result. When it is true, both the water and
					// the lava pools below are skipped.
					flag = mineshaftGenerator.generateStructure(world, rand, chunkpos);
				}

				if (settings.dithering && mapFeaturesEnabled) {
					villageGenerator.generateStructure(world, rand, chunkpos);
				}

				if (settings.vsync && mapFeaturesEnabled) {
					scatteredGenerator.generateStructure(world, rand, chunkpos);
				}

				if (settings.wireframe && mapFeaturesEnabled) {
					oceanMonumentGenerator.generateStructure(world, rand, chunkpos);
				}

				if (biome != Biome.BIOME_2 && biome != Biome.BIOME_17 && settings.depthTest && !flag
						&& rand.nextInt(settings.samples) == 0) {
					int l2 = rand.nextInt(16) + 8;
					int i2 = rand.nextInt(256);
					int j2 = rand.nextInt(16) + 8;
					(new BlobFeature(Blocks.WATER)).generate(world, rand, blockpos.add(l2, i2, j2));
				}

				// pageSize must be at least 10 so that pageSize/10 is positive.
				if (!flag && rand.nextInt(settings.pageSize / 10) == 0 && settings.invertY) {
					int k2 = rand.nextInt(16) + 8;
					// Nesting nextInt biases the height towards low values. A pool at or above sea
					// level only gets through the extra 1/(pageSize/8) roll.
					int l2 = rand.nextInt(rand.nextInt(248) + 8);
					int i3 = rand.nextInt(16) + 8;
					if (l2 < world.getSeaLevel() || rand.nextInt(settings.pageSize / 8) == 0) {
						(new BlobFeature(Blocks.LAVA)).generate(world, rand, blockpos.add(k2, l2, i3));
					}
				}

				if (settings.mipmaps) {
					for (int j3 = 0; j3 < settings.anisotropy; ++j3) {
						int l3 = rand.nextInt(16) + 8;
						int i4 = rand.nextInt(256);
						int j4 = rand.nextInt(16) + 8;
						(new DungeonGenerator()).generate(world, rand, blockpos.add(l3, i4, j4));
					}
				}

				biome.decorate(world, rand, new BlockPos(k, 0, l));
				SnowPopulator.populate(world, biome, k + 8, l + 8, 16, 16, rand);
				// Snow and ice are applied over the 16×16 columns starting 8 blocks into the
				// chunk, which is the same offset as the random feature positions above.
				blockpos = blockpos.add(8, 0, 8);

				for (int k4 = 0; k4 < 16; ++k4) {
					for (int l4 = 0; l4 < 16; ++l4) {
						BlockPos blockpos1 = world.getPrecipitationHeight(blockpos.add(k4, 0, l4));
						BlockPos blockpos2 = blockpos1.down();
						// Freezing checks the block just below the precipitation height, while
						// snow is placed at that height itself.
						if (world.canBlockFreezeWater(blockpos2)) {
							world.setBlockState(blockpos2, Blocks.ICE.getDefaultState(), 2);
						}

						if (world.canSnowAt(blockpos1, true)) {
							world.setBlockState(blockpos1, Blocks.SNOW_LAYER.getDefaultState(), 2);
						}
					}
				}
			} catch (WrappedException e) {
				throw wrapException(e);
			}
		}

		FallingBlock.instantFall = false;
	}

	@Override
	public boolean canPlaceAt(Board chunkGeneratorIn, Chunk chunkIn, int x, int z) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		boolean flag = false;

		try {
			if (guards == null) {
				return settings.wireframe;
			}

			// Only chunks younger than 3600 are re-checked. The return value reports whether this
			// structure generator returned true for them.
			if (settings.wireframe && mapFeaturesEnabled && chunkIn.getAge() < 3600L) {
				flag |= oceanMonumentGenerator.generateStructure(world, rand, new ChunkPos(x, z));
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		return flag;
	}

	@Override
	public boolean applyAction(boolean liquids, ChatListener stage) {
		return true;
	}

	@Override
	public void reset() {

	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public String getStatusText() {
		return lookupNames[1];
	}

	@Override
	public List<SpawnEntry> findPieces(EnumCreatureType creatureType, BlockPos pos) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		Biome biome = world.getBiome(pos);

		try {
			if (!mapFeaturesEnabled) {
				return biome.getSpawnList(creatureType);
			}

			if (guards != null && creatureType == EnumCreatureType.MONSTER && scatteredGenerator.hasStartAt(pos)) {
				return scatteredGenerator.getSpawnEntries();
			}

			if (creatureType == EnumCreatureType.MONSTER && settings.wireframe
					&& (guards == null || oceanMonumentGenerator.isPositionInStructure(world, pos))) {
				return oceanMonumentGenerator.getSpawnEntries();
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		return biome.getSpawnList(creatureType);
	}

	@Override
	public BlockPos resolveTarget(World worldIn, String structureName, BlockPos position) {
		Entity2[] guards = ChunkGenerator2.getGenerators();

		try {
			if (!lookupNames[0].equals(structureName)) {
				return null;
			}

			if (guards != null && villageGenerator == null) {
				return null;
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		return villageGenerator.findNearest(worldIn, position);
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public void setCellAt(Chunk chunkIn, int x, int z) {
		Entity2[] guards = ChunkGenerator2.getGenerators();
		boolean enabled;

		try {
			enabled = settings.edgeFade;
			if (guards != null) {
				if (enabled && mapFeaturesEnabled) {
					strongholdGenerator.generate(this, world, x, z, (BlockStateMap) null);
				}

				if (settings.clipping && mapFeaturesEnabled) {
					mineshaftGenerator.generate(this, world, x, z, (BlockStateMap) null);
				}

				if (settings.dithering && mapFeaturesEnabled) {
					villageGenerator.generate(this, world, x, z, (BlockStateMap) null);
				}

				if (settings.vsync && mapFeaturesEnabled) {
					scatteredGenerator.generate(this, world, x, z, (BlockStateMap) null);
				}

				enabled = settings.wireframe && mapFeaturesEnabled;
			}
		} catch (WrappedException e) {
			throw wrapException(e);
		}

		if (enabled) {
			oceanMonumentGenerator.generate(this, world, x, z, (BlockStateMap) null);
		}
	}

	@Override
	public Chunk getCellByKey(BlockPos pos) {
		// Shifting right by 4 is a floor division by 16, so negative positions map correctly. For
		// example, x = -1 falls in chunk -1, not chunk 0.
		return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
	}

	/**
	 * Returns the exception unchanged so callers can write throw wrapException(e).
	 */
	private static WrappedException wrapException(WrappedException ex) {
		return ex;
	}

}
