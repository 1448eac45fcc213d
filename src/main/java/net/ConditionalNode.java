/*
 * An item with enchantability 1 whose enchantable check depends on the stack size.
 */
package net;

public class ConditionalNode extends Item {

    @Override
    public boolean isEnchantable(ItemStack stack) {
        String flag = ItemStack.controlString();
        try {
            int size = stack.stackSize;
            // With a control string only a size of exactly 1 qualifies; otherwise odd sizes do, so
            // 3 gives true and 2 gives false.
            if (flag != null) {
                size = size == 1 ? 1 : 0;
            }
            return (size & 1) != 0;
        } catch (WrappedException wrappedException) {
            throw ConditionalNode.wrapException(wrappedException);
        }
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }

    private static WrappedException wrapException(WrappedException wrappedException) {
        return wrappedException;
    }
}
