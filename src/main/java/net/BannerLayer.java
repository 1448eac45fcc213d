package net;

import com.google.common.collect.Lists;

import java.util.List;

public class BannerLayer extends TileEntityBase {
	private int color;
	private ListTag patterns;
	private boolean parsed;
	private List<BannerPattern> patternTypes;
	private List<DyeColor> dyeColors;
	private String cacheKey;
	private static final String[] strings;

	public void load(ItemStack stack) {
		this.patterns = null;
		if(stack.hasTagCompound() && stack.getTagCompound().hasType(strings[4], 10)) {
			NBTTagCompound tag = stack.getTagCompound().getCompound(strings[6]);
			if(tag.contains(strings[3])) {
				this.patterns = (ListTag)tag.getList(strings[5], 10).copy();
			}
			this.color = tag.hasType(strings[7], 99)?tag.getInt(strings[2]):stack.getMetadata() & 15;
		} else {
			this.color = stack.getMetadata() & 15;
		}

		this.patternTypes = null;
		this.dyeColors = null;
		this.cacheKey = "";
		this.parsed = true;
	}

	@Override
	public void writeToNBT(NBTTagCompound tag) {
		super.writeToNBT(tag);
		writeBanner(tag, this.color, this.patterns);
	}

	public static void writeBanner(NBTTagCompound tag, int color, ListTag patterns) {
		tag.putInt(strings[2], color);
		if(patterns != null) {
			tag.put(strings[5], patterns);
		}

	}

	@Override
	public void readFromNBT(NBTTagCompound tag) {
		super.readFromNBT(tag);
		this.color = tag.getInt(strings[2]);
		this.patterns = tag.getList(strings[5], 10);
		this.patternTypes = null;
		this.dyeColors = null;
		this.cacheKey = null;
		this.parsed = true;
	}

	@Override
	public Codec getDescriptionPacket() {
		NBTTagCompound tag = new NBTTagCompound();
		this.writeToNBT(tag);
		return new ChannelPacket(pos, 6, tag);
	}

	public int getColor() {
		return this.color;
	}

	public static int getColorFromStack(ItemStack stack) {
		NBTTagCompound tag = stack.getSubCompound(strings[6], false);
		return tag != null && tag.contains(strings[2])?tag.getInt(strings[2]):stack.getMetadata();
	}

	public static int getPatternCount(ItemStack stack) {
		NBTTagCompound tag = stack.getSubCompound(strings[6], false);
		return tag != null?(tag.contains(strings[5])?tag.getList(strings[5], 10).size():0):0;
	}

	public List<BannerPattern> getPatternTypes() {
		this.rebuild();
		return this.patternTypes;
	}

	public ListTag getPatterns() {
		return this.patterns;
	}

	public List<DyeColor> getDyeColors() {
		this.rebuild();
		return this.dyeColors;
	}

	public String getCacheKey() {
		this.rebuild();
		return this.cacheKey;
	}

	// Builds the pattern, color and cache key lists once after loading.
	private void rebuild() {
		if(this.patternTypes == null || this.dyeColors == null || this.cacheKey == null) {
			if(!this.parsed) {
				this.cacheKey = "";
			} else {
				this.patternTypes = Lists.newArrayList();
				this.dyeColors = Lists.newArrayList();
				this.patternTypes.add(BannerPattern.BASE);
				this.dyeColors.add(DyeColor.byDyeDamage(this.color));
				this.cacheKey = "" + this.color;
				if(this.patterns != null) {
					for(int index = 0; index < this.patterns.size(); ++index) {
						NBTTagCompound entry = this.patterns.getCompound(index);
						BannerPattern pattern = BannerPattern.byName(entry.getString(strings[0]));
						if(pattern != null) {
							this.patternTypes.add(pattern);
							int colorId = entry.getInt(strings[1]);
							this.dyeColors.add(DyeColor.byDyeDamage(colorId));
							this.cacheKey = this.cacheKey + pattern.getName() + colorId;
						}
					}
				}

			}
		}
	}

	public static void removeLastPattern(ItemStack stack) {
		NBTTagCompound tag = stack.getSubCompound(strings[6], false);
		if(tag != null && tag.hasType(strings[5], 9)) {
			ListTag list = tag.getList(strings[5], 10);
			if(list.size() > 0) {
				list.remove(list.size() - 1);
				if(list.isEmpty()) {
					stack.getTagCompound().remove(strings[6]);
					if(stack.getTagCompound().isEmpty()) {
						stack.setTagCompound((NBTTagCompound)null);
					}
				}

			}
		}
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[8];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0007';
		int index = -1;
		outer:
		while(true) {
			int seed = 52;
			++index;
			String chunk = data.substring(index, index + chunkLength);
			int stage = -1;
			while(true) {
				char[] chars = chunk.toCharArray();
				for(int position = 0; position < chars.length; ++position) {
					int mask;
					switch(position % 7) {
					case 0:
						mask = 55;
						break;
					case 1:
						mask = 79;
						break;
					case 2:
						mask = 84;
						break;
					case 3:
						mask = 14;
						break;
					case 4:
						mask = 111;
						break;
					case 5:
						mask = 49;
						break;
					default:
						mask = 78;
						break;
					}
					chars[position] = (char)(chars[position] ^ (seed ^ mask));
				}

				String value = new String(chars).intern();
				switch(stage) {
				case 0:
					decoded[count++] = value;
					if((index += chunkLength) < dataLength) {
						chunkLength = data.charAt(index);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if((index += chunkLength) < dataLength) {
						chunkLength = data.charAt(index);
						continue outer;
					}
					data = "";
					dataLength = "".length();
					chunkLength = '\u000e';
					index = -1;
					break;
				}

				seed = 103;
				++index;
				chunk = data.substring(index, index + chunkLength);
				stage = 0;
			}
		}
	}
}
