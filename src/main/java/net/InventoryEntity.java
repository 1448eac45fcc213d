package net;

public abstract class InventoryEntity extends AbstractMinecart implements ItemHolder
{
    private ItemStack[] slots = new ItemStack[36];
    private boolean ticking = true;
    private static final String[] nbtKeys;

    public InventoryEntity(World world)
    {
        super(world);
    }

    public InventoryEntity(World world, double x, double y, double z)
    {
        super(world, x, y, z);
    }

    @Override
    public void sendCustomNamePacket(Material source)
    {
        super.sendCustomNamePacket(source);

        if (world.getGameRules().getBoolean(nbtKeys[3]))
        {
            BlockDropHelper.dropItems(world, this, this);
        }
    }

    @Override
    public ItemStack getStack(int par1)
    {
        return slots[par1];
    }

    @Override
    public ItemStack splitStack(int par1, int par2)
    {
        if (slots[par1] != null)
        {
            ItemStack itemstack;

            if (slots[par1].stackSize <= par2)
            {
                itemstack = slots[par1];
                slots[par1] = null;
                return itemstack;
            }

            itemstack = slots[par1].splitStack(par2);

            if (slots[par1].stackSize == 0)
            {
                slots[par1] = null;
            }

            return itemstack;
        }
        return null;
    }

    @Override
    public ItemStack removeStackFromSlot(int slotIndex)
    {
        if (slots[slotIndex] != null)
        {
            ItemStack itemstack = slots[slotIndex];
            slots[slotIndex] = null;
            return itemstack;
        }
        return null;
    }

    @Override
    public void setStack(int par1, ItemStack par2ItemStack)
    {
        slots[par1] = par2ItemStack;

        if ((par2ItemStack != null) && (par2ItemStack.stackSize > getMaxStackSize()))
        {
            par2ItemStack.stackSize = getMaxStackSize();
        }
    }

    @Override
    public void validate() {}

    @Override
    public boolean isUsableByPlayer(Player par1Player)
    {
        return !this.isDead && par1Player.getDistanceSqToEntity(this) <= 64.0D;
    }

    @Override
    public void openInventory(Player player) {}

    @Override
    public void closeInventory(Player player) {}

    @Override
    public boolean isItemValidForSlot(int slot, ItemStack stack)
    {
        return true;
    }

    @Override
    public String getName()
    {
        return hasCustomName() ? getCustomNameTag() : nbtKeys[0];
    }

    @Override
    public int getMaxStackSize()
    {
        return 64;
    }

    @Override
    public void travelToDimension(int par1)
    {
        ticking = false;
        super.travelToDimension(par1);
    }

    @Override
    public void setDead()
    {
        if (ticking)
        {
            BlockDropHelper.dropItems(world, this, this);
        }

        super.setDead();
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound par1CompoundTag)
    {
        super.writeEntityToNBT(par1CompoundTag);
        ListTag nbttaglist = new ListTag();

        for (int i = 0; i < slots.length; i++)
        {
            if (slots[i] != null)
            {
                NBTTagCompound nbttagcompound1 = new NBTTagCompound();
                nbttagcompound1.putByte(nbtKeys[2], (byte)i);
                slots[i].writeToNBT(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }

        par1CompoundTag.put(nbtKeys[5], nbttaglist);
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound par1CompoundTag)
    {
        super.readEntityFromNBT(par1CompoundTag);
        ListTag nbttaglist = par1CompoundTag.getList(nbtKeys[1], 10);
        slots = new ItemStack[getSize()];

        for (int i = 0; i < nbttaglist.size(); i++)
        {
            NBTTagCompound nbttagcompound1 = nbttaglist.getCompound(i);
            int j = nbttagcompound1.getByte(nbtKeys[4]) & 0xFF;

            if ((j >= 0) && (j < slots.length))
            {
                slots[j] = ItemStack.loadItemStackFromNBT(nbttagcompound1);
            }
        }
    }

    @Override
    public boolean interactFirst(Player par1EntityPlayer)
    {
        if (world.isRemote)
        {
            return true;
        }

        par1EntityPlayer.openContainer((InventoryContainer) this);
        return true;
    }

    @Override
    protected void applySlowdown()
    {
        float f = 0.98F;
        f += (15 - Container.getLightLevel(this)) * 0.001F;

        motionX *= f;
        motionY *= 0.0D;
        motionZ *= f;
    }

    @Override
    public int getFieldValue(int par1)
    {
        return 0;
    }

    @Override
    public void setFieldValue(int par1, int par2) {}

    @Override
    public int getFieldCount()
    {
        return 0;
    }

    @Override
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public void setItem(TextValue item) {}

    @Override
    public TextValue getItem()
    {
        return TextValue.EMPTY;
    }

    @Override
    public void clear()
    {
        for (int i = 0; i < slots.length; i++)
        {
            slots[i] = null;
        }
    }

    static
    {
        String[] data = new String[6];
        int ptr2 = 0;
        String source = "";
        int salt = 4;
        int chunkLength = '\u0012';
        boolean secondSource = false;
        int pos = -1;

        while (true)
        {
            pos++;
            char[] b = source.substring(pos, pos + chunkLength).toCharArray();

            for (int counter2 = 0; counter2 < b.length; counter2++)
            {
                int e;
                switch (counter2 % 7) {
                case 0:
                    e = 53;
                    break;
                case 1:
                    e = 113;
                    break;
                case 2:
                    e = 40;
                    break;
                case 3:
                    e = 118;
                    break;
                case 4:
                    e = 54;
                    break;
                case 5:
                    e = 100;
                    break;

                default:
                    e = 114;
                }

                b[counter2] = (char) (b[counter2] ^ (salt ^ e));
            }
            data[(ptr2++)] = new String(b).intern();

            // each chunk is followed by a char holding the length of the next chunk
            pos += chunkLength;
            if (pos < source.length())
            {
                chunkLength = source.charAt(pos);
                continue;
            }

            if (secondSource)
            {
                break;
            }

            source = "";
            chunkLength = '\u0004';
            salt = 3;
            secondSource = true;
            pos = -1;
        }

        nbtKeys = data;
    }
}
