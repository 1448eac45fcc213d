package net;

/** Told when a plain inventory (SlotArray) changes, as the horse is of its saddle and armor slots. */
public interface InventoryChangeListener {
	void onChange(SlotArray inventory);
}
