package net;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A statistic: its id, its shown name and the way its value is written (a plain number, a time, a
 * distance, tenths). Registered statistics can be looked up by id and used as score criteria.
 */
public class Achievement {
	public static final IdTranslator SERIES_TYPE = new NumberFormatter();
	public static final IdTranslator PAIR_TYPE = new DurationFormatter();
	public static final IdTranslator DETACHED_TYPE = new PercentFormatter();
	public static final IdTranslator TENTHS_TYPE = new TenthsFormatter();
	private static final NumberFormat NUMBER_FORMAT = NumberFormat.getIntegerInstance(Locale.US);
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("########0.00");
	private static Entity2[] entities;
	private static String[] guardStates;
	public final String id;
	private final ChatComponent name;
	private final IdTranslator type;
	private boolean independent;
	private Class<? extends JsonHolder> implClass;
	private final ScoreCriteria criteria;

	public Achievement(String id, ChatComponent name, IdTranslator type) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.criteria = new StateBackedType(this);
	}

	public Achievement(String id, ChatComponent name) {
		this(id, name, SERIES_TYPE);
	}

	public static NumberFormat getNumberFormat() {
		return NUMBER_FORMAT;
	}

	public static DecimalFormat getFormatter() {
		return DECIMAL_FORMAT;
	}

	public static Entity2[] getEntities() {
		return entities;
	}

	public static String[] getGuardStates() {
		return guardStates;
	}

	/** Marks the statistic as one that is counted on its own. */
	public Achievement enable() {
		this.independent = true;
		return this;
	}

	/** Adds the statistic to the registry under its id; an id that is taken fails. */
	public Achievement register() {
		if (EntryRegistry.entriesByName.containsKey(this.id)) {
			throw new RuntimeException("Duplicate stat id: \"" + EntryRegistry.entriesByName.get(this.id).name + "\" and \"" + this.name + "\" at id " + this.id);
		}

		EntryRegistry.allEntries.add(this);
		EntryRegistry.entriesByName.put(this.id, this);
		return this;
	}

	/** The score criteria that counts this statistic, registered under its id. */
	public ScoreCriteria getLookupKey() {
		return this.criteria;
	}

	/** Whether it is an achievement, which the players are told of. */
	public boolean isCounted() {
		return false;
	}

	public String format(int value) {
		return this.type.translate(value);
	}

	public ChatComponent getDisplayName() {
		ChatComponent component = this.name.copy();
		component.getStyle().setColor(TextFormatting.GRAY);
		return component;
	}

	/** The name in brackets, as chat shows it. */
	public ChatComponent createChatComponent() {
		ChatComponent component = this.getDisplayName();
		ChatComponent bracketed = new NamedTag("[").appendSibling(component).append2("]");
		bracketed.setStyle(component.getStyle());
		return bracketed;
	}

	public Class<? extends JsonHolder> getImplClass() {
		return this.implClass;
	}

	@Override
	public boolean equals(Object other) {
		return this == other || other instanceof Achievement && this.id.equals(((Achievement)other).id);
	}

	@Override
	public int hashCode() {
		return this.id.hashCode();
	}
}
