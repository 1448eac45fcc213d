package net;

import java.util.List;

public class EnchantCommand extends ArgumentParser
{
    public EnchantCommand()
    {
    }

    @Override
    public String getName()
    {
        return strings[6];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext host)
    {
        return strings[7];
    }

    @Override
    public void execute(HostContext host, String args[]) throws FormattedException
    {
        int cache[] = FormattedException.getCache();
        if(args.length < 2)
        {
            throw new CommandUsageException(strings[9], new Object[0]);
        }
        Player playerentitymp = getPlayer(host, args[0]);
        host.applyState(CommandOutputType.AFFECTED_ITEMS, 0);
        int i;
        try
        {
            i = parseIntMin(args[1], 0);
        }
        catch(CommandSyntaxException ex)
        {
            Enchantment enchantment = Enchantment.getByName(args[1]);
            if(cache != null && enchantment == null)
            {
                throw ex;
            }
            i = enchantment.id;
        }
        int j = 1;
        ItemStack itemstack = playerentitymp.getHeldItem();
        if(itemstack == null)
        {
            throw new FormattedException(strings[5], new Object[0]);
        }
        Enchantment enchantment1 = Enchantment.getById(i);
        if(cache != null && enchantment1 == null)
        {
            throw new CommandSyntaxException(strings[2], new Object[] {
                Integer.valueOf(i)
            });
        }
        if(cache != null && !enchantment1.canApply(itemstack))
        {
            throw new FormattedException(strings[0], new Object[0]);
        }
        if(cache != null && args.length >= 3)
        {
            j = parseIntRange(args[2], enchantment1.getMinLevel(), enchantment1.getMaxLevel());
        }
        if(cache != null ? itemstack.isItemEnchanted() : enchantment1.canApply(itemstack))
        {
            ListTag nbttaglist = itemstack.getEnchantmentTagList();
            if(cache == null)
            {
                return;
            }
            if(nbttaglist != null)
            {
                for(int k = 0; k < nbttaglist.size(); k++)
                {
                    short l = nbttaglist.getCompound(k).getShort(strings[4]);
                    if(Enchantment.getById(l) == null)
                    {
                        continue;
                    }
                    Enchantment enchantment2 = Enchantment.getById(l);
                    if(enchantment2.isCompatibleWith(enchantment1))
                    {
                        continue;
                    }
                    throw new FormattedException(strings[1], new Object[] {
                        enchantment1.getFullName(j), enchantment2.getFullName(nbttaglist.getCompound(k).getShort(strings[8]))
                    });
                }
            }
        }
        itemstack.addEnchantment(enchantment1, j);
        sendMessage(host, this, strings[3], new Object[0]);
        host.applyState(CommandOutputType.AFFECTED_ITEMS, 1);
    }

    @Override
    public List<String> tabComplete(HostContext host, String args[], BlockPos blockPos)
    {
        int[] cache = FormattedException.getCache();
        if(cache != null && args.length == 1)
        {
            return matchOptions(args, getPlayerNames());
        }
        if(args.length == (cache != null ? 2 : 1))
        {
            return filterMatches(args, Enchantment.getAllNames());
        }
        else
        {
            return null;
        }
    }

    protected String[] getPlayerNames()
    {
        return MinecraftServer.getServer().getOnlinePlayerNames();
    }

    @Override
    public boolean matchesArgs(String args[], int index)
    {
        int[] cache = FormattedException.getCache();
        int value = index;
        if(cache != null)
        {
            value = value == 0 ? 1 : 0;
        }
        return (value & 1) != 0;
    }

    private static final String strings[];

    static
    {
        // Decodes the packed string table
        String[] decoded = new String[10];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001c';
        int position = -1;
        outer:
        while(true)
        {
            int key = 39;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while(true)
            {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                int index = 0;
                while(true)
                {
                    if(size <= index)
                    {
                        String value = new String(chars).intern();
                        switch(stage)
                        {
                            case 0:
                                decoded[count++] = value;
                                if((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0003';
                                position = -1;
                                break;
                        }
                        key = 32;
                        position++;
                        chunk = packed.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    char current = chars[index];
                    int mask;
                    switch(index % 7)
                    {
                        case 0:
                            mask = 109;
                            break;
                        case 1:
                            mask = 124;
                            break;
                        case 2:
                            mask = 107;
                            break;
                        case 3:
                            mask = 88;
                            break;
                        case 4:
                            mask = 41;
                            break;
                        case 5:
                            mask = 31;
                            break;
                        default:
                            mask = 33;
                            break;
                    }
                    chars[index] = (char)(current ^ (key ^ mask));
                    index++;
                }
            }
        }
    }
}
