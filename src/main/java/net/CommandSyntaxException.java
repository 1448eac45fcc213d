package net;

/** An argument of a command is not a valid number, or out of its range. */
public class CommandSyntaxException extends FormattedException {
	public CommandSyntaxException() {
		this("commandsyntaxexception.invalidNumber");
	}

	public CommandSyntaxException(String message, Object... arguments) {
		super(message, arguments);
	}
}
