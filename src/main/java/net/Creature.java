package net;

/**
 * The chest's tile entity: 27 slots, joined with a chest of the same kind beside it into a double chest, and a lid
 * that opens while players look inside (the count goes to the clients as block event 1).
 */
public class Creature extends AbstractEntityWrapper implements ClickListener {
    private ItemStack[] slots = new ItemStack[27];
    public boolean adjacentChestChecked;
    public Creature adjacentChestZNeg;
    public Creature adjacentChestXPos;
    public Creature adjacentChestXNeg;
    public Creature adjacentChestZPos;
    public float lidAngle;
    public float prevLidAngle;
    public int numPlayersUsing;
    private int ticksSinceSync;
    private int cachedChestType;
    private String customName;

    public Creature() {
        this.cachedChestType = -1;
    }

    public Creature(int chestType) {
        this.cachedChestType = chestType;
    }

    @Override
    public int getSize() {
        return 27;
    }

    @Override
    public ItemStack getStack(int index) {
        return this.slots[index];
    }

    @Override
    public ItemStack splitStack(int index, int count) {
        if (this.slots[index] == null) {
            return null;
        }
        ItemStack taken;
        if (this.slots[index].stackSize <= count) {
            taken = this.slots[index];
            this.slots[index] = null;
        } else {
            taken = this.slots[index].splitStack(count);
            if (this.slots[index].stackSize == 0) {
                this.slots[index] = null;
            }
        }
        this.validate();
        return taken;
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        ItemStack stack = this.slots[index];
        this.slots[index] = null;
        return stack;
    }

    @Override
    public void setStack(int index, ItemStack stack) {
        this.slots[index] = stack;
        if (stack != null && stack.stackSize > this.getMaxStackSize()) {
            stack.stackSize = this.getMaxStackSize();
        }
        this.validate();
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : "creature.name";
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        ListTag items = tag.getList("Items", 10);
        this.slots = new ItemStack[this.getSize()];
        if (tag.hasType("CustomName", 8)) {
            this.customName = tag.getString("CustomName");
        }
        for (int i = 0; i < items.size(); ++i) {
            NBTTagCompound item = items.getCompound(i);
            int slot = item.getByte("Slot") & 255;
            if (slot < this.slots.length) {
                this.slots[slot] = ItemStack.loadItemStackFromNBT(item);
            }
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        ListTag items = new ListTag();
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                NBTTagCompound item = new NBTTagCompound();
                item.putByte("Slot", (byte) i);
                this.slots[i].writeToNBT(item);
                items.add(item);
            }
        }
        tag.put("Items", items);
        if (this.hasCustomName()) {
            tag.putString("CustomName", this.customName);
        }
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(Player player) {
        return this.world.getTileEntity(this.pos) == this
                && player.getDistanceSq(this.pos.getX() + 0.5D, this.pos.getY() + 0.5D, this.pos.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        this.adjacentChestChecked = false;
    }

    private void updateNeighbour(Creature neighbour, Direction side) {
        if (neighbour.isInvalid()) {
            this.adjacentChestChecked = false;
        } else if (this.adjacentChestChecked) {
            switch (side) {
                case NORTH:
                    if (this.adjacentChestZNeg != neighbour) {
                        this.adjacentChestChecked = false;
                    }
                    break;
                case SOUTH:
                    if (this.adjacentChestZPos != neighbour) {
                        this.adjacentChestChecked = false;
                    }
                    break;
                case EAST:
                    if (this.adjacentChestXPos != neighbour) {
                        this.adjacentChestChecked = false;
                    }
                    break;
                case WEST:
                    if (this.adjacentChestXNeg != neighbour) {
                        this.adjacentChestChecked = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Finds the chests of the same kind on the four sides, once until something changes. */
    public void checkForAdjacentChests() {
        if (this.adjacentChestChecked) {
            return;
        }
        this.adjacentChestChecked = true;
        this.adjacentChestXNeg = this.getAdjacentChest(Direction.WEST);
        this.adjacentChestXPos = this.getAdjacentChest(Direction.EAST);
        this.adjacentChestZNeg = this.getAdjacentChest(Direction.NORTH);
        this.adjacentChestZPos = this.getAdjacentChest(Direction.SOUTH);
    }

    protected Creature getAdjacentChest(Direction side) {
        BlockPos other = this.pos.offset(side);
        if (this.isChestAt(other)) {
            TileEntityBase tile = this.world.getTileEntity(other);
            if (tile instanceof Creature) {
                Creature chest = (Creature) tile;
                chest.updateNeighbour(this, side.getOpposite());
                return chest;
            }
        }
        return null;
    }

    private boolean isChestAt(BlockPos pos) {
        if (this.world == null) {
            return false;
        }
        Block block = this.world.getBlockState(pos).getBlockType();
        return block instanceof ChestBlock && ((ChestBlock) block).chestType == this.getChestType();
    }

    @Override
    public void onClick() {
        this.checkForAdjacentChests();
        int x = this.pos.getX();
        int y = this.pos.getY();
        int z = this.pos.getZ();
        ++this.ticksSinceSync;
        if (!this.world.isRemote && this.numPlayersUsing != 0 && (this.ticksSinceSync + x + y + z) % 200 == 0) {
            this.numPlayersUsing = 0;
            for (Player player : this.world.getEntitiesWithinAABB(Player.class, new BoundingBox(x - 5.0F, y - 5.0F, z - 5.0F, x + 6.0F, y + 6.0F, z + 6.0F))) {
                if (player.openContainer instanceof ChestContainer) {
                    InventoryContainer open = ((ChestContainer) player.openContainer).getInventory();
                    if (open == this || open instanceof ConcatList && ((ConcatList) open).contains(this)) {
                        ++this.numPlayersUsing;
                    }
                }
            }
        }
        this.prevLidAngle = this.lidAngle;
        float speed = 0.1F;
        if (this.numPlayersUsing > 0 && this.lidAngle == 0.0F && this.adjacentChestZNeg == null && this.adjacentChestXNeg == null) {
            double soundX = x + 0.5D;
            double soundZ = z + 0.5D;
            if (this.adjacentChestZPos != null) {
                soundZ += 0.5D;
            }
            if (this.adjacentChestXPos != null) {
                soundX += 0.5D;
            }
            this.world.playSoundEffect(soundX, y + 0.5D, soundZ, "creature.open", 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
        }
        if (this.numPlayersUsing == 0 && this.lidAngle > 0.0F || this.numPlayersUsing > 0 && this.lidAngle < 1.0F) {
            float before = this.lidAngle;
            if (this.numPlayersUsing > 0) {
                this.lidAngle += speed;
            } else {
                this.lidAngle -= speed;
            }
            if (this.lidAngle > 1.0F) {
                this.lidAngle = 1.0F;
            }
            if (this.lidAngle < 0.5F && before >= 0.5F && this.adjacentChestZNeg == null && this.adjacentChestXNeg == null) {
                double soundX = x + 0.5D;
                double soundZ = z + 0.5D;
                if (this.adjacentChestZPos != null) {
                    soundZ += 0.5D;
                }
                if (this.adjacentChestXPos != null) {
                    soundX += 0.5D;
                }
                this.world.playSoundEffect(soundX, y + 0.5D, soundZ, "creature.close", 0.5F, this.world.rand.nextFloat() * 0.1F + 0.9F);
            }
            if (this.lidAngle < 0.0F) {
                this.lidAngle = 0.0F;
            }
        }
    }

    @Override
    public boolean receiveClientEvent(int id, int type) {
        if (id == 1) {
            this.numPlayersUsing = type;
            return true;
        }
        return super.receiveClientEvent(id, type);
    }

    @Override
    public void openInventory(Player player) {
        if (!player.isSpectator()) {
            if (this.numPlayersUsing < 0) {
                this.numPlayersUsing = 0;
            }
            ++this.numPlayersUsing;
            this.world.addBlockEvent(this.pos, this.getBlockType(), 1, this.numPlayersUsing);
            this.world.notifyNeighborsOfStateChange(this.pos, this.getBlockType());
            this.world.notifyNeighborsOfStateChange(this.pos.down(), this.getBlockType());
        }
    }

    @Override
    public void closeInventory(Player player) {
        if (!player.isSpectator() && this.getBlockType() instanceof ChestBlock) {
            --this.numPlayersUsing;
            this.world.addBlockEvent(this.pos, this.getBlockType(), 1, this.numPlayersUsing);
            this.world.notifyNeighborsOfStateChange(this.pos, this.getBlockType());
            this.world.notifyNeighborsOfStateChange(this.pos.down(), this.getBlockType());
        }
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        this.clearCache();
        this.checkForAdjacentChests();
    }

    /** 0 for the chest, 1 for the trapped chest. */
    public int getChestType() {
        if (this.cachedChestType == -1) {
            if (this.world == null || !(this.getBlockType() instanceof ChestBlock)) {
                return 0;
            }
            this.cachedChestType = ((ChestBlock) this.getBlockType()).chestType;
        }
        return this.cachedChestType;
    }

    @Override
    public String getTypeName() {
        return "chest";
    }

    @Override
    public Container createContainer(PlayerInventory inventory, Player player) {
        return new ChestContainer(inventory, this, player);
    }

    @Override
    public int getFieldValue(int id) {
        return 0;
    }

    @Override
    public void setFieldValue(int id, int value) {
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }
}
