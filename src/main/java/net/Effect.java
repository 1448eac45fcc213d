package net;

/**
 * What a dispenser does with the stack it hands out: it gets the dispenser's block source and the stack,
 * and returns what stays in the slot.
 */
public interface Effect {
    Effect NONE = new IdentityTransformer();

    ItemStack apply(Bounded source, ItemStack stack);
}
