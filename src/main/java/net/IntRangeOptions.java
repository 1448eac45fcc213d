/*
 * Integer option whose allowed values are every integer from min to max inclusive, built into an
 * immutable set. Construction rejects a negative min or a max not above min. The error messages
 * come from a static table that the static initializer unpacks once. equals and hashCode extend
 * the superclass versions with the value set.
 */
package net;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class IntRangeOptions extends TypedNamedValue<Integer> {
	private final ImmutableSet<Integer> values;
	private static final String[] MESSAGES;

	static {
		String[] out = new String[4];
		// The second call starts at the index the first returned, so both batches land next to
		// each other in the four slots.
		int count = unpack("", 27, 16, out, 0);
		unpack("", 13, 29, out, count);
		MESSAGES = out;
	}

	// Entries are XOR-masked; every entry after the first is preceded by its length
	private static int unpack(String packed, int length, int seed, String[] out, int count) {
		int[] mask = {69, 25, 104, 59, 55, 108, 106};
		int pos = 0;
		// Each pass decodes one entry of the current length; the char right after it gives the
		// next entry's length.
		while (true) {
			char[] chars = packed.substring(pos, pos + length).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Each char is XORed with the seed and with a seven-entry mask indexed by position
				// modulo 7; char 8 uses mask[1].
				chars[i] ^= seed ^ mask[i % 7];
			}
			out[count++] = new String(chars).intern();
			pos += length;
			if (pos >= packed.length()) {
				return count;
			}
			length = packed.charAt(pos++);
		}
	}

	protected IntRangeOptions(String name, int min, int max) {
		super(name, Integer.class);

		// min 0 is allowed; -1 throws.
		if (min < 0) {
			throw new IllegalArgumentException(MESSAGES[3] + name + MESSAGES[1]);
		}

		// At least two values are required: of(n, 3, 3) throws, of(n, 3, 4) gives {3, 4}.
		if (max <= min) {
			throw new IllegalArgumentException(MESSAGES[2] + name + MESSAGES[0] + min + "");
		}

		Set<Integer> values = Sets.newHashSet();

		for (int i = min; i <= max; i++) {
			values.add(i);
		}

		this.values = ImmutableSet.copyOf(values);
	}

	@Override
	public Collection<Integer> getValues() {
		return this.values;
	}

	@Override
	public boolean equals(Object other) {
		// Equal only for the same runtime class, superclass equality and the same value set, so
		// ranges 0..5 and 0..6 under one name are not equal.
		return this == other ? true :
			(
				other == null ? false : (
					this.getClass() != other.getClass() ? false : (
						!super.equals(other) ? false : this.values.equals(((IntRangeOptions) other).values)
					)
				)
			);
	}

	@Override
	public int hashCode() {
		int i = super.hashCode();
		return 31 * i + this.values.hashCode();
	}

	public static IntRangeOptions of(String name, int min, int max) {
		return new IntRangeOptions(name, min, max);
	}

	@Override
	public String format(Integer value) {
		return value.toString();
	}
}
