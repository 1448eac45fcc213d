/*
 * A food item whose nutrition, saturation, name, tooltip, effects and creative listing all depend
 * on the fish type read from the stack. Each per-stack method resolves the type through
 * FishType.fromStack, then picks cooked or raw values depending on whether this instance was built
 * as the cooked variant and whether that type can be cooked. The static block fills the tooltips
 * table once at class load, and getUnlocalizedName and getSpecialTooltip index into it.
 */
package net;

import java.util.List;

public class ItemFish extends FoodItem
{
    private final boolean cooked;

    public ItemFish(boolean cooked)
    {
        // The fixed values handed to the superclass are zero, and the overrides below supply
        // per-stack values instead.
        super(0, 0.0F, false);
        this.cooked = cooked;
    }

    @Override
    public int getNutrition(ItemStack stack)
    {
        FishType fishType = FishType.fromStack(stack);
        // A cooked item carrying a non-cookable type falls back to the raw figures, so it never
        // asks for cooked values that type lacks.
        return this.cooked && fishType.isCookable() ? fishType.getCookedNutrition() : fishType.getRawNutrition();
    }

    @Override
    public float getSaturation(ItemStack stack)
    {
        FishType fishType = FishType.fromStack(stack);
        return this.cooked && fishType.isCookable() ? fishType.getCookedSaturation() : fishType.getRawSaturation();
    }

    @Override
    public String getSpecialTooltip(ItemStack stack)
    {
        FishType fishType = FishType.fromStack(stack);
        return fishType == FishType.PUFFERFISH ? tooltips[2] : null;
    }

    @Override
    protected void applyEffects(ItemStack stack, World world, Player player)
    {
        FishType fishType = FishType.fromStack(stack);

        if (fishType == FishType.PUFFERFISH)
        {
            // Only pufferfish add these three effects, and they are added before the superclass
            // step that runs for every fish type.
            player.addPotionEffect(new ItemStack3(Potion.poison.id, 1200, 3));
            player.addPotionEffect(new ItemStack3(Potion.hunger.id, 300, 2));
            player.addPotionEffect(new ItemStack3(Potion.nausea.id, 300, 1));
        }

        super.applyEffects(stack, world, player);
    }

    @Override
    public void getSubItems(Item itemIn, ItemType tab, List<ItemStack> subItems)
    {
        FishType[] types = FishType.values();
        int count = types.length;

        for (int i = 0; i < count; ++i)
        {
            FishType fishType = types[i];

            // The raw item lists every fish type, while the cooked item lists only the cookable
            // ones.
            if (!this.cooked || fishType.isCookable())
            {
                subItems.add(new ItemStack(this, 1, fishType.getMetadata()));
            }
        }
    }

    /**
     * Returns the unlocalized name of this item. This version accepts an ItemStack so different stacks can have
     * different names based on their damage or NBT.
     */
    @Override
    public String getUnlocalizedName(ItemStack stack)
    {
        FishType fishType = FishType.fromStack(stack);
        // The suffix is tooltips[1] only when the item is cooked and the type is cookable. Every
        // other case uses tooltips[0], the same rule the nutrition methods follow.
        return this.getUnlocalizedName() + "" + fishType.getName() + "" + (this.cooked ? (fishType.isCookable() ? tooltips[1] : tooltips[0]) : tooltips[0]);
    }

    private static final String[] tooltips;

    // Decodes the string table; the first chunk has a fixed length, each later chunk is preceded by its length.
    static {
        // The table has three slots, so the packed data may hold at most three chunks.
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 3;
        // Offset starts at -1 because it is incremented before each read. The first chunk starts
        // at 0, and each later read steps past the length character. For example, with a first
        // chunk of 3, the length is read at 3 and the next chunk starts at 4.
        int offset = -1;

        while (true)
        {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int index = 0; index < chars.length; ++index)
            {
                int key;

                switch (index % 7)
                {
                    case 0:
                        key = 5;
                        break;

                    case 1:
                        key = 35;
                        break;

                    case 2:
                        key = 77;
                        break;

                    case 3:
                        key = 39;
                        break;

                    case 4:
                        key = 2;
                        break;

                    case 5:
                        key = 1;
                        break;

                    default:
                        key = 60;
                }

                // Each character is XORed with a key chosen by its position modulo 7, combined
                // with the constant 31.
                chars[index] = (char)(chars[index] ^ (31 ^ key));
            }

            decoded[count++] = (new String(chars)).intern();

            // The loop ends once the offset reaches the end of the packed data. Otherwise the
            // character at the offset gives the next chunk's length.
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
            }
            else
            {
                break;
            }
        }

        tooltips = decoded;
    }
}
