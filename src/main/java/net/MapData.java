package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapData extends Toggleable {

   public byte dimension;
   public int centerX;
   public int centerZ;
   public byte scale;
   public byte[] colors;
   public List<RegionTracker> trackers;
   private Map<Player, RegionTracker> trackersByPlayer;
   public Map<String, QuadBytes> decorations;
   private static final String[] STRINGS;

   static {
      String[] decoded = new String[21];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0002';
      int offset = -1;
      int key = 100;
      boolean lastPart = false;

      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            int salt;
            switch(index % 7) {
            case 0:
               salt = 116;
               break;
            case 1:
               salt = 65;
               break;
            case 2:
               salt = 90;
               break;
            case 3:
               salt = 91;
               break;
            case 4:
               salt = 110;
               break;
            case 5:
               salt = 62;
               break;
            default:
               salt = 99;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ salt));
         }

         decoded[count++] = new String(chars).intern();
         if((offset += partLength) < packedLength) {
            partLength = packed.charAt(offset);
            continue;
         }

         if(lastPart) {
            break;
         }

         // switch over to the second packed block
         packed = "";
         packedLength = "".length();
         partLength = '\u000b';
         offset = -1;
         key = 64;
         lastPart = true;
      }

      STRINGS = decoded;
   }


   public MapData(String key) {
      super(key);
      this.colors = new byte[16384];
      this.trackers = Lists.newArrayList();
      this.trackersByPlayer = Maps.newHashMap();
      this.decorations = Maps.newLinkedHashMap();
   }

   public void setCenter(double centerX, double centerZ, int scale) {
      int halfRange = 128 * (1 << scale);
      int chunkX = MathHelper.floor((centerX + 64.0D) / (double)halfRange);
      int chunkZ = MathHelper.floor((centerZ + 64.0D) / (double)halfRange);
      this.centerX = chunkX * halfRange + halfRange / 2 - 64;
      this.centerZ = chunkZ * halfRange + halfRange / 2 - 64;
   }

   @Override
   public void onEnable(NBTTagCompound tag) {
      this.dimension = tag.getByte(STRINGS[12]);
      this.centerX = tag.getInt(STRINGS[7]);
      this.centerZ = tag.getInt(STRINGS[8]);
      this.scale = tag.getByte(STRINGS[3]);
      this.scale = (byte)MathHelper.clamp(this.scale, 0, 4);
      short width = tag.getShort(STRINGS[15]);
      short height = tag.getShort(STRINGS[1]);
      if(width == 128 && height == 128) {
         this.colors = tag.getByteArray(STRINGS[11]);
      } else {
         byte[] tempColors = tag.getByteArray(STRINGS[4]);
         this.colors = new byte[16384];
         int xFill = (128 - width) / 2;
         int yFill = (128 - height) / 2;

         for(int y = 0; y < height; ++y) {
            int row = y + yFill;
            // rows and columns outside the 128x128 map are skipped
            if(row >= 0 && row < 128) {
               for(int x = 0; x < width; ++x) {
                  int column = x + xFill;
                  int source = x + y * width;
                  if(column >= 0 && column < 128 && source < tempColors.length) {
                     this.colors[column + row * 128] = tempColors[source];
                  }
               }
            }
         }
      }

   }

   @Override
   public void onDisable(NBTTagCompound tag) {
      tag.putByte(STRINGS[20], this.dimension);
      tag.putInt(STRINGS[16], this.centerX);
      tag.putInt(STRINGS[13], this.centerZ);
      tag.putByte(STRINGS[17], this.scale);
      tag.putShort(STRINGS[5], (short)128);
      tag.putShort(STRINGS[9], (short)128);
      tag.putByteArray(STRINGS[4], this.colors);
   }

   public void addPlayer(Player player, ItemStack mapStack) {
      if(!this.trackersByPlayer.containsKey(player)) {
         RegionTracker tracker = new RegionTracker(this, player);
         this.trackersByPlayer.put(player, tracker);
         this.trackers.add(tracker);
      }

      if(!player.inventory.hasItemStack(mapStack)) {
         this.decorations.remove(player.getName());
      }

      for(int index = 0; index < this.trackers.size(); ++index) {
         RegionTracker tracker = this.trackers.get(index);
         if(!tracker.source.isDead && (tracker.source.inventory.hasItemStack(mapStack) || mapStack.isOnItemFrame())) {
            if(!mapStack.isOnItemFrame() && tracker.source.dimension == this.dimension) {
               this.addDecoration(0, tracker.source.world, tracker.source.getName(), tracker.source.posX, tracker.source.posZ, tracker.source.rotationYaw);
            }
         } else {
            this.trackersByPlayer.remove(tracker.source);
            this.trackers.remove(tracker);
         }
      }

      if(mapStack.isOnItemFrame()) {
         ItemEntity itemFrame = mapStack.getItemFrame();
         BlockPos blockPos = itemFrame.getPosition();
         this.addDecoration(1, player.world, STRINGS[2] + itemFrame.getEntityId(), blockPos.getX(), blockPos.getZ(), itemFrame.getHorizontalFacing().getHorizontalIndex() * 90);
      }

      if(mapStack.hasTagCompound() && mapStack.getTagCompound().hasType(STRINGS[19], 9)) {
         ListTag decorationList = mapStack.getTagCompound().getList(STRINGS[10], 10);

         for(int index = 0; index < decorationList.size(); ++index) {
            NBTTagCompound decoration = decorationList.getCompound(index);
            if(!this.decorations.containsKey(decoration.getString(STRINGS[0]))) {
               this.addDecoration(decoration.getByte(STRINGS[6]), player.world, decoration.getString(STRINGS[14]), decoration.getDouble(""), decoration.getDouble(""), decoration.getDouble(STRINGS[18]));
            }
         }
      }
   }

   private void addDecoration(int type, World world, String name, double worldX, double worldZ, double rotation) {
      int range = 1 << this.scale;
      float xOnMap = (float)(worldX - this.centerX) / range;
      float yOnMap = (float)(worldZ - this.centerZ) / range;
      byte mapX = (byte)((int)(xOnMap * 2.0F + 0.5D));
      byte mapY = (byte)((int)(yOnMap * 2.0F + 0.5D));
      int limit = 63;
      byte mapRotation;
      if(xOnMap >= -limit && yOnMap >= -limit && xOnMap <= limit && yOnMap <= limit) {
         mapRotation = (byte)((int)((rotation + (rotation < 0.0D ? -8.0D : 8.0D)) * 16.0D / 360.0D));
         if(this.dimension < 0) {
            // spin the marker pseudo-randomly from the world time
            int time = (int)(world.getWorldInfo().getPlayTime() / 10L);
            mapRotation = (byte)(time * time * 34187121 + time * 121 >> 15 & 15);
         }
      } else {
         if(Math.abs(xOnMap) >= 320.0F || Math.abs(yOnMap) >= 320.0F) {
            this.decorations.remove(name);
            return;
         }

         // off the map but close: pin the marker to the border
         type = 6;
         mapRotation = 0;
         if(xOnMap <= -limit) {
            mapX = (byte)((int)(limit * 2 + 2.5D));
         }

         if(yOnMap <= -limit) {
            mapY = (byte)((int)(limit * 2 + 2.5D));
         }

         if(xOnMap >= limit) {
            mapX = (byte)(limit * 2 + 1);
         }

         if(yOnMap >= limit) {
            mapY = (byte)(limit * 2 + 1);
         }
      }

      this.decorations.put(name, new QuadBytes((byte)type, mapX, mapY, mapRotation));
   }

   public Codec getUpdatePacket(ItemStack mapStack, World world, Player player) {
      RegionTracker regionTracker = this.trackersByPlayer.get(player);
      if(regionTracker == null) {
         return null;
      } else {
         return regionTracker.createBatch(mapStack);
      }
   }

   public void updateTrackers(int data1, int data2) {
      super.enable();
      Iterator iterator = this.trackers.iterator();

      while(iterator.hasNext()) {
         ((RegionTracker)iterator.next()).expand(data1, data2);
      }

   }

   public RegionTracker getOrCreateTracker(Player player) {
      RegionTracker regionTracker = this.trackersByPlayer.get(player);
      if(regionTracker == null) {
         regionTracker = new RegionTracker(this, player);
         this.trackersByPlayer.put(player, regionTracker);
         this.trackers.add(regionTracker);
      }

      return regionTracker;
   }

}
