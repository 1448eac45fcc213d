/*
 * Loads a properties resource into a static table that maps an integer id and a state to the
 * weight of the first matching condition group. loadProperties clears the table, then turns each
 * prefixed key's numeric suffix and its value into a ConditionGroup. It indexes each group under
 * each weight the group reports and freezes the index into a jagged array. findValue reads that
 * array and falls back to the id itself when nothing applies.
 */
package net;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class SoundDefinitionLoader
{

    /**
     * Filled once by the static initializer; loadProperties reads entries 0 to 7 as the parser
     * argument, key prefix, resource path and log messages.
     */
    private static final String[] strings;

    /**
     * Pads the outer list with null slots until the weight is a valid index, then appends the
     * group there; with an empty index and weights {3}, slots 0 to 2 stay null and slot 3 holds
     * the group.
     */
    private static void addToIndex(List<List<ConditionGroup>> tableIndex, ConditionGroup group) {
		int[] weights = group.collectWeights();
		for (int weight : weights) {
			while (weight >= tableIndex.size()) {
				tableIndex.add(null);
			}
			List<ConditionGroup> list = tableIndex.get(weight);
			if (list == null) {
				list = new ArrayList<>();
				tableIndex.set(weight, list);
			}
			list.add(group);
		}
	}

	private static ConditionGroup[][] buildTable(List<List<ConditionGroup>> tableIndex) {
		// Null slots stay null in the array, and findValue treats them as having no mapping.
		ConditionGroup[][] table = new ConditionGroup[tableIndex.size()][];
		for (int i = 0; i < table.length; i++) {
			List<ConditionGroup> array = tableIndex.get(i);
			if (array != null) {
				table[i] = array.toArray(new ConditionGroup[array.size()]);
			}
		}
		return table;
	}

	public static void clearTable() {
		table = null;
	}

	/**
	 * Returns id unchanged when no table is loaded, id is outside 0 to length-1, its slot is
	 * empty, or no group matches; otherwise it returns the weight of the first group in that slot
	 * that accepts (id, state).
	 */
	public static int findValue(int id, int state) {
		if ((table == null) || (id < 0) || (id >= table.length)) {
			return id;
		}
		ConditionGroup[] groups = table[id];
		if (groups == null) {
			return id;
		}
		for (ConditionGroup group : groups) {
			if (group.matches(id, state)) {
				return group.getWeight();
			}
		}
		return id;
	}

	public static void loadProperties(ResourceSource resourcesource) {
		// Cleared first, so a missing resource, an IO failure or a file with no valid entries
		// leaves findValue passing ids through.
		clearTable();
		String resourcePath = strings[4];
		try {
			InputStream stream = resourcesource.openStream(resourcePath);
			if (stream == null) {
				return;
			}
			Properties properties = new OrderedProperties();
			properties.load(stream);
			stream.close();
			Platform.log(strings[5] + resourcePath);
			List<List<ConditionGroup>> tableIndex = new ArrayList<>();
			ConfigParser parser = new ConfigParser(strings[0]);
			Iterator iterator = properties.keySet().iterator();
			while (iterator.hasNext()) {
				String value = (String) iterator.next();
				String property = properties.getProperty(value);
				String key = strings[1];
				if (!value.startsWith(key)) {
					Platform.warn(strings[3] + value);
				} else {
					// A suffix that does not parse yields -1 and is skipped with the same warning
					// as a negative weight.
					int weight = Platform.parseInt(PathJoiner.removePrefix(value, key), -1);
					if (weight < 0) {
						Platform.warn(strings[7] + value);
						continue;
					}
					ValueMatcher[] matchers = parser.parseMatchers(property);
					if (matchers == null || matchers.length < 1) {
						Platform.warn(strings[6] + value + "" + property);
					} else {
						// The group is filed under the values from collectWeights, which findValue
						// looks up as ids, while getWeight is the value findValue returns.
						ConditionGroup group = new ConditionGroup(weight, matchers);
						addToIndex(tableIndex, group);
					}
				}
			}
			if (tableIndex.size() <= 0) {
				return;
			}
			table = buildTable(tableIndex);
		} catch (IOException e) {
			Platform.warn(strings[2] + resourcePath);
		}
	}

	private static ConditionGroup[][] table;

    // Decodes the packed message strings in two passes with different XOR bases.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\007';
        int pos = -1;
        int xorBase = 107;
        boolean lastPart = false;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int key;
                switch (j % 7)
                {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 82;
                    break;
                case 4:
                    key = 99;
                    break;
                case 5:
                    key = 108;
                    break;
                default:
                    key = 100;
                    break;
                }
                chars[j] = (char) (chars[j] ^ (xorBase ^ key));
            }
            decoded[count++] = (new String(chars)).intern();
            pos += partLength;
            if (pos < packedLength)
            {
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastPart)
            {
                break;
            }
            packed = "";
            packedLength = packed.length();
            partLength = '$';
            pos = -1;
            xorBase = 46;
            lastPart = true;
        }
        strings = decoded;
        table = null;
    }

}
