/*
 * Runs a command that either sets or clears one output type's entry in a KeyBindings, on a named
 * entity or on a block entity at given coordinates. execute checks the argument count for the
 * chosen form, resolves the target's KeyBindings, applies the change and reports it to the sender.
 * tabComplete offers suggestions based on how many arguments have been typed so far. All command
 * words and messages come from the string table built in the static initializer, which runs when
 * the class loads.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CommandTeam extends ArgumentParser {

    @Override
    public String getName() { return strings[19]; }

    @Override
    public int getLevel() { return 2; }

    @Override
    public String getDisplayName(HostContext hostContext1) { return strings[4]; }

    @Override
    public void execute(HostContext hostContext, String commands[]) throws FormattedException {
        if (commands.length < 1)
            throw new CommandUsageException(strings[10]);

        // The first argument selects an entity target or a block target
        boolean hasTarget;

        if (commands[0].equals(strings[1]))
            hasTarget = false;
        else
        if (commands[0].equals(strings[6]))
            hasTarget = true;
        else
            throw new CommandUsageException(strings[10]);

        int sourceInfoOffset;

        if (hasTarget)
        {
            // The block form needs the mode, three coordinates and the action word before the
            // offset can be used, hence at least five arguments.
            if (commands.length < 5)
                throw new CommandUsageException(strings[0]);

            sourceInfoOffset = 4;
        } else
        {
            if (commands.length < 3)
                throw new CommandUsageException(strings[16]);

            sourceInfoOffset = 2;
        }

        // The post-increment leaves sourceInfoOffset on the output type argument, which is index 3
        // for an entity target and 5 for a block target.
        String name = commands[sourceInfoOffset++];

        if (strings[8].equals(name))
        {
            // This action needs the type, a key and a display text after the action word; for an
            // entity target the offset is 3, so at least six arguments are required.
            if (commands.length < sourceInfoOffset + 3)
            {
                // The offset is 5 only in the block form, so this picks the usage message for that
                // form.
                if (sourceInfoOffset == 5)
                    throw new CommandUsageException(strings[7]);

                throw new CommandUsageException(strings[12]);
            }
        } else
        if (strings[2].equals(name))
        {
            if (commands.length < sourceInfoOffset + 1)
            {
                if (sourceInfoOffset == 5)
                    throw new CommandUsageException(strings[17]);

                throw new CommandUsageException(strings[14]);
            }
        } else
            throw new CommandUsageException(strings[10]);

        String sourceString = commands[sourceInfoOffset++];
        CommandOutputType sourceType = CommandOutputType.fromName(sourceString);

        // An unknown output type name gives null, which is reported as a command error.
        if (sourceType == null)
            throw new FormattedException(strings[22]);

        World world = hostContext.getNetwork();
        KeyBindings cache;

        if (hasTarget)
        {
            // Coordinates are read from indices 1 to 3, the same slots the length check reserved
            // for the block form.
            BlockPos blockPos = parsePosition(hostContext, commands, 1, false);
            TileEntityBase tile = world.getTileEntity(blockPos);

            if (tile == null)
                throw new FormattedException(strings[21], blockPos.getX(), blockPos.getY(), blockPos.getZ());

            // Only these two kinds of block entity provide a KeyBindings; any other block entity
            // is rejected with its coordinates in the message.
            if (tile instanceof TrackedEntity)
                cache = ((TrackedEntity) tile).getTrackerPosition();
            else
            if (tile instanceof SlotContainer)
                cache = ((SlotContainer) tile).getCache();
            else
                throw new FormattedException(strings[9], blockPos.getX(), blockPos.getY(), blockPos.getZ());
        } else
        {
            cache = getEntity(hostContext, commands[1]).getKeyBindings();
        }

        if (strings[11].equals(name))
        {
            String keyBind = commands[sourceInfoOffset++];
            String pretty = commands[sourceInfoOffset];

            // An empty key or display text is refused before anything is changed.
            if (keyBind.length() == 0 || pretty.length() == 0)
                throw new FormattedException(strings[20]);

            KeyBindings.setBinding(cache, sourceType, keyBind, pretty);
            sendMessage(hostContext, this, strings[3], new Object[] {
                    sourceType.getName(), pretty, keyBind
            });
        } else
        if (strings[18].equals(name))
        {
            // Passing null for both key and display text clears this type's entry.
            KeyBindings.setBinding(cache, sourceType, (String) null, (String) null);
            sendMessage(hostContext, this, strings[13], new Object[] { sourceType.getName() });
        }

        // The block entity is looked up again and validated only after the binding has changed.
        if (hasTarget)
        {
            BlockPos pos = parsePosition(hostContext, commands, 1, false);
            TileEntityBase tile2 = world.getTileEntity(pos);
            tile2.validate();
        }
    }

    @Override
    public List<String> tabComplete(HostContext hostContext, String commands[], BlockPos vec)
    {
        // The argument count identifies the position being completed: for example, a count of 6
        // with the block mode is the output type, and with the entity mode it is the last
        // argument.
        if (commands.length == 1)
            return matchOptions(commands, new String[] { strings[1], strings[5] });
        if (commands.length == 2 && commands[0].equals(strings[1]))
            return matchOptions(commands, getUsernames());
        if (commands.length >= 2 && commands.length <= 4 && commands[0].equals(strings[5]))
            return completeCoordinates(commands, 1, vec);
        if (commands.length == 3 && commands[0].equals(strings[1]))
            return matchOptions(commands, new String[] { strings[11], strings[18] });
        if (commands.length == 5 && commands[0].equals(strings[5]))
            return matchOptions(commands, new String[] { strings[11], strings[18] });
        if (commands.length == 4 && commands[0].equals(strings[1]))
            return filterMatches(commands, CommandOutputType.getNames());
        if (commands.length == 6 && commands[0].equals(strings[5]))
            return filterMatches(commands, CommandOutputType.getNames());
        if (commands.length == 6 && commands[0].equals(strings[1]))
            return filterMatches(commands, listPlayerNames());
        if (commands.length == 8 && commands[0].equals(strings[5]))
            return filterMatches(commands, listPlayerNames());
        else
            return null;
    }

    protected String[] getUsernames()
    {
        return MinecraftServer.getServer().getPlayerList().getPlayerNames();
    }

    protected List<String> listPlayerNames()
    {
        // Objectives are read from the scoreboard of the world at index 0.
        Collection assignableColls = MinecraftServer.getServer().getWorld(0).getScoreboard().getObjectives();
        List protoNames = Lists.newArrayList();
        Iterator assignableCollsIter = assignableColls.iterator();

        do
        {
            if (!assignableCollsIter.hasNext())
                break;
            ScoreObjective assignableColl = (ScoreObjective) assignableCollsIter.next();

            // Only objectives whose descriptor is not complex are offered.
            if (!assignableColl.getDescriptor().isComplex())
                protoNames.add(assignableColl.getName());
        } while (true);
        return protoNames;
    }

    @Override
    public boolean matchesArgs(String commands[], int nameParts)
    {
        // A match needs a non-empty argument list whose first entry equals the table word,
        // together with a nameParts value of exactly 1.
        boolean hasTarget = commands.length > 0 && commands[0].equals(strings[15]);
        return hasTarget && nameParts == 1;
    }

    private static final String[] strings;
    static
    {
        // The 23 slots are filled in chunk order, so each table index depends on where its chunk
        // sits in the data.
        String orig[] = new String[23];
        int index = 0;
        String data = "";
        int length = data.length();
        char _char = 26;
        int count = -1;
        int keypos = 57;
        boolean secondPart = false;

        // The strings are stored in two encoded blocks, each a sequence of length-prefixed chunks
        while (true)
        {
            // count points at a chunk's length character, so the chunk starts one character later
            // and spans _char characters.
            String _data = data.substring(++count, count + _char);
            char chars1[] = _data.toCharArray();

            for (int y = 0; y < chars1.length; y++)
            {
                int seed;

                // Each character is XORed with keypos combined with a seed chosen by its position
                // modulo 7, so the mask repeats every seven characters.
                switch (y % 7)
                {
                    case 0:
                        seed = 85;
                        break;

                    case 1:
                        seed = 6;
                        break;

                    case 2:
                        seed = 2;
                        break;

                    case 3:
                        seed = 26;
                        break;

                    case 4:
                        seed = 14;
                        break;

                    case 5:
                        seed = 127;
                        break;

                    default:
                        seed = 109;
                        break;
                }
                chars1[y] = (char) (chars1[y] ^ (keypos ^ seed));
            }

            orig[index++] = new String(chars1).intern();

            // After the chunk, count lands on the next length character; running past the end
            // finishes the current block.
            if ((count += _char) < length)
            {
                _char = data.charAt(count);
                continue;
            }

            if (secondPart)
                break;

            // The second block uses its own data, an initial chunk length of 32 (the value of ' ')
            // and keypos 82.
            data = "";
            length = data.length();
            _char = ' ';
            count = -1;
            keypos = 82;
            secondPart = true;
        }

        // The field is assigned only after both blocks have been read.
        strings = orig;
    }
}
