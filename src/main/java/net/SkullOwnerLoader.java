/*
 * Places a skull in front of the source instead of dropping the stack, taking the direction from
 * getWidth() and the position from getSize(). On the server it sets the block, fills the skull
 * tile from the stack's damage value and tag, and takes one item; on the client it changes
 * nothing. A failure to place clears active, and playClick reads that flag to choose event 1000 or
 * 1001.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

final class SkullOwnerLoader extends DropEffect
{
    /**
     * Starts true and is cleared when the target block is not loaded or the skull cannot be placed
     * there; playClick reads whatever applyEffect left in it.
     */
    private boolean active;

    SkullOwnerLoader()
    {
        this.active = true;
    }

    @Override
    protected ItemStack applyEffect(final Bounded context, ItemStack stack)
    {
        final World world = context.getWorld();
        final Direction enumfacing = EntityUtil.getDirection(context.getWidth());
        final BlockPos blockpos = context.getSize().offset(enumfacing);
        if (!world.isBlockLoaded(blockpos)) {
            this.active = false;
        }
        else {
            boolean flag = world.isRemote;
            if (!Blocks.SKULL.canPlace(world, blockpos, stack)) {
                this.active = false;
            }
            else {
                // Only a server-side world (isRemote false) places the block; on the client the
                // stack comes back unchanged and active stays as it was.
                if (!flag) {
                    world.setBlockState(blockpos, Blocks.SKULL.getDefaultState().withValue(BlockSkull.FACING, Direction.UP), 3);
                    final TileEntityBase tileentity = world.getTileEntity(blockpos);
                    // If the placed block has no skull tile entity, one item is still taken and
                    // the tile setup is skipped.
                    if (!(tileentity instanceof TileEntitySkull)) {
                        --stack.stackSize;
                        return stack;
                    }
                    // Damage value 3 makes the skull take a player profile from the tag; any other
                    // damage value is stored as the skull type.
                    if (stack.getItemDamage() == 3) {
                        GameProfile gameprofile = null;
                        // NBT type 10 is a compound and type 8 a string. A compound entry is read
                        // as a full profile, while a non-empty string makes a profile with that
                        // name and a null UUID. With no tag, or neither entry, the profile stays
                        // null.
                        if (stack.hasTagCompound()) {
                            final NBTTagCompound nbttagcompound1 = stack.getTagCompound();
                            if (nbttagcompound1.hasType(strings[0], 10)) {
                                gameprofile = ProfileNbtUtil.readProfile(nbttagcompound1.getCompound(strings[1]));
                            }
                            else if (nbttagcompound1.hasType(strings[1], 8)) {
                                final String s = nbttagcompound1.getString(strings[1]);
                                if (!TextUtil.isEmptyString(s)) {
                                    gameprofile = new GameProfile((UUID)null, s);
                                }
                            }
                        }
                        ((TileEntitySkull)tileentity).setPlayerProfile(gameprofile);
                    }
                    else {
                        ((TileEntitySkull)tileentity).setSkullType(stack.getItemDamage());
                    }
                    ((TileEntitySkull)tileentity).setSkullRotation(enumfacing.getOpposite().getHorizontalIndex() * 4);
                    // The rotation set just above is the opposite facing's horizontal index times
                    // 4, so index 2 gives 8; setTileData then passes the filled tile to the skull
                    // block.
                    Blocks.SKULL.setTileData(world, blockpos, (TileEntitySkull)tileentity);
                    // An item is taken on this path only after the server has reached a skull
                    // tile.
                    --stack.stackSize;
                }
            }
        }
        return stack;
    }

    @Override
    protected void playClick(final Bounded context)
    {
        if (this.active) {
            context.getWorld().playEvent(1000, context.getSize(), 0);
        }
        else {
            context.getWorld().playEvent(1001, context.getSize(), 0);
        }
    }

    private static final String[] strings;

    // Decodes the class's string table: chunks prefixed by their length, XOR-masked by position.
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\n';
        int offset = -1;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 116;
                        break;
                    case 1:
                        key = 22;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 120;
                        break;
                    case 4:
                        key = 89;
                        break;
                    case 5:
                        key = 53;
                        break;
                    default:
                        key = 95;
                        break;
                }
                // Each char is XOR-ed with 34 combined with a key picked by its position modulo 7.
                chars[i] = (char) (chars[i] ^ (34 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset >= packedLength) {
                break;
            }
            // The char after each chunk gives the length of the next chunk, and offset++ at the
            // top of the loop steps past it.
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}
