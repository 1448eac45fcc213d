/*
 * Item stacking to 16: on right-click outside creative mode it takes one from the stack and plays
 * a sound whose name is rebuilt in the static initializer. On the server side only, it also spawns
 * a thrown ender pearl. It then records this item's stat.
 */
package net;

public class ConsumableItem extends Item {
    private static final String soundEvent;
    // Decodes the sound name.
    static {
        char[] charArray = "".toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            // The key repeats every seven characters, and each character is XORed with 17 XOR that
            // key.
            switch (i % 7) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 81;
                    break;
                case 4:
                    key = 61;
                    break;
                case 5:
                    key = 26;
                    break;
                default:
                    key = 121;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ (17 ^ key));
        }
        soundEvent = new String(charArray).intern();
    }

    public ConsumableItem() {
        this.maxStackSize = 16;
        this.setCreativeTab(ItemType.ANY_CATEGORY);
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        // Creative players get the stack back unchanged, with no sound, entity or stat.
        if (player.abilities.creativeMode) {
            return stack;
        }

        --stack.stackSize;
        // The divisor lies in [0.8, 1.2), so the pitch falls in (0.333, 0.5]; a roll of 0.5 gives
        // 0.4.
        world.playSound((Entity2) player, soundEvent, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
        if (!world.isRemote) {
            world.spawnEntity(new ThrownEnderPearl(world, player));
        }
        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
        return stack;
    }

}
