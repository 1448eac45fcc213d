package net;

public class OwnedTileEntity extends TileEntityBase {
	private Item owner;
	private int index;
	private static final String[] strings;
	// Decodes the string table in two blocks, each XOR-ed with its own key
	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int chunkLength = '\u0004';
		int pos = -1;
		int key = 40;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 27;
						break;
					case 1:
						mask = 82;
						break;
					case 2:
						mask = 27;
						break;
					case 3:
						mask = 48;
						break;
					case 4:
						mask = 105;
						break;
					case 5:
						mask = 72;
						break;
					default:
						mask = 50;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			data = "";
			dataLength = "".length();
			chunkLength = '\u0004';
			pos = -1;
			key = 75;
			secondBlock = true;
		}
		strings = decoded;
	}

	public OwnedTileEntity() {
	}

	public OwnedTileEntity(Item item, int n) {
		this.owner = item;
		this.index = n;
	}

	@Override
	public void writeToNBT(NBTTagCompound compoundTag) {
		int n = MobSpawnerLogic.getGlobalFlag();
		super.writeToNBT(compoundTag);
		NamespacedId resourceLocation = Item.REGISTRY.getKey(this.owner);
		compoundTag.putString(OwnedTileEntity.strings[1], n != 0 || resourceLocation != null ? resourceLocation.toString() : "");
		compoundTag.putInt(OwnedTileEntity.strings[3], this.index);
	}

	@Override
	public void readFromNBT(NBTTagCompound compoundTag) {
		int n = MobSpawnerLogic.getGlobalFlag();
		if (n == 0) {
			super.readFromNBT(compoundTag);
		}
		if (n == 0 && compoundTag.hasType(OwnedTileEntity.strings[1], 8)) {
			this.owner = Item.byName(compoundTag.getString(OwnedTileEntity.strings[1]));
		} else {
			this.owner = Item.getItemById(compoundTag.getInt(OwnedTileEntity.strings[1]));
		}
		this.index = compoundTag.getInt(OwnedTileEntity.strings[0]);
	}

	@Override
	public Codec getDescriptionPacket() {
		NBTTagCompound compoundTag = new NBTTagCompound();
		this.writeToNBT(compoundTag);
		compoundTag.remove(OwnedTileEntity.strings[2]);
		compoundTag.putInt(OwnedTileEntity.strings[1], Item.getId(this.owner));
		return new ChannelPacket(this.pos, 5, compoundTag);
	}

	public void setOwnerAndIndex(Item item, int n) {
		this.owner = item;
		this.index = n;
	}

	public Item getOwner() {
		return this.owner;
	}

	public int getIndex() {
		return this.index;
	}
}
