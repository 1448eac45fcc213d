package net;

public class PlayerInventory {
	public PlayerInventory(Player player) {
	}
}
