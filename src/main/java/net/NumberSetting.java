package net;

/**
 * A number setting: a value of one boxed number type between a minimum and a maximum, moved in steps of its increment.
 */
public class NumberSetting<T extends Number> extends Setting<T> {
    private final T minimum;
    private final T maximum;
    private final T increment;

    public NumberSetting(final String key, final T value, final T minimum, final T maximum, final T increment) {
        super(key, value);
        this.minimum = minimum;
        this.maximum = maximum;
        this.increment = increment;
    }

    public NumberSetting(final String key, final T value, final T minimum, final T maximum, final T increment, final Setting parent, final String description) {
        super(key, value, parent, description);
        this.minimum = minimum;
        this.maximum = maximum;
        this.increment = increment;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    public T getRawValue() {
        return this.value;
    }

    /**
     * Sets the value, kept between the minimum and the maximum.
     */
    @Override
    public void setValue(final T value) {
        if (value.doubleValue() < this.minimum.doubleValue()) {
            this.value = this.minimum;
        } else if (value.doubleValue() > this.maximum.doubleValue()) {
            this.value = this.maximum;
        } else {
            this.value = value;
        }
    }

    public T getMinimum() {
        return this.minimum;
    }

    public T getMaximum() {
        return this.maximum;
    }

    public T getIncrement() {
        return this.increment;
    }

    public String getName() {
        return this.getKey();
    }

    /**
     * Reads the value from text in the value's own number type; text that is no number leaves it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setText(final String text) {
        try {
            this.setValue(NumberParser.parseNumber(text, (Class<T>) this.value.getClass()));
        } catch (final NumberFormatException ignored) {
        }
    }
}
