package net;

public class RequestHandler extends Material {
   protected Entity2 entity;
   private boolean marked = false;
   private static final String[] KEY_PARTS;

   // Decodes the key parts from the packed string
   static {
      String[] parts = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0005';
      int offset = -1;

      outer:
      while(true) {
         offset++;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();
         int pos = 0;

         while(true) {
            if (chars.length <= pos) {
               parts[index++] = new String(chars).intern();
               if ((offset += partLength) < packedLength) {
                  partLength = packed.charAt(offset);
                  break;
               }

               KEY_PARTS = parts;
               break outer;
            }

            int mask;
            switch(pos % 7) {
            case 0:
               mask = 4;
               break;
            case 1:
               mask = 9;
               break;
            case 2:
               mask = 79;
               break;
            case 3:
               mask = 101;
               break;
            case 4:
               mask = 54;
               break;
            case 5:
               mask = 15;
               break;
            default:
               mask = 30;
            }

            chars[pos] = (char)(chars[pos] ^ (92 ^ mask));
            pos++;
         }
      }
   }

   public RequestHandler(String name, Entity2 entity) {
      super(name);
      this.entity = entity;
   }

   public RequestHandler mark() {
      this.marked = true;
      return this;
   }

   public boolean isMarked() {
      return this.marked;
   }

   @Override
   public Entity2 getItemOrNull() {
      return this.entity;
   }

   @Override
   public ChatComponent makeAction(Entity3 target) {
      int state = Clock2.state();
      ItemStack heldItem;
      if (state != 0 || this.entity instanceof Entity3) {
         heldItem = ((Entity3)this.entity).getHeldItem();
      } else {
         heldItem = null;
      }

      String key = KEY_PARTS[1] + this.name;
      String itemKey = key + KEY_PARTS[0];
      if (state != 0 || heldItem != null) {
         boolean useItemKey = heldItem.hasDisplayName();
         if (state == 0 && useItemKey) {
            useItemKey = Localization.hasTranslation(itemKey);
         }

         if (useItemKey) {
            return new AchievementNotification(itemKey, target.getDisplayName(), this.entity.getDisplayName(), heldItem.getDisplayComponent());
         }
      }

      return new AchievementNotification(key, target.getDisplayName(), this.entity.getDisplayName());
   }

   @Override
   public boolean isReplaceable() {
      int state = Clock2.state();
      if (state != 0) {
         return this.entity instanceof Entity3;
      }

      if (this.entity == null || !(this.entity instanceof Entity3)) {
         return false;
      }

      return !(this.entity instanceof Player);
   }
}
