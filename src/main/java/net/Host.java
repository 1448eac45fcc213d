package net;

import com.google.common.util.concurrent.Futures;

import io.netty.util.concurrent.GenericFutureListener;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server's handler of a player's play connection: it acts on the player's packets in the world
 * (moving, digging, placing, clicking in windows, chatting and running commands), keeps the
 * connection alive and disconnects the player.
 */
public class Host implements Visitor, ClickListener {
	private static final Logger LOGGER = LogManager.getLogger();
	public final NetConnection handler;
	private final MinecraftServer server;
	public Player2 player;
	private int networkTickCount;
	private int lastPingTick;
	private int keepAliveId;
	private long lastPingTime;
	private int chatSpamThresholdCount;
	private double lastPosX;
	private double lastPosY;
	private double lastPosZ;
	private boolean hasMoved = true;

	public Host(MinecraftServer server, NetConnection handler, Player2 player) {
		this.server = server;
		this.handler = handler;
		handler.setPacketListener(this);
		this.player = player;
		player.connection = this;
	}

	/** Every tick: a keep-alive every 40 ticks, and the chat spam counter runs down. */
	@Override
	public void onClick() {
		++this.networkTickCount;
		this.server.profiler.startSection("keepAlive");

		if ((long)this.networkTickCount - (long)this.lastPingTick > 40L) {
			this.lastPingTick = this.networkTickCount;
			this.lastPingTime = System.nanoTime() / 1000000L;
			this.keepAliveId = (int)this.lastPingTime;
			this.sendPacket(new IntPacket(this.keepAliveId));
		}

		this.server.profiler.endSection();

		if (this.chatSpamThresholdCount > 0) {
			--this.chatSpamThresholdCount;
		}
	}

	public NetConnection getNetworkManager() {
		return this.handler;
	}

	/** Sends the player the reason, then closes the connection. */
	public void disconnect(String reason) {
		final NamedTag component = new NamedTag(reason);
		this.handler.sendPacketWithListeners(new ItemPacket2(component), new SendPacketListener(this, component));
		this.handler.disableAutoRead();
		Futures.getUnchecked(this.server.callFromMainThread(java.util.concurrent.Executors.callable(new LabelRefresher(this))));
	}

	public void sendPacket(final Codec packet) {
		// a player who reads only the game's own messages gets no other players' chat
		if (packet instanceof PositionPacket4 && !((PositionPacket4)packet).isChat() && this.player.getChatVisibility() == ChatVisibility.SYSTEM) {
			return;
		}

		try {
			this.handler.sendPacket(packet);
		} catch (Throwable throwable) {
			CrashReport2 report = CrashReport2.forThrowable(throwable, "Sending packet");
			report.addCategory("Packet being sent").addDetail("Packet class", new ClassNameTask(this, packet));
			throw new DetailedException(report);
		}
	}

	/** Moves the player on the server and tells the client to go there. */
	public void setPlayerLocation(double x, double y, double z, float yaw, float pitch) {
		this.setPlayerLocation(x, y, z, yaw, pitch, java.util.EnumSet.noneOf(RelativeFlag.class));
	}

	/** As above; each value whose flag is in the set is added to the player's present one. */
	public void setPlayerLocation(double x, double y, double z, float yaw, float pitch, java.util.Set<RelativeFlag> relative) {
		double posX = relative.contains(RelativeFlag.X) ? this.player.posX + x : x;
		double posY = relative.contains(RelativeFlag.Y) ? this.player.posY + y : y;
		double posZ = relative.contains(RelativeFlag.Z) ? this.player.posZ + z : z;
		float rotYaw = relative.contains(RelativeFlag.Y_ROT) ? this.player.rotationYaw + yaw : yaw;
		float rotPitch = relative.contains(RelativeFlag.X_ROT) ? this.player.rotationPitch + pitch : pitch;
		this.hasMoved = false;
		this.lastPosX = posX;
		this.lastPosY = posY;
		this.lastPosZ = posZ;
		this.player.setPositionAndRotation(posX, posY, posZ, rotYaw, rotPitch);
		this.sendPacket(new ExplosionPacket(x, y, z, yaw, pitch, relative));
	}

	/** The player left: the others are told, and the player is taken out of the world. */
	@Override
	public void onSelect(ChatComponent reason) {
		LOGGER.info(this.player.getName() + " lost connection: " + reason.getUnformattedText());
		this.server.refreshServerList();
		ChatComponent message = new AchievementNotification("host.left", this.player.getDisplayName());
		message.getStyle().setColor(TextFormatting.YELLOW);
		this.server.getPlayerList().sendGameMode(message);
		this.player.mountEntity((Entity2)null);
		this.server.getPlayerList().removePlayer(this.player);
	}

	@Override
	public void visit(IntPacket2 packet) {
		if (packet.getValue() == this.keepAliveId) {
			int latency = (int)(System.nanoTime() / 1000000L - this.lastPingTime);
			this.player.latency = (this.player.latency * 3 + latency) / 4;
		}
	}

	/** A chat line: a command when it starts with "/", else a message to every player. */
	@Override
	public void visit(ChatMessage packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		String text = org.apache.commons.lang3.StringUtils.normalizeSpace(packet.getText());

		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);

			if (c == 167 || c < 32 || c == 127) {
				this.disconnect("Illegal characters in chat");
				return;
			}
		}

		if (text.startsWith("/")) {
			this.server.getCommandManager().getIndex(this.player, text);
		} else {
			ChatComponent message = new AchievementNotification("host.chat", this.player.getDisplayName(), text);
			this.server.getPlayerList().sendGameModeUpdate(message, false);
		}

		this.chatSpamThresholdCount += 20;

		if (this.chatSpamThresholdCount > 200 && !this.server.getPlayerList().canSendCommands(this.player.getGameProfile())) {
			this.disconnect("host.spam");
		}
	}

	@Override
	public void visit(NamedData packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		List<String> completions = this.server.getCommandManager().getNames(this.player, packet.getText(), packet.getComponent());
		String[] names = completions == null ? new String[0] : completions.toArray(new String[completions.size()]);
		this.sendPacket(new StringArrayPacket(names));
	}

	@Override
	public void visit(ApiPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		switch (packet.getApi()) {
			case PERFORM_RESPAWN:
				// only a dead player comes back, or a living one after the End's credits, which keeps what it had
				if (this.player.playerConqueredTheEnd || this.player.getHealth() <= 0.0F) {
					this.player = this.server.getPlayerList().respawnPlayer(this.player, 0, this.player.playerConqueredTheEnd);
				}
				break;
			case REQUEST_STATS:
				this.player.getStats().sendChanges(this.player);
				break;
			case OPEN_INVENTORY_ACHIEVEMENT:
				this.player.addStat(Achievements.rootAchievement);
				break;
			default:
				break;
		}
	}

	@Override
	public void visit(PlayerInfoPacket2 packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		this.player.handleClientSettings(packet);
	}

	@Override
	public void visit(ToggleMessage packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
	}

	@Override
	public void visit(BytePairPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (this.player.openContainer.windowId == packet.getFirst()) {
			this.player.openContainer.enchantItem(this.player, packet.getSecond());
			this.player.openContainer.detectAndSendChanges();
		}
	}

	/** A click in the open window: the server does it too and sends the result. */
	@Override
	public void visit(SlotUpdatePacket2 packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (this.player.openContainer.windowId == packet.getWindowId()) {
			ItemStack result = this.player.openContainer.slotClick(packet.getSlot(), packet.getAmount(), packet.getFlags(), this.player);
			boolean same = result == null ? packet.getItem() == null : ItemStack.areItemStacksEqual(packet.getItem(), result);
			this.sendPacket(new StatePacket(packet.getWindowId(), packet.getDamage(), same));

			if (same) {
				this.player.openContainer.detectAndSendChanges();
			} else {
				this.player.sendContainer(this.player.openContainer);
			}
		}
	}

	@Override
	public void visit(ActionPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		this.player.closeContainer();
	}

	/**
	 * Plug-in channels: the open beacon's chosen effects (paid with the item in its slot), the open anvil's new
	 * name and the open trade's chosen offer come on their screens' own channels; any other payload is only let go.
	 */
	@Override
	public void visit(NamedPayload packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		PacketBuffer buffer = packet.getBuffer();
		Container open = this.player.openContainer;

		try {
			if (open instanceof ContainerImpl && ContainerScreen2.getChannel().equals(packet.getName())) {
				int primary = buffer.readInt();
				int secondary = buffer.readInt();
				Slot2 payment = open.getSlot(0);

				if (payment.hasItem()) {
					payment.getStackAt(1);
					InventoryContainer beacon = ((ContainerImpl)open).getBeacon();
					beacon.setFieldValue(1, primary);
					beacon.setFieldValue(2, secondary);
					beacon.validate();
				}
			} else if (open instanceof AnvilContainer && AnvilScreen.getChannel().equals(packet.getName())) {
				((AnvilContainer)open).setItemName(buffer.readString(30));
			} else if (open instanceof BookContainer && BookScreen.getChannel().equals(packet.getName())) {
				((BookContainer)open).setPage(buffer.readInt());
			}
		} finally {
			buffer.release();
		}
	}

	/** Attacks or interacts with an entity within reach. */
	@Override
	public void visit(InteractPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		World world = this.server.getWorld(this.player.dimension);
		Entity2 entity = packet.getEntityFromWorld(world);

		if (entity != null && this.player.getDistanceSqToEntity(entity) < 36.0D) {
			if (packet.getAction() == InteractPacket.Action.INTERACT) {
				this.player.interactWith(entity);
			} else if (packet.getAction() == InteractPacket.Action.ATTACK) {
				if (entity == this.player) {
					this.disconnect("Attempting to attack an invalid entity");
					return;
				}

				this.player.attackTargetEntityWithCurrentItem(entity);
			}
		}
	}

	/** The player's position, look and ground state; position packets move it, look packets turn it. Each ticks the player. */
	@Override
	public void visit(PlayerAbilities packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (this.player.playerConqueredTheEnd) {
			return;
		}

		if (!this.hasMoved) {
			// a relative teleport lands where the client stood, which the server may not have heard yet
			double dx = packet.getWalkSpeed() - this.lastPosX;
			double dy = packet.getFlySpeed() - this.lastPosY;
			double dz = packet.getSprintSpeed() - this.lastPosZ;

			if (dx * dx < 0.01D && dy * dy < 0.01D && dz * dz < 0.01D) {
				this.hasMoved = true;
			}

			if (!this.hasMoved) {
				return;
			}
		}

		if (this.player.ridingEntity == null && this.player.getSpectatingEntity() == this.player && (this.player.posX != this.lastPosX || this.player.posY != this.lastPosY || this.player.posZ != this.lastPosZ)) {
			// the server moved the player since its last move (a thrown ender pearl): the client goes there first
			this.setPlayerLocation(this.player.posX, this.player.posY, this.player.posZ, this.player.rotationYaw, this.player.rotationPitch);
			return;
		}

		double x = this.player.posX;
		double y = this.player.posY;
		double z = this.player.posZ;
		float yaw = this.player.rotationYaw;
		float pitch = this.player.rotationPitch;

		if (packet.isMayBuild()) {
			x = packet.getWalkSpeed();
			y = packet.getFlySpeed();
			z = packet.getSprintSpeed();

			if (Math.abs(x) > 3.0E7D || Math.abs(z) > 3.0E7D) {
				this.disconnect("Illegal position");
				return;
			}
		}

		if (packet.isMayFly()) {
			yaw = packet.getFieldOfView();
			pitch = packet.getFlightSpeed();
		}

		double startX = this.player.posX;
		double startY = this.player.posY;
		double startZ = this.player.posZ;
		boolean wasOnGround = this.player.onGround;
		this.player.onUpdateEntity();
		// a portal in the tick, or the End portal touched in the move, placed the player anew: its moves start there
		if (!this.hasMoved) {
			return;
		}

		// moved through moveEntity for the steps and splashes that the others hear; the client's position stands
		this.player.moveEntity(x - this.player.posX, y - this.player.posY, z - this.player.posZ);
		if (!this.hasMoved) {
			return;
		}

		this.player.setPositionAndRotation(x, y, z, yaw, pitch);

		if (wasOnGround && !packet.isFlying() && y > startY) {
			// it left the ground upwards: a jump, which tires it
			this.player.jump();
		}

		this.player.onGround = packet.isFlying();
		this.player.addMovementStat(x - startX, y - startY, z - startZ);
		this.player.handleFalling(y - startY, packet.isFlying());
		this.lastPosX = x;
		this.lastPosY = y;
		this.lastPosZ = z;
		((World2)this.player.world).getPlayerChunkMap().updateMovingPlayer(this.player);
	}

	@Override
	public void visit(ExperiencePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		this.player.abilities.flying = packet.isFlying() && this.player.abilities.allowFlying;
	}

	/** Digging: starting, stopping or finishing to break a block, dropping items, or stopping to use one. */
	@Override
	public void visit(ItemUsePacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		BlockPos pos = packet.getPos();

		switch (packet.getHand()) {
			case DROP_ITEM:
				this.player.dropOneItem(false);
				return;
			case DROP_ALL_ITEMS:
				this.player.dropOneItem(true);
				return;
			case RELEASE_USE_ITEM:
				this.player.stopUsingItem();
				return;
			default:
				break;
		}

		double dx = this.player.posX - ((double)pos.getX() + 0.5D);
		double dy = this.player.posY - ((double)pos.getY() + 0.5D) + 1.5D;
		double dz = this.player.posZ - ((double)pos.getZ() + 0.5D);

		if (dx * dx + dy * dy + dz * dz > 36.0D || pos.getY() >= this.server.getBuildLimit()) {
			return;
		}

		switch (packet.getHand()) {
			case START_DESTROY_BLOCK:
				if (this.player.world.isBlockModifiable(this.player, pos)) {
					this.player.interactionManager.render(pos, packet.getDirection());
				}
				break;
			case STOP_DESTROY_BLOCK:
				if (this.player.world.isBlockModifiable(this.player, pos)) {
					this.player.interactionManager.renderOverlay(pos);
				}
				break;
			case ABORT_DESTROY_BLOCK:
				this.player.interactionManager.cancelDestroyingBlock();
				break;
			default:
				break;
		}

		if (this.player.world.getBlockState(pos).getBlockType().getMaterial() != BlockBehavior.INERT) {
			this.sendPacket(new ColorState(this.player.world, pos));
		}
	}

	/** Sneaking, sprinting, leaving a bed, or opening the ridden horse's inventory (the horse jumps by the steering's jump). */
	@Override
	public void visit(PacketItemSlot packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		switch (packet.getItem()) {
			case START_SNEAKING:
				this.player.setSneaking(true);
				break;
			case STOP_SNEAKING:
				this.player.setSneaking(false);
				break;
			case START_SPRINTING:
				this.player.setSprinting(true);
				break;
			case STOP_SPRINTING:
				this.player.setSprinting(false);
				break;
			case STOP_SLEEPING:
				this.player.wakeUpPlayer(false, true, true);
				this.hasMoved = false;
				break;
			case OPEN_INVENTORY:
				if (this.player.ridingEntity instanceof Mob) {
					((Mob)this.player.ridingEntity).openGUI(this.player);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void visit(PlayerAbilitiesPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		this.player.setEntityActionState(packet.getFlySpeed(), packet.getWalkSpeed(), packet.isFlying(), packet.isAllowFlying());
	}

	@Override
	public void visit(ShortPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (packet.getValue() >= 0 && packet.getValue() < 9) {
			this.player.inventory.currentItem = packet.getValue();
		} else {
			LOGGER.warn(this.player.getName() + " tried to set an invalid carried item");
		}
	}

	/** A creative player puts a stack into an inventory slot. */
	@Override
	public void visit(ItemPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (this.player.interactionManager.isCreative()) {
			int slot = packet.getSlotId();
			ItemStack stack = packet.getStack();

			if (slot >= 1 && slot < 45) {
				this.player.inventoryContainer.putStackInSlot(slot, stack);
				this.player.inventoryContainer.setCanCraft(this.player, true);
			} else if (slot < 0 && stack != null) {
				this.player.dropItem(stack, true);
			}
		}
	}

	/** The lines of a sign that the player wrote. */
	@Override
	public void visit(PacketCodecImpl packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		World world = this.server.getWorld(this.player.dimension);
		BlockPos pos = packet.getHeader();

		if (world.isBlockLoaded(pos)) {
			TileEntityBase tileEntity = world.getTileEntity(pos);

			if (tileEntity instanceof SlotContainer) {
				ChatComponent[] lines = packet.getParts();
				SlotContainer sign = (SlotContainer)tileEntity;

				// only the player whom the sign was opened for writes it
				if (!sign.isEnabled2() || sign.getTarget() != this.player) {
					return;
				}

				for (int i = 0; i < lines.length; ++i) {
					sign.slots[i] = new NamedTag(lines[i].getUnformattedText());
				}

				sign.validate();
				world.markBlockForUpdate(pos);
			}
		}
	}

	/** Uses the held item, on a block when the packet names one. */
	@Override
	public void visit(ColoredPacket packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		World2 world = this.server.getWorld(this.player.dimension);
		ItemStack stack = this.player.inventory.getCurrentItem();
		BlockPos pos = packet.getColor();

		if (packet.getMode() == 255) {
			if (stack != null) {
				this.player.interactionManager.handleInput(this.player, world, stack);
			}
		} else if (pos.getY() < this.server.getBuildLimit() - 1 && this.player.getDistanceSq((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D) < 64.0D) {
			if (world.isBlockModifiable(this.player, pos)) {
				this.player.interactionManager.handleMouse(this.player, world, stack, pos, Direction.byIndex(packet.getMode()), packet.getRed(), packet.getGreen(), packet.getBlue());
			}

			this.sendPacket(new ColorState(world, pos));
			this.sendPacket(new ColorState(world, pos.offset(Direction.byIndex(packet.getMode()))));
		}

		this.player.openContainer.detectAndSendChanges();
	}

	/** A spectator goes to the entity with the id. */
	@Override
	public void visit(UuidMessage packet) {
		PacketDispatcher.dispatch(packet, this, this.server);

		if (this.player.isSpectator()) {
			for (World2 world : this.server.worlds) {
				Entity2 entity = packet.getItem(world);

				if (entity != null) {
					this.player.setSpectatingEntity(this.player);
					this.player.mountEntity((Entity2)null);
					this.setPlayerLocation(entity.posX, entity.posY, entity.posZ, entity.rotationYaw, entity.rotationPitch);
					break;
				}
			}
		}
	}

	@Override
	public void visit(PacketTitle packet) {
		LOGGER.debug(this.player.getName() + " answered the resource pack: " + packet.getStatus());
	}

	/** The player swings the arm. */
	@Override
	public void visit(NoOpPacketHandler packet) {
		PacketDispatcher.dispatch(packet, this, this.server);
		this.player.swingItem();
	}
}
