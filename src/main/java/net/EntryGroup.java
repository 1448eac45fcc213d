package net;

import java.util.Collection;

/**
 * One attribute of an entity-properties packet: its name, its base value and its modifiers.
 */
public class EntryGroup
{
	private final String name;
	private final double weight;
	private final Collection<Profile> items;
	final EntryList2 packet;

	public EntryGroup(EntryList2 packet, String name, double weight, Collection<Profile> items)
	{
		this.packet = packet;
		this.name = name;
		this.weight = weight;
		this.items = items;
	}

	public String getName()
	{
		return this.name;
	}

	public double getWeight()
	{
		return this.weight;
	}

	public Collection<Profile> getItems()
	{
		return this.items;
	}
}
