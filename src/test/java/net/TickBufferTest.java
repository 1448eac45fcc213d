package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The frame-time graph of the debug screen walks the buffer from getOldest() up to getIndex(). */
public class TickBufferTest
{
	private static int walk(TickBuffer buffer, long[] into)
	{
		int count = 0;
		for (int i = buffer.getOldest(); i != buffer.getIndex(); i = buffer.wrapIndex(i + 1))
		{
			into[count++] = buffer.getSamples()[i];
		}
		return count;
	}

	@Test
	public void theGraphShowsEverySampleBeforeTheBufferFills()
	{
		TickBuffer buffer = new TickBuffer();
		for (int i = 1; i <= 100; i++)
		{
			buffer.addSample(i);
		}
		long[] seen = new long[240];
		assertEquals(100, walk(buffer, seen));
		assertEquals(1L, seen[0]);
		assertEquals(100L, seen[99]);
	}

	@Test
	public void afterWrappingTheGraphEndsWithTheNewestSamplesInOrder()
	{
		TickBuffer buffer = new TickBuffer();
		for (int i = 1; i <= 1000; i++)
		{
			buffer.addSample(i);
		}
		long[] seen = new long[240];
		int count = walk(buffer, seen);
		assertTrue(count >= 239);
		for (int i = 1; i < count; i++)
		{
			assertEquals(seen[i - 1] + 1, seen[i]);
		}
		assertEquals(1000L, seen[count - 1]);
	}

	@Test
	public void scalesAFrameTimeAgainstSixtyFramesASecond()
	{
		TickBuffer buffer = new TickBuffer();
		assertEquals(30, buffer.scaleSample(16666666L, 30));
		assertEquals(60, buffer.scaleSample(33333333L, 30));
	}
}
