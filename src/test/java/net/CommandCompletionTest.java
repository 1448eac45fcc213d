package net;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Tab completion on the server: the chat line comes as typed, with its leading slash, and the command that it
 * names completes its arguments, as long as the sender may use it.
 */
public class CommandCompletionTest
{
	@Test
	public void aTypedCommandLineIsCompletedByItsCommandOnlyForThoseWhoMayUseIt()
	{
		CommandRegistry registry = new CommandRegistry();
		registry.registerCommand(new Completing("mode", true));
		registry.registerCommand(new Completing("secret", false));

		assertEquals(Arrays.asList("mode:cr", "mode:"), registry.getNames(null, "/mode cr ", null));
		assertNull(registry.getNames(null, "/secret a", null));
	}

	/** A command that answers with its name and each argument it was given. */
	private static class Completing implements NamedResource
	{
		private final String name;
		private final boolean usable;

		Completing(String name, boolean usable)
		{
			this.name = name;
			this.usable = usable;
		}

		@Override
		public String getName()
		{
			return this.name;
		}

		@Override
		public String getDisplayName(HostContext sender)
		{
			return this.name;
		}

		@Override
		public List<String> getAliases()
		{
			return Collections.emptyList();
		}

		@Override
		public void execute(HostContext sender, String[] args)
		{
		}

		@Override
		public boolean canUse(HostContext sender)
		{
			return this.usable;
		}

		@Override
		public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
		{
			String[] answer = new String[args.length];

			for (int i = 0; i < args.length; ++i)
			{
				answer[i] = this.name + ":" + args[i];
			}

			return Arrays.asList(answer);
		}

		@Override
		public boolean matchesArgs(String[] args, int index)
		{
			return false;
		}

		@Override
		public int compareTo(NamedResource other)
		{
			return this.name.compareTo(other.getName());
		}
	}
}
