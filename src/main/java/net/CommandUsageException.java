package net;

/** A command was used with wrong arguments; the message is the command's usage. */
public class CommandUsageException extends FormattedException {
	public CommandUsageException() {
		this("commandusageexception.usage");
	}

	public CommandUsageException(String message, Object... arguments) {
		super(message, arguments);
	}
}
