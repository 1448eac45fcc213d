package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** Toasts slide out and chat warnings repeat once their timer has run for the given time. */
public class ElapsedTimerTest
{
	@Test
	public void elapsesOnlyAfterTheGivenTime() throws InterruptedException
	{
		ElapsedTimer timer = new ElapsedTimer();
		assertFalse(timer.hasElapsed(60000L));
		Thread.sleep(30L);
		assertTrue(timer.hasElapsed(20L));
	}

	@Test
	public void resetIfElapsedStartsAgainOnlyWhenDue() throws InterruptedException
	{
		ElapsedTimer timer = new ElapsedTimer();
		Thread.sleep(300L);
		assertFalse(timer.resetIfElapsed(60000L));
		assertTrue(timer.hasElapsed(300L));
		assertTrue(timer.resetIfElapsed(300L));
		assertFalse(timer.hasElapsed(250L));
	}

	@Test
	public void intervalIsTheLengthOfOneCycleAtTheGivenRate()
	{
		assertEquals(50, new ElapsedTimer().intervalMillis(20f));
	}
}
