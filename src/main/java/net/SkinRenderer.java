/*
 * Draws an item stack with a model chosen by its item. Banners go through a BannerLayer loaded
 * from the stack. Skulls go through SkullRenderer, using a profile read from the stack's NBT.
 * Other blocks use one of three prebuilt models. The static initializer fills keys before creating
 * the shared instance, and the constructor builds every model once so each call reuses them.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class SkinRenderer {
   /**
    * Set once when the class initializes.
    */
   public static SkinRenderer instance;
   private Creature outerLayer;
   private Creature innerLayer;
   private TileEntityEnderChest cloakModel;
   private BannerLayer headModel;
   private TileEntitySkull profileHelper;
   /**
    * The two NBT key names that renderPlayer uses to find a skull's profile.
    */
   private static final String[] keys;

   // Decodes the obfuscated lookup keys, then creates the shared instance
   static {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char segmentLength = '\n';
      int index = -1;

      while (true) {
         ++index;
         char[] chars = packed.substring(index, index + segmentLength).toCharArray();

         for (int i = 0; i < chars.length; ++i) {
            int salt;
            switch (i % 7) {
            case 0:
               salt = 119;
               break;
            case 1:
               salt = 90;
               break;
            case 2:
               salt = 50;
               break;
            case 3:
               salt = 79;
               break;
            case 4:
               salt = 110;
               break;
            case 5:
               salt = 3;
               break;
            default:
               salt = 74;
               break;
            }

            chars[i] = (char) (chars[i] ^ (58 ^ salt));
         }

         decoded[count++] = new String(chars).intern();
         if ((index += segmentLength) < packedLength) {
            segmentLength = packed.charAt(index);
         } else {
            break;
         }
      }

      keys = decoded;
      // Created only after keys is assigned, so renderPlayer on this instance can read them.
      instance = new SkinRenderer();
   }

   public SkinRenderer() {
      this.outerLayer = new Creature(0);
      this.innerLayer = new Creature(1);
      this.cloakModel = new TileEntityEnderChest();
      this.headModel = new BannerLayer();
      this.profileHelper = new TileEntitySkull();
   }

   /**
    * Banners and skulls are checked before the block lookup, and each of those branches returns
    * early.
    */
   public void renderPlayer(ItemStack stack) {
      if (stack.getItem() == Items.BANNER) {
         this.headModel.load(stack);
         EntityRenderer.instance.render(this.headModel, 0.0D, 0.0D, 0.0D, 0.0F);
         return;
      }

      if (stack.getItem() == Items.SKULL) {
         GameProfile profile = null;

         if (stack.hasTagCompound()) {
            NBTTagCompound tag = stack.getTag();

            // NBT type id 10 is a compound tag and 8, checked below, is a string tag.
            if (tag.hasType(keys[0], 10)) {
               profile = ProfileNbtUtil.readProfile(tag.getCompound(keys[1]));
            } else if (tag.hasType(keys[1], 8) && tag.getString(keys[1]).length() > 0) {
               // Resolve the profile from the stored name and store it back as a compound
               profile = TileEntitySkull.fillProfile(new GameProfile((UUID) null, tag.getString(keys[1])));
               // The string entry is replaced in place with a compound written from the resolved
               // profile, so the stack's own tag changes.
               tag.remove(keys[1]);
               tag.put(keys[1], ProfileNbtUtil.writeProfile(new NBTTagCompound(), profile));
            }
         }

         // Without a skull renderer the stack draws nothing, but the method still returns here.
         if (SkullRenderer.instance != null) {
            // The push and pop keep the translate and scale local to this skull, and culling is
            // turned back on before the pop.
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.5F, 0.0F, -0.5F);
            GlStateManager.scale(2.0F, 2.0F, 2.0F);
            GlStateManager.disableCull();
            SkullRenderer.instance.renderSkull(0.0F, 0.0F, 0.0F, Direction.UP, 0.0F, stack.getMetadata(), profile, -1);
            GlStateManager.enableCull();
            GlStateManager.popMatrix();
         }

         return;
      }

      // An ender chest uses cloakModel, a trapped chest uses innerLayer and anything else uses
      // outerLayer.
      Block block = Block.getBlockFromItem(stack.getItem());
      if (block == Blocks.ENDER_CHEST) {
         EntityRenderer.instance.render(this.cloakModel, 0.0D, 0.0D, 0.0D, 0.0F);
      } else if (block == Blocks.TRAPPED_CHEST) {
         EntityRenderer.instance.render(this.innerLayer, 0.0D, 0.0D, 0.0D, 0.0F);
      } else {
         EntityRenderer.instance.render(this.outerLayer, 0.0D, 0.0D, 0.0D, 0.0F);
      }
   }
}
