package net;

/**
 * A chat component that is translated where it is shown: a translation key and its arguments, each
 * argument a chat component or a plain value that fills the key's %s (or %1$s) places.
 */
public class AchievementNotification extends AbstractComponent {
	private final String key;
	private final Object[] arguments;

	public AchievementNotification(String key, Object... arguments) {
		this.key = key;
		this.arguments = arguments;
	}

	public String getKey() {
		return this.key;
	}

	public Object[] getArguments() {
		return this.arguments;
	}

	/** The translated text with the arguments filled in; the key itself when it has no translation. */
	@Override
	public String getText() {
		Object[] values = new Object[this.arguments.length];

		for (int i = 0; i < values.length; ++i) {
			Object argument = this.arguments[i];
			values[i] = argument instanceof ChatComponent ? ((ChatComponent)argument).getUnformattedText() : argument;
		}

		try {
			return Localization.formatKey(this.key, values);
		} catch (java.util.IllegalFormatException e) {
			return this.key;
		}
	}

	@Override
	public AchievementNotification copy() {
		Object[] copies = new Object[this.arguments.length];

		for (int i = 0; i < copies.length; ++i) {
			copies[i] = this.arguments[i] instanceof ChatComponent ? ((ChatComponent)this.arguments[i]).copy() : this.arguments[i];
		}

		AchievementNotification copy = new AchievementNotification(this.key, copies);
		copy.setStyle(this.getStyle().copy());

		for (ChatComponent sibling : this.getSiblings()) {
			copy.appendSibling(sibling.copy());
		}

		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof AchievementNotification)) {
			return false;
		}

		AchievementNotification notification = (AchievementNotification)other;
		return this.key.equals(notification.key) && java.util.Arrays.equals(this.arguments, notification.arguments) && super.equals(other);
	}

	@Override
	public int hashCode() {
		return 31 * (31 * super.hashCode() + this.key.hashCode()) + java.util.Arrays.hashCode(this.arguments);
	}
}
