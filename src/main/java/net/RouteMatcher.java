/*
 * Chooses a replacement identifier for a location given as host and path text. The path is split
 * by a ConfigParser. Fixed targets are picked by the entity's random id, or property-defined rules
 * are tried in order, with the targets as fallback. matches(String) checks a world name against
 * every rule's layout and confirms each target resource exists before the matcher is used.
 */
package net;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class RouteMatcher {
    public String host = null;
    public String path = null;
    public NamespacedId[] targets = null;
    public ChannelResolver[] rules = null;
    private static final String[] strings;

    /**
     * Fixed-target form: rules stays null, so select always picks from the given targets.
     */
    public RouteMatcher(String from, NamespacedId[] to) {
        ConfigParser configParser = new ConfigParser(strings[10]);
        this.host = configParser.parseLocation(from);
        this.path = configParser.parsePrefix(from);
        this.targets = to;
    }

    /**
     * Rule form: targets stays null, so when no rule matches, select returns the packet unchanged.
     */
    public RouteMatcher(Properties o, String from, NamespacedId to) {
        ConfigParser configParser = new ConfigParser(strings[13]);
        this.host = configParser.parseLocation(from);
        this.path = configParser.parsePrefix(from);
        this.rules = this.parseRules(o, to, configParser);
    }

    /**
     * The first rule whose matches accepts the entity wins. Its lookup gets the entity's random id
     * for its own choice.
     */
    public NamespacedId select(NamespacedId packet, Entity4 globalEntity) {
        if (this.rules != null) {
            for (int i = 0; i < this.rules.length; ++i) {
                ChannelResolver rule = this.rules[i];
                if (rule.matches(globalEntity)) {
                    return rule.lookup(packet, globalEntity.randomId);
                }
            }
        }
        if (this.targets == null) {
            return packet;
        }
        // The random id spreads entities over the targets; for example id 7 with three targets
        // gives index 1.
        int id = globalEntity.randomId % this.targets.length;
        return this.targets[id];
    }

    /**
     * Builds one resolver per numbered rule, passing the shared default identifier t to each.
     */
    private ChannelResolver[] parseRules(Properties o, NamespacedId t, ConfigParser p) {
        List<ChannelResolver> r = new ArrayList<ChannelResolver>();
        // The total property count bounds the numbering, so rules may skip numbers as long as each
        // stays within that count.
        int npc = o.size();
        int i = 0;
        while (true) {
            if (i >= npc) {
                return r.toArray(new ChannelResolver[r.size()]);
            }
            // A rule exists only when its numbered key for this list is present. Its other keys
            // may be absent, and their parsers then receive null.
            String matchingLines = o.getProperty(strings[7] + (i + 1));
            if (matchingLines != null) {
                int[] versions = p.parseIntList(matchingLines);
                int[] actors = p.parseIntList(o.getProperty(strings[4] + (i + 1)));
                Biome[] biomes = p.parseBiomes(o.getProperty(strings[6] + (i + 1)));
                MatcherList layouts = p.parseMatcherList(o.getProperty(strings[0] + (i + 1)));
                // When no layout list parses, the numbered lower and upper bound keys are tried
                // instead.
                if (layouts == null) {
                    layouts = this.parseRange(o, i + 1);
                }
                r.add(new ChannelResolver(t, versions, actors, biomes, layouts));
            }
            ++i;
        }
    }

    /**
     * Returns null when neither bound is given or either bound is not a non-negative integer. Each
     * bad bound logs a warning.
     */
    private MatcherList parseRange(Properties o, int id) {
        String from = o.getProperty(strings[1] + id);
        String to = o.getProperty(strings[8] + id);
        if (from == null && to == null) {
            return null;
        }
        // A missing bound keeps its default; for example only an upper bound of 100 yields the
        // range 0 to 100.
        int min = 0;
        int max = 256;
        if (from != null) {
            min = Platform.parseInt(from, -1);
            if (min < 0) {
                Platform.warn(strings[2] + from);
                return null;
            }
        }
        if (to != null) {
            max = Platform.parseInt(to, -1);
            if (max < 0) {
                Platform.warn(strings[11] + to);
                return null;
            }
        }
        if (max < 0) {
            Platform.warn(strings[12] + from + strings[9] + to);
            return null;
        }
        MatcherList result = new MatcherList();
        result.add(new IntRange(min, max));
        return result;
    }

    /**
     * Fails when the matcher has neither targets nor rules. Otherwise every rule must accept the
     * world's layout and every target must exist as a resource. It stops with a warning at the
     * first target that is missing.
     */
    public boolean matches(String worldName) {
        if (this.targets == null && this.rules == null) {
            Platform.warn(strings[5] + worldName);
            return false;
        }
        if (this.rules != null) {
            for (int i = 0; i < this.rules.length; ++i) {
                ChannelResolver r = this.rules[i];
                // One rejecting rule rejects the whole world, even if later rules would accept it.
                if (!r.checkLayout(worldName)) {
                    return false;
                }
            }
        }
        if (this.targets != null) {
            for (int i = 0; i < this.targets.length; ++i) {
                NamespacedId target = this.targets[i];
                if (Platform.hasResource(target)) continue;
                Platform.warn(strings[3] + target.getPath());
                return false;
            }
        }
        return true;
    }

    // Decodes the packed string table: two blocks, each a run of length-prefixed XOR-masked segments.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        int segmentLength = 8;
        int offset = -1;
        int key = 106;
        boolean secondBlock = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 88;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 58;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 69;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 127;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            offset += segmentLength;
            if (offset < packedLength) {
                // The character after each segment gives the next segment's length. Once the first
                // block is used up, the loop resets its state for the second block and stops after
                // that block ends.
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            packed = "";
            packedLength = "".length();
            segmentLength = 30;
            offset = -1;
            key = 77;
        }
        strings = decoded;
    }
}
