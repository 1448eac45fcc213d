package net;

/**
 * The player of this client: it moves by the keys of the settings, and tells the server its moves, its chat, its
 * swings and its settings.
 */
public class ClientPlayer extends AbstractClientPlayer
{
    public final EntityList connection;
    private final Minecraft mc;
    private final EntityDataMap stats;
    private double lastReportedX;
    private double lastReportedY;
    private double lastReportedZ;
    private float lastReportedYaw;
    private float lastReportedPitch;
    private boolean serverSneakState;
    private boolean serverSprintState;
    private int positionUpdateTicks;
    /** The arm's look, trailing the head's, for the first-person hand. */
    public float renderArmYaw;
    public float renderArmPitch;
    public float prevRenderArmYaw;
    public float prevRenderArmPitch;
    private boolean hasValidHealth;
    /** The time in a portal, from 0 to 1 at the server's 80 ticks, for the display's portal overlay. */
    public float timeInPortal;
    public float prevTimeInPortal;

    public ClientPlayer(Minecraft mc, World world, EntityList connection, EntityDataMap stats)
    {
        super(world, mc.getSession().toGameProfile());
        this.mc = mc;
        this.connection = connection;
        this.stats = stats;
    }

    @Override
    public void onUpdate()
    {
        // until the chunk under it arrives (after a far teleport) the player waits, neither falling nor reporting
        if (!this.world.isBlockLoaded(new BlockPos(this.posX, 0.0D, this.posZ), false))
        {
            return;
        }

        super.onUpdate();
        ModClient.INSTANCE.getEventBus().onEvent(new SettingCategory());
        ModClient.INSTANCE.getEventBus().onEvent(new Event(this.rotationYaw, this.rotationPitch, this.getEntityBoundingBox().minY, this.onGround, true));
        this.onUpdateWalkingPlayer();

        if (this.ridingEntity != null)
        {
            // the steering of what the player rides: the server's vehicle reads it from the rider
            this.connection.sendPacket(new PlayerAbilitiesPacket(this.moveStrafing, this.moveForward, this.isJumping, this.isSneaking()));
        }

        ModClient.INSTANCE.getEventBus().onEvent(new Event(this.rotationYaw, this.rotationPitch, this.getEntityBoundingBox().minY, this.onGround, false));
    }

    /** Its own steps, splashes and eating are heard at once, here; the server sends them to the others. */
    @Override
    public void playSound(String name, float volume, float pitch)
    {
        this.world.playSound(this.posX, this.posY, this.posZ, name, volume, pitch, false);
    }

    /** Hands the move to the mod layer, whose speed modes may change it, then moves by what it holds. */
    @Override
    public void moveEntity(double x, double y, double z)
    {
        PositionState move = new PositionState(x, y, z);
        ModClient.INSTANCE.getEventBus().onEvent(move);
        super.moveEntity(move.getX(), move.getY(), move.getZ());
    }

    /** Reads the movement keys from their bindings, which are let go when a screen opens. */
    @Override
    public void onLivingUpdate()
    {
        GameSettings settings = this.mc.gameSettings;
        float forward = 0.0F;
        float strafe = 0.0F;

        if (settings.forwardKey.isVisible())
        {
            ++forward;
        }

        if (settings.backKey.isVisible())
        {
            --forward;
        }

        if (settings.leftKey.isVisible())
        {
            ++strafe;
        }

        if (settings.rightKey.isVisible())
        {
            --strafe;
        }

        boolean sneak = settings.sneakKey.isVisible();

        if (sneak)
        {
            forward *= 0.3F;
            strafe *= 0.3F;
        }

        boolean wasJumping = this.isJumping;
        this.moveForward = forward;
        this.moveStrafing = strafe;
        this.isJumping = settings.jumpKey.isVisible();
        this.setSneaking(sneak);
        this.setSprinting(forward > 0.0F && !sneak && settings.sprintKey.isVisible());

        // where the game mode allows it, a second press of jump soon after the first toggles flying (a spectator keeps flying)
        if (this.abilities.allowFlying && !this.isSpectator() && !wasJumping && this.isJumping)
        {
            if (this.flyToggleTimer == 0)
            {
                this.flyToggleTimer = 7;
            }
            else
            {
                this.abilities.flying = !this.abilities.flying;
                this.flyToggleTimer = 0;
                this.sendPlayerAbilities();
            }
        }

        if (this.abilities.flying)
        {
            if (sneak)
            {
                this.motionY -= (double)(this.abilities.getFlySpeed() * 3.0F);
            }

            if (this.isJumping)
            {
                this.motionY += (double)(this.abilities.getFlySpeed() * 3.0F);
            }
        }

        super.onLivingUpdate();
        // the move has just met the portal, if any: the server counts the same ticks
        this.prevTimeInPortal = this.timeInPortal;
        this.timeInPortal = this.inPortal ? Math.min(1.0F, this.timeInPortal + 0.0125F) : Math.max(0.0F, this.timeInPortal - 0.05F);

        if (this.onGround && this.abilities.flying && !this.isSpectator())
        {
            this.abilities.flying = false;
            this.sendPlayerAbilities();
        }

        this.prevRenderArmYaw = this.renderArmYaw;
        this.prevRenderArmPitch = this.renderArmPitch;
        this.renderArmPitch += (this.rotationPitch - this.renderArmPitch) * 0.5F;
        this.renderArmYaw += (this.rotationYaw - this.renderArmYaw) * 0.5F;
    }

    /** Sends the sneak and sprint changes, then the position and look when either changed (the look with the position). */
    private void onUpdateWalkingPlayer()
    {
        boolean sprinting = this.isSprinting();

        if (sprinting != this.serverSprintState)
        {
            this.connection.sendPacket(new PacketItemSlot(this, sprinting ? EntityAction2.START_SPRINTING : EntityAction2.STOP_SPRINTING));
            this.serverSprintState = sprinting;
        }

        boolean sneaking = this.isSneaking();

        if (sneaking != this.serverSneakState)
        {
            this.connection.sendPacket(new PacketItemSlot(this, sneaking ? EntityAction2.START_SNEAKING : EntityAction2.STOP_SNEAKING));
            this.serverSneakState = sneaking;
        }

        double dx = this.posX - this.lastReportedX;
        double dy = this.getEntityBoundingBox().minY - this.lastReportedY;
        double dz = this.posZ - this.lastReportedZ;
        boolean moved = dx * dx + dy * dy + dz * dz > 9.0E-4D || this.positionUpdateTicks >= 20;
        boolean turned = this.rotationYaw != this.lastReportedYaw || this.rotationPitch != this.lastReportedPitch;
        ++this.positionUpdateTicks;

        if (turned)
        {
            this.connection.sendPacket(new EntityPositionPacket2(this.posX, this.getEntityBoundingBox().minY, this.posZ, this.rotationYaw, this.rotationPitch, this.onGround));
        }
        else if (moved)
        {
            this.connection.sendPacket(new PositionPacket3(this.posX, this.getEntityBoundingBox().minY, this.posZ, this.onGround));
        }
        else
        {
            this.connection.sendPacket(new PlayerAbilities(this.onGround));
        }

        if (moved)
        {
            this.lastReportedX = this.posX;
            this.lastReportedY = this.getEntityBoundingBox().minY;
            this.lastReportedZ = this.posZ;
            this.positionUpdateTicks = 0;
        }

        if (turned)
        {
            this.lastReportedYaw = this.rotationYaw;
            this.lastReportedPitch = this.rotationPitch;
        }
    }

    /** Tells the server whether the player flies; it keeps the flag only where the game mode allows flying. */
    @Override
    public void sendPlayerAbilities()
    {
        this.connection.sendPacket(new ExperiencePacket(this.abilities));
    }

    public void sendChatMessage(String message)
    {
        if (message.startsWith(".") && ModClient.INSTANCE.getCommandManager() != null)
        {
            ModClient.INSTANCE.getCommandManager().handleCommand(message.substring(1));
            return;
        }
        this.connection.sendPacket(new ChatMessage(message));
    }

    @Override
    public void swingItem()
    {
        super.swingItem();
        this.connection.sendPacket(new NoOpPacketHandler());
    }

    public void sendClientSettings(String language, int viewDistance, ChatVisibility chatVisibility, boolean chatColours, int modelParts)
    {
        this.connection.sendPacket(new PlayerInfoPacket2(language, viewDistance, chatVisibility, chatColours, modelParts));
    }

    /** Asks the server to bring the dead player back. */
    @Override
    public void respawnPlayer()
    {
        this.connection.sendPacket(new ApiPacket(PacketAction.PERFORM_RESPAWN));
    }

    /** Closes the open container here and on the server. */
    public void closeScreen()
    {
        this.connection.sendPacket(new ActionPacket(this.openContainer.windowId));
        this.openContainer = this.inventoryContainer;
        this.mc.displayGuiScreen(null);
    }

    /**
     * Shows the window of a container that the server opened (EntityList hands it on), by the kind the server
     * named: the kinds are the type names of the blocks' own classes (furnace, dispenser and dropper, hopper,
     * beacon, brewing stand) and the trade window, which trades with a merchant that stands for the server's;
     * any other container shows as a chest, sized by its slots.
     */
    @Override
    public void openContainer(InventoryContainer inventory)
    {
        String type = inventory instanceof CommandSender ? ((CommandSender)inventory).getTypeName() : null;
        GuiScreen screen;

        if (type == null)
        {
            screen = new EntityPlayer(this.inventory, inventory);
        }
        else if (isKind(type, FurnaceTileEntity::new))
        {
            screen = new ContainerGuiScreen(this.inventory, inventory);
        }
        else if (isKind(type, SlotContainer2::new) || isKind(type, TileEntityFurnace::new))
        {
            screen = new ChestScreen(this.inventory, inventory);
        }
        else if (isKind(type, ItemContainer2::new))
        {
            screen = new StorageContainerScreen(this.inventory, inventory);
        }
        else if (isKind(type, TileEntitySkull2::new))
        {
            screen = new ContainerScreen2(this.inventory, inventory);
        }
        else if (isKind(type, TileEntityEnchantingTable::new))
        {
            screen = new ProgressOverlayScreen(this.inventory, inventory);
        }
        else if (type.equals(Player2.TRADE_WINDOW))
        {
            screen = new BookScreen(this.inventory, new ClientMerchant(this, inventory.getDisplayName()), this.world);
        }
        else
        {
            screen = new EntityPlayer(this.inventory, inventory);
        }

        this.mc.displayGuiScreen(screen);
    }

    /** Shows a horse's inventory window (the server opened it; EntityList found the horse by its id). */
    @Override
    public void openHorseInventory(Mob horse, InventoryContainer inventory)
    {
        this.mc.displayGuiScreen(new FurnaceScreen(this.inventory, inventory, horse));
    }

    /**
     * Whether the window kind is the one that the class's own windows are sent with. A class whose string table
     * cannot start names no kind, and the window falls to the next choice.
     */
    private static boolean isKind(String type, java.util.function.Supplier<CommandSender> kind)
    {
        try
        {
            return type.equals(kind.get().getTypeName());
        }
        catch (LinkageError | RuntimeException e)
        {
            return false;
        }
    }

    /** Shows the window of a block that has no slots of its own (EntityList hands it on): the anvil, the enchanting table, the crafting table. */
    @Override
    public void displayGui(CommandSender sender)
    {
        String type = sender.getTypeName();

        if (isKind(type, () -> new CommandProvider(this.world, BlockPos.ORIGIN)))
        {
            this.mc.displayGuiScreen(new AnvilScreen(this.inventory, this.world));
        }
        else if (isKind(type, WanderingMob::new))
        {
            this.mc.displayGuiScreen(new GuiMerchant(this.inventory, this.world, sender));
        }
        else if (type.equals(BlockAccessWood.CraftingWindow.TYPE))
        {
            this.mc.displayGuiScreen(new ResourcePackPanel(this.inventory, this.world));
        }
    }

    /** Shows the command block's editor (the block's logic asks for it on this side). */
    @Override
    public void openEditor(Module commandBlock)
    {
        this.mc.displayGuiScreen(new GuiEditServerScreen(commandBlock));
    }

    /** Opens the book in hand: the book and quill to write in, the written book to read. */
    @Override
    public void openBook(ItemStack book)
    {
        this.mc.displayGuiScreen(new BookEditScreen(book));
    }

    /** Drops nothing into the client's world: the server spawns the items that the player drops. */
    @Override
    protected void joinEntityItemWithWorld(ItemEntity2 item)
    {
    }

    /** Shows the editor of the sign that the player placed (the server asks for it). */
    @Override
    public void openEditSign(SlotContainer sign)
    {
        this.mc.displayGuiScreen(new SignEditScreen(sign));
    }

    /** Drops the stack held on the mouse and closes the open container. */
    public void closeScreenAndDropStack()
    {
        this.inventory.setItemStack(null);
        this.openContainer = this.inventoryContainer;
        this.mc.displayGuiScreen(null);
    }

    /** The health the server reports: a loss shows as a hurt. */
    public void setPlayerSPHealth(float health)
    {
        if (this.hasValidHealth && health < this.getHealth())
        {
            this.hurtResistantTime = this.maxHurtResistantTime;
            this.hurtTime = this.maxHurtTime = 10;
        }

        this.setHealth(health);
        this.hasValidHealth = true;
    }

    public void setXPStats(float experience, int experienceTotal, int experienceLevel)
    {
        this.experience = experience;
        this.experienceTotal = experienceTotal;
        this.experienceLevel = experienceLevel;
    }

    public EntityDataMap getStats()
    {
        return this.stats;
    }

    @Override
    public boolean isFirstPersonView()
    {
        return true;
    }

    /** The client's own player moves itself, as the server's entities do; the server keeps the position it sends. */
    @Override
    public boolean isServerWorld()
    {
        return true;
    }

    /** Whether a movement key is held (the mod layer's modules and speed modes ask). */
    public boolean isMoving()
    {
        return this.moveForward != 0.0F || this.moveStrafing != 0.0F;
    }
}
