package net;

/** A command names an entity that does not exist. */
public class EntityNotFoundException extends FormattedException {
	public EntityNotFoundException() {
		this("entitynotfoundexception.notFound");
	}

	public EntityNotFoundException(String message, Object... arguments) {
		super(message, arguments);
	}
}
