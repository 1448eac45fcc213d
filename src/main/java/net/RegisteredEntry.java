/*
 * Achievement named by joining two strings and tied to an item; an item with a non-zero id also
 * gets a criteria alias.
 */
package net;

public class RegisteredEntry extends Achievement {
	private final Item registry;

	public RegisteredEntry(String s, String s1, ChatComponent ichatbasecomponent, Item item) {
		super(s + s1, ichatbasecomponent);
		this.registry = item;
		int i = Item.getId(item);
		if (i != 0) {
			// For the prefix "use." and an item id of 5, the key "use.5" maps to this entry's
			// lookup key.
			ScoreCriteria.criteria.put(s + i, this.getLookupKey());
		}

	}

	public Item getRegistry() {
		return this.registry;
	}
}
