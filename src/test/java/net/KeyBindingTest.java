package net;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Key bindings: the game loop counts each press of a bound key (addReference) and marks it held (setVisible);
 * the game takes each counted press once (tryConsume), so one press drops one item or opens one screen.
 */
public class KeyBindingTest
{
	@Test
	public void eachPressIsTakenOnceAndNoMore()
	{
		RegistryEntry drop = new RegistryEntry("key.test.drop", 231, "key.categories.test");
		RegistryEntry.addReference(231);
		assertTrue(drop.tryConsume());
		assertFalse("a single press must not be taken twice", drop.tryConsume());
		RegistryEntry.addReference(231);
		RegistryEntry.addReference(231);
		assertTrue(drop.tryConsume());
		assertTrue(drop.tryConsume());
		assertFalse(drop.tryConsume());
	}

	@Test
	public void holdingAKeyThatNothingIsBoundToIsIgnored()
	{
		RegistryEntry jump = new RegistryEntry("key.test.jump", 232, "key.categories.test");
		RegistryEntry.setVisible(232, true);
		assertTrue(jump.isVisible());
		RegistryEntry.setVisible(233, true);
		RegistryEntry.addReference(233);
		RegistryEntry.setVisible(232, false);
		assertFalse(jump.isVisible());
	}
}
