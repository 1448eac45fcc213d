package net;

/** A command names a player that is not online. */
public class PlayerNotFoundException extends FormattedException {
	public PlayerNotFoundException() {
		this("playernotfoundexception.notFound");
	}

	public PlayerNotFoundException(String message, Object... arguments) {
		super(message, arguments);
	}
}
