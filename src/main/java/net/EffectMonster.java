/*
 * A small monster with 12 base health. After a successful melee hit on an Entity3 target, it adds
 * poison whose length depends on world difficulty. Its spawn setup returns the passed data
 * unchanged.
 */
package net;

public class EffectMonster extends Monster
{
    public EffectMonster(World world)
    {
        super(world);
        this.setSize(0.7F, 0.5F);
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getEntityAttribute(SaveDataUtil.MAX_HEALTH).setBaseValue(12.0D);
    }

    @Override
    public boolean attackEntityAsMob(Entity2 target)
    {
        // The table is fetched before the base attack runs. When it is null, the base result is
        // returned as is and no poison is added.
        int[] table = TableProvider.getTable ();
        boolean attacked = super.attackEntityAsMob(target);

        if (table == null)
        {
            return attacked;
        }

        if (!attacked)
        {
            return false;
        }

        if (!(target instanceof Entity3))
        {
            return true;
        }

        // poison duration in seconds, by difficulty
        int seconds = 0;

        if (this.world.getDifficulty () == Difficulty2.NORMAL)
        {
            seconds = 7;
        }
        else if (this.world.getDifficulty () == Difficulty2.HARD)
        {
            seconds = 15;
        }

        // Only normal (7 s) and hard (15 s) set a duration, and other difficulties keep 0 and add
        // nothing. Ticks are seconds * 20, so hard gives 300 ticks at amplifier 0.
        if (seconds > 0)
        {
            ((Entity3)target).addPotionEffect(new ItemStack3(Potion.poison.id, seconds * 20, 0));
        }

        return true;
    }

    @Override
    public Marker4 onInitialSpawn(DifficultyScale difficulty, Marker4 data)
    {
        return data;
    }

    @Override
    public float getEyeHeight()
    {
        return 0.45F;
    }
}
