/*
 * A numeric Setting that also keeps bounds, a default, a step and a precision. New values, whether
 * passed directly or parsed from text, go through Numbers.clamp with min and max before being
 * stored in the inherited value field. getValue returns that field through getValue3.
 */
package net;

public class NumericOption<T extends Number> extends Setting
{
    private T min, max;
    private T defaultValue3;
    private T step;
    private T precision;

    public NumericOption(String label, T min, T max, T value, T step, T precision)
    {
        super(label, value);
        int[] strings = WrappedException.getStrings();
        this.min = min;
        this.max = max;
        // The default is stored as given, without clamping, here and in setDefaultValue.
        this.defaultValue3 = value;
        this.step = step;
        this.precision = precision;
        if (Entity2.getStrings() != null) {
            WrappedException.setStrings(new int[2]);
        }

    }

    public NumericOption(String label, T min, T max, T value, T step, T precision, Setting parent, String description)
    {
        super(label, value, parent, description);
        int[] strings = WrappedException.getStrings();
        this.min = min;
        this.max = max;
        this.defaultValue3 = value;
        this.step = step;
        this.precision = precision;
        if (strings != null) {
            Entity2.setStrings(new String[3]);
        }

    }

    public T getValue3()
    {
        // Unchecked cast of the inherited field; the stored object is returned as it is.
        return (T) value;
    }

    public void setValue(T value)
    {
        this.value = Numbers.clamp(value, this.min, this.max);
    }

    @Override
    public void setText(String text)
    {
        try
        {
            // Parses with the runtime class of the current value as the target type. Text that
            // fails to parse is ignored, so the value stays unchanged.
            setValue(NumberParser.parseNumber(text, ((Number) value).getClass()));
        }
        catch (NumberFormatException err) {}
    }

    public T getMin()
    {
        return min;
    }

    public T getMax()
    {
        return max;
    }

    public T getStep()
    {
        return step;
    }

    public T getPrecision()
    {
        return precision;
    }

    public T getDefaultValue3()
    {
        return defaultValue3;
    }

    public void setDefaultValue(T value)
    {
        this.defaultValue3 = value;
    }

    public void setStep(T value)
    {
        // Step and precision are bounded by the value range min..max, not by any range of their
        // own.
        this.step = Numbers.clamp(value, this.min, this.max);
    }

    public void setPrecision(T value)
    {
        this.precision = Numbers.clamp(value, this.min, this.max);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object value)
    {
        // T erases to Number, so a non-Number argument throws ClassCastException here, while any
        // Number subclass passes on to clamping.
        this.setValue((T) value);
    }

    @Override
    public Object getValue()
    {
        return getValue3();
    }
}
