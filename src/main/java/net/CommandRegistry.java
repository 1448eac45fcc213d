package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server's commands by name and alias: runs a typed command line for a sender, with each
 * player of a selector argument in turn, and completes command names and arguments.
 */
public class CommandRegistry implements LevelQuery {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Map<String, NamedResource> commandMap = Maps.newHashMap();
	private final Set<NamedResource> commandSet = Sets.newHashSet();

	/** Runs the command line; the number of times the command succeeded. */
	@Override
	public int getIndex(HostContext sender, String rawCommand) {
		rawCommand = rawCommand.trim();

		if (rawCommand.startsWith("/")) {
			rawCommand = rawCommand.substring(1);
		}

		String[] parts = rawCommand.split(" ");
		String name = parts[0];
		String[] args = new String[parts.length - 1];
		System.arraycopy(parts, 1, args, 0, args.length);
		NamedResource command = this.commandMap.get(name);
		int selectorIndex = this.getUsernameIndex(command, args);
		int successes = 0;

		if (command == null) {
			ChatComponent message = new AchievementNotification("commandregistry.notFound");
			message.getStyle().setColor(TextFormatting.RED);
			sender.setSettings(message);
		} else if (command.canUse(sender)) {
			if (selectorIndex > -1) {
				List<Entity2> entities = SelectorParser.selectList(sender, args[selectorIndex], Entity2.class);
				String selector = args[selectorIndex];
				sender.applyState(CommandOutputType.AFFECTED_ENTITIES, entities.size());

				for (Entity2 entity : entities) {
					args[selectorIndex] = entity.getUniqueID().toString();

					if (this.tryExecute(sender, args, command, rawCommand)) {
						++successes;
					}
				}

				args[selectorIndex] = selector;
			} else {
				sender.applyState(CommandOutputType.AFFECTED_ENTITIES, 1);

				if (this.tryExecute(sender, args, command, rawCommand)) {
					++successes;
				}
			}
		} else {
			ChatComponent message = new AchievementNotification("commandregistry.permission");
			message.getStyle().setColor(TextFormatting.RED);
			sender.setSettings(message);
		}

		sender.applyState(CommandOutputType.SUCCESS_COUNT, successes);
		return successes;
	}

	/** Runs the command once; a failure is told to the sender in red. */
	protected boolean tryExecute(HostContext sender, String[] args, NamedResource command, String input) {
		try {
			command.execute(sender, args);
			return true;
		} catch (CommandUsageException e) {
			ChatComponent message = new AchievementNotification("commandregistry.usage", new AchievementNotification(e.getMessage(), e.getArguments()));
			message.getStyle().setColor(TextFormatting.RED);
			sender.setSettings(message);
		} catch (FormattedException e) {
			ChatComponent message = new AchievementNotification(e.getMessage(), e.getArguments());
			message.getStyle().setColor(TextFormatting.RED);
			sender.setSettings(message);
		} catch (Throwable throwable) {
			ChatComponent message = new AchievementNotification("commandregistry.exception");
			message.getStyle().setColor(TextFormatting.RED);
			sender.setSettings(message);
			LOGGER.warn("Couldn't process command: '" + input + "'", throwable);
		}

		return false;
	}

	/** Registers the command under its name and aliases; a name already taken keeps its command. */
	public NamedResource registerCommand(NamedResource command) {
		this.commandMap.put(command.getName(), command);
		this.commandSet.add(command);

		for (String alias : command.getAliases() == null ? Collections.<String>emptyList() : command.getAliases()) {
			NamedResource present = this.commandMap.get(alias);

			if (present == null || !present.getName().equals(alias)) {
				this.commandMap.put(alias, command);
			}
		}

		return command;
	}

	/** The command names that the input starts, or the command's own completions of its arguments. */
	@Override
	public List<String> getNames(HostContext sender, String input, BlockPos pos) {
		if (input.startsWith("/")) {
			input = input.substring(1);
		}

		String[] parts = input.split(" ", -1);
		String name = parts[0];

		if (parts.length == 1) {
			List<String> names = Lists.newArrayList();

			for (Map.Entry<String, NamedResource> entry : this.commandMap.entrySet()) {
				if (ArgumentParser.startsWithIgnoreCase(name, entry.getKey()) && entry.getValue().canUse(sender)) {
					names.add(entry.getKey());
				}
			}

			return names;
		}

		NamedResource command = this.commandMap.get(name);

		if (command != null && command.canUse(sender)) {
			String[] args = new String[parts.length - 1];
			System.arraycopy(parts, 1, args, 0, args.length);
			return command.tabComplete(sender, args, pos);
		}

		return null;
	}

	/** The commands that the sender may use. */
	@Override
	public List<NamedResource> getBlocks(HostContext sender) {
		List<NamedResource> commands = Lists.newArrayList();

		for (NamedResource command : this.commandSet) {
			if (command.canUse(sender)) {
				commands.add(command);
			}
		}

		return commands;
	}

	@Override
	public Map<String, NamedResource> getBlockMap() {
		return this.commandMap;
	}

	/** The index of the argument that selects several players, or -1. */
	private int getUsernameIndex(NamedResource command, String[] args) {
		if (command == null) {
			return -1;
		}

		for (int i = 0; i < args.length; ++i) {
			if (command.matchesArgs(args, i) && SelectorParser.matchesSelector(args[i])) {
				return i;
			}
		}

		return -1;
	}
}
