package net;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A packet that a handler gets on the network thread is handed to the game thread, which then processes it. */
public class PacketThreadHandoffTest
{
	/** The game's task queue: it runs nothing until the game thread takes the tasks. */
	static class GameThread implements TaskScheduler
	{
		final List<Runnable> queued = new ArrayList<Runnable>();
		boolean onGameThread;

		@Override
		public ListenableFuture<Object> submit(Runnable task)
		{
			this.queued.add(task);
			return Futures.immediateFuture(null);
		}

		@Override
		public boolean isStopped()
		{
			return this.onGameThread;
		}
	}

	static class Ping implements Codec<SelectionListener>
	{
		@Override
		public void read(PacketBuffer buffer)
		{
		}

		@Override
		public void write(PacketBuffer buffer)
		{
		}

		@Override
		public void process(SelectionListener handler)
		{
			handler.onSelect(null);
		}
	}

	@Test
	public void offTheGameThreadThePacketIsQueuedAndTheHandlerLeft()
	{
		GameThread game = new GameThread();
		final int[] processed = new int[1];
		SelectionListener handler = text -> processed[0]++;
		try
		{
			PacketDispatcher.dispatch(new Ping(), handler, game);
			fail("the handler must be left once the packet is queued");
		}
		catch (WrappedException expected)
		{
			assertSame(WrappedException.INSTANCE, expected);
		}
		assertEquals(0, processed[0]);
		assertEquals(1, game.queued.size());
		game.queued.get(0).run();
		assertEquals(1, processed[0]);
	}

	@Test
	public void onTheGameThreadTheHandlerGoesOnItself()
	{
		GameThread game = new GameThread();
		game.onGameThread = true;
		PacketDispatcher.dispatch(new Ping(), text -> fail("the handler itself processes the packet"), game);
		assertTrue(game.queued.isEmpty());
	}
}
