package net;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** At the start the options come from options.txt: values, key bindings and sound levels, each "name:value". */
public class GameOptionsFileTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GameSettings read(String... lines) throws Exception
	{
		try (PrintWriter writer = new PrintWriter(new File(this.folder.getRoot(), "options.txt"), "UTF-8"))
		{
			for (String line : lines)
			{
				writer.println(line);
			}
		}
		// the game makes its settings before anything else; no client exists yet to tell
		return new GameSettings(null, this.folder.getRoot());
	}

	@Test
	public void savedOptionsKeyBindingsAndSoundLevelsAreRead() throws Exception
	{
		GameSettings settings = read("fov:95.0", "render_distance:4.0", "chat_color:0.0", "key_key.jump:44", "sound_master:0.25", "lang:de_DE");
		assertEquals(95f, settings.fov, 0f);
		assertEquals(4, settings.renderDistance);
		assertFalse(settings.chatColours);
		assertEquals(44, settings.jumpKey.getId());
		assertEquals(0.25f, settings.getLevel(GameOption2.MASTER), 0f);
		assertEquals(1.0f, settings.getLevel(GameOption2.WEATHER), 0f);
		assertEquals("de_DE", settings.language);
	}

	@Test
	public void aMalformedLineIsSkippedAndTheRestStillRead() throws Exception
	{
		GameSettings defaults = new GameSettings(null, this.folder.newFolder());
		GameSettings settings = read("gui_scale:large", "no colon here", ":5", "key_key.jump:x", "fov:80.0");
		assertEquals(defaults.guiScale, settings.guiScale);
		assertEquals(defaults.jumpKey.getId(), settings.jumpKey.getId());
		assertEquals(80f, settings.fov, 0f);
	}
}
