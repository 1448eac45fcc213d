package net;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Base class for commands, with helpers for parsing and completing their arguments.
 */
public abstract class ArgumentParser implements NamedResource
{
    private static ChatSender sink = null;

    /**
     * Gets the permission level needed to use this command.
     * @return level
     */
    public int getLevel()
    {
        return 4;
    }

    /**
     * Gets a list of alternate names for the command.
     * @return aliases
     */
    @Override
    public List<String> getAliases()
    {
        return Collections.emptyList();
    }

    /**
     * Verifies if an entity has sufficient permission to issue this command.
     * @param sender sender
     * @return success
     */
    @Override
    public boolean canUse(HostContext sender)
    {
        return sender.matchesEntry(this.getLevel(), this.getName());
    }

    /**
     * Gets a proposed tab completion.
     * @param sender sender
     * @param args arguments
     * @param position origin
     * @return completions
     */
    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos position)
    {
        return null;
    }

    /**
     * Gets an integer from a String.
     * @param str string
     * @return integer
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static int parseInt(String str) throws CommandSyntaxException
    {
        try
        {
            return Integer.parseInt(str);
        } catch (NumberFormatException e)
        {
            throw new CommandSyntaxException(ArgumentParser.messages[11], str);
        }
    }

    /**
     * Gets a bounded integer from an input String.
     * @param str string
     * @param min minimum
     * @return integer
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static int parseIntMin(String str, int min) throws CommandSyntaxException
    {
        return ArgumentParser.parseIntRange(str, min, Integer.MAX_VALUE);

    }

    /**
     * Gets a bounded integer from an input String.
     * @param str string
     * @param min minimum
     * @param max maximum
     * @return integer
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static int parseIntRange(String str, int min, int max) throws CommandSyntaxException
    {
        int out = ArgumentParser.parseInt(str);
        if (out < min)
            throw new CommandSyntaxException(ArgumentParser.messages[8], out, min);
        if (out > max)
            throw new CommandSyntaxException(ArgumentParser.messages[6], out, max);
        return out;
    }

    /**
     * Parses a long integer from raw user input.
     * @param str numeric str
     * @return long value
     * @throws CommandSyntaxException if unparsable
     */
    public static long parseLong(String str) throws CommandSyntaxException
    {
        try
        {
            return Long.parseLong(str);
        } catch (NumberFormatException e)
        {
            throw new CommandSyntaxException(ArgumentParser.messages[20], str);
        }
    }

    /**
     * Gets a bounded long from an input String.
     * @param str string
     * @param min minimum
     * @param max maximum
     * @return long
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static long parseLongRange(String str, long min, long max) throws CommandSyntaxException
    {
        long out = ArgumentParser.parseLong(str);
        if (out < min)
            throw new CommandSyntaxException(ArgumentParser.messages[2], out, min);
        if (out > max)
            throw new CommandSyntaxException(ArgumentParser.messages[17], out, max);
        return out;
    }

    /**
     * Parses a vector of positional components from user string formatting.
     * @param context caller
     * @param args args
     * @param offset offset
     * @param integralBias whether whole horizontal values are centered
     * @return position
     * @throws CommandSyntaxException if unparsable
     */
    public static BlockPos parsePosition(HostContext context, String[] args, int offset, boolean integralBias) throws CommandSyntaxException
    {
        BlockPos position = context.getPlayer();

        // horizontal components are bounded to +-30 million, the height to 0..256
        return new BlockPos(
                ArgumentParser.parseCoordRange(position.getX(), args[offset], -30000000, 30000000, integralBias),
                ArgumentParser.parseCoordRange(position.getY(), args[offset + 1], 0, 256, false),
                ArgumentParser.parseCoordRange(position.getZ(), args[offset + 2], -30000000, 30000000, integralBias)
        );
    }

    /**
     * Gets a floating-point number from an input String.
     * @param str string
     * @return finite double
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static double parseDouble(String str) throws CommandSyntaxException
    {
        try
        {
            double d0 = Double.parseDouble(str);

            if (!Doubles.isFinite(d0))
            {
                throw new CommandSyntaxException(ArgumentParser.messages[11], str);
            }
            else
            {
                return d0;
            }
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new CommandSyntaxException(ArgumentParser.messages[11], str);
        }
    }

    /**
     * Gets a bounded floating-point number from an input String.
     * @param str string
     * @param min minimum
     * @return finite double
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static double parseDoubleMin(String str, double min) throws CommandSyntaxException
    {
        return ArgumentParser.parseDoubleRange(str, min, Double.MAX_VALUE);
    }

    /**
     * Gets a bounded floating-point number from an input String.
     * @param str string
     * @param min minimum
     * @param max maximum
     * @return finite double
     * @throws CommandSyntaxException if incorrectly formed
     */
    public static double parseDoubleRange(String str, double min, double max) throws CommandSyntaxException
    {
        double d = ArgumentParser.parseDouble(str);
        if (d < min)
        {
            throw new CommandSyntaxException(ArgumentParser.messages[9], d, min);
        }
        else if (d > max)
        {
            throw new CommandSyntaxException(ArgumentParser.messages[16], d, max);
        }
        else
        {
            return d;
        }
    }

    /**
     * Gets a boolean value from an input String.
     * @param str string
     * @return result
     * @throws FormattedException if incorrectly formed
     */
    public static boolean parseBoolean(String str) throws FormattedException
    {
        if (str.equals(ArgumentParser.messages[10]) || str.equals(""))
            return true;
        if (str.equals(ArgumentParser.messages[18]) || str.equals(""))
            return false;
        throw new FormattedException(ArgumentParser.messages[13], str);
    }

    /**
     * Gets a player entity from a context.
     * @param context context
     * @return player
     * @throws PlayerNotFoundException should the context lack a player
     */
    public static Player2 requirePlayer(HostContext context) throws PlayerNotFoundException
    {
        if (context instanceof Player2)
            return (Player2) context;
        else
            throw new PlayerNotFoundException(ArgumentParser.messages[21]);
    }

    /**
     * Gets a player from a target selector, a UUID or a literal player name.
     * @param context context
     * @param str player name or selector
     * @return player
     * @throws PlayerNotFoundException if no player matches
     */
    public static Player2 getPlayer(HostContext context, String str) throws PlayerNotFoundException
    {
        Player2 result = SelectorParser.selectOne(context, str);
        if (result == null)
        {
            try
            {
                result = MinecraftServer.getServer().getPlayerList().getPlayerByUuid(UUID.fromString(str));
            } catch (IllegalArgumentException e)
            {
                // not a UUID, the name is tried next
            }
        }
        if (result == null)
            result = MinecraftServer.getServer().getPlayerList().getPlayerByName(str);
        if (result != null)
            return result;
        throw new PlayerNotFoundException();
    }

    /**
     * Gets an entity from either a target selector or a literal entity name.
     * @param context context
     * @param str entity name or selector
     * @return entity
     * @throws EntityNotFoundException if unparsable
     */
    public static Entity2 getEntity(HostContext context, String str) throws EntityNotFoundException
    {
        return ArgumentParser.getEntityOfType(context, str, Entity2.class);
    }

    /**
     * Gets an entity of a given type from a selector, a player name or a UUID.
     * @param context context
     * @param str name, or selector
     * @param cls superclass
     * @return entity
     * @throws EntityNotFoundException if unparsable
     */
    public static <T extends Entity2> T getEntityOfType(HostContext context, String str, Class<? extends T> cls) throws EntityNotFoundException
    {
        // Try the selector first, then a player name, then a UUID.
        Entity2 result = SelectorParser.selectOneOfType(context, str, cls);
        MinecraftServer server = MinecraftServer.getServer();
        if (result == null)
            result = server.getPlayerList().getPlayerByName(str);
        if (result == null)
        {
            try
            {
                final UUID u = UUID.fromString(str);
                result = server.getEntityByUUID(u);
                if (result == null)
                    result = server.getPlayerList().getPlayerByUuid(u);
            } catch (IllegalArgumentException iae)
            {

                throw new EntityNotFoundException(ArgumentParser.messages[5]);
            }
        }
        if (result == null || !cls.isAssignableFrom(result.getClass()))
            throw new EntityNotFoundException();
        return (T) result;
    }

    /**
     * Gets a list of entities from either a target selector or a single entity name or UUID.
     * @param context context
     * @param str target
     * @return entities
     * @throws EntityNotFoundException if unparsable
     */
    public static List<Entity2> getEntityList(HostContext context, String str) throws EntityNotFoundException
    {
        return SelectorParser.isWellFormed(str) ? SelectorParser.selectList(context, str, Entity2.class) :
                Lists.newArrayList(ArgumentParser.getEntity(context, str));
    }

    /**
     * Attempts to get a player entity's name, falling back on the plain string unless it is a selector.
     * @param context context
     * @param targetName name or alias
     * @return name
     * @throws PlayerNotFoundException if a selector matches no player
     */
    public static String getPlayerName(HostContext context, String targetName) throws PlayerNotFoundException
    {
        try
        {
            return getPlayer(context, targetName).getName();
        } catch (PlayerNotFoundException e)
        {
            if (!SelectorParser.isWellFormed(targetName))
                return targetName;
            throw e;
        }
    }

    /**
     * Attempts to get an entity's name, falling back on the plain string unless it is a selector.
     * @param context context
     * @param targetName name or alias
     * @return name
     * @throws EntityNotFoundException if a selector matches no entity
     */
    public static String getEntityName(HostContext context, String targetName) throws EntityNotFoundException
    {
        try
        {
            return ArgumentParser.getPlayer(context, targetName).getName();
        } catch (PlayerNotFoundException e)
        {
            try
            {
                return ArgumentParser.getEntity(context, targetName).getUniqueID().toString();
            } catch (EntityNotFoundException e2)
            {
                if (!SelectorParser.isWellFormed(targetName))
                    return targetName;
                throw e2;
            }
        }
    }

    /**
     * Gets a chat component from a series of arguments.
     * @param context calling entity
     * @param args arguments
     * @param start start index
     * @return component
     * @throws FormattedException if unparsable
     */
    public static ChatComponent buildComponent(HostContext context, String[] args, int start) throws FormattedException, PlayerNotFoundException
    {
        return ArgumentParser.buildComponentSelectors(context, args, start, false);
    }

    /**
     * Builds a component from arguments, treating selectors as a source for replacement.
     * @param context context
     * @param args args
     * @param start start
     * @param convertSelectors convert
     * @return formatted
     * @throws PlayerNotFoundException if a selector matches nothing
     */
    public static ChatComponent buildComponentSelectors(HostContext context, String[] args, int start, boolean convertSelectors) throws PlayerNotFoundException
    {
        ChatComponent nbt = new NamedTag("");

        for (int i = start; i < args.length; ++i)
        {
            if (i > start)
                nbt.append2(" ");

            ChatComponent tag = new NamedTag(args[i]);

            if (convertSelectors)
            {
                ChatComponent temp = SelectorParser.selectCombined(context, args[i]);
                if (temp != null)
                    tag = temp;
                else if (SelectorParser.isWellFormed(args[i]))
                    throw new PlayerNotFoundException();
            }
            nbt.appendSibling(tag);
        }
        return nbt;
    }

    /**
     * Appends multiple args together, separated by spaces.
     * @param args appendable
     * @param start append start
     * @return sentence
     */
    public static String joinArgs(String[] args, int start)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < args.length; ++i)
        {
            if (i > start)
                builder.append(" ");
            builder.append(args[i]);
        }
        return builder.toString();
    }

    /**
     * Parses a possibly relative coordinate.
     * @param base base
     * @param str input
     * @param centered centered
     * @return value
     * @throws CommandSyntaxException if unparsable
     */
    public static Range parseRelativeCoord(double base, String str, boolean centered) throws CommandSyntaxException
    {
        return ArgumentParser.parseRelativeCoordRange(base, str, -30000000, 30000000, centered);
    }

    /**
     * Parses a possibly relative coordinate; the parsed offset is bounds checked unless both bounds are zero.
     * @param base base
     * @param str input
     * @param start start
     * @param end end
     * @param centered centered
     * @return value
     * @throws CommandSyntaxException if unparsable
     */
    public static Range parseRelativeCoordRange(double base, String str, int start, int end, boolean centered) throws CommandSyntaxException
    {
        boolean relative = str.startsWith("");
        if (relative && Double.isNaN(base))
            throw new CommandSyntaxException(ArgumentParser.messages[11], base);

        double coord = 0.0D;
        if (!relative || str.length() > 1)
        {
            boolean noCentering = str.contains("");
            if (relative)
                str = str.substring(1);
            coord += ArgumentParser.parseDouble(str);

            if (!noCentering && !relative && centered)
                coord += 0.5D;
        }

        if (start != 0 || end != 0)
        {
            if (coord < start)
                throw new CommandSyntaxException(ArgumentParser.messages[9], coord, start);
            if (coord > end)
                throw new CommandSyntaxException(ArgumentParser.messages[16], coord, end);
        }
        return new Range(coord + (relative ? base : 0.0D), coord, relative);
    }

    /** Another name of {@link #parseRelativeCoord(double, String, boolean)}. */
    public static Range getCoordinate(double base, String str, boolean centered) throws CommandSyntaxException
    {
        return ArgumentParser.parseRelativeCoord(base, str, centered);
    }

    /** Another name of {@link #parseRelativeCoordRange(double, String, int, int, boolean)}. */
    public static Range getCoordinate(double base, String str, int start, int end, boolean centered) throws CommandSyntaxException
    {
        return ArgumentParser.parseRelativeCoordRange(base, str, start, end, centered);
    }

    /**
     * Parses a possibly relative coordinate.
     * @param base base
     * @param str input
     * @param centered centered
     * @return value
     * @throws CommandSyntaxException if unparsable
     */
    public static double parseCoord(double base, String str, boolean centered) throws CommandSyntaxException
    {
        return ArgumentParser.parseCoordRange(base, str, -30000000, 30000000, centered);
    }

    /**
     * Parses a possibly relative coordinate; the result is bounds checked unless both bounds are zero.
     * @param base base
     * @param str input
     * @param start start
     * @param end end
     * @param centered centered
     * @return value
     * @throws CommandSyntaxException if unparsable
     */
    public static double parseCoordRange(double base, String str, int start, int end, boolean centered) throws CommandSyntaxException
    {
        boolean flag = str.startsWith("");
        if (flag && Double.isNaN(base))
            throw new CommandSyntaxException(ArgumentParser.messages[11], base);
        double d0 = flag ? base : 0.0D;

        if (!flag || str.length() > 1)
        {
            boolean noCentering = str.contains("");
            if (flag)
                str = str.substring(1);
            d0 += ArgumentParser.parseDouble(str);

            if (!noCentering && !flag && centered)
                d0 += 0.5D;
        }

        if (start != 0 || end != 0)
        {
            if (d0 < start)
                throw new CommandSyntaxException(ArgumentParser.messages[14], d0, start);
            if (d0 > end)
                throw new CommandSyntaxException(ArgumentParser.messages[15], d0, end);
        }
        return d0;
    }

    /**
     * Parses an item from its registry name.
     * @param context context
     * @param name item name
     * @return item
     * @throws CommandSyntaxException if unparsable
     */
    public static Item parseNbt(HostContext context, String name) throws CommandSyntaxException
    {
        NamespacedId id = new NamespacedId(name);

        Item item = Item.REGISTRY.get(id);
        if (item != null)
            return item;
        else
            throw new CommandSyntaxException(ArgumentParser.messages[4], id);

    }

    /**
     * Parses a block from its registry name.
     * @param context context
     * @param name name
     * @return block
     * @throws CommandSyntaxException if unparsable
     */
    public static Block parseItem(HostContext context, String name) throws CommandSyntaxException
    {
        NamespacedId id = new NamespacedId(name);
        if (!Block.REGISTRY.containsKey(id))
            throw new CommandSyntaxException(ArgumentParser.messages[12], id);
        else
        {
            Block block = (Block) Block.REGISTRY.get(id);
            if (block != null)
                return block;
            else
                throw new CommandSyntaxException(ArgumentParser.messages[0], id);
        }
    }

    /**
     * Joins a list of objects into one string, with a separate joiner before the last one.
     * @param objects objects
     * @return string
     */
    public static String joinObjects(Object[] objects)
    {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < objects.length; i++)
        {
            String cmsg = objects[i].toString();
            if (i > 0)
            {
                if (i == objects.length - 1)
                    sb.append(ArgumentParser.messages[7]);
                else
                    sb.append(ArgumentParser.messages[1]);
            }

            sb.append(cmsg);
        }

        return sb.toString();
    }

    /**
     * Joins a series of components, with a separate joiner before the last one.
     * @param list list
     * @return component
     */
    public static ChatComponent joinComponents(List<ChatComponent> list)
    {
        final ChatComponent joined = new NamedTag("");

        for (int i = 0; i < list.size(); ++i)
        {
            if (i > 0)
            {
                if (i == list.size() - 1)
                {
                    joined.append2(ArgumentParser.messages[3]);
                }
                else
                {
                    joined.append2(ArgumentParser.messages[19]);
                }
            }
            joined.appendSibling(list.get(i));
        }

        return joined;
    }

    /**
     * Joins elements of a string collection together into one string.
     * @param strings words
     * @return string
     */
    public static String joinStrings(Collection<String> strings)
    {
        return ArgumentParser.joinObjects(strings.toArray(new String[strings.size()]));
    }

    /**
     * Completes a set of coordinates for a locator completion.
     * @param args args
     * @param index index
     * @param bp loc
     * @return completion
     */
    public static List<String> completeCoordinates(String[] args, int index, BlockPos bp)
    {
        if (bp == null)
            return null;
        else
        {
            String cmp;

            if (args.length - 1 == index)
                cmp = Integer.toString(bp.getX());
            else if (args.length - 1 == index + 1)
                cmp = Integer.toString(bp.getY());
            else
            {
                if (args.length - 1 != index + 2)
                    return null;

                cmp = Integer.toString(bp.getZ());
            }

            return Lists.newArrayList(cmp);
        }
    }

    /**
     * Completes the horizontal coordinates (x, then z) for a locator completion.
     * @param args args
     * @param index index
     * @param bp loc
     * @return completion
     */
    public static List<String> completeCoordinatesPartial(String[] args, int index, BlockPos bp)
    {
        if (bp == null)
            return null;
        else
        {
            String cmp;

            if (args.length - 1 == index)
                cmp = Integer.toString(bp.getX());
            else
            {
                if (args.length - 1 != index + 1)
                    return null;

                cmp = Integer.toString(bp.getZ());
            }

            return Lists.newArrayList(cmp);
        }
    }

    /**
     * Gets if the second string starts with the first, ignoring case.
     * @param str1 source
     * @param str2 comparable
     * @return yes
     */
    public static boolean startsWithIgnoreCase(final String str1, final String str2)
    {
        return str2.regionMatches(true, 0, str1, 0, str1.length());
    }

    /**
     * Gets matches from a varargs array.
     * @param input input
     * @param options options
     * @return matches
     */
    public static List<String> matchOptions(String[] input, String... options)
    {
        return ArgumentParser.filterMatches(input, Arrays.asList(options));
    }

    public static List<String> filterMatches(String[] input, String... options)
    {
        return ArgumentParser.matchOptions(input, options);
    }

    public static List<String> matchOptions(String[] input, Collection<?> options)
    {
        return ArgumentParser.filterMatches(input, options);
    }

    /**
     * Filters matches from a given set of matches.
     * @param input input
     * @param options options
     * @return matches
     */
    public static List<String> filterMatches(String[] input, Collection<?> options)
    {
        String last = input[input.length - 1];
        List<String> list = Lists.newArrayList();

        if (!options.isEmpty())
        {
            for (String s : Iterables.transform(options, Functions.toStringFunction()))
            {
                if (ArgumentParser.startsWithIgnoreCase(last, s))
                    list.add(s);
            }

            if (list.isEmpty())
            {
                for (Object object : options)
                {
                    boolean flag = false;
                    if (object instanceof NamespacedId)
                        flag = ArgumentParser.startsWithIgnoreCase(last, ((NamespacedId) object).getPath());

                    if (flag)
                        list.add(String.valueOf(object));
                }
            }
        }

        return list;
    }

    /**
     * Tests whether the argument at the given index has a special role for this command.
     * @param args arguments
     * @param index offset index
     * @return always false here
     */
    @Override
    public boolean matchesArgs(String[] args, int index)
    {
        return false;
    }

    /**
     * Passes a message to the registered chat sender.
     * @param to target
     * @param source source
     * @param msg message
     * @param args arguments
     */
    public static void sendMessage(HostContext to, NamedResource source, String msg, Object... args)
    {
        ArgumentParser.sendMessageAt(to, source, 0, msg, args);
    }

    /**
     * Passes a message to the registered chat sender, with a given level; does nothing if none is registered.
     * @param to target
     * @param source source
     * @param level level
     * @param msg message
     * @param args arguments
     */
    public static void sendMessageAt(HostContext to, NamedResource source, int level, String msg, Object... args)
    {
        if (ArgumentParser.sink == null)
            return;
        ArgumentParser.sink.sendMessage(to, source, level, msg, args);
    }

    /**
     * Sets the chat sender that all command messages are passed to.
     * @param sender sender
     */
    public static void setSink(ChatSender sender)
    {
        ArgumentParser.sink = sender;
    }

    @Override
    public int compareTo(NamedResource namedResource)
    {
        return this.getName().compareTo(namedResource.getName());
    }

    private static final java.lang.String[] messages;

    static
    {
        // Two packed strings hold the messages as length-prefixed segments, each masked with its own key.
        String[] decoded = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u001c';
        int position = -1;
        int key = 19;
        boolean secondPass = false;
        while (true)
        {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int mask;
                switch (j % 7)
                {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 107;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 5;
                        break;
                    case 5:
                        mask = 91;
                        break;
                    default:
                        mask = 31;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packedLength)
            {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (secondPass)
                break;
            packed = "";
            packedLength = "".length();
            segmentLength = '\u001c';
            position = -1;
            key = 98;
            secondPass = true;
        }
        messages = decoded;
    }
}
