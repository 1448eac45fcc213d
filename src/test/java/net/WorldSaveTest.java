package net;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A world's save: the session lock that keeps a second opener from writing, the file writer thread that the save
 * waits for, the region file that holds the chunks and the nibble packing of their sections, and which chunks it
 * writes. The chunk loader, which hands its chunks to the writer, and the chunk cache and level data, which stamp
 * and keep the clocks, can't load (their string tables are hidden): the test queues, stamps and ticks as they do.
 */
public class WorldSaveTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static byte[] bytes(int length, int seed)
	{
		byte[] data = new byte[length];

		for (int i = 0; i < length; ++i)
		{
			data[i] = (byte) (i * 31 + seed);
		}

		return data;
	}

	private static byte[] read(DataSink region, int x, int z) throws Exception
	{
		try (DataInputStream input = region.getChunkDataInputStream(x, z))
		{
			assertNotNull(input);
			byte[] data = new byte[input.readInt()];
			input.readFully(data);
			return data;
		}
	}

	private static void write(DataSink region, int x, int z, byte[] data) throws Exception
	{
		try (DataOutputStream output = region.getChunkDataOutputStream(x, z))
		{
			output.writeInt(data.length);
			output.write(data);
		}
	}

	@Test
	public void aSecondOpenerOfTheSaveTakesTheLockAndTheFirstIsRefused() throws Exception
	{
		File saves = this.folder.getRoot();
		DirectoryStorage first = new DirectoryStorage(saves, "world", true);
		first.open();
		Thread.sleep(5L);
		DirectoryStorage second = new DirectoryStorage(saves, "world", true);
		second.open();

		try
		{
			first.open();
			fail("the first opener may still write");
		}
		catch (ResourceException expected)
		{
		}
	}

	@Test
	public void theSaveWaitsUntilTheWriterThreadHasWrittenEachQueuedChunkToTheRegionFile() throws Exception
	{
		File file = this.folder.newFile("r.0.0.mca");
		DataSink region = new DataSink(file);
		Queue<Integer> pending = new ArrayDeque<Integer>(Arrays.asList(0, 1, 33, 1023));

		// as the chunk loader does: one chunk a call, true while it wrote one
		AsyncTaskQueue.getInstance().register(() -> {
			Integer index = pending.poll();

			if (index == null)
			{
				return false;
			}

			try
			{
				Thread.sleep(5L);
				write(region, index % 32, index / 32, bytes(100 + index, index));
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}

			return true;
		});
		AsyncTaskQueue.getInstance().waitUntilIdle();
		region.close();

		DataSink reopened = new DataSink(file);

		for (int index : new int[] {0, 1, 33, 1023})
		{
			assertArrayEquals(bytes(100 + index, index), read(reopened, index % 32, index / 32));
		}

		assertNull(reopened.getChunkDataInputStream(2, 0));
		reopened.close();
	}

	@Test
	public void aChunkThatGrowsPastItsSectorsMovesAndLeavesItsNeighboursWhole() throws Exception
	{
		File file = this.folder.newFile("r.0.0.mca");
		DataSink region = new DataSink(file);
		Random random = new Random(7L);
		byte[] big = new byte[3 * 4096];
		random.nextBytes(big);
		write(region, 0, 0, bytes(10, 1));
		write(region, 1, 0, bytes(10, 2));
		write(region, 0, 0, big);
		write(region, 2, 0, bytes(10, 3));
		region.close();

		DataSink reopened = new DataSink(file);
		assertArrayEquals(big, read(reopened, 0, 0));
		assertArrayEquals(bytes(10, 2), read(reopened, 1, 0));
		assertArrayEquals(bytes(10, 3), read(reopened, 2, 0));
		reopened.close();
	}

	@Test
	public void aSectionPacksTwoNibblesABytePerXThenZThenY()
	{
		NibbleArray2 packed = new NibbleArray2();
		packed.setNibble(0, 0, 0, 0x5);
		packed.setNibble(1, 0, 0, 0xA);
		packed.setNibble(0, 0, 1, 0x3);
		packed.setNibble(15, 15, 15, 0xC);
		assertEquals((byte) 0xA5, packed.getData()[0]);
		assertEquals(0x3, packed.getData()[8]);
		assertEquals(0xC0, packed.getData()[2047] & 0xFF);

		NibbleArray2 read = new NibbleArray2(packed.getData().clone());
		assertEquals(0xA, read.getNibble(1, 0, 0));
		assertEquals(0xC, read.getNibble(15, 15, 15));
		assertEquals(0, read.getNibble(0, 1, 0));

		try
		{
			new NibbleArray2(new byte[2047]);
			fail("a section's nibbles are 2048 bytes");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void aChunkWithOnlyEntityChangesIsSavedWhileTheDayClockStandsStill()
	{
		long[] ticks = {1000L};
		World world = new World(null, null, Dimension2.create(0), null, false)
		{
			@Override
			protected Board createChunkProvider()
			{
				return null;
			}

			@Override
			protected int getViewDistance()
			{
				return 0;
			}

			@Override
			public long getTotalWorldTime()
			{
				return ticks[0];
			}

			@Override
			public long getWorldTime()
			{
				return 6000L; // doDaylightCycle false
			}
		};
		Chunk chunk = new Chunk(world, 0, 0);
		chunk.setHasEntities(true);
		chunk.setLastUpdate(world.getTotalWorldTime());
		assertFalse(chunk.needsSaving(true));
		++ticks[0];
		assertTrue(chunk.needsSaving(true));
		assertFalse(chunk.needsSaving(false));
		ticks[0] += 600L;
		assertTrue(chunk.needsSaving(false));
	}
}
