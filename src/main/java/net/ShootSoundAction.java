/*
 * Right-clicking consumes one item outside creative mode, plays a sound, spawns a ParticleBurst on
 * the server only, and records a statistic. Stacks always render with the enchantment glint.
 */
package net;

public class ShootSoundAction extends Item
{
   private static final String soundName;

   // XOR-decoded at class load
   static
   {
      char[] chars = "".toCharArray();
      int key = 78;
      // The name is built the same way: XOR with key ^ mask, with the mask repeating every seven
      // characters, then interned.
      for (int i = 0; i < chars.length; ++i)
      {
         int mask;
         switch (i % 7)
         {
            case 0:
               mask = 77;
               break;
            case 1:
               mask = 87;
               break;
            case 2:
               mask = 73;
               break;
            case 3:
               mask = 116;
               break;
            case 4:
               mask = 39;
               break;
            case 5:
               mask = 108;
               break;
            default:
               mask = 26;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      soundName = new String(chars).intern();
   }

   public ShootSoundAction()
   {
      setCreativeTab(ItemType.ANY_CATEGORY);
   }

   @Override
   public boolean hasEffect(ItemStack stack)
   {
      return true;
   }

   @Override
   public ItemStack onItemRightClick(ItemStack oldStack, World world, Player player)
   {
      if (!player.abilities.creativeMode)
      {
         --oldStack.stackSize;
      }

      world.playSound((Entity2)player, soundName, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

      // The entity is spawned only on the non-remote side; the sound, the stack change and the
      // statistic run on both sides.
      if (!world.isRemote)
      {
         world.spawnEntity(new ParticleBurst(world, player));
      }

      player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
      return oldStack;
   }
}
