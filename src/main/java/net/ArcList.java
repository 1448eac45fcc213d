package net;

import java.io.IOException;
import java.util.ArrayList;

/** A merchant's offers, in the order the trading screen shows them. */
public class ArcList extends ArrayList<Page> {
	/**
	 * The offer that the given inputs buy: the one at the index if it fits, else
	 * the first that fits, or null. An input fits where it is the same item and
	 * metadata, at least as many, and a missing second input wants none.
	 */
	public Page findRecipe(ItemStack first, ItemStack second, int index) {
		if (index >= 0 && index < this.size()) {
			Page page = this.get(index);
			return fits(page, first, second) ? page : null;
		}

		for (Page page : this) {
			if (fits(page, first, second)) {
				return page;
			}
		}

		return null;
	}

	/** Writes the offers for the client's trade screen: their count, then each one's stacks and uses. */
	public void write(PacketBuffer buffer) {
		buffer.writeVarInt(this.size());

		for (Page page : this) {
			buffer.writeItemStack(page.getFirstInput());
			buffer.writeItemStack(page.getSecondInput());
			buffer.writeItemStack(page.getOutput());
			buffer.writeVarInt(page.uses);
		}
	}

	/** The offers as write wrote them. */
	public static ArcList read(PacketBuffer buffer) throws IOException {
		ArcList offers = new ArcList();

		for (int count = buffer.readVarInt(); count > 0; --count) {
			Page page = new Page(buffer.readItemStack(), buffer.readItemStack(), buffer.readItemStack());
			page.uses = buffer.readVarInt();
			offers.add(page);
		}

		return offers;
	}

	private static boolean fits(Page page, ItemStack first, ItemStack second) {
		return matches(page.getFirstInput(), first) && (page.getSecondInput() == null ? second == null : matches(page.getSecondInput(), second));
	}

	private static boolean matches(ItemStack wanted, ItemStack given) {
		return given != null && wanted.getItem() == given.getItem() && wanted.getMetadata() == given.getMetadata() && given.stackSize >= wanted.stackSize;
	}
}
