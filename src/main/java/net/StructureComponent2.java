package net;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public abstract class StructureComponent2 {

	protected LinkedList<StructureComponent> children = new LinkedList<StructureComponent>();
	protected IntBounds bounds;
	private int width;
	private int height;

	public StructureComponent2() {
	}

	public StructureComponent2(int w, int h) {
		width = w;
		height = h;
	}

	public IntBounds getBounds() {
		return this.bounds;
	}

	public LinkedList<StructureComponent> getChildren() {
		return this.children;
	}

	public void pruneChildren(World world, Random rand, IntBounds bounds) {
		Iterator<StructureComponent> iterator = this.children.iterator();

		boolean keep;

		while(iterator.hasNext()) {
			StructureComponent component = iterator.next();

			if (component.getBounds().overlaps(bounds)) {
				keep = component.addComponentParts(world, rand, bounds);
			} else {
				keep = true;
			}

			if (!keep) {
				iterator.remove();
			}
		}
	}

	protected void recalculateBounds() {
		this.bounds = IntBounds.empty();

		for(StructureComponent component : this.children) {
			this.bounds.expandToInclude(component.getBounds());
		}
	}

	public NBTTagCompound createSaveTag(int chunkX, int chunkZ) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.putString(stringTable[4], ObjectRegistry.nameOf(this));
		tag.putInt(stringTable[6], chunkX);
		tag.putInt(stringTable[5], chunkZ);
		tag.put(stringTable[8], bounds.toArray());
		ListTag list = new ListTag();

		for(StructureComponent component : children) {
			list.add(component.toNbt());
		}

		tag.put(stringTable[2], list);
		writeExtra(tag);
		return tag;
	}

	public void writeExtra(NBTTagCompound tag) {
	}

	public void loadFromTag(World world, NBTTagCompound tag) {
		width = tag.getInt(stringTable[3]);
		height = tag.getInt(stringTable[1]);
		if (tag.contains(stringTable[7])) {
			bounds = new IntBounds(tag.getIntArray(stringTable[7]));
		}

		ListTag list = tag.getList(stringTable[0], 10);

		for(int i = 0; i < list.size(); ++i) {
			children.add(ObjectRegistry.createPiece(list.getCompound(i), world));
		}

		readExtra(tag);
	}

	public void readExtra(NBTTagCompound tag) {
	}

	protected void moveToRandomHeight(World world, Random rand, int maxHeight) {
		int i = world.getMaxBuildHeight() - maxHeight;
		int j = this.bounds.getYSize() + 1;
		if (j < i) {
			j += rand.nextInt(i - j);
		}

		int k = j - this.bounds.maxY;
		this.bounds.translate(0, k, 0);

		for(StructureComponent component : this.children) {
			component.translate(0, k, 0);
		}

	}

	protected void moveToRandomHeightInRange(World world, Random rand, int min, int max) {
		int i = max - min + 1 - this.bounds.getYSize();
		int j = 1;
		if (i > 1) {
			j = min + rand.nextInt(i);
		} else {
			j = min;
		}

		int k = j - this.bounds.minY;
		this.bounds.translate(0, k, 0);

		for(StructureComponent component : this.children) {
			component.translate(0, k, 0);
		}

	}

	public boolean shouldGenerate() {
		return true;
	}

	public boolean canPlaceAt(ChunkPos chunk) {
		return true;
	}

	public void postProcess(ChunkPos chunk) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	private static final String[] stringTable;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[9];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\b';
		int pos = -1;
		outer: while (true) {
			int seed = 112;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int mode = -1;
			while (true) {
				int currentMode = mode;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int currentSeed = seed;
				int index = 0;
				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						switch (currentMode) {
						case 0:
							decoded[count++] = value;
							if ((pos += chunkLength) < packedLength) {
								chunkLength = packed.charAt(pos);
								break;
							}
							stringTable = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((pos += chunkLength) < packedLength) {
								chunkLength = packed.charAt(pos);
								continue outer;
							}
							packed = "";
							packedLength = "".length();
							chunkLength = '\u0002';
							pos = -1;
							break;
						}
						seed = 105;
						pos++;
						chunk = packed.substring(pos, pos + chunkLength);
						mode = 0;
						break;
					}
					int mask;
					switch (index % 7) {
					case 0:
						mask = 87;
						break;
					case 1:
						mask = 15;
						break;
					case 2:
						mask = 117;
						break;
					case 3:
						mask = 45;
						break;
					case 4:
						mask = 40;
						break;
					case 5:
						mask = 13;
						break;
					default:
						mask = 82;
						break;
					}
					chars[index] = (char) (chars[index] ^ (currentSeed ^ mask));
					index++;
				}
			}
		}
	}

}
