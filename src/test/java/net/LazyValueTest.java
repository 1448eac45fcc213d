package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The network's event loop groups are made on their first use and kept. */
public class LazyValueTest
{
	@Test
	public void aValueWhoseMakingFailedIsMadeAgainOnTheNextUse()
	{
		LazyValue<String> group = new LazyValue<String>()
		{
			private int calls;

			@Override
			protected String create()
			{
				if (this.calls++ == 0)
				{
					throw new IllegalStateException("no threads left");
				}

				return "group";
			}
		};

		try
		{
			group.get();
			fail("the first making fails");
		}
		catch (IllegalStateException expected)
		{
		}

		assertEquals("group", group.get());
	}
}
