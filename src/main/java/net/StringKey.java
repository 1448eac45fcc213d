package net;

/**
 * An entity attribute with a default value that every value is clamped into a range of (health, follow
 * range, speed...); named() sets the key it is also found under, synced() whether clients learn its value.
 */
public class StringKey implements Transformable {
	private final Transformable parent;
	private final String name;
	private final double defaultValue;
	private final double minimum;
	private final double maximum;
	private String key;
	private boolean synced;

	public StringKey(Transformable parent, String name, double defaultValue, double minimum, double maximum) {
		this.parent = parent;
		this.name = name;
		this.defaultValue = defaultValue;
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public StringKey named(String key) {
		this.key = key;
		return this;
	}

	public String getKey() {
		return this.key;
	}

	public StringKey synced(boolean synced) {
		this.synced = synced;
		return this;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public double scaled(double value) {
		return MathHelper.clamp(value, this.minimum, this.maximum);
	}

	@Override
	public double getWeight() {
		return this.defaultValue;
	}

	@Override
	public boolean isEnabled() {
		return this.synced;
	}

	@Override
	public Transformable copy() {
		return this.parent;
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Transformable && this.name.equals(((Transformable)other).getName());
	}
}
