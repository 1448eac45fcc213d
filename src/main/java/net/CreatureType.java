package net;

/** The kind of a living entity that weapons and enchantments treat apart: undead and arthropods. */
public enum CreatureType {
	UNDEFINED,
	UNDEAD,
	ARTHROPOD;
}
