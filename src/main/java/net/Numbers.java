package net;

/** Helpers for numbers of any boxed kind. */
public final class Numbers {
	private Numbers() {
	}

	/** The value held within min and max: min where it is below, max where it is above, else the value itself. */
	public static <T extends Number> T clamp(T value, T min, T max) {
		if (value.doubleValue() < min.doubleValue()) {
			return min;
		}

		return value.doubleValue() > max.doubleValue() ? max : value;
	}
}
