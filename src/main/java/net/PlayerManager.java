package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PlayerManager {

   public static final File bannedPlayersFile;
   public static final File bannedIpsFile;
   public static final File whitelistFile;
   public static final File opsFile;
   private static final Logger LOGGER;
   private static final SimpleDateFormat dateFormat;
   private final MinecraftServer server;
   private final List<Player2> players = Lists.<Player2>newArrayList();
   private final Map<UUID, Player2> playersByUuid = Maps.<UUID, Player2>newHashMap();
   private final UserWhitelist bannedPlayers = new UserWhitelist(bannedPlayersFile);
   private final AddressBanList bannedIps = new AddressBanList(bannedIpsFile);
   private final UserBanList whitelist = new UserBanList(whitelistFile);
   private final OperatorList ops = new OperatorList(opsFile);
   private final Map<UUID, AchievementStore> playerDataFiles = Maps.<UUID, AchievementStore>newHashMap();
   private StateAccessor spawnProvider;
   private boolean whitelistEnabled;
   protected int maxPlayers;
   private int viewDistance;
   private GameMode defaultPlayerState;
   private boolean allowLan;
   private int latencyTicks;
   private static String[] strings = new String[0];
   private static final String[] TEXTS;

   static {
      // Decodes the string table used by this class.
      String[] table = new String[33];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\b';
      int index = -1;
      setStrings(new String[5]);
      decode:
      while(true) {
         int key = 55;
         index++;
         String chunk = data.substring(index, index + chunkLength);
         int pass = -1;
         while(true) {
            char[] chars = chunk.toCharArray();
            for(int i = 0; i < chars.length; ++i) {
               int mask;
               switch(i % 7) {
                  case 0:
                     mask = 4;
                     break;
                  case 1:
                     mask = 25;
                     break;
                  case 2:
                     mask = 100;
                     break;
                  case 3:
                     mask = 67;
                     break;
                  case 4:
                     mask = 14;
                     break;
                  case 5:
                     mask = 25;
                     break;
                  default:
                     mask = 107;
                     break;
               }
               chars[i] = (char)(chars[i] ^ (key ^ mask));
            }

            String value = new String(chars).intern();
            table[count++] = value;
            index += chunkLength;
            if(pass == 0) {
               if(index >= length) {
                  break decode;
               }
               chunkLength = data.charAt(index);
            } else {
               if(index < length) {
                  chunkLength = data.charAt(index);
                  continue decode;
               }
               data = "";
               length = "".length();
               chunkLength = '\u0006';
               index = -1;
            }

            key = 7;
            index++;
            chunk = data.substring(index, index + chunkLength);
            pass = 0;
         }
      }

      TEXTS = table;
      bannedPlayersFile = new File(TEXTS[6]);
      bannedIpsFile = new File(TEXTS[14]);
      whitelistFile = new File(TEXTS[17]);
      opsFile = new File(TEXTS[24]);
      LOGGER = LogManager.getLogger();
      dateFormat = new SimpleDateFormat(TEXTS[18]);
   }


   public PlayerManager(MinecraftServer server) {
      this.server = server;
      this.bannedPlayers.setEnabled(false);
      this.bannedIps.setEnabled(false);
      this.maxPlayers = 8;
   }

   public void initializePlayerConnection(NetConnection connection, Player2 player) {
      GameProfile gameprofile = player.getGameProfile();
      UserCache usercache = this.server.getProfileCache();
      GameProfile gameprofile1 = usercache.getProfileByUuid(gameprofile.getId());
      String s = gameprofile1 == null?gameprofile.getName():gameprofile1.getName();
      usercache.addProfile(gameprofile);
      NBTTagCompound nbttagcompound = this.getSpawnLocation(player);
      player.setWorld(this.server.getWorld(player.dimension));
      player.interactionManager.setWorld((World2)player.world);
      String s1 = TEXTS[32];
      if(connection.getRemoteAddress() != null) {
         s1 = connection.getRemoteAddress().toString();
      }

      LOGGER.info(player.getName() + "" + s1 + TEXTS[22] + player.getEntityId() + TEXTS[2] + player.posX + TEXTS[16] + player.posY + TEXTS[1] + player.posZ + "");
      World2 world1 = this.server.getWorld(player.dimension);
      PlayerData worldinfo = world1.getWorldInfo();
      BlockPos blockpos = world1.getSpawnPoint();
      this.copyPlayerState(player, (Player2)null, world1);
      Host nethandlerplayserver = new Host(this.server, connection, player);
      nethandlerplayserver.sendPacket(new StateUpdatePacket(player.getEntityId(), player.interactionManager.getGameType(), worldinfo.isSpectator(), world1.provider.getDimensionId(), world1.getDifficulty(), this.getMaxPlayers(), worldinfo.getDimension(), world1.getGameRules().getBoolean(TEXTS[10])));
      nethandlerplayserver.sendPacket(new PacketCustomPayload(TEXTS[0], (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getServerBrand())));
      nethandlerplayserver.sendPacket(new ModeFlagPacket(worldinfo.getDifficulty(), worldinfo.isPvpEnabled()));
      nethandlerplayserver.sendPacket(new SerializablePacket(blockpos));
      nethandlerplayserver.sendPacket(new ExperiencePacket(player.abilities));
      nethandlerplayserver.sendPacket(new ByteValuePacket(player.inventory.currentItem));
      player.getStats().markAllPending();
      player.getStats().sendAll(player);
      this.sendScoreboard((TrackingPlayerHandler)world1.getScoreboard(), player);
      this.server.refreshServerList();
      AchievementNotification textcomponent;
      if(!player.getName().equalsIgnoreCase(s)) {
         textcomponent = new AchievementNotification(TEXTS[20], player.getDisplayName(), s);
      } else {
         textcomponent = new AchievementNotification(TEXTS[12], player.getDisplayName());
      }

      textcomponent.getStyle().setColor(TextFormatting.YELLOW);
      this.sendGameMode(textcomponent);
      this.addPlayer(player);
      nethandlerplayserver.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      this.sendWorldInfo(player, world1);
      if(this.server.getServerHostname().length() > 0) {
         player.loadResourcePack(this.server.getServerHostname(), this.server.getServerPort());
      }

      Iterator iterator = player.getActiveEffects().iterator();

      while(iterator.hasNext()) {
         ItemStack3 potioneffect = (ItemStack3)iterator.next();
         nethandlerplayserver.sendPacket(new DataPacket(player.getEntityId(), potioneffect));
      }

      player.updateInventory();
      if(nbttagcompound != null && nbttagcompound.hasType(TEXTS[28], 10)) {
         Entity2 entity = EntityRegistry.createEntityFromNbt(nbttagcompound.getCompound(TEXTS[3]), world1);
         if(entity != null) {
            entity.forceSpawn = true;
            world1.spawnEntity(entity);
            player.mountEntity(entity);
            entity.forceSpawn = false;
         }
      }

   }

   protected void sendScoreboard(TrackingPlayerHandler trackingplayerhandler, Player2 player) {
      Set set = Sets.newHashSet();

      for(Team scoreboardteam : trackingplayerhandler.getTeams()) {
         player.connection.sendPacket(new StreamRecord(scoreboardteam, 0));
      }

      for(int i = 0; i < 19; ++i) {
         ScoreObjective scoreobjective = trackingplayerhandler.getObjectiveInDisplaySlot(i);
         if(scoreobjective != null && !set.contains(scoreobjective)) {
            for(Codec packet : trackingplayerhandler.createChangePackets(scoreobjective)) {
               player.connection.sendPacket(packet);
            }

            set.add(scoreobjective);
         }
      }

   }

   public void setLevels(World2[] aworldserver) {
      this.spawnProvider = aworldserver[0].getSaveHandler().getStatistics();
      aworldserver[0].getBorder().addListener(new WorldBorderListener(this));
   }

   public void updatePlayerChunkMapping(Player2 player, World2 world) {
      World2 worldserver1 = player.getServerForPlayer();
      if(world != null) {
         world.getPlayerChunkMap().removePlayer(player);
      }

      worldserver1.getPlayerChunkMap().addPlayer(player);
      worldserver1.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
   }

   public int getEffectiveViewDistance() {
      return ViewDistanceHelper.clampViewDistance(this.getViewDistance());
   }

   public NBTTagCompound getSpawnLocation(Player2 player) {
      NBTTagCompound nbttagcompound = this.server.worlds[0].getWorldInfo().getInventoryTag();
      NBTTagCompound nbttagcompound1;
      if(player.getName().equals(this.server.getSingleplayerName()) && nbttagcompound != null) {
         player.readFromNBT(nbttagcompound);
         nbttagcompound1 = nbttagcompound;
         LOGGER.debug(TEXTS[21]);
      } else {
         nbttagcompound1 = this.spawnProvider.lookup(player);
      }

      return nbttagcompound1;
   }

   protected void savePlayerFile(Player2 player) {
      this.spawnProvider.handle(player);
      AchievementStore statisticsmanagerserver = (AchievementStore)this.playerDataFiles.get(player.getUniqueID());
      if(statisticsmanagerserver != null) {
         statisticsmanagerserver.save();
      }

   }

   public void addPlayer(Player2 player) {
      this.players.add(player);
      this.playersByUuid.put(player.getUniqueID(), player);
      this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, player));
      this.server.getWorld(player.dimension).spawnEntity(player);
      this.updatePlayerChunkMapping(player, (World2)null);

      for(int i = "".length(); i < this.players.size(); ++i) {
         Player2 entityplayer1 = (Player2)this.players.get(i);
         player.connection.sendPacket(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, entityplayer1));
      }

   }

   public void unloadPlayerEntity(Player2 playerIn) {
      playerIn.getServerForPlayer().getPlayerChunkMap().updateMovingPlayer(playerIn);
   }

   public void removePlayer(Player2 playerIn) {
      playerIn.addStat(EntryRegistry.mainEntry);
      this.savePlayerFile(playerIn);
      World2 worldserver = playerIn.getServerForPlayer();
      if(playerIn.ridingEntity != null) {
         worldserver.removeEntity(playerIn.ridingEntity);
         LOGGER.debug(TEXTS[13]);
      }

      worldserver.removePlayerEntityDangerously(playerIn);
      worldserver.getPlayerChunkMap().removePlayer(playerIn);
      this.players.remove(playerIn);
      UUID uuid = playerIn.getUniqueID();
      Player2 entityplayer1 = (Player2)this.playersByUuid.get(uuid);
      if(entityplayer1 == playerIn) {
         this.playersByUuid.remove(uuid);
         this.playerDataFiles.remove(uuid);
      }

      this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.REMOVE_PLAYER, playerIn));
   }

   public String canPlayerLogin(SocketAddress hostname, GameProfile gameprofile) {
      String s = null;
      if(this.bannedPlayers.contains(gameprofile)) {
         ProfileEntry2 userlistbansentry = (ProfileEntry2)this.bannedPlayers.get(gameprofile);
         s = TEXTS[7] + userlistbansentry.getSource();
         if(userlistbansentry.getExpiresAt() != null) {
            s = s + TEXTS[27] + dateFormat.format(userlistbansentry.getExpiresAt());
         }
      } else if(!this.isWhitelisted(gameprofile)) {
         s = TEXTS[30];
      } else if(this.bannedIps.isBanned(hostname)) {
         BanEntry ipbansentry = this.bannedIps.getEntry(hostname);
         s = TEXTS[5] + ipbansentry.getSource();
         if(ipbansentry.getExpiresAt() != null) {
            s = s + TEXTS[8] + dateFormat.format(ipbansentry.getExpiresAt());
         }
      } else if(this.players.size() >= this.maxPlayers && !this.canJoinFullServer(gameprofile)) {
         s = TEXTS[11];
      }

      return s;
   }

   public Player2 createPlayerEntity(GameProfile gameprofile) {
      UUID uuid = Player.getUUID(gameprofile);
      List list = Lists.newArrayList();

      for(int i = "".length(); i < this.players.size(); ++i) {
         Player2 entityplayer = (Player2)this.players.get(i);
         if(entityplayer.getUniqueID().equals(uuid)) {
            list.add(entityplayer);
         }
      }

      Player2 entityplayer1 = (Player2)this.playersByUuid.get(gameprofile.getId());
      if(entityplayer1 != null && !list.contains(entityplayer1)) {
         list.add(entityplayer1);
      }

      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Player2 entityplayer2 = (Player2)iterator.next();
         entityplayer2.connection.disconnect(TEXTS[23]);
      }

      Object itemintheway;
      if(this.server.isDemoMode()) {
         itemintheway = new IntroCutscene(this.server.getWorld("".length()));
      } else {
         itemintheway = new WorldController(this.server.getWorld("".length()));
      }

      return new Player2(this.server, this.server.getWorld("".length()), gameprofile, (WorldController)itemintheway);
   }

   public Player2 respawnPlayer(Player2 player, int dimension, boolean conqueredEnd) {
      player.getServerForPlayer().getEntityTracker().sendToTrackers(player);
      player.getServerForPlayer().getEntityTracker().untrackEntity((Entity2)player);
      player.getServerForPlayer().getPlayerChunkMap().removePlayer(player);
      this.players.remove(player);
      this.server.getWorld(player.dimension).removeEntity(player);
      BlockPos blockpos = player.getBedLocation();
      boolean flag = player.isSpawnForced();
      player.dimension = dimension;
      Object itemintheway;
      if(this.server.isDemoMode()) {
         itemintheway = new IntroCutscene(this.server.getWorld(player.dimension));
      } else {
         itemintheway = new WorldController(this.server.getWorld(player.dimension));
      }

      Player2 entityplayer2 = new Player2(this.server, this.server.getWorld(player.dimension), player.getGameProfile(), (WorldController)itemintheway);
      entityplayer2.connection = player.connection;
      entityplayer2.clonePlayer(player, conqueredEnd);
      entityplayer2.setEntityId(player.getEntityId());
      entityplayer2.copyKeyBindings(player);
      World2 worldserver = this.server.getWorld(player.dimension);
      this.copyPlayerState(entityplayer2, player, worldserver);
      if(blockpos != null) {
         BlockPos blockpos1 = Player.getBedSpawnLocation(this.server.getWorld(player.dimension), blockpos, flag);
         if(blockpos1 != null) {
            entityplayer2.setPositionAndRotation((double)((float)blockpos1.getX() + 0.5F), (double)((float)blockpos1.getY() + 0.1F), (double)((float)blockpos1.getZ() + 0.5F), 0.0F, 0.0F);
            entityplayer2.setSpawnPoint(blockpos, flag);
         } else {
            entityplayer2.connection.sendPacket(new ChangeGameStatePacket(0, 0.0F));
         }
      }

      worldserver.chunkProvider.loadChunk((int)entityplayer2.posX >> 4, (int)entityplayer2.posZ >> 4);

      while(!worldserver.getCollidingBoundingBoxes(entityplayer2, entityplayer2.getEntityBoundingBox()).isEmpty() && entityplayer2.posY < 256.0) {
         entityplayer2.setPosition(entityplayer2.posX, entityplayer2.posY + 1.0D, entityplayer2.posZ);
      }

      entityplayer2.connection.sendPacket(new PlayerActionPacket(entityplayer2.dimension, entityplayer2.world.getDifficulty(), entityplayer2.world.getWorldInfo().getDimension(), entityplayer2.interactionManager.getGameType()));
      BlockPos blockpos2 = worldserver.getSpawnPoint();
      entityplayer2.connection.setPlayerLocation(entityplayer2.posX, entityplayer2.posY, entityplayer2.posZ, entityplayer2.rotationYaw, entityplayer2.rotationPitch);
      entityplayer2.connection.sendPacket(new SerializablePacket(blockpos2));
      entityplayer2.connection.sendPacket(new ScalarPacket(entityplayer2.experience, entityplayer2.experienceLevel, entityplayer2.experienceTotal));
      this.sendWorldInfo(entityplayer2, worldserver);
      worldserver.getPlayerChunkMap().addPlayer(entityplayer2);
      worldserver.spawnEntity(entityplayer2);
      this.players.add(entityplayer2);
      this.playersByUuid.put(entityplayer2.getUniqueID(), entityplayer2);
      entityplayer2.updateInventory();
      entityplayer2.setSpawnPoint(entityplayer2.getBedLocation(), entityplayer2.isSpawnForced());
      if(Entity2.getStrings() != null) {
         setStrings(new String[1]);
      }

      return entityplayer2;
   }

   public void transferToDimension(Player2 player, int dimensionIn) {
      int i = player.dimension;
      World2 worldserver = this.server.getWorld(player.dimension);
      player.dimension = dimensionIn;
      World2 worldserver1 = this.server.getWorld(player.dimension);
      player.connection.sendPacket(new PlayerActionPacket(player.dimension, player.world.getDifficulty(), player.world.getWorldInfo().getDimension(), player.interactionManager.getGameType()));
      worldserver.removePlayerEntityDangerously(player);
      player.isDead = false;
      this.placeEntityInWorld(player, i, worldserver, worldserver1);
      this.updatePlayerChunkMapping(player, worldserver);
      player.connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      player.interactionManager.setWorld(worldserver1);
      this.sendWorldInfo(player, worldserver1);
      this.sendRespawnInfo(player);
      Iterator iterator = player.getActiveEffects().iterator();

      while(iterator.hasNext()) {
         ItemStack3 potioneffect = (ItemStack3)iterator.next();
         player.connection.sendPacket(new DataPacket(player.getEntityId(), potioneffect));
      }

   }

   public void placeEntityInWorld(Entity2 entity, int oldDimension, World2 oldWorld, World2 newWorld) {
      double d0 = entity.posX;
      double d1 = entity.posZ;
      double d2 = 8.0D;
      float f = entity.rotationYaw;
      oldWorld.profiler.startSection(TEXTS[31]);
      if(entity.dimension == -1) {
         d0 = MathHelper.clamp(d0 / d2, newWorld.getBorder().getLeft() + 16.0D, newWorld.getBorder().getRight() - 16.0D);
         d1 = MathHelper.clamp(d1 / d2, newWorld.getBorder().getTop() + 16.0D, newWorld.getBorder().getBottom() - 16.0D);
         entity.setPositionAndRotation(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
         if(entity.isEntityAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      } else if(entity.dimension == 0) {
         d0 = MathHelper.clamp(d0 * d2, newWorld.getBorder().getLeft() + 16.0D, newWorld.getBorder().getRight() - 16.0D);
         d1 = MathHelper.clamp(d1 * d2, newWorld.getBorder().getTop() + 16.0D, newWorld.getBorder().getBottom() - 16.0D);
         entity.setPositionAndRotation(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
         if(entity.isEntityAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      } else {
         BlockPos blockpos;
         if(oldDimension == 1) {
            blockpos = newWorld.getSpawnPoint();
         } else {
            blockpos = newWorld.getSpawnPointAlt();
         }

         d0 = (double)blockpos.getX();
         entity.posY = (double)blockpos.getY();
         d1 = (double)blockpos.getZ();
         entity.setPositionAndRotation(d0, entity.posY, d1, 90.0F, 0.0F);
         if(entity.isEntityAlive()) {
            oldWorld.updateEntityWithOptionalForce(entity, false);
         }
      }

      oldWorld.profiler.endSection();
      if(oldDimension != 1) {
         oldWorld.profiler.startSection(TEXTS[26]);
         double d3 = (double)MathHelper.clamp((int)d0, -29999872, 29999872);
         double d4 = (double)MathHelper.clamp((int)d1, -29999872, 29999872);
         if(entity.isEntityAlive()) {
            entity.setPositionAndRotation(d3, entity.posY, d4, entity.rotationYaw, entity.rotationPitch);
            newWorld.getPortalTeleporter().placeInPortal(entity, f);
            newWorld.spawnEntity(entity);
            newWorld.updateEntityWithOptionalForce(entity, false);
         }

         oldWorld.profiler.endSection();
      }

      entity.setWorld(newWorld);
   }

   public void tick() {
      if(++this.latencyTicks > 600) {
         this.sendPacketToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_LATENCY, this.players));
         this.latencyTicks = 0;
      }

   }

   public void sendPacketToAll(Codec packetIn) {
      for(int i = "".length(); i < this.players.size(); ++i) {
         ((Player2)this.players.get(i)).connection.sendPacket(packetIn);
      }

   }

   public void sendPacketToDimension(Codec packetIn, int dimension) {
      for(int i = "".length(); i < this.players.size(); ++i) {
         Player2 entityplayer = (Player2)this.players.get(i);
         if(entityplayer.dimension == dimension) {
            entityplayer.connection.sendPacket(packetIn);
         }
      }

   }

   public void updateTeamPlayers(Player player, ChatComponent component) {
      Team scoreboardteambase = player.getTeam();
      if(scoreboardteambase != null) {
         for(String s : scoreboardteambase.getPlayers()) {
            Player2 entityplayer = this.getPlayerByName(s);
            if(entityplayer != null && entityplayer != player) {
               entityplayer.addChatComponentMessage(component);
            }
         }

      }
   }

   public void sendToTeamExcept(Player player, ChatComponent component) {
      Team scoreboardteambase = player.getTeam();
      if(scoreboardteambase == null) {
         this.sendGameMode(component);
      } else {
         for(int i = "".length(); i < this.players.size(); ++i) {
            Player2 entityplayer = (Player2)this.players.get(i);
            if(entityplayer.getTeam() != scoreboardteambase) {
               entityplayer.addChatComponentMessage(component);
            }
         }

      }
   }

   public String formatPlayerList(boolean uuid) {
      String s = "";
      List list = Lists.newArrayList(this.players);

      for(int i = "".length(); i < list.size(); ++i) {
         if(i > 0) {
            s = s + TEXTS[1];
         }

         s = s + ((Player2)list.get(i)).getName();
         if(uuid) {
            s = s + TEXTS[15] + ((Player2)list.get(i)).getUniqueID().toString() + "";
         }
      }

      return s;
   }

   public String[] getPlayerNames() {
      String[] astring = new String[this.players.size()];

      for(int i = "".length(); i < this.players.size(); ++i) {
         astring[i] = ((Player2)this.players.get(i)).getName();
      }

      return astring;
   }

   public GameProfile[] getProfiles() {
      GameProfile[] agameprofile = new GameProfile[this.players.size()];

      for(int i = "".length(); i < this.players.size(); ++i) {
         agameprofile[i] = ((Player2)this.players.get(i)).getGameProfile();
      }

      return agameprofile;
   }

   public UserWhitelist getBannedPlayers() {
      return this.bannedPlayers;
   }

   public AddressBanList getBannedIps() {
      return this.bannedIps;
   }

   public void addToWhitelist(GameProfile profile) {
      this.whitelist.add(new SavedGameProfile(profile, this.server.getOpLevel(), this.whitelist.isBanned(profile)));
   }

   public void removeFromWhitelist(GameProfile profile) {
      this.whitelist.remove(profile);
   }

   public boolean isWhitelisted(GameProfile profile) {
      return !this.whitelistEnabled || this.whitelist.contains(profile) || this.ops.contains(profile);
   }

   public boolean canSendCommands(GameProfile profile) {
      return this.ops.contains(profile) || this.server.isSinglePlayer() && this.server.worlds[0].getWorldInfo().isSneaking() && this.server.getSingleplayerName().equalsIgnoreCase(profile.getName()) || this.allowLan;
   }

   public Player2 getPlayerByName(String username) {
      Iterator iterator = this.players.iterator();

      Player2 entityplayer;
      do {
         if(!iterator.hasNext()) {
            return null;
         }

         entityplayer = (Player2)iterator.next();
      } while(!entityplayer.getName().equalsIgnoreCase(username));

      return entityplayer;
   }

   public void sendPacketNear(double x, double y, double z, double radius, int dimension, Codec packet) {
      this.sendPacketNearExcept((Player)null, x, y, z, radius, dimension, packet);
   }

   public void sendPacketNearExcept(Player player, double x, double y, double z, double radius, int dimension, Codec packet) {
      for(int i = "".length(); i < this.players.size(); ++i) {
         Player2 entityplayer = (Player2)this.players.get(i);
         if(entityplayer != player && entityplayer.dimension == dimension) {
            double d0 = x - entityplayer.posX;
            double d1 = y - entityplayer.posY;
            double d2 = z - entityplayer.posZ;
            if(d0 * d0 + d1 * d1 + d2 * d2 < radius * radius) {
               entityplayer.connection.sendPacket(packet);
            }
         }
      }

   }

   public void saveAllPlayerData() {
      for(int i = "".length(); i < this.players.size(); ++i) {
         this.savePlayerFile((Player2)this.players.get(i));
      }

   }

   /** Reads the whitelist anew from its file. */
   public void reloadWhitelist() {
      try {
         this.whitelist.load();
      } catch(java.io.IOException e) {
         LOGGER.warn("Failed to load white-list: ", e);
      }
   }

   /** Disconnects every player when the server stops. */
   public void removeAllPlayers() {
      for(Player2 player : Lists.newArrayList(this.getPlayers())) {
         player.connection.disconnect("Server closed");
      }
   }

   public void addOp(GameProfile profile) {
      this.ops.add(new ProfileListEntry(profile));
   }

   public void removeOp(GameProfile profile) {
      this.ops.remove(profile);
   }

   public OperatorList getOps() {
      return this.ops;
   }

   public String[] getOpNames() {
      return this.ops.getNames();
   }

   public UserBanList getWhitelist() {
      return this.whitelist;
   }

   public String[] getWhitelistedNames() {
      return this.whitelist.getNames();
   }

   public void onServerStarted() {}

   public void sendWorldInfo(Player2 playerIn, World2 worldIn) {
      Tween worldborder = this.server.worlds["".length()].getBorder();
      playerIn.connection.sendPacket(new EntitySnapshot2(worldborder, BlockTypeEnum.INITIALIZE));
      playerIn.connection.sendPacket(new PacketTimeUpdate(worldIn.getTotalTime(), worldIn.getCurrentTime(), worldIn.getGameRules().getBoolean(TEXTS[25])));
      if(worldIn.isRaining()) {
         playerIn.connection.sendPacket(new ChangeGameStatePacket(1, 0.0F));
         playerIn.connection.sendPacket(new ChangeGameStatePacket(7, worldIn.getRainStrength(1.0F)));
      }

      playerIn.connection.sendPacket(new ChangeGameStatePacket(8, worldIn.getThunderStrength(1.0F)));
   }

   public void sendRespawnInfo(Player2 playerIn) {
      playerIn.sendContainer(playerIn.inventoryContainer);
      playerIn.sendPlayerAbilities();
      playerIn.connection.sendPacket(new ByteValuePacket(playerIn.inventory.currentItem));
   }

   public int getPlayerCount() {
      return this.players.size();
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   public String[] getUserCacheNames() {
      return this.server.worlds["".length()].getSaveHandler().getStatistics().getNames();
   }

   public void setWhitelistEnabled(boolean whitelistEnabledIn) {
      this.whitelistEnabled = whitelistEnabledIn;
   }

   public List<Player2> getPlayersByLocale(String locale) {
      List arraylist = Lists.newArrayList();
      Iterator iterator = this.players.iterator();

      while(iterator.hasNext()) {
         Player2 entityplayer = (Player2)iterator.next();
         if(entityplayer.getPlayerIP().equals(locale)) {
            arraylist.add(entityplayer);
         }
      }

      return arraylist;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public MinecraftServer getServer() {
      return this.server;
   }

   public NBTTagCompound getDefaultSpawn() {
      return null;
   }

   public void setDefaultPlayerState(GameMode gameMode) {
      this.defaultPlayerState = gameMode;
   }

   private void copyPlayerState(Player2 to, Player2 from, World world) {
      if(from != null) {
         to.interactionManager.setGameType(from.interactionManager.getGameType());
      } else if(this.defaultPlayerState != null) {
         to.interactionManager.setGameType(this.defaultPlayerState);
      }

      to.interactionManager.initializeGameType(world.getWorldInfo().getGameMode());
   }

   public void setAllowLan(boolean allowLanIn) {
      this.allowLan = allowLanIn;
   }

   public void notifyAllPlayers() {
      for(int i = "".length(); i < this.players.size(); ++i) {
         ((Player2)this.players.get(i)).connection.disconnect(TEXTS[19]);
      }

   }

   public void sendGameModeUpdate(ChatComponent component, boolean isChat) {
      this.server.setSettings(component);
      PositionPacket4 packetchat = new PositionPacket4(component, isChat?(byte)1:(byte)0);
      this.sendPacketToAll(packetchat);
   }

   public void sendGameMode(ChatComponent component) {
      this.sendGameModeUpdate(component, true);
   }

   public AchievementStore getPlayerData(Player player) {
      UUID uuid = player.getUniqueID();
      AchievementStore statisticsmanagerserver = uuid == null?null:(AchievementStore)this.playerDataFiles.get(uuid);
      if(statisticsmanagerserver == null) {
         File file1 = this.server.getWorld("".length()).getSaveHandler().getSaveDirectory();
         File file2 = new File(file1, TEXTS[29]);
         File file3 = new File(file2, uuid.toString() + TEXTS[4]);
         if(!file3.exists()) {
            File file4 = new File(file2, player.getName() + TEXTS[9]);
            if(file4.exists() && file4.isFile()) {
               file4.renameTo(file3);
            }
         }

         statisticsmanagerserver = new AchievementStore(this.server, file3);
         statisticsmanagerserver.load();
         this.playerDataFiles.put(uuid, statisticsmanagerserver);
      }

      return statisticsmanagerserver;
   }

   public void setViewDistance(int distance) {
      this.viewDistance = distance;
      if(this.server.worlds != null) {
         World2[] worlds;
         int count = (worlds = this.server.worlds).length;

         for(int i = "".length(); i < count; ++i) {
            World2 worldserver = worlds[i];
            if(worldserver != null) {
               worldserver.getPlayerChunkMap().setViewDistance(distance);
            }
         }

      }
   }

   public List<Player2> getPlayers() {
      return this.players;
   }

   public Player2 getPlayerByUuid(UUID playerUUID) {
      return (Player2)this.playersByUuid.get(playerUUID);
   }

   public boolean canJoinFullServer(GameProfile profile) {
      return false;
   }

   public static void setStrings(String[] strings) {
      PlayerManager.strings = strings;
   }

   public static String[] getStrings() {
      return strings;
   }
}
