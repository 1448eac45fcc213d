package net;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class NameTags extends Module2 {
   private static final String[] strings;

   static {
      String[] decoded = new String[5];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      int chunkLength = 17;
      int offset = -1;
      int key = 84;
      boolean lastPart = false;

      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 29;
               break;
            case 1:
               mask = 68;
               break;
            case 2:
               mask = 34;
               break;
            case 3:
               mask = 80;
               break;
            case 4:
               mask = 51;
               break;
            case 5:
               mask = 83;
               break;
            default:
               mask = 5;
            }

            chars[i] = (char)(chars[i] ^ key ^ mask);
         }

         decoded[count++] = (new String(chars)).intern();
         offset += chunkLength;
         if (offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if (lastPart) {
            break;
         }

         // the second block of encoded strings uses another key
         lastPart = true;
         data = "";
         dataLength = data.length();
         chunkLength = 14;
         offset = -1;
         key = 100;
      }

      strings = decoded;
   }

   private final Set<UUID> seenIds = new HashSet<>();
   private final HashMap<UUID, String> names = new HashMap<>();

   public NameTags() {
      super(strings[3], Category.OTHER, (new Color(11927534)).getRGB());
      this.setDescription(strings[2]);
   }

   @Dispatch(SettingCategory.class)
   public void onTick(SettingCategory e) {
      int state = ChatWarner.getStateOffset();
      EntityList entityList = this.client.getNetHandler();
      if (state == 0) {
         if (entityList == null) {
            return;
         }

         entityList = this.client.getNetHandler();
      }

      // remember the names of all listed players
      entityList.getPlayerInfoCollection().forEach((info) -> {
         int infoState = ChatWarner.getState();
         String name = info.getGameProfile().getName();
         if (infoState == 0 || name == null) {
            return;
         }

         this.names.put(info.getGameProfile().getId(), info.getGameProfile().getName());
      });
   }

   @Dispatch(FlagHolder.class)
   public void onPacket(FlagHolder e) {
      int state = ChatWarner.getStateOffset();
      Codec packet = e.getSource();
      if (state == 0) {
         if (!(packet instanceof PlayerInfoPacket)) {
            return;
         }

         packet = e.getSource();
      }

      PlayerInfoPacket listPacket = (PlayerInfoPacket)packet;
      if (state == 0 && listPacket.getAction() != PlayerInfoAction.UPDATE_LATENCY) {
         return;
      }

      // report players that receive latency updates without being in the player list
      listPacket.getPlayers().forEach((player) -> {
         int playerState = ChatWarner.getState();
         if (playerState != 0 && this.client.getNetHandler().getPlayerInfo(player.getProfile().getId()) != null) {
            return;
         }

         boolean seen = this.seenIds.contains(player.getProfile().getId());
         if (playerState == 0) {
            return;
         }

         if (!seen) {
            ChatUtil.sendMessage(this.getName(player.getProfile().getId()) + strings[0]);
         }

         this.seenIds.add(player.getProfile().getId());
      });
   }

   @Dispatch(ParticleEffect.class)
   public void onUpdate(ParticleEffect e) {
      int state = ChatWarner.getStateOffset();
      Set<UUID> ids = this.seenIds;
      if (state == 0) {
         if (ids == null) {
            return;
         }

         ids = this.seenIds;
      }

      // iterate over a copy because the set is modified inside the loop
      new HashSet<>(ids).forEach((uuid) -> {
         int idState = ChatWarner.getStateOffset();
         if (idState == 0 && this.client.getNetHandler().getPlayerInfo(uuid) != null) {
            ChatUtil.sendMessage(this.getName(uuid) + strings[4]);
            this.seenIds.remove(uuid);
         }
      });
   }

   public String getName(UUID uuid) {
      if (ChatWarner.getStateOffset() == 0 && !this.names.containsKey(uuid)) {
         return strings[1] + uuid.toString();
      }

      return this.names.get(uuid);
   }
}
