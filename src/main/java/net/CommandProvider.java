/*
 * Acts as a command sender whose name, display name and type name come from a string table built
 * once when the class loads. It opens an AnvilContainer for a player, using the World and BlockPos
 * given at construction together with the caller's inventory and player.
 */
package net;

public class CommandProvider implements CommandSender
{
    private final World registry;
    private final BlockPos config;

    public CommandProvider(World registry, BlockPos config) {
        this.registry = registry;
        this.config = config;
    }

    @Override
    public String getName() {
        return strings[0];
    }
    
    @Override
    public boolean hasCustomName()
    {
        return false;
    }

    @Override
    public ChatComponent getDisplayName() {
        // The command block's translation key has table entry 1 appended directly, with no
        // separator added.
        return new AchievementNotification(Blocks.COMMAND_BLOCK.getTranslationKey() + strings[1]);
    }

    /**
     * Create the container to interact over.
     */
    @Override
    public Container createContainer(PlayerInventory inventory, Player player) {
        return new AnvilContainer(inventory, this.registry, this.config, player);
    }

    @Override
    public String getTypeName()
    {
        return strings[2];
    }
    /**
     * Filled once by the static initializer below; getName, getDisplayName and getTypeName read
     * slots 0, 1 and 2.
     */
    private static final String[] strings;
    static
    {
        // decodes the packed string table; each chunk length follows the previous chunk
        String[] strs = new String[3];
        int strs_ptr = 0;
        final String packed = "";
        int packedLength = "".length();
        int chunkLength = 5;
        int offset = -1;
        while (true)
        {
            // Starting from -1, this lands on 0 for the first chunk and afterwards steps past the
            // length character read at the end of each chunk.
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 7)
                {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 96;
                        break;
                    case 2:
                        mask = 107;
                        break;
                    case 3:
                        mask = 116;
                        break;
                    case 4:
                        mask = 113;
                        break;
                    case 5:
                        mask = 97;
                        break;
                    default:
                        mask = 83;
                        break;
                }
                // Each character is XORed with 9 combined with a mask that cycles every 7
                // positions, so applying the same XOR again restores it.
                chars[i] = (char) (chars[i] ^ (9 ^ mask));
            }
            strs[strs_ptr++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength)
            {
                // The character just after a chunk is read as the next chunk's length, not as
                // data.
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = strs;
    }
}
