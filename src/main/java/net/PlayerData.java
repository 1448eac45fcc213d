package net;

public class PlayerData {
   private long sessionId;
   private OptionKind dimension = OptionKind.primary;
   private String name = "";
   private int blockX;
   private int blockY;
   private int blockZ;
   private long lastSeen;
   private long playTime;
   private long creationTime;
   private long worldSeed;
   private NBTTagCompound inventoryTag;
   private int selectedSlot;
   private String levelName;
   private int experienceLevel;
   private int foodLevel;
   private boolean flying;
   private int airSupply;
   private boolean invulnerable;
   private int score;
   private GameMode gameMode;
   private boolean onGround;
   private boolean spectator;
   private boolean sneaking;
   private boolean dead;
   private Difficulty2 difficulty;
   private boolean pvpEnabled;
   private double exhaustion = 0.0;
   private double health = 0.0;
   private double pickupRange = 6.0E7;
   private long lastDamageTime = 0L;
   private double absorption = 0.0;
   private double reachDistance = 5.0;
   private double drag = 0.2;
   private int chunkRadius = 5;
   private int viewDistance = 15;
   private OptionStore inventory = new OptionStore();
   public static final Difficulty2 DEFAULT_DIFFICULTY = Difficulty2.NORMAL;
   private static String label;
   private static final String[] STRINGS;

   protected PlayerData() {
   }

   public PlayerData(NBTTagCompound var1) {
      this.sessionId = var1.getLong(STRINGS[60]);
      if (var1.hasType(STRINGS[21], 8)) {
         this.dimension = OptionKind.fromName(var1.getString(STRINGS[21]));
         if (this.dimension == null) {
            this.dimension = OptionKind.primary;
         } else if (this.dimension.isExperimental()) {
            int var2 = var1.hasType(STRINGS[5], 99) ? var1.getInt(STRINGS[5]) : 0;
            this.dimension = this.dimension.resolve(var2);
         }

         if (var1.hasType(STRINGS[79], 8)) {
            this.name = var1.getString(STRINGS[79]);
         }
      }

      this.gameMode = GameMode.fromId(var1.getInt(STRINGS[66]));
      this.onGround = var1.hasType(STRINGS[8], 99)
         ? var1.getBoolean(STRINGS[8])
         : true;
      this.blockX = var1.getInt(STRINGS[33]);
      this.blockY = var1.getInt(STRINGS[37]);
      this.blockZ = var1.getInt(STRINGS[69]);
      this.lastSeen = var1.getLong(STRINGS[6]);
      this.playTime = var1.hasType(STRINGS[75], 99) ? var1.getLong(STRINGS[75]) : this.lastSeen;
      this.creationTime = var1.getLong(STRINGS[35]);
      this.worldSeed = var1.getLong(STRINGS[3]);
      this.levelName = var1.getString(STRINGS[41]);
      this.experienceLevel = var1.getInt(STRINGS[0]);
      this.foodLevel = var1.getInt(STRINGS[62]);
      this.airSupply = var1.getInt(STRINGS[25]);
      this.flying = var1.getBoolean(STRINGS[65]);
      this.score = var1.getInt(STRINGS[31]);
      this.invulnerable = var1.getBoolean(STRINGS[18]);
      this.spectator = var1.getBoolean(STRINGS[10]);
      this.dead = var1.hasType(STRINGS[2], 99) ? var1.getBoolean(STRINGS[2]) : true;
      this.sneaking = var1.hasType(STRINGS[44], 99)
         ? var1.getBoolean(STRINGS[44])
         : this.gameMode == GameMode.CREATIVE;
      if (var1.hasType(STRINGS[13], 10)) {
         this.inventoryTag = var1.getCompound(STRINGS[13]);
         this.selectedSlot = this.inventoryTag.getInt(STRINGS[28]);
      }

      if (var1.hasType(STRINGS[45], 10)) {
         this.inventory.loadFrom(var1.getCompound(STRINGS[45]));
      }

      if (var1.hasType(STRINGS[36], 99)) {
         this.difficulty = Difficulty2.fromId(var1.getByte(STRINGS[36]));
      }

      if (var1.hasType(STRINGS[47], 1)) {
         this.pvpEnabled = var1.getBoolean(STRINGS[47]);
      }

      if (var1.hasType(STRINGS[64], 99)) {
         this.exhaustion = var1.getDouble(STRINGS[64]);
      }

      if (var1.hasType(STRINGS[23], 99)) {
         this.health = var1.getDouble(STRINGS[23]);
      }

      if (var1.hasType(STRINGS[11], 99)) {
         this.pickupRange = var1.getDouble(STRINGS[11]);
      }

      if (var1.hasType(STRINGS[61], 99)) {
         this.lastDamageTime = var1.getLong(STRINGS[61]);
      }

      if (var1.hasType(STRINGS[54], 99)) {
         this.absorption = var1.getDouble(STRINGS[54]);
      }

      if (var1.hasType(STRINGS[24], 99)) {
         this.reachDistance = var1.getDouble(STRINGS[24]);
      }

      if (var1.hasType(STRINGS[50], 99)) {
         this.drag = var1.getDouble(STRINGS[50]);
      }

      if (var1.hasType(STRINGS[1], 99)) {
         this.chunkRadius = var1.getInt(STRINGS[1]);
      }

      if (var1.hasType(STRINGS[67], 99)) {
         this.viewDistance = var1.getInt(STRINGS[67]);
      }
   }

   public PlayerData(ReplyStatus var1, String var2) {
      this.readFrom(var1);
      this.levelName = var2;
      this.difficulty = DEFAULT_DIFFICULTY;
      this.dead = false;
   }

   public void readFrom(ReplyStatus var1) {
      this.sessionId = var1.getTimestamp();
      this.gameMode = var1.getKind();
      this.onGround = var1.isConfirmed();
      this.spectator = var1.isSilent();
      this.dimension = var1.getPayload();
      this.name = var1.getNote();
      this.sneaking = var1.isClosed();
   }

   public PlayerData(PlayerData var1) {
      this.sessionId = var1.sessionId;
      this.dimension = var1.dimension;
      this.name = var1.name;
      this.gameMode = var1.gameMode;
      this.onGround = var1.onGround;
      this.blockX = var1.blockX;
      this.blockY = var1.blockY;
      this.blockZ = var1.blockZ;
      this.lastSeen = var1.lastSeen;
      this.playTime = var1.playTime;
      this.creationTime = var1.creationTime;
      this.worldSeed = var1.worldSeed;
      this.inventoryTag = var1.inventoryTag;
      this.selectedSlot = var1.selectedSlot;
      this.levelName = var1.levelName;
      this.experienceLevel = var1.experienceLevel;
      this.foodLevel = var1.foodLevel;
      this.airSupply = var1.airSupply;
      this.flying = var1.flying;
      this.score = var1.score;
      this.invulnerable = var1.invulnerable;
      this.spectator = var1.spectator;
      this.sneaking = var1.sneaking;
      this.dead = var1.dead;
      this.inventory = var1.inventory;
      this.difficulty = var1.difficulty;
      this.pvpEnabled = var1.pvpEnabled;
      this.exhaustion = var1.exhaustion;
      this.health = var1.health;
      this.pickupRange = var1.pickupRange;
      this.lastDamageTime = var1.lastDamageTime;
      this.absorption = var1.absorption;
      this.reachDistance = var1.reachDistance;
      this.drag = var1.drag;
      this.viewDistance = var1.viewDistance;
      this.chunkRadius = var1.chunkRadius;
      if (Entity2.getDefaultLabel() != null) {
         setLabel("");
      }
   }

   public NBTTagCompound createTag() {
      NBTTagCompound tag = new NBTTagCompound();
      this.writeFields(tag, this.inventoryTag);
      return tag;
   }

   public NBTTagCompound createTagWith(NBTTagCompound var1) {
      NBTTagCompound tag = new NBTTagCompound();
      this.writeFields(tag, var1);
      return tag;
   }

   private void writeFields(NBTTagCompound tag, NBTTagCompound var2) {
      tag.putLong(STRINGS[4], this.sessionId);
      tag.putString(STRINGS[7], this.dimension.getLabel());
      tag.putInt(STRINGS[49], this.dimension.getLevel());
      tag.putString(STRINGS[59], this.name);
      tag.putInt(STRINGS[70], this.gameMode.getId());
      tag.putBoolean(STRINGS[30], this.onGround);
      tag.putInt(STRINGS[34], this.blockX);
      tag.putInt(STRINGS[73], this.blockY);
      tag.putInt(STRINGS[27], this.blockZ);
      tag.putLong(STRINGS[77], this.lastSeen);
      tag.putLong(STRINGS[68], this.playTime);
      tag.putLong(STRINGS[55], this.worldSeed);
      tag.putString(STRINGS[74], MinecraftServer.getServerVersion());
      tag.putString(STRINGS[57], this.levelName);
      tag.putInt(STRINGS[78], this.experienceLevel);
      tag.putInt(STRINGS[14], this.foodLevel);
      tag.putInt(STRINGS[56], this.airSupply);
      tag.putBoolean(STRINGS[48], this.flying);
      tag.putInt(STRINGS[80], this.score);
      tag.putBoolean(STRINGS[40], this.invulnerable);
      tag.putBoolean(STRINGS[32], this.spectator);
      tag.putBoolean(STRINGS[20], this.sneaking);
      tag.putBoolean(STRINGS[43], this.dead);
      tag.putDouble(STRINGS[17], this.exhaustion);
      tag.putDouble(STRINGS[15], this.health);
      tag.putDouble(STRINGS[9], this.pickupRange);
      tag.putLong(STRINGS[38], this.lastDamageTime);
      tag.putDouble(STRINGS[12], this.reachDistance);
      tag.putDouble(STRINGS[16], this.drag);
      tag.putDouble(STRINGS[46], this.absorption);
      tag.putDouble(STRINGS[26], (double)this.chunkRadius);
      tag.putDouble(STRINGS[52], (double)this.viewDistance);
      if (this.difficulty != null) {
         tag.putByte(STRINGS[63], (byte)this.difficulty.getId());
      }

      tag.putBoolean(STRINGS[58], this.pvpEnabled);
      tag.put(STRINGS[19], this.inventory.snapshot());
      if (var2 == null) {
         return;
      }

      tag.put(STRINGS[76], var2);
   }

   public long getSessionId() {
      return this.sessionId;
   }

   public int getBlockX() {
      return this.blockX;
   }

   public int getBlockY() {
      return this.blockY;
   }

   public int getBlockZ() {
      return this.blockZ;
   }

   public long getLastSeen() {
      return this.lastSeen;
   }

   public long getPlayTime() {
      return this.playTime;
   }

   public long getWorldSeed() {
      return this.worldSeed;
   }

   public NBTTagCompound getInventoryTag() {
      return this.inventoryTag;
   }

   public void setBlockX(int value) {
      this.blockX = value;
   }

   public void setBlockY(int value) {
      this.blockY = value;
   }

   public void setBlockZ(int value) {
      this.blockZ = value;
   }

   public void setLastSeen(long value) {
      this.lastSeen = value;
   }

   public void setPlayTime(long value) {
      this.playTime = value;
   }

   public void setPosition(BlockPos blockPos) {
      this.blockX = blockPos.getX();
      this.blockY = blockPos.getY();
      this.blockZ = blockPos.getZ();
   }

   public String getLevelName() {
      return this.levelName;
   }

   public void setLevelName(String levelName) {
      this.levelName = levelName;
   }

   public int getExperienceLevel() {
      return this.experienceLevel;
   }

   public void setExperienceLevel(int value) {
      this.experienceLevel = value;
   }

   public long getCreationTime() {
      return this.creationTime;
   }

   public int getFoodLevel() {
      return this.foodLevel;
   }

   public void setFoodLevel(int value) {
      this.foodLevel = value;
   }

   public boolean isInvulnerable() {
      return this.invulnerable;
   }

   public void setInvulnerable(boolean var1) {
      this.invulnerable = var1;
   }

   public int getScore() {
      return this.score;
   }

   public void setScore(int var1) {
      this.score = var1;
   }

   public boolean isFlying() {
      return this.flying;
   }

   public void setFlying(boolean var1) {
      this.flying = var1;
   }

   public int getAirSupply() {
      return this.airSupply;
   }

   public void setAirSupply(int value) {
      this.airSupply = value;
   }

   public GameMode getGameMode() {
      return this.gameMode;
   }

   public boolean isOnGround() {
      return this.onGround;
   }

   public void setOnGround(boolean onGround) {
      this.onGround = onGround;
   }

   public void setGameMode(GameMode gameMode) {
      this.gameMode = gameMode;
   }

   public boolean isSpectator() {
      return this.spectator;
   }

   public void setSpectator(boolean spectator) {
      this.spectator = spectator;
   }

   public OptionKind getDimension() {
      return this.dimension;
   }

   public void setDimension(OptionKind var1) {
      this.dimension = var1;
   }

   public String getName() {
      return this.name;
   }

   public boolean isSneaking() {
      return this.sneaking;
   }

   public void setSneaking(boolean sneaking) {
      this.sneaking = sneaking;
   }

   public boolean isDead() {
      return this.dead;
   }

   public void setDead(boolean dead) {
      this.dead = dead;
   }

   public OptionStore getInventory() {
      return this.inventory;
   }

   public double getExhaustion() {
      return this.exhaustion;
   }

   public double getHealth() {
      return this.health;
   }

   public double getPickupRange() {
      return this.pickupRange;
   }

   public void setPickupRange(double value) {
      this.pickupRange = value;
   }

   public long getLastDamageTime() {
      return this.lastDamageTime;
   }

   public void setLastDamageTime(long value) {
      this.lastDamageTime = value;
   }

   public double getAbsorption() {
      return this.absorption;
   }

   public void setAbsorption(double value) {
      this.absorption = value;
   }

   public void setHealth(double value) {
      this.health = value;
   }

   public void setExhaustion(double value) {
      this.exhaustion = value;
   }

   public double getReachDistance() {
      return this.reachDistance;
   }

   public void setReachDistance(double value) {
      this.reachDistance = value;
   }

   public double getDrag() {
      return this.drag;
   }

   public void setDrag(double value) {
      this.drag = value;
   }

   public int getChunkRadius() {
      return this.chunkRadius;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public void setChunkRadius(int value) {
      this.chunkRadius = value;
   }

   public void setViewDistance(int value) {
      this.viewDistance = value;
   }

   public Difficulty2 getDifficulty() {
      return this.difficulty;
   }

   public void setDifficulty(Difficulty2 difficulty) {
      this.difficulty = difficulty;
   }

   public boolean isPvpEnabled() {
      return this.pvpEnabled;
   }

   public void setPvpEnabled(boolean pvpEnabled) {
      this.pvpEnabled = pvpEnabled;
   }

   public void registerListeners(CrashReport crashReport) {
      crashReport.addDetail(STRINGS[51], new AgentStringTask(this));
      crashReport.addDetail(STRINGS[22], new ItemHandler(this));
      crashReport.addDetail(STRINGS[29], new NameCallable3(this));
      crashReport.addDetail(STRINGS[71], new KeyedStringTask(this));
      crashReport.addDetail(STRINGS[81], new FormattedStringTask(this));
      crashReport.addDetail(STRINGS[39], new StringValueCallable(this));
      crashReport.addDetail(STRINGS[72], new SessionInfoCallable(this));
      crashReport.addDetail(STRINGS[53], new StatusCallable3(this));
      crashReport.addDetail(STRINGS[42], new StatusReport(this));
   }

   static OptionKind peekDimension(PlayerData target) {
      return target.dimension;
   }

   static boolean peekOnGround(PlayerData target) {
      return target.onGround;
   }

   static String peekName(PlayerData target) {
      return target.name;
   }

   static int peekBlockX(PlayerData target) {
      return target.blockX;
   }

   static int peekBlockY(PlayerData target) {
      return target.blockY;
   }

   static int peekBlockZ(PlayerData target) {
      return target.blockZ;
   }

   static long peekLastSeen(PlayerData target) {
      return target.lastSeen;
   }

   static long peekPlayTime(PlayerData target) {
      return target.playTime;
   }

   static int peekSelectedSlot(PlayerData target) {
      return target.selectedSlot;
   }

   static int peekExperienceLevel(PlayerData target) {
      return target.experienceLevel;
   }

   static int peekAirSupply(PlayerData target) {
      return target.airSupply;
   }

   static boolean peekFlying(PlayerData target) {
      return target.flying;
   }

   static int peekScore(PlayerData target) {
      return target.score;
   }

   static boolean peekInvulnerable(PlayerData target) {
      return target.invulnerable;
   }

   static GameMode peekGameMode(PlayerData target) {
      return target.gameMode;
   }

   static boolean peekSpectator(PlayerData target) {
      return target.spectator;
   }

   static boolean peekSneaking(PlayerData target) {
      return target.sneaking;
   }

   public static void setLabel(String label) {
      PlayerData.label = label;
   }

   public static String getLabel() {
      return label;
   }

   private static WrappedException wrapException(WrappedException var0) {
      return var0;
   }

   static {
      String[] table = new String[82];
      int count = 0;
      setLabel((String)null);
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0007';
      int offset = -1;
      int seed = 92;
      boolean lastPart = false;

      // Decodes the string table from two length-prefixed, XOR-masked parts
      while(true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
            case 0:
               mask = 95;
               break;
            case 1:
               mask = 85;
               break;
            case 2:
               mask = 10;
               break;
            case 3:
               mask = 98;
               break;
            case 4:
               mask = 86;
               break;
            case 5:
               mask = 117;
               break;
            default:
               mask = 28;
               break;
            }

            chars[pos] = (char)(chars[pos] ^ (seed ^ mask));
         }

         table[count++] = new String(chars).intern();
         if ((offset += chunkLength) < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if (lastPart) {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '\u000b';
         offset = -1;
         seed = 121;
         lastPart = true;
      }

      STRINGS = table;
   }
}
