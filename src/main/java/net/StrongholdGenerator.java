package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrongholdGenerator extends EntityHolder {
	private List<Biome> candidateBiomes = Lists.newArrayList();
	/** If the stronghold generator has run already */
	private boolean generated;

	/** Positions of strongholds found */
	private ChunkPos[] strongholdPositions = new ChunkPos[3];
	private double spread = 32.0D;

	/** Divisor for the angle step between positions; raised each time a ring is filled */
	private int strongholdCount = 3;

	public StrongholdGenerator() {
		Biome[] biomes = Biome.getAllBiomes();
		String cipher1 = FlowGuard.token();

		for (Biome biome : biomes) {
			if (cipher1 == null) {
				break;
			}

			if ((biome != null) && (biome.minHeight > 0.0F)) {
				candidateBiomes.add(biome);
			}
		}
	}

	public StrongholdGenerator(Map<String, String> modifiers) {
		this();
		String cipher2 = FlowGuard.token();

		for (Map.Entry<String, String> entry : (modifiers).entrySet()) {
			boolean matches = (entry.getKey()).equals(strings[2]);

			if (cipher2 == null) {
				// without a token only the first entry is read, and only into the count
				if (matches) {
					strongholdCount = MathHelper.parseInt(entry.getValue(), strongholdCount, 1);
				}
				break;
			}

			if (matches) {
				spread = MathHelper.parseDouble(entry.getValue(), spread, 1.0D);
			} else if ((entry.getKey()).equals(strings[0])) {
				strongholdPositions = new ChunkPos[MathHelper.parseInt(entry.getValue(), strongholdPositions.length, 1)];
			} else if ((entry.getKey()).equals(strings[1])) {
				strongholdCount = MathHelper.parseInt(entry.getValue(), strongholdCount, 1);
			}
		}
	}

	@Override
	public String getName() {
		return (strings[3]);
	}

	/** Generates the stronghold locations once and checks whether the given chunk is one of them. Does <b>not</b> create actual structures. */
	@Override
	protected boolean isFeatureChunk(int blockX, int blockZ) {
		String cipher3 = FlowGuard.token();

		if (cipher3 == null) {
			return false;
		}

		if (!generated) {
			Random random = new Random();
			random.setSeed(world.getSeed());
			double d0 = random.nextDouble() * Math.PI * 2.0D;
			int numstr = 1;

			for (int foundstrong = 0; foundstrong < strongholdPositions.length; ++foundstrong) {
				double d1 = (1.25D * numstr + random.nextDouble()) * spread * numstr;
				int xpos = (int) Math.round(Math.cos(d0) * d1);
				int zpos = (int) Math.round(Math.sin(d0) * d1);
				BlockPos blockPos = world.getBiomeSource().pickRandomPosition((xpos << 4) + 8, (zpos << 4) + 8, 112, candidateBiomes, random);

				if (blockPos != null) {
					xpos = blockPos.getX() >> 4;
					zpos = blockPos.getZ() >> 4;
				}

				strongholdPositions[foundstrong] = new ChunkPos(xpos, zpos);
				d0 += (Math.PI * 2D) * numstr / strongholdCount;

				if (foundstrong == strongholdCount) {
					numstr += (2 + random.nextInt(5));
					strongholdCount += (1 + random.nextInt(2));
				}
			}

			generated = true;
		}

		for (ChunkPos pos : strongholdPositions) {
			if ((blockX == pos.chunkX) && (blockZ == pos.chunkZ)) { return true; }
		}

		return false;
	}

	/** Returns the block at height 64 of every generated stronghold position. */
	@Override
	protected List<BlockPos> getStartPositions() {
		String cipher4 = FlowGuard.token();
		List<BlockPos> list = Lists.newArrayList();

		for (ChunkPos pos : strongholdPositions) {
			if (cipher4 == null) {
				break;
			}

			if (pos != null) {
				list.add(pos.blockAtY(64));
			}
		}

		return (list);
	}

	/** Creates the stronghold start for the given chunk, retrying until its first piece has a child. */
	@Override
	protected StructureComponent2 createStart(int blockX, int blockZ) {
		String cipher5 = FlowGuard.token();
		MazeGenerator b0 = new MazeGenerator(world, rand, blockX, blockZ);
		do {
			if (!b0.getChildren().isEmpty()) {
				if (cipher5 == null) {
					break;
				}

				if (((StructureStartPiece) b0.getChildren().get(0)).child != null) {
					break;
				}
			}

			b0 = new MazeGenerator(world, rand, blockX, blockZ);
		} while (cipher5 != null);
		return b0;
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char partLength = '\u0005';
		int position = -1;
		int key = 40;
		boolean secondPart = false;

		while (true) {
			position++;
			char[] str = data.substring(position, position + partLength).toCharArray();

			for (int k = 0; k < str.length; k++) {
				int mask;
				switch (k % 7) {
					case 0: mask = 66; break;
					case 1: mask = 43; break;
					case 2: mask = 82; break;
					case 3: mask = 7; break;
					case 4: mask = 44; break;
					case 5: mask = 52; break;
					default: mask = 92; break;
				}
				str[k] = (char) (str[k] ^ (key ^ mask));
			}

			decoded[count++] = new String(str).intern();
			position += partLength;

			if (position < dataLength) {
				partLength = data.charAt(position);
				continue;
			}

			if (secondPart) {
				break;
			}

			secondPart = true;
			data = "";
			dataLength = "".length();
			partLength = '\b';
			position = -1;
			key = 124;
		}

		strings = decoded;
	}
}
