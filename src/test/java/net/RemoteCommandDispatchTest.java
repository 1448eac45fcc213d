package net;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Lines from the relay go to the first remote command whose prefix starts them, and to no other; a holder with no
 * connection yet gets one from its reconnect. */
public class RemoteCommandDispatchTest
{
	static class Recorder extends BaseRemoteCommand
	{
		final List<String> handled = new ArrayList<String>();

		Recorder(String prefix)
		{
			super(prefix);
		}

		@Override
		public void handle(String line)
		{
			this.handled.add(this.argument(line));
		}
	}

	@Test
	public void onlyTheFirstMatchingCommandHandlesALine()
	{
		ModuleManager3 commands = new ModuleManager3();
		Recorder list = new Recorder("list");
		Recorder listAll = new Recorder("list all");
		Recorder login = new Recorder("login");
		commands.modules.add(list);
		commands.modules.add(listAll);
		commands.modules.add(login);
		commands.dispatchCommand("list all players");
		commands.dispatchCommand("login  Sam ");
		commands.dispatchCommand("logout");
		commands.dispatchCommand(" list");
		assertEquals(1, list.handled.size());
		assertEquals("all players", list.handled.get(0));
		assertTrue(listAll.handled.isEmpty());
		assertEquals(1, login.handled.size());
		assertEquals("Sam", login.handled.get(0));
	}

	@Test
	public void reconnectMakesAConnectionForAHolderWithNone()
	{
		SocketClient owner = new SocketClient();
		new ReconnectThread(owner).run();
		assertNotNull(owner.client);
	}
}
