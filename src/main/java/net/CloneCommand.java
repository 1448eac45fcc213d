/*
 * Checks whether a source box of blocks matches a same-sized box at a destination corner and fails
 * on the first mismatch. The static block first fills a string table that supplies the name,
 * display text, messages and tab options. execute parses three corners, checks size, height and
 * loaded-area limits, then walks the source box and compares each block state and its tile-entity
 * data with the block at the same offset in the destination. On success it records and reports how
 * many blocks were compared; tabComplete offers coordinates for the three corners and one of two
 * options for the tenth argument.
 */
package net;

import java.util.List;

public class CloneCommand extends ArgumentParser
{
    private static final String[] strings;

    // Builds the string table by XOR-decoding the packed data chunk by chunk.
    static
    {
        String[] a = new String[11];
        int k = 0;
        String s;
        int l;
        char c;
        int i;
        int m;
        // The data is read as segments, each preceded by a character holding its length; c starts
        // as the first segment's length and i points just before that segment.
        s = "";
        l = ""
            .length();
        c = '\030';
        i = -1;
        outer:
        while (true)
        {
            // The salt folded into the key is 11 for segments of the first data string; after the
            // switch to the second string it becomes 123 and stays there.
            m = 11;
            i++;
            String s2 = s.substring(i, i + c);
            int j = -1;
            while (true)
            {
                char[] chars = s2.toCharArray();

                for (int n = 0; n < chars.length; n++)
                {
                    int x;

                    switch (n % 7)
                    {
                    case 0:
                        x = 78;
                        break;
                    case 1:
                        x = 116;
                        break;
                    case 2:
                        x = 123;
                        break;
                    case 3:
                        x = 108;
                        break;
                    case 4:
                        x = 51;
                        break;
                    case 5:
                        x = 44;
                        break;
                    default:
                        x = 54;
                        break;
                    }

                    // Each character is XORed with the salt combined with a key that cycles every
                    // 7 positions, so position 8 uses the same key value as position 1.
                    chars[n] = (char) (chars[n] ^ (m ^ x));
                }

                String decoded = new String(chars).intern();

                // j is -1 while reading the first data string; once that runs out, the second
                // string is loaded and j becomes 0 so that reaching its end publishes the table
                // and leaves the loop.
                switch (j)
                {
                case 0:
                    a[k++] = decoded;
                    if ((i += c) < l)
                    {
                        c = s.charAt(i);
                        break;
                    }
                    strings = a;
                    break outer;
                default:
                    a[k++] = decoded;
                    if ((i += c) < l)
                    {
                        c = s.charAt(i);
                        continue outer;
                    }
                    s = "";
                    l = "".length();
                    c = '\033';
                    i = -1;
                    break;
                }

                m = 123;
                i++;
                s2 = s.substring(i, i + c);
                j = 0;
            }
        }
    }

    @Override
    public String getName()
    {
        return strings[4];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return strings[7];
    }

    @Override
    public void execute(HostContext sender, String[] params) throws FormattedException
    {
        if (params.length < 9)
        {
            throw new CommandUsageException(strings[3]);
        }

        // The count is reset before any check can throw, so a failing run leaves zero recorded.
        sender.applyState(CommandOutputType.AFFECTED_BLOCKS, 0);
        BlockPos pos1 = parsePosition(sender, params, 0, false);
        BlockPos pos2 = parsePosition(sender, params, 3, false);
        BlockPos pos3 = parsePosition(sender, params, 6, false);
        IntBounds arediff1 = new IntBounds(pos1, pos2);
        // The destination box starts at the third corner and takes the source box's size.
        IntBounds arediff2 = new IntBounds(pos3, pos3.add(arediff1.getSize()));
        // The volume is the product of the three axis sizes and is limited to 524288 blocks.
        int k = arediff1.getXSize() * arediff1.getYSize() * arediff1.getZSize();

        if (k > 524288)
        {
            throw new FormattedException(strings[6], new Object[] {Integer.valueOf(k), Integer.valueOf(524288)});
        }

        // Both boxes must lie within heights 0 to 255.
        if (arediff1.minY < 0 || arediff1.maxY >= 256 || arediff2.minY < 0 || arediff2.maxY >= 256)
        {
            throw new FormattedException(strings[8]);
        }

        World world = sender.getNetwork();

        if (!world.isAreaLoaded(arediff1) || !world.isAreaLoaded(arediff2))
        {
            throw new FormattedException(strings[9]);
        }

        boolean flag = false;

        // When the tenth argument equals this option, source blocks that are air are skipped and
        // neither compared nor counted.
        if (params.length > 9 && params[9].equals(strings[10]))
        {
            flag = true;
        }

        int l = 0;
        // The offset maps each source block to its destination block: a source minimum of
        // (10,64,5) and a destination minimum of (20,70,5) give (10,6,0), so (11,65,5) is compared
        // with (21,71,5).
        BlockPos pos4 = new BlockPos(arediff2.minX - arediff1.minX, arediff2.minY - arediff1.minY, arediff2.minZ - arediff1.minZ);
        MutableBlockPos pos5 = new MutableBlockPos();
        MutableBlockPos pos6 = new MutableBlockPos();

        for (int i1 = arediff1.minZ; i1 <= arediff1.maxZ; ++i1)
        {
            for (int j1 = arediff1.minY; j1 <= arediff1.maxY; ++j1)
            {
                for (int k1 = arediff1.minX; k1 <= arediff1.maxX; ++k1)
                {
                    pos5.set(k1, j1, i1);
                    pos6.set(k1 + pos4.getX(), j1 + pos4.getY(), i1 + pos4.getZ());
                    boolean flag1 = false;
                    PropertyHolder iblockstate = world.getBlockState(pos5);

                    if (flag && iblockstate.getBlockType() == Blocks.AIR)
                    {
                        continue;
                    }

                    // States are compared by reference, not with equals.
                    if (iblockstate != world.getBlockState(pos6))
                    {
                        flag1 = true;
                    }
                    else
                    {
                        TileEntityBase tileentity = world.getTileEntity(pos5);
                        TileEntityBase tileentity1 = world.getTileEntity(pos6);

                        // When both blocks have tile entities their NBT written forms are compared
                        // after removing entries. A tile entity only at the source counts as a
                        // mismatch; one only at the destination does not.
                        if (tileentity != null && tileentity1 != null)
                        {
                            NBTTagCompound nbttagcompound = new NBTTagCompound();
                            tileentity.writeToNBT(nbttagcompound);
                            nbttagcompound.remove("");
                            nbttagcompound.remove("");
                            nbttagcompound.remove("");
                            NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                            tileentity1.writeToNBT(nbttagcompound1);
                            nbttagcompound1.remove("");
                            nbttagcompound1.remove("");
                            nbttagcompound1.remove("");

                            if (!nbttagcompound.equals(nbttagcompound1))
                            {
                                flag1 = true;
                            }
                        }
                        else if (tileentity != null)
                        {
                            flag1 = true;
                        }
                    }

                    // The block is counted before the mismatch check, but the throw discards the
                    // count.
                    ++l;

                    if (flag1)
                    {
                        throw new FormattedException(strings[1]);
                    }
                }
            }
        }

        sender.applyState(CommandOutputType.AFFECTED_BLOCKS, l);
        sendMessage(sender, this, strings[0], Integer.valueOf(l));
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] params, BlockPos pos)
    {
        // One to three arguments complete the first corner, four to six the second and seven to
        // nine the third; exactly ten offers the two options, and any other count returns null.
        return params.length > 0 && params.length <= 3 ? completeCoordinates(params, 0, pos) : (params.length > 3 && params.length <= 6 ? completeCoordinates(params, 3, pos) : (params.length > 6 && params.length <= 9 ? completeCoordinates(params, 6, pos) : (params.length != 10 ? null : matchOptions(params, new String[] {strings[5], strings[2]}))));
    }
}
