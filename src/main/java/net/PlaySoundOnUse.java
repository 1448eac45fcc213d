/*
 * Right-clicking consumes one item outside creative mode, plays a sound at the player, spawns a
 * ParticleMinecart on the server side only, and records a use statistic for this item.
 */
package net;

public class PlaySoundOnUse extends Item
{
   private static final String soundName;

   // XOR-decoded at class load
   static
   {
      char[] chars = "".toCharArray();
      int key = 5;
      // Each character is XORed with key ^ mask, where the mask cycles through seven values by
      // position; the result is interned.
      for (int i = 0; i < chars.length; ++i)
      {
         int mask;
         switch (i % 7)
         {
            case 0:
               mask = 51;
               break;
            case 1:
               mask = 48;
               break;
            case 2:
               mask = 90;
               break;
            case 3:
               mask = 19;
               break;
            case 4:
               mask = 42;
               break;
            case 5:
               mask = 51;
               break;
            default:
               mask = 65;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      soundName = new String(chars).intern();
   }

   public PlaySoundOnUse()
   {
      maxStackSize = 16;
      setCreativeTab(ItemType.POTION);
   }

   @Override
   public ItemStack onItemRightClick(ItemStack oldStack, World world, Player player)
   {
      if (!player.abilities.creativeMode)
      {
         --oldStack.stackSize;
      }

      // Pitch is 0.4 / (r * 0.4 + 0.8) with r in [0, 1), so it lies in (0.33, 0.5]; r = 0.5 gives
      // 0.4.
      world.playSound((Entity2)player, soundName, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

      if (!world.isRemote)
      {
         world.spawnEntity(new ParticleMinecart(world, player));
      }

      player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
      return oldStack;
   }
}
