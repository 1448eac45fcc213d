package net;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The mod layer's number helpers: rounding to decimal places for settings and
 * labels, random values in a range, clamping. It also holds two obfuscator
 * flags, read only to pick a branch; their defaults keep the normal path.
 */
public final class MathUtil {
	private static boolean checkA;
	private static boolean checkB = true;

	private MathUtil() {
	}

	/** The value rounded half up to the given number of decimal places. */
	public static double round(double value, int places) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}

		return BigDecimal.valueOf(value).setScale(Math.max(places, 0), RoundingMode.HALF_UP).doubleValue();
	}

	public static double roundToDecimals(double value, int places) {
		return round(value, places);
	}

	/** The value as text with the given number of decimal places. */
	public static String formatFloat(double value, int places) {
		return String.format("%." + Math.max(places, 0) + "f", value);
	}

	public static float randomInRange(float min, float max) {
		return min + ThreadLocalRandom.current().nextFloat() * (max - min);
	}

	/** A whole number from min up to and including max. */
	public static int randomInt(int min, int max) {
		return min >= max ? min : ThreadLocalRandom.current().nextInt(min, max + 1);
	}

	public static double random(double min, double max) {
		return min + ThreadLocalRandom.current().nextDouble() * (max - min);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : value > max ? max : value;
	}

	public static boolean checkA() {
		return checkA;
	}

	public static boolean checkB() {
		return checkB;
	}
}
