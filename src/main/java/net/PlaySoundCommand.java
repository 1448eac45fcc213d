/*
 * Runs a sound command that plays a named sound to one player. It reads the sound name, the target
 * player, optional coordinates based on the sender's position, then optional volume, pitch and
 * minimum volume, in that fixed order. If the player is beyond hearing range, the command either
 * fails or moves the sound two blocks from the player and plays it at the minimum volume. The
 * sound then goes to that player alone as a SoundPoint packet. All message text comes from the
 * messages table, which the static initializer fills when the class loads.
 */
package net;

import java.util.List;

public class PlaySoundCommand extends ArgumentParser {
    @Override
    public String getName()
    {
        return messages[1];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return messages[0];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        // index walks args in a fixed order, so an optional argument can only be given if every
        // argument before it is also given.
        int index = 0;

        // Sound name and player are required, so fewer than two arguments throws a usage error
        // built from the display name.
        if (args.length < 2)
        {
            throw new CommandUsageException(this.getDisplayName(sender));
        }
        else
        {
            String sound = args[index++];
            Player2 player = this.getPlayer(sender, args[index++]);
            BlockBuilder origin = sender.getWorld();
            double x = origin.x;

            if (args.length > index)
            {
                x = this.parseCoord(x, args[index++], true);
            }

            double y = origin.y;

            if (args.length > index)
            {
                y = this.parseCoordRange(y, args[index++], 0, 0, false);
            }

            double z = origin.z;

            if (args.length > index)
            {
                z = this.parseCoord(z, args[index++], true);
            }

            double volume = 1.0D;

            if (args.length > index)
            {
                // The upper bound is Float.MAX_VALUE, so the float cast when the packet is built
                // cannot overflow.
                volume = this.parseDoubleRange(args[index++], 0.0D, 3.4028234663852886E38D);
            }

            double pitch = 1.0D;

            if (args.length > index)
            {
                // Pitch is limited to the range 0 to 2.
                pitch = this.parseDoubleRange(args[index++], 0.0D, 2.0D);
            }

            double minimumVolume = 0.0D;

            if (args.length > index)
            {
                // index is not advanced here because this is the last argument read; any further
                // arguments are ignored.
                minimumVolume = this.parseDoubleRange(args[index], 0.0D, 1.0D);
            }

            // Hearing range grows with volume only above 1. Volume 3 gives a range of 48, so a
            // player 50 blocks away (2500 > 2304) is out of range; any volume up to 1 gives 16.
            double range = volume > 1.0D ? volume * 16.0D : 16.0D;
            double distanceSquared = player.getDistanceSq(x, y, z);

            // Comparing squared values avoids taking a square root for players who are in range.
            if (distanceSquared > range * range)
            {
                // With the default minimum volume of zero, an out-of-range player makes the
                // command fail with a message naming that player.
                if (minimumVolume <= 0.0D)
                {
                    throw new FormattedException(messages[2], player.getName());
                }

                // Out of hearing range: play it two blocks away in the sound's direction.
                double dx = x - player.posX;
                double dy = y - player.posY;
                double dz = z - player.posZ;
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

                // This guard prevents division by zero; if the distance is zero, the original
                // coordinates are kept. A sound 100 blocks due east is moved to posX + 2.
                if (distance > 0.0D)
                {
                    x = player.posX + dx / distance * 2.0D;
                    y = player.posY + dy / distance * 2.0D;
                    z = player.posZ + dz / distance * 2.0D;
                }

                // When the sound is out of range, it plays at the minimum volume instead of the
                // requested volume.
                volume = minimumVolume;
            }

            // Only the target player's connection receives the packet, with volume and pitch
            // narrowed to float.
            player.connection.sendPacket(new SoundPoint(sound, x, y, z, (float)volume, (float)pitch));
            this.sendMessage(sender, this, messages[3], new Object[]{sound, player.getName()});
        }
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        // Completes player names for the second argument and coordinates for arguments three to
        // five; other positions get null.
        return args.length == 2 ? filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames()) : (args.length > 2 && args.length <= 5 ? completeCoordinates(args, 2, pos) : null);
    }

    @Override
    public boolean matchesArgs(String[] args, int index)
    {
        // Returns true only for index 1, where execute reads the player argument.
        return index == 1;
    }

    private static final String[] messages;

    // Decodes the message table when the class is loaded.
    static
    {
        // Fills the four-entry table in order. A char in the source gives each chunk's length, and
        // each character is XORed with the key. There are two passes: the first uses stage -1 and
        // seed 52, and the second uses stage 0 and seed 18.
        String[] decoded = new String[4];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0018';
        int position = -1;

        outer:
        while (true)
        {
            int seed = 52;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int key = seed;
                int index = 0;

                while (true)
                {
                    if (charCount <= index)
                    {
                        String value = new String(chars).intern();

                        switch (stage)
                        {
                            case 0:
                                decoded[count++] = value;

                                // The char right after a chunk gives the length of the next chunk;
                                // when the source runs out, the finished table is published.
                                if ((position += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(position);
                                    break;
                                }

                                messages = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;

                                if ((position += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(position);
                                    continue outer;
                                }

                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u001f';
                                position = -1;
                                break;
                        }

                        seed = 18;
                        position++;
                        chunk = encoded.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }

                    int mask;

                    // The mask cycles through seven values by character position, so equal
                    // characters at different positions change differently.
                    switch (index % 7)
                    {
                        case 0:
                            mask = 3;
                            break;
                        case 1:
                            mask = 102;
                            break;
                        case 2:
                            mask = 45;
                            break;
                        case 3:
                            mask = 2;
                            break;
                        case 4:
                            mask = 46;
                            break;
                        case 5:
                            mask = 124;
                            break;
                        default:
                            mask = 79;
                            break;
                    }

                    // XOR is its own inverse, so applying the same key and mask again gives back
                    // the stored character.
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }
}
