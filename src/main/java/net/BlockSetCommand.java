/*
 * Implements a command that copies every block of a box given by two corners to a box of the same
 * size whose minimum corner is a third position, optionally keeping only non-air blocks or one
 * block type, and optionally emptying the source afterwards. The execute method parses and
 * validates the three positions, then sorts source blocks into three ordered lists. It clears the
 * destination, places blocks in list order, restores saved tile entity data, notifies neighbours
 * and re-schedules pending block ticks at the shifted positions. Command names, options and
 * messages all come from the string table that the static initializer fills when the class loads.
 */
package net;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class BlockSetCommand extends ArgumentParser
{
    /**
     * Nineteen entries, filled once by the static initializer; execute and tabComplete refer to
     * them only by index, as names, option values and message keys.
     */
    private static final String[] strings;

    @Override
    public String getName()
    {
        return net.BlockSetCommand.strings[11];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext destinationIn)
    {
        return net.BlockSetCommand.strings[6];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        // Nine arguments are the minimum because execute reads three coordinate triples, at
        // indices 0, 3 and 6.
        if (args.length < 9)
        {
            throw new CommandUsageException(net.BlockSetCommand.strings[14], new Object[0]);
        }
        else
        {
            boolean flag = false;
            // The affected-block count is reset to zero first, so every exception thrown below
            // leaves zero recorded for the sender.
            sender.applyState(CommandOutputType.AFFECTED_BLOCKS, 0);
            BlockPos entity = parsePosition(sender, args, 0, false);
            BlockPos blockpos = parsePosition(sender, args, 3, false);
            BlockPos blockpos1 = parsePosition(sender, args, 6, false);
            IntBounds structureboundingbox = new IntBounds(entity, blockpos);
            // The destination box starts at the third position and extends by the source size, so
            // both boxes have the same dimensions.
            IntBounds structureboundingbox1 = new IntBounds(blockpos1, blockpos1.add(structureboundingbox.getSize()));
            // For example, sizes of 40, 40 and 21 give 33600, which exceeds the 32768 limit, so
            // the command is rejected before any block is read.
            int i = structureboundingbox.getXSize() * structureboundingbox.getYSize() * structureboundingbox.getZSize();

            if (i > 32768)
            {
                throw new FormattedException(net.BlockSetCommand.strings[5], new Object[] {Integer.valueOf(i), Integer.valueOf(32768)});
            }
            else
            {
                Block block = null;
                int j = -1;

                // the overlap check is skipped only for two specific modes
                if (args.length < 11 || !args[10].equals(net.BlockSetCommand.strings[3]) && !args[10].equals(net.BlockSetCommand.strings[12]))
                {
                    if (structureboundingbox.overlaps(structureboundingbox1))
                    {
                        throw new FormattedException(net.BlockSetCommand.strings[8], new Object[0]);
                    }
                }

                // Emptying the source is chosen only when an eleventh argument equals table entry
                // 0.
                flag = args.length >= 11 && args[10].equals(net.BlockSetCommand.strings[0]);

                // Both boxes must lie within Y 0 to 255, and both must be loaded, before any block
                // is touched.
                if (structureboundingbox.minY >= 0 && structureboundingbox.maxY < 256 && structureboundingbox1.minY >= 0 && structureboundingbox1.maxY < 256)
                {
                    World world = sender.getNetwork();

                    if (world.isAreaLoaded(structureboundingbox) && world.isAreaLoaded(structureboundingbox1))
                    {
                        boolean flag1 = false;

                        if (args.length >= 10 && args[9].equals(net.BlockSetCommand.strings[2]))
                        {
                            flag1 = true;
                        }
                        else if (args.length >= 10 && args[9].equals(net.BlockSetCommand.strings[15]))
                        {
                            // Filter mode needs the block name at index 11; the metadata at index
                            // 12 is optional, and when given it must be 0 to 15. Otherwise j stays
                            // -1, which matches any metadata.
                            if (args.length < 12)
                            {
                                throw new CommandUsageException(net.BlockSetCommand.strings[6], new Object[0]);
                            }

                            block = parseItem(sender, args[11]);

                            if (args.length >= 13)
                            {
                                j = parseIntRange(args[12], 0, 15);
                            }
                        }

                        List<Bundle> list = Lists.<Bundle>newArrayList();
                        List<Bundle> list1 = Lists.<Bundle>newArrayList();
                        List<Bundle> list2 = Lists.<Bundle>newArrayList();
                        LinkedList<BlockPos> linkedlist = Lists.<BlockPos>newLinkedList();
                        // The offset from the source minimum corner to the destination minimum
                        // corner. For example, source min (10,64,10) and destination min (20,70,5)
                        // give (10,6,-5), which is added to every source position below.
                        BlockPos blockpos2 = new BlockPos(structureboundingbox1.minX - structureboundingbox.minX, structureboundingbox1.minY - structureboundingbox.minY, structureboundingbox1.minZ - structureboundingbox.minZ);

                        for (int k = structureboundingbox.minZ; k <= structureboundingbox.maxZ; ++k)
                        {
                            for (int l = structureboundingbox.minY; l <= structureboundingbox.maxY; ++l)
                            {
                                for (int i1 = structureboundingbox.minX; i1 <= structureboundingbox.maxX; ++i1)
                                {
                                    BlockPos blockpos3 = new BlockPos(i1, l, k);
                                    BlockPos blockpos4 = blockpos3.add(blockpos2);
                                    PropertyHolder iblockstate = world.getBlockState(blockpos3);

                                    // In masked mode, air is skipped. With a filter block, only
                                    // that type passes, and when j is zero or more its metadata
                                    // must also equal j.
                                    if ((!flag1 || iblockstate.getBlockType() != Blocks.AIR) && (block == null || iblockstate.getBlockType() == block && (j < 0 || iblockstate.getBlockType().getMetaFromState(iblockstate) == j)))
                                    {
                                        TileEntityBase tileentity = world.getTileEntity(blockpos3);

                                        // Blocks with a tile entity go to list1 along with a
                                        // snapshot of their data. Blocks that are neither opaque
                                        // nor placeable by the canPlace check go to list2, and
                                        // their source positions are put at the front of
                                        // linkedlist. All other blocks go to list.
                                        if (tileentity != null)
                                        {
                                            NBTTagCompound nbttagcompound = new NBTTagCompound();
                                            tileentity.writeToNBT(nbttagcompound);
                                            list1.add(new Bundle(blockpos4, iblockstate, nbttagcompound));
                                            linkedlist.addLast(blockpos3);
                                        }
                                        else if (!iblockstate.getBlockType().isOpaque() && !iblockstate.getBlockType().canPlace())
                                        {
                                            list2.add(new Bundle(blockpos4, iblockstate, (NBTTagCompound)null));
                                            linkedlist.addFirst(blockpos3);
                                        }
                                        else
                                        {
                                            list.add(new Bundle(blockpos4, iblockstate, (NBTTagCompound)null));
                                            linkedlist.addLast(blockpos3);
                                        }
                                    }
                                }
                            }
                        }

                        // The source is emptied in two passes, so every source position is already
                        // air before the second pass sets it again with flag 3 instead of 2.
                        // Because list2 positions sit at the front of linkedlist, those blocks are
                        // removed first.
                        if (flag)
                        {
                            for (BlockPos blockpos5 : linkedlist)
                            {
                                TileEntityBase tileentity2 = world.getTileEntity(blockpos5);
                                boolean flag2 = tileentity2 instanceof InventoryContainer;

                                if (flag2)
                                {
                                    ((InventoryContainer)tileentity2).clear();
                                }

                                world.setBlock(blockpos5, Blocks.AIR.getDefaultState(), 2);
                            }

                            for (BlockPos blockpos6 : linkedlist)
                            {
                                world.setBlock(blockpos6, Blocks.AIR.getDefaultState(), 3);
                            }
                        }

                        // The placement order is plain blocks, then tile entity blocks, then the
                        // list2 blocks, so list2 blocks go in only after every other block has
                        // been placed. list4 is the same sequence reversed.
                        List<Bundle> list3 = Lists.<Bundle>newArrayList();
                        list3.addAll(list);
                        list3.addAll(list1);
                        list3.addAll(list2);
                        List<Bundle> list4 = Lists.reverse(list3);

                        // The destination is cleared in reverse placement order before anything is
                        // placed, with container contents cleared first.
                        for (Bundle structureblockworldinfo : list4)
                        {
                            TileEntityBase tileentity3 = world.getTileEntity(structureblockworldinfo.first);
                            boolean flag4 = tileentity3 instanceof InventoryContainer;

                            if (flag4)
                            {
                                ((InventoryContainer)tileentity3).clear();
                            }

                            world.setBlock(structureblockworldinfo.first, Blocks.AIR.getDefaultState(), 2);
                        }

                        // i is reused here to count only the placements for which setBlock returns
                        // true.
                        i = 0;

                        for (Bundle structureblockworldinfo1 : list3)
                        {
                            if (world.setBlock(structureblockworldinfo1.first, structureblockworldinfo1.second, 2))
                            {
                                ++i;
                            }
                        }

                        // Tile entity data is applied only after every block has been placed. The
                        // saved compound is read into whatever tile entity now exists at the
                        // destination, validated, and then the block state is set again.
                        for (Bundle structureblockworldinfo2 : list1)
                        {
                            TileEntityBase tileentity1 = world.getTileEntity(structureblockworldinfo2.first);

                            if (structureblockworldinfo2.third != null && tileentity1 != null)
                            {
                                structureblockworldinfo2.third.putInt("", structureblockworldinfo2.first.getX());
                                structureblockworldinfo2.third.putInt("", structureblockworldinfo2.first.getY());
                                structureblockworldinfo2.third.putInt("", structureblockworldinfo2.first.getZ());
                                tileentity1.readFromNBT(structureblockworldinfo2.third);
                                tileentity1.validate();
                            }

                            world.setBlock(structureblockworldinfo2.first, structureblockworldinfo2.second, 2);
                        }

                        // Neighbour notifications run once, after all blocks and tile entity data
                        // are in place, in reverse placement order.
                        for (Bundle structureblockworldinfo3 : list4)
                        {
                            world.notifyBlock(structureblockworldinfo3.first, structureblockworldinfo3.second.getBlockType());
                        }

                        // Pending ticks inside the source box are re-scheduled at the same offset.
                        // The delay is measured from the current total world time, so an entry due
                        // at time 105 when the time is 100 is re-added with a delay of 5 and keeps
                        // its priority.
                        List<OrderedEntry> list5 = world.getScheduledTicks(structureboundingbox, false);

                        if (list5 != null)
                        {
                            for (OrderedEntry nextticklistentry : list5)
                            {
                                if (structureboundingbox.containsPoint(nextticklistentry.position))
                                {
                                    world.updateBlockTick(nextticklistentry.position.add(blockpos2), nextticklistentry.getValue(), (int)(nextticklistentry.time - world.getTotalWorldTime()), nextticklistentry.priority);
                                }
                            }
                        }

                        // If no placement succeeded, an error is thrown even though the
                        // destination has already been cleared.
                        if (i <= 0)
                        {
                            throw new FormattedException(net.BlockSetCommand.strings[7], new Object[0]);
                        }
                        else
                        {
                            sender.applyState(CommandOutputType.AFFECTED_BLOCKS, i);
                            sendMessage(sender, this, net.BlockSetCommand.strings[9], new Object[] {Integer.valueOf(i)});

                            if (Entity2.getTargetEntity() != null)
                            {
                                FormattedException.setCache(new int[2]);
                            }
                        }
                    }
                    else
                    {
                        throw new FormattedException(net.BlockSetCommand.strings[10], new Object[0]);
                    }
                }
                else
                {
                    throw new FormattedException(net.BlockSetCommand.strings[13], new Object[0]);
                }
            }
        }
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        // Suggestions depend on how many arguments exist: 1 to 3, 4 to 6 and 7 to 9 complete the
        // coordinate triple that starts at index 0, 3 or 6. At 10 and 11 arguments it offers one
        // of three option values each, and at 12 it offers block registry keys only when the tenth
        // argument equals entry 17. Any other count returns null.
        return args.length > 0 && args.length <= 3 ? completeCoordinates(args, 0, pos) : (args.length > 3 && args.length <= 6 ? completeCoordinates(args, 3, pos) : (args.length > 6 && args.length <= 9 ? completeCoordinates(args, 6, pos) : (args.length == 10 ? matchOptions(args, new String[] {net.BlockSetCommand.strings[18], net.BlockSetCommand.strings[4], net.BlockSetCommand.strings[17]}) : (args.length == 11 ? matchOptions(args, new String[] {net.BlockSetCommand.strings[1], net.BlockSetCommand.strings[16], net.BlockSetCommand.strings[0]}) : (args.length == 12 && net.BlockSetCommand.strings[17].equals(args[9]) ? filterMatches(args, Block.REGISTRY.getKeys()) : null)))));
    }

    static
    {
        // decodes the packed string table in two passes with different keys
        String[] decoded = new String[19];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 4;
        int offset = -1;
        int key = 34;
        boolean lastPass = false;

        while (true)
        {
            // The offset starts at -1, so each step first advances past one character before
            // taking the next chunk.
            ++offset;
            char[] achar = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int k = 0; k < achar.length; ++k)
            {
                int mask;

                // The mask repeats every seven characters and is XORed with the current pass key,
                // so the same character decodes differently depending on its position and pass.
                switch (k % 7)
                {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 118;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 94;
                        break;
                }

                achar[k] = (char)(achar[k] ^ (key ^ mask));
            }

            decoded[count++] = new String(achar).intern();

            // After each chunk, the character that follows it gives the length of the next chunk.
            // When the packed text is used up, the first pass switches to the second packed text
            // with key 125 and a first chunk of 8, and the second pass ends the loop.
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
            }
            else if (!lastPass)
            {
                packed = "";
                packedLength = "".length();
                chunkLength = 8;
                offset = -1;
                key = 125;
                lastPass = true;
            }
            else
            {
                break;
            }
        }

        strings = decoded;
    }
}
