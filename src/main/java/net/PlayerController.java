package net;

/**
 * The local player's actions on the world that go through the server: digging, using items and blocks, attacking,
 * and clicks in containers. Each action is sent as its packet; the world is changed here only where the client
 * can tell the result itself.
 */
public class PlayerController
{
    private final Minecraft mc;
    private final EntityList netHandler;
    private BlockPos currentBlock = new BlockPos(-1, -1, -1);
    private ItemStack currentItemHittingBlock;
    private float curBlockDamage;
    private int blockHitDelay;
    private boolean isHittingBlock;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int currentPlayerItem;
    private short actionNumber;

    public PlayerController(Minecraft mc, EntityList netHandler)
    {
        this.mc = mc;
        this.netHandler = netHandler;
    }

    public GameMode getGameMode()
    {
        return this.gameMode;
    }

    public void setGameType(GameMode mode)
    {
        this.gameMode = mode;

        if (this.mc.player != null)
        {
            this.mc.player.abilities.configureFor(mode);
        }
    }

    private boolean isCreative()
    {
        return this.gameMode == GameMode.CREATIVE;
    }

    public ClientPlayer createClientPlayer(World world, EntityDataMap stats)
    {
        return new ClientPlayer(this.mc, world, this.netHandler, stats);
    }

    /** Starts digging the block, or breaks it at once in creative mode. */
    public boolean clickBlock(BlockPos pos, Direction side)
    {
        if (!this.mc.player.abilities.allowEdit)
        {
            return false;
        }

        if (this.isCreative())
        {
            this.netHandler.sendPacket(new ItemUsePacket(HandType.START_DESTROY_BLOCK, pos, side));
            this.onPlayerDestroyBlock(pos);
            this.blockHitDelay = 5;
            return true;
        }

        if (this.isHittingBlock && pos.equals(this.currentBlock))
        {
            return true;
        }

        if (this.isHittingBlock)
        {
            this.netHandler.sendPacket(new ItemUsePacket(HandType.ABORT_DESTROY_BLOCK, this.currentBlock, side));
            this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.currentBlock, -1);
        }

        this.netHandler.sendPacket(new ItemUsePacket(HandType.START_DESTROY_BLOCK, pos, side));
        Block block = this.mc.world.getBlockState(pos).getBlockType();
        boolean solid = !this.mc.world.isAirBlock(pos);

        if (solid && this.curBlockDamage == 0.0F)
        {
            block.onBlockClicked(this.mc.world, pos, this.mc.player);
        }

        if (solid && block.getPlayerRelativeHardness(this.mc.player, this.mc.world, pos) >= 1.0F)
        {
            this.onPlayerDestroyBlock(pos);
        }
        else
        {
            this.isHittingBlock = true;
            this.currentBlock = pos;
            this.currentItemHittingBlock = this.mc.player.inventory.getCurrentItem();
            this.curBlockDamage = 0.0F;
        }

        return true;
    }

    /** Goes on digging the block the player holds the button on; true while it is being dug. */
    public boolean damageBlock(BlockPos pos, Direction side)
    {
        this.syncCurrentPlayItem();

        if (this.blockHitDelay > 0)
        {
            --this.blockHitDelay;
            return true;
        }

        if (this.isCreative())
        {
            this.blockHitDelay = 5;
            this.netHandler.sendPacket(new ItemUsePacket(HandType.START_DESTROY_BLOCK, pos, side));
            this.onPlayerDestroyBlock(pos);
            return true;
        }

        if (!this.isHittingBlock || !pos.equals(this.currentBlock))
        {
            return this.clickBlock(pos, side);
        }

        if (this.mc.world.isAirBlock(pos))
        {
            this.isHittingBlock = false;
            this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), pos, -1);
            return false;
        }

        Block block = this.mc.world.getBlockState(pos).getBlockType();
        this.curBlockDamage += block.getPlayerRelativeHardness(this.mc.player, this.mc.world, pos);

        if (this.curBlockDamage >= 1.0F)
        {
            this.isHittingBlock = false;
            this.netHandler.sendPacket(new ItemUsePacket(HandType.STOP_DESTROY_BLOCK, pos, side));
            this.onPlayerDestroyBlock(pos);
            this.curBlockDamage = 0.0F;
            this.blockHitDelay = 5;
        }

        // the server shows the cracks to the other players only; the digger's own world shows them from here
        this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), pos, this.isHittingBlock ? (int)(this.curBlockDamage * 10.0F) : -1);
        return true;
    }

    /** The player let go of the attack button or looks away from the block: the digging stops, here and on the server. */
    public void resetBlockRemoving()
    {
        if (this.isHittingBlock)
        {
            this.netHandler.sendPacket(new ItemUsePacket(HandType.ABORT_DESTROY_BLOCK, this.currentBlock, Direction.DOWN));
            this.mc.world.sendBlockBreakProgress(this.mc.player.getEntityId(), this.currentBlock, -1);
            this.isHittingBlock = false;
            this.curBlockDamage = 0.0F;
        }
    }

    private boolean onPlayerDestroyBlock(BlockPos pos)
    {
        if (this.mc.world.isAirBlock(pos))
        {
            return false;
        }

        this.mc.world.playAuxSFX(2001, pos, Block.getStateId(this.mc.world.getBlockState(pos)));
        this.currentBlock = new BlockPos(this.currentBlock.getX(), -1, this.currentBlock.getZ());
        ItemStack held = this.mc.player.getCurrentEquippedItem();

        if (!this.isCreative() && held != null)
        {
            held.onBlockDestroyed(this.mc.world, this.mc.world.getBlockState(pos).getBlockType(), pos, this.mc.player);

            if (held.stackSize == 0)
            {
                this.mc.player.destroyCurrentEquippedItem();
            }
        }

        return this.mc.world.setBlockToAir(pos);
    }

    /** Sends the held slot to the server when the player has changed it. */
    private void syncCurrentPlayItem()
    {
        int slot = this.mc.player.inventory.currentItem;

        if (slot != this.currentPlayerItem)
        {
            this.currentPlayerItem = slot;
            this.netHandler.sendPacket(new ShortPacket(slot));
        }
    }

    public void updateController()
    {
        this.syncCurrentPlayItem();
    }

    /** Uses the held item on a block face; the server places or activates. */
    public boolean useItemOnBlock(ClientPlayer player, WorldServer world, ItemStack stack, BlockPos pos, Direction side, BlockBuilder hit)
    {
        if (this.gameMode == GameMode.SPECTATOR)
        {
            return false;
        }

        this.syncCurrentPlayItem();
        float hitX = (float)(hit.x - (double)pos.getX());
        float hitY = (float)(hit.y - (double)pos.getY());
        float hitZ = (float)(hit.z - (double)pos.getZ());
        boolean used = false;

        if (!player.isSneaking() || player.getHeldItem() == null)
        {
            PropertyHolder state = world.getBlockState(pos);
            used = state.getBlockType().onBlockActivated(world, pos, state, player, side, hitX, hitY, hitZ);
        }

        this.netHandler.sendPacket(new ColoredPacket(pos, side.getIndex(), player.inventory.getCurrentItem(), hitX, hitY, hitZ));

        if (!used && stack != null && this.isCreative())
        {
            int meta = stack.getMetadata();
            int size = stack.stackSize;
            used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
            stack.setItemDamage(meta);
            stack.stackSize = size;
        }
        else if (!used && stack != null)
        {
            used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);

            if (stack.stackSize == 0)
            {
                player.inventory.mainInventory[player.inventory.currentItem] = null;
            }
        }

        return used;
    }

    /** Uses the held item in the air. */
    public boolean useItem(Player player, World world, ItemStack stack)
    {
        if (this.gameMode == GameMode.SPECTATOR)
        {
            return false;
        }

        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new ColoredPacket(player.inventory.getCurrentItem()));
        int meta = stack.getMetadata();
        int size = stack.stackSize;
        ItemStack result = stack.useItemRightClick(world, player);

        if (result != stack || result.stackSize != size || result.getMetadata() != meta)
        {
            // in creative the stack stays as it was, as the server keeps it
            if (this.isCreative())
            {
                stack.setItemDamage(meta);
                stack.stackSize = size;
                return true;
            }

            player.inventory.mainInventory[player.inventory.currentItem] = result;

            if (result.stackSize == 0)
            {
                player.inventory.mainInventory[player.inventory.currentItem] = null;
            }

            return true;
        }

        return false;
    }

    public void attackEntity(Player player, Entity2 target)
    {
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new InteractPacket(target, InteractPacket.Action.ATTACK));

        if (this.gameMode != GameMode.SPECTATOR)
        {
            player.attackTargetEntityWithCurrentItem(target);
        }
    }

    /** A right click on an entity: sent to the server, and handled here as the server handles it. */
    public boolean interactWithEntity(Player player, Entity2 target)
    {
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new InteractPacket(target, InteractPacket.Action.INTERACT));
        return this.gameMode != GameMode.SPECTATOR && player.interactWith(target);
    }

    /** Lets go of the item in use (a bow shoots), here and on the server. */
    public void onStoppedUsingItem(Player player)
    {
        this.syncCurrentPlayItem();
        this.netHandler.sendPacket(new ItemUsePacket(HandType.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction.DOWN));
        player.stopUsingItem();
    }

    /** A click in an open container; the server answers whether it agrees. */
    public ItemStack clickWindow(int windowId, int slot, int button, int mode, Player player)
    {
        short action = ++this.actionNumber;
        ItemStack stack = player.openContainer.slotClick(slot, button, mode, player);
        this.netHandler.sendPacket(new SlotUpdatePacket2(windowId, slot, button, mode, stack, action));
        return stack;
    }

    public void sendEnchantItem(int windowId, int button)
    {
        this.netHandler.sendPacket(new BytePairPacket(windowId, button));
    }

    /** Puts a stack into a slot of the creative inventory. */
    public void sendSlot(ItemStack stack, int slot)
    {
        if (this.isCreative())
        {
            this.netHandler.sendPacket(new ItemPacket(slot, stack));
        }
    }
}
