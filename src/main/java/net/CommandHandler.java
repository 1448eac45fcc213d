package net;

import java.util.List;

public class CommandHandler extends ArgumentParser
{
    private static final String[] messages2;

    static {
        // strings are stored as length-prefixed chunks in two parts, each XOR-masked per position
        final String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001a';
        int pos = -1;
        int key = 100;
        boolean secondPart = false;
        while (true) {
            ++pos;
            final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 3;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 100;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0004';
            pos = -1;
            key = 103;
            secondPart = true;
        }
        messages2 = decoded;
    }

    @Override
    public String getName() {
        return CommandHandler.messages2[2];
    }
    
    @Override
    public int getLevel() {
        return "  ".length();
    }
    
    @Override
    public String getDisplayName(final HostContext sender) {
        return CommandHandler.messages2[8];
    }
    
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException {
        final int[] checkFlags = Module.getCheckFlags();
        if (checkFlags == null) {
            if (args.length < "    ".length()) {
                throw new CommandUsageException(CommandHandler.messages2[5]);
            }
            sender.applyState(CommandOutputType.AFFECTED_BLOCKS, "".length());
        }
        final BlockPos pos = parsePosition(sender, args, "".length(), false);
        final Block block = ArgumentParser.parseItem(sender, args[3]);
        int n = "".length();
        if (checkFlags != null) {
            n = args.length;
        }
        else if (args.length >= 5) {
            n = parseIntRange(args[4], "".length(), 15);
        }
        final World world = sender.getNetwork();
        if (!world.isBlockLoaded(pos)) {
            throw new FormattedException(CommandHandler.messages2[4]);
        }
        NBTTagCompound tag = new NBTTagCompound();
        boolean validItem = "".length() != 0;
        if (checkFlags != null) {
            // with check flags present, extra arguments are only accepted in the first mode
            if (args.length >= 7 && !args[5].equals(CommandHandler.messages2[7])) {
                throw new FormattedException(CommandHandler.messages2[0]);
            }
        }
        else {
            if (args.length >= 7 && block.isTransparent()) {
                final String concatStringArrays = buildComponent(sender, args, 6).getUnformattedText();
                try {
                    tag = NbtParser.parse(concatStringArrays);
                    validItem = (" ".length() != 0);
                }
                catch (ValidationException ex) {
                    throw new FormattedException(CommandHandler.messages2[3], ex.getMessage());
                }
            }
            if (args.length >= 6) {
                if (args[5].equals(CommandHandler.messages2[7])) {
                    world.destroyBlock(pos, true);
                    if (block == Blocks.AIR) {
                        sendMessage(sender, this, CommandHandler.messages2[11]);
                        return;
                    }
                }
                else if (args[5].equals(CommandHandler.messages2[12]) && !world.isAirBlock(pos)) {
                    throw new FormattedException(CommandHandler.messages2[0]);
                }
            }
        }
        final TileEntityBase tileEntity = world.getTileEntity(pos);
        if (checkFlags != null || tileEntity != null) {
            if (checkFlags != null || tileEntity instanceof InventoryContainer) {
                ((InventoryContainer)tileEntity).clear();
            }
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), (block == Blocks.AIR) ? "  ".length() : "    ".length());
        }
        final PropertyHolder withProperty = block.getStateFromMeta(n);
        boolean placed = world.setBlockState(pos, withProperty, "  ".length());
        if (checkFlags == null) {
            if (!placed) {
                throw new FormattedException(CommandHandler.messages2[9]);
            }
            placed = validItem;
        }
        if (placed) {
            final TileEntityBase tileEntity2 = world.getTileEntity(pos);
            if (checkFlags != null) {
                return;
            }
            if (tileEntity2 != null) {
                tag.putInt("", pos.getX());
                tag.putInt("", pos.getY());
                tag.putInt("", pos.getZ());
                tileEntity2.readFromNBT(tag);
            }
        }
        world.notifyBlockChange(pos, withProperty.getBlockType());
        sender.applyState(CommandOutputType.AFFECTED_BLOCKS, " ".length());
        sendMessage(sender, this, CommandHandler.messages2[13]);
    }
    
    @Override
    public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos) {
        final int[] checkFlags = Module.getCheckFlags();
        if (checkFlags == null && args.length > 0 && args.length <= 3) {
            return completeCoordinates(args, "".length(), pos);
        }
        if (checkFlags != null) {
            if (args.length != "    ".length()) {
                return null;
            }
        }
        else {
            if (args.length == "    ".length()) {
                return filterMatches(args, Block.REGISTRY.getKeys());
            }
            if (args.length != 6) {
                return null;
            }
        }
        return matchOptions(args, new String[] { CommandHandler.messages2[10], CommandHandler.messages2[6], CommandHandler.messages2[1] });
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T
    {
        throw (T)throwable;
    }
    
    private static Exception unwrap(final Exception e) {
        return e;
    }
}
