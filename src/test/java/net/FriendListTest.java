package net;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The friend list: targeting, radar and outline modules spare the players it names, in any letter case; it is read
 * from its file when the mod client starts and saved when a friend is added or removed.
 */
public class FriendListTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void stopGame() throws Exception
	{
		ModClient.INSTANCE = null;
		setRunningGame(null);
	}

	/** The game client can't be constructed (its Profiler's table is hidden): the test supplies its game folder. */
	private static void setRunningGame(Minecraft game) throws Exception
	{
		Field instance = Minecraft.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, game);
	}

	private EntryStore startModClient() throws Exception
	{
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Minecraft game = (Minecraft)unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Minecraft.class);
		Field directory = Minecraft.class.getDeclaredField("gameDirectory");
		directory.setAccessible(true);
		directory.set(game, this.folder.getRoot());
		setRunningGame(game);
		new ModClient().start();
		return ModClient.INSTANCE.getFriendManager();
	}

	@Test
	public void namesAreFoundAndRemovedInAnyCase() throws Exception
	{
		EntryStore friends = new EntryStore(new File(folder.getRoot(), "friends.json"));
		friends.addEntry("Kim");
		friends.addEntry("Robin2", "nick");
		assertTrue(friends.hasEntry("kim"));
		assertEquals("nick", friends.findEntry("ROBIN2").getSecond());
		assertFalse(friends.hasEntry("Sam"));
		friends.removeEntry("KIM");
		assertFalse(friends.hasEntry("Kim"));
		assertTrue(friends.hasEntry("robin2"));
	}

	@Test
	public void theSavedListIsReadAtTheNextStartAndADamagedFileReadsAsEmpty() throws Exception
	{
		EntryStore friends = startModClient();
		assertTrue(friends.getEntries().isEmpty());
		friends.addEntry("Kim");
		friends.addEntry("Robin2", "nick");
		// as the friend module saves at each toggle (its own table is hidden, so it can't start here)
		friends.getStore().save(friends);

		EntryStore next = startModClient();
		assertEquals(2, next.getEntries().size());
		assertTrue(next.hasEntry("KIM"));
		assertEquals("nick", next.findEntry("robin2").getSecond());

		Files.write(new File(folder.getRoot(), "client/friends.json").toPath(), "[{".getBytes("UTF-8"));
		assertTrue(startModClient().getEntries().isEmpty());
	}
}
