package net;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The friend list: targeting, radar and outline modules spare the players it names, in any letter case. */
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
}
