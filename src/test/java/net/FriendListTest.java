package net;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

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
	public void theListIsSavedAndReadBackAndADamagedFileReadsAsEmpty() throws Exception
	{
		File file = new File(folder.getRoot(), "friends.json");
		EntryStore friends = new EntryStore(file);
		friends.getStore().load(friends);
		assertTrue(friends.getEntries().isEmpty());
		friends.addEntry("Kim");
		friends.addEntry("Robin2", "nick");
		friends.getStore().save(friends);

		EntryStore next = new EntryStore(file);
		next.getStore().load(next);
		assertEquals(2, next.getEntries().size());
		assertTrue(next.hasEntry("KIM"));
		assertEquals("nick", next.findEntry("robin2").getSecond());

		Files.write(file.toPath(), "[{".getBytes("UTF-8"));
		EntryStore damaged = new EntryStore(file);
		damaged.getStore().load(damaged);
		assertTrue(damaged.getEntries().isEmpty());
	}
}
