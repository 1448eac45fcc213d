package net;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

/**
 * Key bindings: the game loop counts each press of a bound key (addReference) and marks it held (setVisible);
 * the game takes each counted press once (tryConsume), so one press drops one item or opens one screen. A key saved
 * in options.txt is the one that counts after a restart.
 */
public class KeyBindingTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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

	@Test
	public void aKeySavedInTheOptionsFileIsTheOneThatActsAfterARestart() throws Exception
	{
		File gameDir = this.folder.getRoot();
		Files.write(new File(gameDir, "options.txt").toPath(), Collections.singletonList("key_key.dropKey:" + Keyboard.KEY_G), StandardCharsets.UTF_8);
		GameSettings settings = new GameSettings(null, gameDir);
		assertEquals(Keyboard.KEY_G, settings.dropKey.getId());
		RegistryEntry.addReference(Keyboard.KEY_G);
		assertTrue("the saved key drops", settings.dropKey.tryConsume());
		RegistryEntry.addReference(Keyboard.KEY_Q);
		assertFalse("the default key no longer drops", settings.dropKey.tryConsume());
	}
}
