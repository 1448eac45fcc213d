/*
 * Resolves a source id into a list of ids and picks one of them by index, either round-robin or
 * weighted by per-entry offsets. checkLayout must run first: it fills resolved, checks that each
 * derived id exists as a resource, trims or pads offsets to the same length, and builds the
 * running sums that lookup walks. matches gates use by a region filter and an optional height
 * matcher. Problems are reported through Platform.warn with entries of the static message table.
 */
package net;

public class ChannelResolver {

	private NamespacedId source = null;
	private int[] indices = null;
	private NamespacedId[] resolved = null;

	private int[] offsets = null;

	private Biome[] filters = null;
	private MatcherList matcher = null;

	/**
	 * Running sums of offsets, one per resolved entry; total is their sum, kept at least 1 so the
	 * modulo in lookup never divides by zero.
	 */
	public int[] cumulative = null;
	public int total = 1;

	private static final String[] messages;
	static {
		// Decodes the message table: two encoded blocks, each a run of length-prefixed chunks.
		String[] decoded = new String[7];
		int count = 0;
		String[] blocks = { "", "" };
		int[] blockKeys = { 68, 104 };
		char[] firstLengths = { '\u0010', '4' };
		for (int block = 0; block < blocks.length; block++) {
			String data = blocks[block];
			int blockKey = blockKeys[block];
			char length = firstLengths[block];
			int pos = 0;
			while (true) {
				char[] chars = data.substring(pos, pos + length).toCharArray();
				for (int k = 0; k < chars.length; k++) {
					int mask;
					switch (k % 7) {
					case 0:
						mask = 104;
						break;
					case 1:
						mask = 61;
						break;
					case 2:
						mask = 97;
						break;
					case 3:
						mask = 81;
						break;
					case 4:
						mask = 8;
						break;
					case 5:
						mask = 91;
						break;
					default:
						mask = 79;
						break;
					}
					// Each char is XORed with the block key combined with a mask that repeats
					// every seven positions.
					chars[k] = (char) (chars[k] ^ (blockKey ^ mask));
				}
				decoded[count++] = new String(chars).intern();
				pos += length;
				if (pos >= data.length()) {
					break;
				}
				length = data.charAt(pos);
				pos++;
			}
		}
		messages = decoded;
	}
    public ChannelResolver(NamespacedId id, int[] value, int[] values, Biome[] biomes, MatcherList matcher) {
        this.source = id;
        this.indices = value;
        this.offsets = values;
        this.filters = biomes;
        this.matcher = matcher;
    }

    public boolean checkLayout(String path) {
        // Rebuilt on every call; lookup reads this array, so it depends on this method having run.
        this.resolved = new NamespacedId[indices.length];

        NamespacedId root = ClassRemapper.withOtherPrefix(source);
        if (root == null) {
            Platform.warn(messages[3] + source.getPath());
            return false;
        }

        for (int i = 0; i < resolved.length; i ++) {
            int index = indices[i];
            // Indices of 1 or less map to the source itself; larger ones derive a sibling id from
            // root, which must exist as a resource.
            if (index > 1) {
                NamespacedId id = ClassRemapper.withIndex(root, index);
                if (id == null) {
                    Platform.warn(messages[2] + source.getPath());
                    return false;
                }
                if (!Platform.hasResource(id)) {
                    Platform.warn(messages[1] + id.getPath());
                    return false;
                }
                resolved[i] = id;
            } else {
                resolved[i] = source;
            }
        }

        if (offsets == null) {
            return true;
        }

        // Offsets end up with exactly one entry per resolved id; missing entries are filled with
        // IntArrays.average of the given offsets.
        if (offsets.length > resolved.length) {
            Platform.warn(messages[4] + path);
            int[] fixed = new int[resolved.length];
            System.arraycopy(offsets, 0, fixed, 0, fixed.length);
            offsets = fixed;
        }

        if (offsets.length < resolved.length) {
            Platform.warn(messages[5] + path);
            int[] fixed = new int[resolved.length];
            System.arraycopy(offsets, 0, fixed, 0, offsets.length);
            int avg = IntArrays.average(offsets);
            for (int i = offsets.length; i < fixed.length; i ++) {
                fixed[i] = avg;
            }
            offsets = fixed;
        }
        cumulative = new int[offsets.length];

        int sum = 0;
        for (int i = 0; i < offsets.length; i ++) {
            int offset = offsets[i];
            // A negative offset aborts the layout, leaving cumulative only partly filled.
            if (offset < 0) {
                Platform.warn(messages[0] + offsets[i]);
                return false;
            }
            sum += offsets[i];
            cumulative[i] = sum;
        }
        total = sum;
        // All-zero offsets give a total of 0, which is forced to 1 so lookup can still take index
        // % total.
        if (total <= 0) {
            Platform.warn(messages[6] + sum);
            total = 1;
        }

        return true;
    }

    public boolean matches(Entity4 entity) {
        // Entities whose spawn region is not in filters are rejected; the height check runs only
        // when both a matcher and a spawn position are present.
        if (!NoiseFilters.containsElement(entity.spawnRegion, filters)) {
            return false;
        }
        if (matcher != null && entity.spawnPosition != null) {
            return matcher.matches(entity.spawnPosition.getY());
        }
        return true;
    }

    public NamespacedId lookup(NamespacedId entry, int index) {
        int i = 0;
        if (offsets == null) {
            i = index % resolved.length;
        } else {
            // With offsets {2,3,5}, cumulative is {2,5,10} and total is 10; index 13 becomes 3,
            // and the first sum above 3 is 5, so resolved[1] is returned. If no sum exceeds the
            // index, as when every offset is 0, i stays 0.
            index %= total;
            for (int j = 0; j < cumulative.length; j ++) {
                if (cumulative[j] > index) {
                    i = j;
                    break;
                }
            }
        }
        return resolved[i];
    }

}
