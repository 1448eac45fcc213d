package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The map of long keys in which the server and the biome cache keep per-chunk entries by their packed x and z. */
public class LongHashMapTest
{
	private static long chunkKey(int x, int z)
	{
		return (long)x + 2147483647L | (long)z + 2147483647L << 32;
	}

	@Test
	public void everyEntryIsFoundAgainAfterTheTableGrows()
	{
		LongHashMap map = new LongHashMap();
		for (int x = -40; x < 40; x++)
		{
			for (int z = -40; z < 40; z++)
			{
				map.put(chunkKey(x, z), x + "," + z);
			}
		}
		assertEquals(6400, map.size());
		for (int x = -40; x < 40; x++)
		{
			for (int z = -40; z < 40; z++)
			{
				assertEquals(x + "," + z, map.get(chunkKey(x, z)));
			}
		}
		assertNull(map.get(chunkKey(40, 0)));
		assertFalse(map.containsKey(chunkKey(0, 40)));
		assertTrue(map.containsKey(chunkKey(-40, -40)));
	}

	@Test
	public void puttingAKeyAgainReplacesItsValue()
	{
		LongHashMap map = new LongHashMap();
		map.put(chunkKey(5, -5), "old");
		map.put(chunkKey(5, -5), "new");
		assertEquals(1, map.size());
		assertEquals("new", map.get(chunkKey(5, -5)));
	}

	@Test
	public void removingReturnsTheValueAndLeavesKeysOfTheSameBucket()
	{
		LongHashMap map = new LongHashMap();
		long first = 1L;
		long second = 1L + 4096L;
		long third = 1L + 2 * 4096L;
		map.put(first, "a");
		map.put(second, "b");
		map.put(third, "c");

		assertEquals("b", map.get2(second));
		assertEquals("c", map.get2(third));
		assertNull(map.get2(third));
		assertEquals(1, map.size());
		assertEquals("a", map.get(first));
		assertFalse(map.containsKey(second));
		assertNull(new LongHashMap().get2(7L));
	}
}
