package net;

/**
 * A setting that holds one constant of an enum, chosen among all of the enum's constants.
 */
public class EnumSetting<T extends Enum<T>> extends Setting<T> {
    private final T[] values;

    public EnumSetting(final String key, final T value) {
        super(key, value);
        this.values = value.getDeclaringClass().getEnumConstants();
    }

    public EnumSetting(final String key, final T value, final Setting parent, final String description) {
        super(key, value, parent, description);
        this.values = value.getDeclaringClass().getEnumConstants();
    }

    @Override
    public T getValue() {
        return this.value;
    }

    /**
     * @return all the constants that the setting can take, in their order
     */
    public T[] getValues() {
        return this.values;
    }

    public String getName() {
        return this.getKey();
    }

    /**
     * Moves to the next constant, after the last one back to the first.
     */
    public void next() {
        this.value = this.values[(this.value.ordinal() + 1) % this.values.length];
    }

    /**
     * Moves to the previous constant, before the first one to the last.
     */
    public void previous() {
        this.value = this.values[(this.value.ordinal() + this.values.length - 1) % this.values.length];
    }

    /**
     * Takes the constant of that name, in any case; an unknown name leaves the value.
     */
    @Override
    public void setText(final String text) {
        for (final T constant : this.values) {
            if (constant.name().equalsIgnoreCase(text)) {
                this.value = constant;
                return;
            }
        }
    }
}
