package net;

public class DoubleScaleModifier extends Potion
{
    protected DoubleScaleModifier(int id, NamespacedId name, boolean badEffect, int potionColor)
    {
        super(id, name, badEffect, potionColor);
    }

    @Override
    public double calculateModifier(int amplifier, Profile modifier)
    {
        // Amplifier 0 is level one. For example, amplifier 1 gives -1.0 for weakness, otherwise
        // 2.6.
        return this.id == Potion.weakness.id ? (double)(-0.5F * (float)(amplifier + 1)) : (double)(1.3D * (double)(amplifier + 1));
    }
}
