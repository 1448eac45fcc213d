package net;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the values of the video extensions' property files (custom colours, custom sky, random mob textures, the
 * shader pack's block ids): numbers and number ranges, block names or ids with their metadata, biome names and
 * colours. Values are separated by spaces; a range is "a-b"; a block is "name" or "id", optionally followed by
 * ":meta,meta" or ":a-b". A value that can't be read is reported under the parser's context and left out.
 */
public class ConfigParser {
	private final String context;

	public ConfigParser(String context) {
		this.context = context;
	}

	/** The name of a property file: its file name without folder and extension. */
	public String parseLocation(String path) {
		String name = path;
		int slash = name.lastIndexOf('/');
		if (slash >= 0) {
			name = name.substring(slash + 1);
		}

		int dot = name.lastIndexOf('.');
		return dot >= 0 ? name.substring(0, dot) : name;
	}

	/** The folder of a property file, without the trailing slash; empty for a bare name. */
	public String parsePrefix(String path) {
		int slash = path.lastIndexOf('/');
		return slash < 0 ? "" : path.substring(0, slash);
	}

	public int parseInt(String text, int defaultValue) {
		if (text == null) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			this.warn("Invalid number: " + text);
			return defaultValue;
		}
	}

	/** The numbers listed, ranges expanded; null for no text. */
	public int[] parseIntList(String text) {
		if (text == null) {
			return null;
		}

		MatcherList ranges = this.parseMatcherList(text);
		List<Integer> values = new ArrayList<Integer>();

		for (int i = 0; i < ranges.size(); ++i) {
			IntRange range = ranges.get(i);
			for (int value = range.getMin(); value <= range.getMax(); ++value) {
				values.add(Integer.valueOf(value));
			}
		}

		int[] result = new int[values.size()];
		for (int i = 0; i < result.length; ++i) {
			result[i] = values.get(i).intValue();
		}

		return result;
	}

	/** The numbers and ranges listed; null for no text. */
	public MatcherList parseMatcherList(String text) {
		if (text == null) {
			return null;
		}

		MatcherList list = new MatcherList();
		for (String token : Platform.split(text, " ,")) {
			IntRange range = this.parseRange(token);
			if (range != null) {
				list.add(range);
			}
		}

		return list;
	}

	private IntRange parseRange(String token) {
		int dash = token.indexOf('-', 1);

		try {
			if (dash < 0) {
				int value = Integer.parseInt(token);
				return new IntRange(value, value);
			}

			return new IntRange(Integer.parseInt(token.substring(0, dash)), Integer.parseInt(token.substring(dash + 1)));
		} catch (NumberFormatException e) {
			this.warn("Invalid number or range: " + token);
			return null;
		}
	}

	/** The biomes named; null for no text. */
	public Biome[] parseBiomes(String text) {
		if (text == null) {
			return null;
		}

		List<Biome> biomes = new ArrayList<Biome>();
		for (String name : Platform.split(text, " ")) {
			Biome found = null;
			for (Biome biome : Biome.getAllBiomes()) {
				if (biome != null && biome.name != null && biome.name.replace(" ", "").equalsIgnoreCase(name)) {
					found = biome;
					break;
				}
			}

			if (found == null) {
				this.warn("Biome not found: " + name);
			} else {
				biomes.add(found);
			}
		}

		return biomes.toArray(new Biome[biomes.size()]);
	}

	/** The blocks listed, each with the metadata values it is limited to; null for no text. */
	public ValueMatcher[] parseMatchers(String text) {
		if (text == null) {
			return null;
		}

		List<ValueMatcher> matchers = new ArrayList<ValueMatcher>();
		for (String token : Platform.split(text, " ")) {
			ValueMatcher matcher = this.parseMatcher(token);
			if (matcher != null) {
				matchers.add(matcher);
			}
		}

		return matchers.toArray(new ValueMatcher[matchers.size()]);
	}

	/** The block a property file is named after (e.g. "grass.properties" for the grass block); null where none is. */
	public ValueMatcher[] parseMatcherNames(String path) {
		Block block = Block.REGISTRY.get(new NamespacedId(this.parseLocation(path)));
		return block == null ? null : new ValueMatcher[] {new ValueMatcher(Block.getId(block))};
	}

	private ValueMatcher parseMatcher(String token) {
		int colon = token.lastIndexOf(':');
		String name = token;
		String metaText = null;

		if (colon > 0 && isMetaList(token.substring(colon + 1))) {
			name = token.substring(0, colon);
			metaText = token.substring(colon + 1);
		}

		int id = this.parseBlockId(name);
		if (id < 0) {
			this.warn("Block not found: " + name);
			return null;
		}

		if (metaText == null) {
			return new ValueMatcher(id);
		}

		int[] metas = this.parseIntList(metaText.replace(',', ' '));
		return new ValueMatcher(id, metas);
	}

	private static boolean isMetaList(String text) {
		return !text.isEmpty() && text.matches("[0-9,\\-]+");
	}

	private int parseBlockId(String name) {
		if (name.matches("[0-9]+")) {
			return Integer.parseInt(name);
		}

		Block block = Block.REGISTRY.get(new NamespacedId(name));
		return block == null ? -1 : Block.getId(block);
	}

	/** A colour written in hex (e.g. "ff8800"); the default where the text is missing or not hex. */
	public static int parseColor(String text, int defaultValue) {
		if (text == null) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(text.trim(), 16) & 0xFFFFFF;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private void warn(String message) {
		Platform.warn(this.context + ": " + message);
	}
}
