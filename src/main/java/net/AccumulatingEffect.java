/*
 * Adds up each enchantment's damage bonus against the chosen creature type into total, one accept
 * call per enchantment and level.
 */
package net;

final class AccumulatingEffect implements ActionCallback
{
    public float total;
    public CreatureType source;

    private AccumulatingEffect() {}

    @Override
    public void accept(Enchantment enchantment, int level)
    {
        total += enchantment.getDamageBonus(level, source);
    }

    AccumulatingEffect(EnchantmentHelper helper)
    {
        this();
    }
}
