/*
 * Describes an edible item. A right-click starts a use lasting getMaxItemUseDuration, 32, but only
 * if the player may eat. When the use finishes, one item is removed, the food stats eat this
 * item's nutrition and saturation, a sound plays, a potion effect may be applied and a statistic
 * is recorded. Effect and always-edible settings are added after construction through chained
 * setters.
 */
package net;

public class FoodItem extends Item
{
    public final int useDuration = 32;
    private final int nutrition;
    private final float saturation;
    private final boolean wolfFood;
    public boolean alwaysEdible;
    private int effectId;
    private int effectDuration;
    private int effectAmplifier;
    private float effectChance;

    private static final String eatSound = "".intern();

    public FoodItem(int nutrition, float saturation, boolean wolfFood)
    {
        this.nutrition = nutrition;
        this.wolfFood = wolfFood;
        this.saturation = saturation;
        this.setCreativeTab(ItemType.MISC);
    }

    public FoodItem(int nutrition, boolean wolfFood)
    {
        // Uses a default saturation of 0.6F.
        this(nutrition, 0.6F, wolfFood);
    }


    /**
     * Apply Food Item Effects and finish using this item
     */
    @Override
    public ItemStack finishUsing(ItemStack stack, World world, Player player)
    {
        // The stack shrinks before eating, so a stack of one comes back holding zero items; the
        // same stack object is returned.
        --stack.stackSize;
        player.getFoodStats().eat(this, stack);
        world.playSound(player, eatSound, 0.5F, world.random.nextFloat() * 0.1F + 0.9F);
        this.applyEffects(stack, world, player);
        // The statistic is looked up by this item's numeric id in EntryRegistry.methodSlots.
        player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
        return stack;
    }

    protected void applyEffects(ItemStack stack, World world, Player player)
    {
        // An effectId of 0, the value left when setEffect is never called, means no effect; with
        // effectChance 0.8 the roll nextFloat() < 0.8 passes about four times in five.
        if (!world.isRemote && this.effectId > 0 && world.random.nextFloat() < this.effectChance)
        {
            // The stored duration is multiplied by 20, so a setEffect duration of 30 becomes 600.
            player.addPotionEffect(new ItemStack3(this.effectId, this.effectDuration * 20, this.effectAmplifier));
        }
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack)
    {
        return 32;
    }


    @Override
    public UseAction getUseAction(ItemStack stack)
    {
        return UseAction.EAT;
    }


    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, Player player)
    {
        // When canEat refuses, no use begins and the stack comes back unchanged; alwaysEdible is
        // passed to that check.
        if (player.canEat(this.alwaysEdible))
        {
            player.setItemInUse(stack, this.getMaxItemUseDuration(stack));
        }

        return stack;
    }

    public int getNutrition(ItemStack stack)
    {
        return this.nutrition;
    }

    public float getSaturation(ItemStack stack)
    {
        return this.saturation;
    }

    public boolean isWolfFood()
    {
        return this.wolfFood;
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * effect.
     */
    public FoodItem setEffect(int effectId, int effectDuration, int effectAmplifier, float effectChance)
    {
        this.effectId = effectId;
        this.effectDuration = effectDuration;
        this.effectAmplifier = effectAmplifier;
        this.effectChance = effectChance;
        return this;
    }

    public FoodItem setAlwaysEdible()
    {
        this.alwaysEdible = true;
        return this;
    }
}
