package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class BlockMap {
	private SeedChain blockSource;
	private SeedChain biomeSource;
	private ChunkCache blockCache = new ChunkCache(this);
	private List<Biome> blockTypes;
	private String name = "";
	private static String lookupKey;
	private static final String[] strings;

	// Decodes the string table from two packed strings made of length-prefixed chunks.
	static {
		String[] table = new String[11];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0006';
		setLookupKey("");
		int position = -1;
		int seed = 103;
		boolean lastPart = false;

		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();

			for (int j = 0; j < chars.length; ++j) {
				int key;
				switch (j % 7) {
					case 0:
						key = 24;
						break;
					case 1:
						key = 90;
						break;
					case 2:
						key = 117;
						break;
					case 3:
						key = 87;
						break;
					case 4:
						key = 87;
						break;
					case 5:
						key = 1;
						break;
					default:
						key = 98;
						break;
				}
				chars[j] = (char) (chars[j] ^ (seed ^ key));
			}

			table[count++] = new String(chars).intern();

			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}

			if (lastPart) {
				break;
			}

			packed = "";
			packedLength = "".length();
			chunkLength = '\u0010';
			position = -1;
			seed = 52;
			lastPart = true;
		}

		strings = table;
	}

	protected BlockMap() {
		this.blockTypes = Lists.newArrayList();
		this.blockTypes.add(Biome.BIOME_4);
		this.blockTypes.add(Biome.BIOME_1);
		this.blockTypes.add(Biome.BIOME_5);
		this.blockTypes.add(Biome.BIOME_19);
		this.blockTypes.add(Biome.BIOME_18);
		this.blockTypes.add(Biome.BIOME_21);
		this.blockTypes.add(Biome.BIOME_22);
	}

	public BlockMap(long  worldSeed, OptionKind  worldType, String  generatorOptions) {
		this();
		this.name = generatorOptions;
      SeedChain[] seedChains = SeedChain.create(worldSeed, worldType, generatorOptions);
      this.blockSource = seedChains[0];
      this.biomeSource = seedChains[1];
   }

	public BlockMap(World  world) {
		this(world.getSeed(), world.getWorldInfo().getDimension(), world.getWorldInfo().getName());
	}

	public List<Biome> getBlockTypes() {
		return this.blockTypes;
	}

	public Biome getBlockAt(BlockPos  pos) {
		return this.getBlockAt(pos, null);
	}

	public Biome getBlockAt(BlockPos  pos, Biome  defaultBiome) {
		return this.blockCache.getBlockOrDefault(pos.getX(), pos.getZ(), defaultBiome);
	}

	public float[] getBrightness(float[] brightness, int x, int z, int width, int length) {
		IntArrayPool.recycle();
		if (brightness == null || brightness.length < width * length) {
			brightness = new float[width * length];
		}

		int[] biomeIds = this.biomeSource.buildIndices(x, z, width, length);

		for (int i = 0; i < width * length; ++i) {
			try {
				float biomaxtempdeclare = Biome.getBiomeOrDefault(biomeIds[i], Biome.DEFAULT_BIOME_ALIAS).getDownfallFixed() / 65536.0F;

				if (biomaxtempdeclare > 1.0F) {
					biomaxtempdeclare = 1.0F;
				}

				brightness[i] = biomaxtempdeclare;
			} 
			catch (Throwable throwable) {
				CrashReport2 crashReport = CrashReport2.forThrowable(throwable, strings[5]);
				CrashReport category = crashReport.addCategory(strings[4]);
				category.addEntry(strings[7], Integer.valueOf(i));
				category.addEntry(strings[9], Integer.valueOf(brightness.length));
				category.addEntry("", Integer.valueOf(x));
				category.addEntry("", Integer.valueOf(z));
				category.addEntry("", Integer.valueOf(width));
				category.addEntry("", Integer.valueOf(length));
				throw new DetailedException(crashReport);
			}
		}

		return brightness;
	}

	public float scaleBrightness(float brightness, int multiplier) {
		return brightness;
	}

	public Biome[] fillBlocks(Biome[] blocks, int x, int z, int width, int depth) {
	IntArrayPool.recycle();
		if (blocks == null || blocks.length < width * depth) {
			blocks = new Biome[width * depth];
		}

		int[] biomeIds = this.blockSource.buildIndices(x, z, width, depth);

		try {
			for (int i = 0; i < width * depth; ++i) {
				blocks[i] = Biome.getBiomeOrDefault(biomeIds[i], Biome.DEFAULT_BIOME_ALIAS);
			}
		} 
		catch (Throwable throwable) {
			CrashReport2 crashReport = CrashReport2.forThrowable(throwable, strings[5]);
			CrashReport category = crashReport.addCategory(strings[1]);
			category.addEntry(strings[10], Integer.valueOf(blocks.length));
			category.addEntry("", Integer.valueOf(x));
			category.addEntry("", Integer.valueOf(z));
			category.addEntry("", Integer.valueOf(width));
			category.addEntry("", Integer.valueOf(depth));
			throw new DetailedException(crashReport);
		}

		return blocks;
	}

	public Biome[] getBlocks(Biome[] blocks, int x, int z, int width, int length) {
		return this.getBlocksCached(blocks, x, z, width, length, true);
	}

	public Biome[] getBlocksCached(Biome[] blocks, int x, int z, int width, int length, boolean cached) {
	IntArrayPool.recycle();
		if (blocks == null || blocks.length < width * length) {
			blocks = new Biome[width * length];
		}

		if (cached && width == 16 && length == 16 && (x & 15) == 0 && (z & 15) == 0) {
			System.arraycopy(this.blockCache.getBlockArray(x, z), 0, blocks, 0, width * length);
			return blocks;
		} 
		else {
			int[] biomeIds = this.biomeSource.buildIndices(x, z, width, length);

			for (int i = 0; i < width * length; ++i) {
				blocks[i] = Biome.getBiomeOrDefault(biomeIds[i], Biome.DEFAULT_BIOME_ALIAS);
			}

			return blocks;
		}
	}

	public boolean isAreaWithin(int x, int z, int radius, List<Biome> blockTypes) {
		IntArrayPool.recycle();
		int minX = x - radius >> 2;
		int minZ = z - radius >> 2;
		int maxX = x + radius >> 2;
		int maxZ = z + radius >> 2;
		int sizeX = maxX - minX + 1;
		int sizeZ = maxZ - minZ + 1;
		int[] biomeIds = this.blockSource.buildIndices(minX, minZ, sizeX, sizeZ);

		try {
			for (int i = 0; i < sizeX * sizeZ; ++i) {
				Biome biome = Biome.getBiome(biomeIds[i]);

				if (!blockTypes.contains(biome)) {
					return false;
				}
			}
		} 
		catch (Throwable throwable) {
			CrashReport2 crashReport = CrashReport2.forThrowable(throwable, strings[2]);
			CrashReport category = crashReport.addCategory(strings[3]);
			category.addEntry(strings[6], this.blockSource.toString());
			category.addEntry("", Integer.valueOf(x));
			category.addEntry("", Integer.valueOf(z));
			category.addEntry(strings[0], Integer.valueOf(radius));
			category.addEntry(strings[8], blockTypes);
			throw new DetailedException(crashReport);
		}

		return true;
	}

	public BlockPos pickRandomPosition(int x, int z, int radius, List<Biome> blockTypes, Random random) {
		IntArrayPool.recycle();
		int minX = x - radius >> 2;
		int minZ = z - radius >> 2;
		int maxX = x + radius >> 2;
		int maxZ = z + radius >> 2;
		int sizeX = maxX - minX + 1;
		int sizeZ = maxZ - minZ + 1;
		int[] biomeIds = this.blockSource.buildIndices(minX, minZ, sizeX, sizeZ);
		BlockPos result = null;
		int matches = 0;

		for (int i = 0; i < sizeX * sizeZ; ++i) {
			int posX = minX + i % sizeX << 2;
			int posZ = minZ + i / sizeX << 2;
			Biome biome = Biome.getBiome(biomeIds[i]);

			if (blockTypes.contains(biome) && (result == null || random.nextInt(matches + 1) == 0)) {
				result = new BlockPos(posX, 0, posZ);
				++matches;
			}
		}

		return result;
	}

	public void reset() {
		this.blockCache.clean();
	}

	public static void setLookupKey(String key) {
		lookupKey = key;
	}

	public static String getLookupKey() {
		return lookupKey;
	}
}
