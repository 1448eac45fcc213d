package net;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class TileEntityBase {
   private static final Logger logger;
   private static Map<String, Class<? extends TileEntityBase>> nameToClass;
   private static Map<Class<? extends TileEntityBase>, String> classToName;
   protected World world;
   protected BlockPos pos = BlockPos.ORIGIN;
   protected boolean invalid;
   private int cachedMetadata = -1;
   protected Block cachedBlock;
   private static boolean enabled;
   private static final String[] STRINGS;

   private static void register(Class<? extends TileEntityBase> tileClass, String name) {
      if (nameToClass.containsKey(name)) {
         throw new IllegalArgumentException(STRINGS[15] + name);
      } else {
         nameToClass.put(name, tileClass);
         classToName.put(tileClass, name);
      }
   }

   public World getWorld() {
      return this.world;
   }

   public void setWorld(World world) {
      this.world = world;
   }

   public boolean hasWorld() {
      return this.world != null;
   }

   public void readFromNBT(NBTTagCompound tag) {
      this.pos = new BlockPos(tag.getInt(""), tag.getInt(""), tag.getInt(""));
   }

   public void writeToNBT(NBTTagCompound tag) {
      if (MobSpawnerLogic.getDefaultOffset() != 0) {
         String name = classToName.get(this.getClass());
         if (name == null) {
            throw new RuntimeException(this.getClass() + STRINGS[3]);
         } else {
            tag.putString(STRINGS[16], name);
            tag.putInt("", this.pos.getX());
            tag.putInt("", this.pos.getY());
            tag.putInt("", this.pos.getZ());
         }
      }
   }

   public static TileEntityBase createFromNBT(NBTTagCompound tag) {
      int flag = MobSpawnerLogic.getGlobalFlag();
      TileEntityBase tileEntity = null;
      try {
         Class tileClass = nameToClass.get(tag.getString(STRINGS[18]));
         if (flag != 0) {
            tileEntity = (TileEntityBase)(Object)tileClass;
         } else if (tileClass != null) {
            tileEntity = (TileEntityBase)tileClass.newInstance();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (flag != 0 || tileEntity != null) {
         tileEntity.readFromNBT(tag);
         if (flag == 0) {
            return tileEntity;
         }
      }

      logger.warn(STRINGS[8] + tag.getString(STRINGS[18]));
      return tileEntity;
   }

   public int getBlockMetadata() {
      if (MobSpawnerLogic.getDefaultOffset() == 0) {
         return this.cachedMetadata;
      } else {
         if (this.cachedMetadata == -1) {
            PropertyHolder state = this.world.getBlockState(this.pos);
            this.cachedMetadata = state.getBlockType().getMetaFromState(state);
         }

         return this.cachedMetadata;
      }
   }

   public void validate() {
      int flag = MobSpawnerLogic.getGlobalFlag();
      if (flag != 0 || this.world != null) {
         PropertyHolder state = this.world.getBlockState(this.pos);
         this.cachedMetadata = state.getBlockType().getMetaFromState(state);
         this.world.setTileEntity(this.pos, this);
         if (flag == 0 && this.getBlockType() == Blocks.AIR) {
            return;
         }

         this.world.notifyNeighbors(this.pos, this.getBlockType());
      }

   }

   public double distanceSqTo(double x, double y, double z) {
      double dx = (double)this.pos.getX() + 0.5D - x;
      double dy = (double)this.pos.getY() + 0.5D - y;
      double dz = (double)this.pos.getZ() + 0.5D - z;
      return dx * dx + dy * dy + dz * dz;
   }

   public double getMaxRenderDistanceSq() {
      return 4096.0D;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public Block getBlockType() {
      if (MobSpawnerLogic.getGlobalFlag() != 0) {
         return this.cachedBlock;
      }

      if (this.cachedBlock == null) {
         this.cachedBlock = this.world.getBlockState(this.pos).getBlockType();
      }

      return this.cachedBlock;
   }

   public Codec getDescriptionPacket() {
      return null;
   }

   public boolean isInvalid() {
      return this.invalid;
   }

   public void invalidate() {
      this.invalid = true;
   }

   public void revalidate() {
      this.invalid = false;
   }

   public boolean receiveClientEvent(int id, int type) {
      return false;
   }

   public void clearCache() {
      this.cachedBlock = null;
      this.cachedMetadata = -1;
   }

   public void addCrashInfo(CrashReport report) {
      int flag = MobSpawnerLogic.getGlobalFlag();
      report.addDetail(STRINGS[22], new CanonicalNameCallable(this));
      if (flag == 0) {
         if (this.world == null) {
            return;
         }

         CrashReport.addChunkDetails(report, this.pos, this.getBlockType(), this.getBlockMetadata());
         report.addDetail(STRINGS[2], new StatusTask(this));
      }

      report.addDetail(STRINGS[7], new BinaryValueTask(this));
   }

   public void setPos(BlockPos pos) {
      this.pos = pos;
   }

   public boolean canUpdate() {
      return false;
   }

   static Map getClassToNameMap() {
      return classToName;
   }

   public static void setEnabled(boolean value) {
      enabled = value;
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static boolean isDisabled() {
      return !isEnabled();
   }

   static {
      setEnabled(true);
      STRINGS = decodeStrings();
      logger = LogManager.getLogger();
      nameToClass = Maps.newHashMap();
      classToName = Maps.newHashMap();
      register(FurnaceTileEntity.class, STRINGS[28]);
      register(Creature.class, STRINGS[1]);
      register(TileEntityEnderChest.class, STRINGS[20]);
      register(StateHolder.class, STRINGS[17]);
      register(SlotContainer2.class, STRINGS[19]);
      register(TileEntityFurnace.class, STRINGS[12]);
      register(SlotContainer.class, STRINGS[26]);
      register(TileEntityInventoryHolder.class, STRINGS[14]);
      register(CyclingEntity.class, STRINGS[27]);
      register(TweenEffect.class, STRINGS[10]);
      register(TileEntityEnchantingTable.class, STRINGS[5]);
      register(WanderingMob.class, STRINGS[23]);
      register(EmptyNode.class, STRINGS[21]);
      register(TrackedEntity.class, STRINGS[24]);
      register(TileEntitySkull2.class, STRINGS[4]);
      register(TileEntitySkull.class, STRINGS[13]);
      register(KeepAliveTask.class, STRINGS[0]);
      register(ItemContainer2.class, STRINGS[9]);
      register(LevelHolder.class, STRINGS[6]);
      register(OwnedTileEntity.class, STRINGS[11]);
      register(BannerLayer.class, STRINGS[25]);
   }

   // The string table is stored in two XOR-masked blocks with different seeds.
   private static String[] decodeStrings() {
      String[] decoded = new String[29];
      int count = decodeBlock(decoded, 0, "", '\n', 98);
      decodeBlock(decoded, count, "", '\u0005', 68);
      return decoded;
   }

   // Each entry after the first is preceded by a char holding its length.
   private static int decodeBlock(String[] decoded, int count, String data, int firstLength, int seed) {
      int length = firstLength;
      int index = 0;
      while (true) {
         char[] chars = data.substring(index, index + length).toCharArray();
         for (int j = 0; j < chars.length; j++) {
            chars[j] = (char)(chars[j] ^ (seed ^ keyAt(j)));
         }

         decoded[count++] = new String(chars).intern();
         index += length;
         if (index >= data.length()) {
            return count;
         }

         length = data.charAt(index);
         index++;
      }
   }

   private static int keyAt(int position) {
      switch (position % 7) {
         case 0:
            return 50;
         case 1:
            return 25;
         case 2:
            return 114;
         case 3:
            return 19;
         case 4:
            return 65;
         case 5:
            return 106;
         default:
            return 125;
      }
   }
}
