package net;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The mod layer's event bus: a registered object's @Dispatch methods get the events of their class. */
public class SimpleEventBusTest
{
	public static class FrameListener
	{
		final List<Float> frames = new ArrayList<Float>();
		int bareCalls;

		@Dispatch(HealthPacket.class)
		public void onFrame(HealthPacket event)
		{
			this.frames.add(event.getHealth());
		}

		@Dispatch(HealthPacket.class)
		public void onAnyFrame()
		{
			this.bareCalls++;
		}

		@Dispatch(HealthPacket.class)
		public void onOtherEvent(FloatStat event)
		{
			fail("a method whose parameter is not the event's class must not be registered");
		}

		public void notAnnotated(HealthPacket event)
		{
			fail("a method without @Dispatch must not be called");
		}
	}

	public static class FailingListener
	{
		@Dispatch(HealthPacket.class)
		public void onFrame(HealthPacket event)
		{
			throw new IllegalStateException("handler fails");
		}
	}

	@Test
	public void deliversAnEventToTheAnnotatedMethodsForItsClassOnly()
	{
		SimpleEventBus<Object> bus = new SimpleEventBus<Object>();
		FrameListener listener = new FrameListener();
		bus.onStart(listener);
		bus.onEvent(new HealthPacket(0.5f));
		bus.onEvent(new FloatStat(0.25f));
		assertEquals(1, listener.frames.size());
		assertEquals(0.5f, listener.frames.get(0), 0f);
		assertEquals(1, listener.bareCalls);
	}

	@Test
	public void aStoppedListenerGetsNoMoreEventsWhileOthersStill()
	{
		SimpleEventBus<Object> bus = new SimpleEventBus<Object>();
		FrameListener stopped = new FrameListener();
		FrameListener staying = new FrameListener();
		bus.onStart(stopped);
		bus.onStart(staying);
		bus.onStop(stopped);
		bus.onEvent(new HealthPacket(1f));
		assertTrue(stopped.frames.isEmpty());
		assertEquals(1, staying.frames.size());
	}

	@Test
	public void aFailingHandlerDoesNotKeepTheEventFromTheNextOnes()
	{
		SimpleEventBus<Object> bus = new SimpleEventBus<Object>();
		FrameListener listener = new FrameListener();
		bus.onStart(new FailingListener());
		bus.onStart(listener);
		bus.onEvent(new HealthPacket(1f));
		assertEquals(1, listener.frames.size());
	}

	public static class SelfStopping
	{
		final SimpleEventBus<Object> bus;

		SelfStopping(SimpleEventBus<Object> bus)
		{
			this.bus = bus;
		}

		@Dispatch(HealthPacket.class)
		public void onFrame(HealthPacket event)
		{
			this.bus.onStop(this);
		}
	}

	public static class Counting
	{
		int frames;

		@Dispatch(HealthPacket.class)
		public void onFrame(HealthPacket event)
		{
			this.frames++;
		}
	}

	@Test
	public void aListenerStoppedDuringAnEventDoesNotMakeTheNextOneMissIt()
	{
		SimpleEventBus<Object> bus = new SimpleEventBus<Object>();
		Counting next = new Counting();
		bus.onStart(new SelfStopping(bus));
		bus.onStart(next);
		bus.onEvent(new HealthPacket(1f));
		assertEquals(1, next.frames);
	}
}
