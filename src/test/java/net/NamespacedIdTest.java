package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Resource ids: textures, sounds, models and HUD anchors are found by "namespace:path". */
public class NamespacedIdTest
{
	@Test
	public void splitsAtTheColonAndLowerCasesOnlyTheNamespace()
	{
		NamespacedId id = new NamespacedId("Pack:Textures/Gui/Icons.png");
		assertEquals("pack", id.getNamespace());
		assertEquals("Textures/Gui/Icons.png", id.getPath());
		assertEquals(new NamespacedId("pack", "Textures/Gui/Icons.png"), id);
		assertEquals(id.hashCode(), new NamespacedId("pack", "Textures/Gui/Icons.png").hashCode());
	}

	@Test
	public void anIdWithoutNamespaceGetsTheDefaultOne()
	{
		NamespacedId plain = new NamespacedId("textures/blocks/stone.png");
		NamespacedId leadingColon = new NamespacedId(":textures/blocks/stone.png");
		NamespacedId emptyNamespace = new NamespacedId("", "textures/blocks/stone.png");
		assertEquals("textures/blocks/stone.png", plain.getPath());
		assertEquals(plain, leadingColon);
		assertEquals(plain, emptyNamespace);
	}

	@Test
	public void idsDifferingInPathOrNamespaceAreNotEqual()
	{
		NamespacedId id = new NamespacedId("pack", "a");
		assertNotEquals(new NamespacedId("pack", "b"), id);
		assertNotEquals(new NamespacedId("other", "a"), id);
		assertEquals("pack:a", id.toString());
	}

	@Test(expected = NullPointerException.class)
	public void refusesANullPath()
	{
		new NamespacedId("pack", null);
	}
}
