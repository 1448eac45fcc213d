/*
 * A tile entity that hands its saved data, click handling and client events to one helper object
 * built with this tile as its owner. Saving calls the base class first and then the helper, and
 * loading does the same. The sync packet reuses the saved data but drops one entry before it is
 * sent.
 */
package net;

public class TileEntityInventoryHolder extends TileEntityBase implements ClickListener {
	/**
	 * The helper is created once per tile with this tile passed in, and every read, write, click
	 * and event call below goes through it.
	 */
	private final MobSpawnerLogic itemHandler = new DelegatingRenderState(this);
	/**
	 * Set once in the static block. It names the entry that getDescriptionPacket removes before
	 * syncing.
	 */
	private static final String nbtKey;

	static {
		// Decodes the XOR-masked key
		char[] chars = "".toCharArray();
		int key = 15;

		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask repeats every 7 characters. At position 0 each character is XORed with 15 ^
			// 36 = 43.
			switch (i % 7) {
				case 0:
					mask = 36;
					break;
				case 1:
					mask = 112;
					break;
				case 2:
					mask = 53;
					break;
				case 3:
					mask = 118;
					break;
				case 4:
					mask = 95;
					break;
				case 5:
					mask = 72;
					break;
				default:
					mask = 91;
			}

			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}

		// Interning lets the key share one instance with equal string literals.
		nbtKey = (new String(chars)).intern();
	}

	@Override
	public void readFromNBT(NBTTagCompound nbt) {
		super.readFromNBT(nbt);
		this.itemHandler.readFromNbt(nbt);
	}

	@Override
	public void writeToNBT(NBTTagCompound compoundTag) {
		super.writeToNBT(compoundTag);
		this.itemHandler.writeToNbt(compoundTag);
	}

	@Override
	public void onClick() {
		// Each click advances the helper by one tick.
		this.itemHandler.tick();
	}

	@Override
	public Codec getDescriptionPacket() {
		NBTTagCompound compoundTag = new NBTTagCompound();
		this.writeToNBT(compoundTag);
		// The tag is filled from writeToNBT first so that this entry exists to remove, and the
		// client packet then omits it.
		compoundTag.remove(nbtKey);
		return new ChannelPacket(this.pos, 1, compoundTag);
	}

	@Override
	public boolean receiveClientEvent(int id, int type) {
		// The helper is asked first. The superclass sees the event only when the helper returns
		// false.
		return this.itemHandler.triggerEvent(id) || super.receiveClientEvent(id, type);
	}

	@Override
	public boolean canUpdate() {
		return true;
	}

	public MobSpawnerLogic getInventory() {
		return this.itemHandler;
	}
}
