/*
 * Tracks a player's food level, saturation and exhaustion. Eating adds nutrition. onPlayerTick
 * then turns accumulated exhaustion into saturation loss first and food loss second, heals when
 * the player is well fed, and deals damage while the player is starving. Healing adds exhaustion
 * back, which ties the two paths together through the shared fields. readNbt and writeNbt move the
 * state to and from a tag.
 */
package net;

public class HungerStats
{
    /**
     * Starts at 20, the cap that addNutrition enforces. setFoodLevel does not clamp.
     */
    private int foodLevel = 20;
    private float foodSaturation = 5.0F;
    /**
     * Capped at 40 by addExhaustion. Each 4 units drains one point of saturation or food.
     */
    private float exhaustion;
    /**
     * Counts ticks toward the 80-tick heal or starvation step. It is shared by both paths.
     */
    private int foodTickTimer;
    /**
     * Changed only at the start of onPlayerTick.
     */
    private int prevFoodLevel = 20;

    public void addNutrition(int foodLevelModifier, float foodSaturationModifier)
    {
        this.foodLevel = Math.min(foodLevelModifier + this.foodLevel, 20);
        // For example, nutrition 6 with modifier 0.6 adds 7.2. Saturation 15 would reach 22.2, but
        // it is capped at the new food level of 20.
        this.foodSaturation = Math.min(this.foodSaturation + foodLevelModifier * foodSaturationModifier * 2.0F, this.foodLevel);
    }

    public void eat(FoodItem food, ItemStack stack)
    {
        this.addNutrition(food.getNutrition(stack), food.getSaturation(stack));
    }

    public void onPlayerTick(Player player)
    {
        Difficulty2 enumdifficulty = player.world.getDifficulty();
        // Recorded before any change, so callers can compare it with getFoodLevel to see this
        // tick's drop.
        this.prevFoodLevel = this.foodLevel;

        // The test is strictly greater, so exactly 4.0 waits for another tick. Only one 4-unit
        // chunk is used per tick, so 40 exhaustion takes about ten ticks to drain.
        if (this.exhaustion > 4.0F)
        {
            this.exhaustion -= 4.0F;

            if (this.foodSaturation > 0.0F)
            {
                this.foodSaturation = Math.max(this.foodSaturation - 1.0F, 0.0F);
            }
            else if (enumdifficulty != Difficulty2.PEACEFUL)
            {
                // On PEACEFUL with no saturation left, exhaustion is still used up but food never
                // drops.
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }

        // This boolean rule gates healing.
        boolean flag = player.world.getRules().getBoolean(STRINGS[4]);

        if (flag && this.foodLevel >= 18 && player.shouldHeal())
        {
            ++this.foodTickTimer;

            // Gives one health point every 80 ticks, and each heal costs 3 exhaustion.
            if (this.foodTickTimer >= 80)
            {
                player.heal(1.0F);
                this.addExhaustion(3.0F);
                this.foodTickTimer = 0;
            }
        }
        else if (this.foodLevel <= 0)
        {
            ++this.foodTickTimer;

            if (this.foodTickTimer >= 80)
            {
                // Health above 10 is always hit. HARD hits at any health, and NORMAL hits down to
                // 1. So a player at 5 health on NORMAL drops to 4, while on PEACEFUL they are left
                // alone.
                if (player.getHealth() > 10.0F || enumdifficulty == Difficulty2.HARD || player.getHealth() > 1.0F && enumdifficulty == Difficulty2.NORMAL)
                {
                    player.attackEntityFrom(Material.glass, 1.0F);
                }

                // Reset whether or not damage was dealt.
                this.foodTickTimer = 0;
            }
        }
        else
        {
            // Clears any partial count, so progress does not carry over between states.
            this.foodTickTimer = 0;
        }
    }

    public void readNbt(NBTTagCompound nbt)
    {
        // Nothing is read unless this key passes hasType with 99, and the fields keep their
        // current values otherwise.
        if (!nbt.hasType(STRINGS[1], 99))
        {
        }
        else
        {
            // Stored without clamping.
            this.foodLevel = nbt.getInt(STRINGS[7]);
            this.foodTickTimer = nbt.getInt(STRINGS[5]);
            this.foodSaturation = nbt.getFloat(STRINGS[0]);
            this.exhaustion = nbt.getFloat(STRINGS[3]);
        }
    }

    public void writeNbt(NBTTagCompound nbt)
    {
        // prevFoodLevel is not written.
        nbt.putInt(STRINGS[7], this.foodLevel);
        nbt.putInt(STRINGS[6], this.foodTickTimer);
        nbt.putFloat(STRINGS[2], this.foodSaturation);
        nbt.putFloat(STRINGS[8], this.exhaustion);
    }

    public int getFoodLevel()
    {
        return this.foodLevel;
    }

    public int getPrevFoodLevel()
    {
        return this.prevFoodLevel;
    }

    public boolean needsFood()
    {
        // Looks only at food level, not saturation.
        return this.foodLevel < 20;
    }

    /**
     * adds input to foodExhaustionLevel to a max of 40
     */
    public void addExhaustion(float amount)
    {
        // A negative amount is accepted and lowers exhaustion, with no floor.
        this.exhaustion = Math.min(this.exhaustion + amount, 40.0F);
    }

    public float getFoodSaturation()
    {
        return this.foodSaturation;
    }

    public void setFoodLevel(int foodLevelIn)
    {
        // Any value is stored, including values above 20 or below 0.
        this.foodLevel = foodLevelIn;
    }

    public void setFoodSaturation(float foodSaturationLevelIn)
    {
        // Not capped against food level, unlike in addNutrition.
        this.foodSaturation = foodSaturationLevelIn;
    }

    /**
     * Filled once at class load by the static block below. The entries are used as NBT keys and as
     * a game-rule name.
     */
    private static final String[] STRINGS;

    // Decodes the string table: two packed blocks, each XOR-ed with its own key.
    static
    {
        String[] decoded = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0013';
        int pos = -1;
        int key = 10;
        boolean lastBlock = false;
        while (true)
        {
            pos++;
            char[] chars = packed.substring(pos, pos + partLength).toCharArray();
            for (int k = 0; k < chars.length; k++)
            {
                int mask;
                switch (k % 7)
                {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 84;
                        break;
                    case 2:
                        mask = 6;
                        break;
                    case 3:
                        mask = 100;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 74;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                // The mask cycles by position modulo 7 and is combined with the current block's
                // key.
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((pos += partLength) < packedLength)
            {
                // After each part, the next character gives the length of the following part.
                partLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock)
            {
                break;
            }
            packed = "";
            packedLength = "".length();
            // Switches to the second block's first-part length and key, and sets lastBlock so the
            // loop ends once that block is done.
            partLength = '\t';
            pos = -1;
            key = 59;
            lastBlock = true;
        }
        STRINGS = decoded;
    }
}
