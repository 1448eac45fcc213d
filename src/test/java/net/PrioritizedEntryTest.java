package net;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The world list sorts its saves: the latest played first, saves played at the same time by name. */
public class PrioritizedEntryTest
{
	private static PrioritizedEntry save(String name, long lastPlayed)
	{
		return new PrioritizedEntry(name, "", lastPlayed, 0L, null, false, false, false);
	}

	@Test
	public void sortsLatestFirstThenByName()
	{
		List<PrioritizedEntry> saves = new ArrayList<PrioritizedEntry>();
		saves.add(save("b", 100L));
		saves.add(save("old", 5L));
		saves.add(save("a", 100L));
		saves.add(save("new", Long.MAX_VALUE));
		Collections.sort(saves);
		String order = "";
		for (PrioritizedEntry entry : saves)
		{
			order += entry.getName() + " ";
		}
		assertEquals("new a b old ", order);
	}
}
