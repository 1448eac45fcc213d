/*
 * Flint-and-steel item. A static initializer builds the use-sound name by XOR-masking characters,
 * and onItemUse then lights fire in the neighbouring cell on the server. The remote side always
 * reports success. On the server, a null control string or a failed edit check returns false.
 * Otherwise, an inert cell gets the sound and fire.
 */
package net;

public class ItemFlintAndSteel extends Item
{
    private static final String USE_SOUND;

    // Decodes the stored string.
    static
    {
        char[] chars = "".toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            // The key repeats every 7 characters; for example, index 9 gives 9 % 7 = 2, key 18,
            // and mask 45 ^ 18 = 63.
            switch (i % 7)
            {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 61;
                    break;
                case 4:
                    key = 111;
                    break;
                case 5:
                    key = 76;
                    break;
                default:
                    key = 86;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (45 ^ key));
        }

        // The result is interned so that it is the canonical instance of this sound name.
        USE_SOUND = new String(chars).intern();
    }

    public ItemFlintAndSteel() {
        this.setCreativeTab(ItemType.ANY_CATEGORY);
    }

    @Override
    public boolean onItemUse(ItemStack par1ItemStack, Player par2EntityPlayer, World par3World, BlockPos pos, Direction par7, float par8, float par9, float par10)
    {
        String name = ItemStack.getControlString();
        if (par3World.isRemote)
        {
            return true;
        }
        else if (name == null)
        {
            return false;
        }
        else if (!par2EntityPlayer.canPlayerEdit(pos = pos.offset(par7), par7, par1ItemStack))
        {
            return false;
        }
        else
        {
            if (par3World.getBlockState(pos).getBlockType().getMaterial() == BlockBehavior.INERT)
            {
                // Pitch is 1.0 plus 0.2 times the difference of two uniform floats, so it falls
                // between 0.8 and 1.2.
                par3World.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, USE_SOUND, 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
                par3World.setBlockState(pos, Blocks.FIRE.getDefaultState());
            }

            // One item is used whenever the edit check passes, even if the cell was not inert and
            // no fire was placed.
            if (!par2EntityPlayer.abilities.creativeMode)
            {
                par1ItemStack.stackSize--;
            }

            return true;
        }
    }
}
