package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses selector expressions against a host context, culling filtered
 * entities into a list.
 */
public class SelectorParser {
    /**
     * Matches a whole selector; group 1 is the selector type, group 2 its
     * parameter list.
     */
    private static final Pattern SELECTOR_PATTERN;

    /**
     * Matches the positional parameters at the start of a parameter list.
     * Group 1 holds the value.
     */
    private static final Pattern PARAM_PATTERN;

    /**
     * Matches named parameters. Groups: 1=key, 2=value.
     */
    private static final Pattern KEY_VALUE_PATTERN;

    private static final Set<String> KNOWN_KEYS;

    private static final String[] LOOKUP_KEYS;
    static {
        String[] decoded = new String[27];
        int count = 0;

        // Each packed string holds length-prefixed chunks; the first chunk's
        // length is fixed
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        while (true) {
            offset++;
            decoded[count++] = decode(packed.substring(offset, offset + chunkLength), 44);

            if ((offset += chunkLength) >= packedLength) {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        packed = "";
        packedLength = "".length();
        chunkLength = '\u0002';
        offset = -1;

        while (true) {
            offset++;
            decoded[count++] = decode(packed.substring(offset, offset + chunkLength), 12);

            if ((offset += chunkLength) >= packedLength) {
                break;
            }

            chunkLength = packed.charAt(offset);
        }

        LOOKUP_KEYS = decoded;

        SELECTOR_PATTERN = Pattern.compile(LOOKUP_KEYS[22]);
        PARAM_PATTERN = Pattern.compile(LOOKUP_KEYS[18]);
        KEY_VALUE_PATTERN = Pattern.compile(LOOKUP_KEYS[11]);
        KNOWN_KEYS = Sets.newHashSet("", "", "", LOOKUP_KEYS[4], LOOKUP_KEYS[7],
                LOOKUP_KEYS[2], LOOKUP_KEYS[14], "");
    }

    /**
     * XORs each character of a chunk with the key and a position-dependent
     * mask.
     */
    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;

            switch (i % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 26;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 41;
                    break;
                case 5:
                    mask = 116;
                    break;
                default:
                    mask = 6;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    /**
     * Returns the single player matching the selector, or null unless exactly
     * one entity survives the filters.
     */
    public static Player2 selectOne(final HostContext host, final String selector) {
        return selectOneOfType(host, selector, Player2.class);
    }

    /**
     * Returns the single entity of the given type matching the selector, or
     * null unless exactly one entity survives the filters.
     */
    public static <T extends Entity2> T selectOneOfType(final HostContext host,
                                                        final String selector,
                                                        final Class<? extends T> type) {
        List<T> out = selectList(host, selector, type);
        return out.size() == 1 ? out.get(0) : null;
    }

    /**
     * Returns a combined component of all matched entities' display names, or
     * null when nothing matches.
     */
    public static ChatComponent selectCombined(final HostContext host, final String selector) {
        List<Entity2> matches = selectList(host, selector, Entity2.class);

        if (matches.isEmpty()) {
            return null;
        }

        List<ChatComponent> names = Lists.newArrayList();
        for (Entity2 entry : matches) {
            names.add(entry.getDisplayName());
        }

        return ArgumentParser.joinComponents(names);
    }

    /**
     * Generates a list of entities that match the given selector.
     */
    public static <T extends Entity2> List<T> selectList(final HostContext host,
            final String selector, Class<? extends T> type) {
        Matcher m = SELECTOR_PATTERN.matcher(selector);
        if (m.matches() && host.matchesEntry(1, "")) {
            Map<String, String> params = parseParams(m.group(2));
            // Stop when the name param is not a known entity name
            if (!passesFilter(host, params)) {
                return Collections.emptyList();
            }

            // The selector's type
            String c = m.group(1);
            // The host's position, overridable by params
            BlockPos pos = offsetPosition(params, host.getPlayer());
            // Worlds to search
            List<World> sources = getSourceItems(host, params);
            // Culled results to be returned
            List<T> results = Lists.newArrayList();

            // Build up list of filters
            for (World item : sources) {
                if (item != null) {

                    List<Predicate<Entity2>> predicates;
                    predicates = Lists.newArrayList();

                    predicates.addAll(buildNameFilters(params, c));

                    predicates.addAll(buildRangeFilters(params));

                    predicates.addAll(buildLevelFilters(params));

                    predicates.addAll(buildTextFilters(params));

                    predicates.addAll(buildAttributeFilters(params));

                    predicates.addAll(buildPrefixFilters(params));

                    predicates.addAll(buildPositionFilters(params, pos));

                    predicates.addAll(buildAngleFilters(params));

                    results.addAll(collectMatches(params, type, predicates, c, item, pos));
                }
            }

            return applyOrdering(results, params, host, type, c, pos);
        }

        return Collections.emptyList();
    }

    /**
     * Returns the worlds to search: only the host's world when any of the
     * known position keys is given, otherwise all server worlds.
     */
    private static List<World> getSourceItems(HostContext host, Map<String, String> params) {
        List<World> sources = Lists.newArrayList();

        if (containsAnyKey(params)) {
            sources.add(host.getNetwork());
        } else {
            Collections.addAll(sources, MinecraftServer.getServer().worlds);
        }

        return sources;
    }

    /**
     * Checks that the name param, if given, is a known entity name. Otherwise
     * an alert is sent to the issuing host and false is returned.
     */
    private static <T extends Entity2> boolean passesFilter(HostContext host, Map<String, String> params) {
        String selectorKey = getValue(params, LOOKUP_KEYS[10]);

        if (selectorKey != null && selectorKey.startsWith("")) {
            selectorKey = selectorKey.substring(1);
        }

        boolean known = selectorKey == null
                || EntityRegistry.isKnownEntityName(selectorKey);

        if (!known) {
            AchievementNotification am = new AchievementNotification(LOOKUP_KEYS[15], selectorKey);
            am.getStyle().setColor(TextFormatting.RED);
            host.setSettings(am);
            return false;
        }

        return true;
    }

    private static List<Predicate<Entity2>> buildNameFilters(Map<String, String> params,
                                                             String selector) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        String username = getValue(params, LOOKUP_KEYS[10]);
        boolean inverted = username != null && username.startsWith("");

        if (inverted) {
            username = username.substring(1);
        }

        // Determine the requested scope from the selector type and the
        // name param
        boolean allWorlds = !selector.equals("");
        boolean named = selector.equals("") && username != null;

        if ((username != null && selector.equals("")) || named) {
            out.add(new TeamPredicate(username, inverted));
        } else if (allWorlds) {
            out.add(new PlayerFilter());
        }

        return out;
    }

    private static List<Predicate<Entity2>> buildRangeFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        int min = getIntOrDefault(params, LOOKUP_KEYS[3], -1);
        int max = getIntOrDefault(params, "", -1);

        if (min > -1 || max > -1) {
            out.add(new RangeFilter(min, max));
        }

        return out;
    }

    private static List<Predicate<Entity2>> buildLevelFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        int mode = getIntOrDefault(params, "", GameMode.NOT_SET.getId());

        if (mode != GameMode.NOT_SET.getId()) {
            out.add(new SlotMatchPredicate(mode));
        }

        return out;
    }

    private static List<Predicate<Entity2>> buildTextFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        String name = getValue(params, LOOKUP_KEYS[8]);
        boolean flag = name != null && name.startsWith("");

        if (flag) {
            name = name.substring(1);
        }

        if (name != null) {
            out.add(new EntityNamePredicate(name, flag));
        }

        return out;
    }

    /**
     * Generates a predicate from the prefixed numeric params.
     */
    private static List<Predicate<Entity2>> buildAttributeFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();
        Map<String, Integer> pairs = extractPrefixed(params);

        if (pairs != null && pairs.size() > 0) {
            out.add(new EntryMatchPredicate(pairs));
        }

        return out;
    }

    private static List<Predicate<Entity2>> buildPrefixFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        String uuid = getValue(params, LOOKUP_KEYS[0]);
        boolean b1 = uuid != null && uuid.startsWith("");

        if (b1) {
            uuid = uuid.substring(1);
        }

        if (uuid != null) {
            out.add(new NameMatchPredicate(uuid, b1));
        }

        return out;
    }

    /**
     * Generates a distance filter around the given position when a minimum or
     * maximum distance is given.
     */
    private static List<Predicate<Entity2>> buildPositionFilters(Map<String, String> params, BlockPos pos) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        int min = getIntOrDefault(params, LOOKUP_KEYS[1], -1);
        int max = getIntOrDefault(params, "", -1);

        if (pos != null) {
            if (min >= 0 || max >= 0) {
                // Squared distances are passed along with the plain ones
                out.add(new BlockRangeFilter(pos, min, min * min, max, max * max));
            }
        }

        return out;
    }

    /**
     * Generates predicates for two angle ranges, each normalized to degrees.
     */
    private static List<Predicate<Entity2>> buildAngleFilters(Map<String, String> params) {
        List<Predicate<Entity2>> out = Lists.newArrayList();

        boolean flag1 = params.containsKey(LOOKUP_KEYS[13]) || params.containsKey(LOOKUP_KEYS[5]);

        if (flag1) {
            int min = normalizeDegrees(getIntOrDefault(params, LOOKUP_KEYS[24], 0));
            int max = normalizeDegrees(getIntOrDefault(params, LOOKUP_KEYS[23], 359));

            out.add(new HeightRangeFilter(min, max));
        }

        flag1 = params.containsKey(LOOKUP_KEYS[26]);

        if (flag1 || params.containsKey(LOOKUP_KEYS[25])) {
            int min = normalizeDegrees(getIntOrDefault(params, LOOKUP_KEYS[16], 0));
            int max = normalizeDegrees(getIntOrDefault(params, LOOKUP_KEYS[17], 359));

            out.add(new HeightRangePredicate(min, max));
        }

        return out;
    }

    /**
     * Collects the entities of the given world that match the given list of
     * predicates.
     */
    private static <T extends Entity2> List<T> collectMatches(Map<String, String> params,
                                                              Class<? extends T> type,
                                                              List<Predicate<Entity2>> predicates,
                                                              String selector,
                                                              World world,
                                                              BlockPos pos) {
        List<T> items = Lists.newArrayList();

        String groupName = getValue(params, SelectorParser.LOOKUP_KEYS[9]);
        boolean flag = groupName != null && groupName.startsWith("");

        if (flag) {
            groupName = groupName.substring(1);
        }

        boolean useDistance = !selector.equals("");
        boolean useGroup = selector.equals("") && groupName != null;

        int dx = getIntOrDefault(params, SelectorParser.LOOKUP_KEYS[21], 0);
        int dy = getIntOrDefault(params, SelectorParser.LOOKUP_KEYS[20], 0);
        int dz = getIntOrDefault(params, SelectorParser.LOOKUP_KEYS[19], 0);
        int distance = getIntOrDefault(params, "", -1);

        Predicate<Entity2> base =  Predicates.and(predicates);
        Predicate<Entity2> predicate = Predicates.and(IuPredicates.primary, base);

        if (pos != null) {
            int presence = world.players.size();
            int total = world.loadedEntities.size();
            // Searching the smaller list is cheaper when it is far shorter
            boolean local = presence < total / 16;

            if (params.containsKey(SelectorParser.LOOKUP_KEYS[21]) || params.containsKey(SelectorParser.LOOKUP_KEYS[20]) || params.containsKey(SelectorParser.LOOKUP_KEYS[19])) {
                BoundingBox aAxisAlignedBB0 = expandBox(pos, dx, dy, dz);

                if (useDistance && local && !useGroup) {
                    BoundingBoxFilter aAxisAlignedBBPredicate = new BoundingBoxFilter(aAxisAlignedBB0);
                    items.addAll(world.getPlayers(type, Predicates.and(predicate, aAxisAlignedBBPredicate)));
                }
                else {
                    items.addAll(world.getEntitiesInBox(type, aAxisAlignedBB0, predicate));
                }

                return items;
            }

            if (distance >= 0) {
                BoundingBox aAxisAlignedBB1 = new BoundingBox(pos.getX() - distance, pos.getY() - distance, pos.getZ() - distance, pos.getX() + distance + 1, pos.getY() + distance + 1, pos.getZ() + distance + 1);

                if (useDistance && local && !useGroup) {
                    items.addAll(world.getPlayers(type, predicate));
                }
                else {
                    items.addAll(world.getEntitiesInBox(type, aAxisAlignedBB1, predicate));
                }

                return items;
            }
        }

        if (selector.equals("")) {
            items.addAll(world.getPlayers(type, base));
        }
        else if (selector.equals("") || selector.equals("") && !useGroup) {
            items.addAll(world.getPlayers(type, predicate));
        }
        else {
            items.addAll(world.getEntities(type, predicate));
        }

        return items;
    }

    private static <T extends Entity2> List<T> applyOrdering(List<T> entities,
                                                             Map<String, String> params,
                                                             HostContext host,
                                                             Class<? extends T> type,
                                                             String selector, BlockPos pos) {

        int count = getIntOrDefault(params, "",
                selector.equals("") || selector.equals("") ? 0 : 1);

        if (selector.equals("") || selector.equals("") || selector.equals("")) {
            if (pos != null) {
                Collections.sort(entities, new SortKeyComparator(pos));
            }
        } else if (selector.equals("")) {
            Collections.shuffle(entities);
        }

        Entity2 server = host.getServerInfo();

        if (server != null && type.isAssignableFrom(server.getClass()) && count == 1 && entities.contains(server) && !"".equals(selector)) {
            entities = Lists.newArrayList((T) server);
        }

        if (count == 0) {
            return entities;
        }

        if (count < 0) {
            Collections.reverse(entities);
        }

        entities = entities.subList(0, Math.min(Math.abs(count), entities.size()));
        return entities;
    }

    private static BoundingBox expandBox(BlockPos pos, int dx, int dy, int dz) {
        boolean b0 = dx < 0;
        boolean b1 = dy < 0;
        boolean b2 = dz < 0;
        return new BoundingBox(pos.getX() + (b0 ? dx : 0),
                pos.getY() + (b1 ? dy : 0),
                pos.getZ() + (b2 ? dz : 0),
                pos.getX() + (b0 ? 0 : dx) + 1,
                pos.getY() + (b1 ? 0 : dy) + 1,
                pos.getZ() + (b2 ? 0 : dz) + 1);
    }

    /**
     * Normalizes an angle to the range [0, 360).
     */
    public static int normalizeDegrees(int i) {
        int j = i % 360;

        if (j >= 160) {
            j -= 360;
        }

        if (j < 0) {
            j += 360;
        }

        return j;
    }

    private static BlockPos offsetPosition(Map<String, String> params, BlockPos pos) {
        return new BlockPos(getIntOrDefault(params, "", pos.getX()),
                getIntOrDefault(params, "", pos.getY()),
                getIntOrDefault(params, "", pos.getZ()));
    }

    private static boolean containsAnyKey(Map<String, String> params) {
        Iterator<String> iter = KNOWN_KEYS.iterator();

        while (iter.hasNext()) {
            if (params.containsKey(iter.next())) {
                return true;
            }
        }

        return false;
    }

    private static int getIntOrDefault(Map<String, String> params, String key, int defaultValue) {
        return !params.containsKey(key) ?
                defaultValue : MathHelper.parseInt(params.get(key), defaultValue);
    }

    private static String getValue(Map<String, String> params, String key) {
        return params.get(key);
    }

    /**
     * Collects the numeric values of the params whose key carries the prefix,
     * keyed by the rest of the key.
     */
    public static Map<String, Integer> extractPrefixed(Map<String, String> params) {
        Map<String, Integer> map = Maps.newHashMap();
        Iterator<String> iter = params.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();

            if (key.startsWith(LOOKUP_KEYS[12]) && key.length() > LOOKUP_KEYS[6].length()) {
                map.put(key.substring(LOOKUP_KEYS[6].length()), MathHelper.parseInt(params.get(key), 1));
            }
        }

        return map;
    }

    /**
     * Returns whether the given selector is well formed and its count param
     * (or the type's default count) is other than one.
     */
    public static boolean matchesSelector(String in) {
        Matcher m = SELECTOR_PATTERN.matcher(in);

        if (!m.matches()) {
            return false;
        }

        Map<String, String> map = parseParams(m.group(2));
        String s0 = m.group(1);

        int i = "".equals(s0) || "".equals(s0) ? 0 : 1;

        return getIntOrDefault(map, "", i) != 1;
    }

    /**
     * Checks if the given string matches the selector pattern. Does not check
     * the parameters.
     */
    public static boolean isWellFormed(String in) {
        Matcher m = SELECTOR_PATTERN.matcher(in);
        return m.matches();
    }


    /**
     * Parses the given string of params into a map of keys to values.
     */
    private static Map<String, String> parseParams(String parameters) {
        Map<String, String> map = Maps.newHashMap();
        if (parameters == null) {
            return map;
        }

        int i = 0;
        int j = -1;

        for (Matcher matcher = PARAM_PATTERN.matcher(parameters);
             matcher.find(); j = matcher.end()) {
            String s = null;

            switch (i++) {
                case 0:
                    s = "";
                    break;

                case 1:
                    s = "";
                    break;

                case 2:
                    s = "";
                    break;

                case 3:
                    s = "";
            }


            if (s != null && matcher.group(1).length() > 0) {
                map.put(s, matcher.group(1));
            }
        }

        if (j < parameters.length()) {
            Pattern pattern = KEY_VALUE_PATTERN;
            String s1 = j == -1 ? parameters : parameters.substring(j);
            Matcher m1 = pattern.matcher(s1);

            while (m1.find()) {
                map.put(m1.group(1), m1.group(2));
            }
        }

        return map;
    }
}
