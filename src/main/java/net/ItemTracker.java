package net;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ItemTracker extends Module2 {
   private static final ArrayList<Entity2> trackedItems = new ArrayList<>();
   private final EnumSetting<Mode> mode = new EnumSetting<>(strings[3], Mode.WATCHDOG);
   private final ConfigOption pickupSetting = new ConfigOption(strings[0], strings[4], false);
   private final Map<Integer, Double> distances = new HashMap<>();
   private final Set<Integer> seenIds = new HashSet<>();
   private static final String[] strings;

   public ItemTracker() {
      super(strings[2], Category.COMBAT, new Color(153, 204, 255).getRGB());
      this.setDescription(strings[1]);
   }

   @Dispatch(Event.class)
   public void onUpdate(Event event) {
      Entity2[] guard = ModuleStore.getLoadedEntities();
      if (guard != null && this.client.world == null) {
         return;
      }

      this.setTag(StringUtils.capitalize(this.mode.getValue().getLabel()));
      int modeCase = ModeSwitchMap.byOrdinal[this.mode.getValue().ordinal()];
      if (guard == null) {
         if (modeCase == 0) {
            trackedItems.clear();
         }
      } else if (modeCase == 1) {
         if (event.isVsync() && this.client.player.ticksExisted % 600 == 0) {
            trackedItems.clear();
         }
      } else if (modeCase != 2) {
         return;
      }

      if (guard == null || modeCase == 1) {
         // Players that show a latency in the player list are tracked, the others are dropped
         for (Entity2 entity : this.client.world.getEntityList()) {
            if (guard == null) {
               return;
            }

            if (!(entity instanceof Player) || entity == this.client.player) {
               continue;
            }

            if (this.hasLatency(entity)) {
               if (this.pickupSetting.matchesDefault()) {
                  this.client.world.removeEntity(entity);
               }

               if (!trackedItems.contains(entity)) {
                  trackedItems.add(entity);
               }
            } else {
               trackedItems.remove(entity);
            }
         }

         if (guard != null) {
            return;
         }
      }

      // Freshly spawned players with a health between 0 and 20 are tracked
      for (Entity2 entity : this.client.world.getEntityList()) {
         if (guard == null) {
            break;
         }

         if (!(entity instanceof Player) || entity.ticksExisted >= 2) {
            continue;
         }

         if (((Player) entity).getHealth() < 20.0F && ((Player) entity).getHealth() > 0.0F && entity != this.client.player) {
            if (this.pickupSetting.matchesDefault()) {
               this.client.world.removeEntity(entity);
            }

            trackedItems.add(entity);
         }
      }
   }

   @Dispatch(FlagHolder.class)
   public void onPacket(FlagHolder event) {
      Entity2[] guard = ModuleStore.getLoadedEntities();
      if (this.client.world == null) {
         return;
      }

      Codec packet;
      boolean matches = event.getSource() instanceof EntitySpawnPacket;
      if (guard != null) {
         if (matches) {
            EntitySpawnPacket spawnPacket = (EntitySpawnPacket) event.getSource();
            double x = spawnPacket.getX();
            double y = spawnPacket.getY();
            double z = spawnPacket.getZ();
            double distance = this.client.player.getDistanceSq(x, y, z);
            this.distances.put(spawnPacket.getEntityId(), distance);
         }

         packet = event.getSource();
         matches = packet instanceof EntityStatusPacket;
      }

      if (!matches) {
         return;
      }

      packet = event.getSource();
      EntityStatusPacket statusPacket = (EntityStatusPacket) packet;
      int status = statusPacket.getStatus();
      if (guard == null) {
         return;
      }

      if (status != 0) {
         return;
      }

      this.seenIds.add(statusPacket.getEntityId());
   }

   private boolean hasLatency(Entity2 entity) {
      Entity2[] guard = ModuleStore.getLoadedEntities();
      PlayerInfo info = this.client.getNetHandler().getPlayerInfo(entity.getUniqueID());
      int latency;
      try {
         latency = info.getResponseTime();
      } catch (NullPointerException e) {
         // the entity has no entry in the player list
         return false;
      }

      if (guard == null) {
         return (latency & 1) != 0;
      }

      if (latency == 0) {
         return false;
      }

      return latency > 1;
   }

   private boolean isFriend(Entity2 entity) {
      return this.client.getNetHandler().getPlayerInfoCollection().stream().anyMatch(info -> info.getGameProfile().getName().equalsIgnoreCase(entity.getName()));
   }

   @Override
   public void onEnable() {
      trackedItems.clear();
   }

   @Override
   public void onDisable() {
      trackedItems.clear();
      super.onDisable();
   }

   public static List<Entity2> getTrackedItems() {
      return trackedItems;
   }

   // Decodes the constant strings used by this module
   static {
      String[] decoded = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u000b';
      int index = -1;
      int mask = 59;
      boolean lastPart = false;

      while (true) {
         char[] chars = packed.substring(++index, index + chunkLength).toCharArray();
         for (int position = 0; position < chars.length; position++) {
            int key;
            switch (position % 7) {
               case 0:
                  key = 44;
                  break;
               case 1:
                  key = 20;
                  break;
               case 2:
                  key = 88;
                  break;
               case 3:
                  key = 27;
                  break;
               case 4:
                  key = 71;
                  break;
               case 5:
                  key = 51;
                  break;
               default:
                  key = 68;
                  break;
            }

            chars[position] = (char) (chars[position] ^ (mask ^ key));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) < packedLength) {
            chunkLength = packed.charAt(index);
            continue;
         }

         if (lastPart) {
            break;
         }

         lastPart = true;
         packed = "";
         packedLength = "".length();
         chunkLength = '\u0004';
         index = -1;
         mask = 104;
      }

      strings = decoded;
   }
}
