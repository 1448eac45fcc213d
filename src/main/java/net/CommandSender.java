package net;

/**
 * Something a player opens a window on (a chest, a furnace, the anvil...): named as a Merchant, it makes the
 * container for the player's inventory and names the kind of window (getTypeName).
 */
public interface CommandSender extends Merchant {
    Container createContainer(PlayerInventory inventory, Player player);

    String getTypeName();
}
