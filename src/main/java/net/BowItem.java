/*
 * Bow item: a right-click starts a 72000-tick use, and on release the ticks held become a charge
 * that sets arrow speed, the critical flag and enchantment bonuses before the arrow spawns.
 * Creative mode or the enchantment with id 51 fires without using up an arrow. Sound names come
 * from packed tables decoded once in the static initializer.
 */
package net;

public class BowItem extends Item {
    public static final String[] names;
    private static final String[] useSounds;

    static {
        // Both decode calls fill one four-slot array, and the second starts at the index the first
        // returns; names then takes slots 2, 1 and 3.
        String[] strings = new String[4];
        int count = decodeStrings("", '\n', 102, strings, 0);
        decodeStrings("", '\t', 114, strings, count);
        useSounds = strings;
        names = new String[]{useSounds[2], useSounds[1], useSounds[3]};
    }

    // Each packed table holds length-prefixed chunks (the first length is passed in), XOR-encoded with the given key.
    private static int decodeStrings(String packed, int chunkLength, int key, String[] out, int index) {
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                // Each character is XORed with the key combined with a mask that cycles through
                // seven values by its position within the chunk.
                switch (i % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 3;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 99;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            out[index++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= packed.length()) {
                return index;
            }
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    public BowItem() {
        this.maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(ItemType.EQUIPMENT);
    }

    @Override
    public void onPlayerStoppedUsing(ItemStack stack, World world, Player player, int i) {
        // 1 in creative mode or when the enchantment with id 51 is present; then no arrow is
        // removed, and the arrow gets pickup value 2.
        int bl2 = player.abilities.creativeMode || EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_51.id, stack) > 0 ? 1 : 0;
        if (bl2 != 0 || player.inventory.hasItem(Items.ARROW)) {
            float f;
            // i is the remaining use count, so j is ticks held; 10 ticks gives f 0.5, then
            // (0.25+1)/3 ≈ 0.42, while 20 or more ticks reaches 1 after clamping.
            int j = this.getMaxItemUseDuration(stack) - i;
            f = (float)j / 20.0f;
            f = (f * f + f * 2.0f) / 3.0f;
            // A release after 2 ticks or fewer (2 ticks gives 0.07) returns here with no shot,
            // durability loss or sound.
            if ((double)f < 0.1) {
                return;
            }
            if (f > 1.0f) {
                f = 1.0f;
            }
            Projectile entityArrow = new Projectile(world, player, f * 2.0f);
            if (f == 1.0f) {
                entityArrow.setIsCritical(true);
            }
            int k = EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_48.id, stack);
            if (k > 0) {
                // Level 2 adds 1.5 to the base damage.
                entityArrow.setDamage(entityArrow.getDamage() + (double)k * 0.5 + 0.5);
            }
            int l = EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_49.id, stack);
            if (l > 0) {
                entityArrow.setKnockbackStrength(l);
            }
            int m = EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_50.id, stack);
            if (m > 0) {
                entityArrow.setFire(100);
            }
            stack.damageItem(1, player);
            // The random term keeps pitch between about 0.63 and 0.83, then half the charge is
            // added.
            world.playSoundAtEntity(player, useSounds[0], 1.0f, 1.0f / (random.nextFloat() * 0.4f + 1.2f) + f * 0.5f);
            if (bl2 != 0) {
                entityArrow.canBePickedUp = 2;
            } else {
                player.inventory.removeItem(Items.ARROW);
            }
            player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
            // Only spawning is limited to the server; the durability, sound, ammo and stat steps
            // above run on either side.
            if (!world.isRemote) {
                world.spawnEntityInWorld(entityArrow);
            }
        }
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, World world, Player player) {
        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAction getUseAction(ItemStack stack) {
        return UseAction.BOW;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        if (player.abilities.creativeMode || player.inventory.hasItem(Items.ARROW)) {
            // Without creative mode or an arrow, use never starts and the stack comes back
            // unchanged.
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }
        return stack;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
