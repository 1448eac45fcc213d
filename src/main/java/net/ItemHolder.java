/*
 * Combines inventory and command-sender roles with a gettable, settable TextValue item.
 */
package net;

public interface ItemHolder extends InventoryContainer, CommandSender
{
	boolean isEmpty();

	void setItem(TextValue item);

	TextValue getItem();
}
