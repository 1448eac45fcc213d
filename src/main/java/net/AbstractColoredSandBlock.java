/*
 * Base for sand-like blocks that share one static enum property over Axis. The property's name is
 * rebuilt from an XOR-masked character array when the class loads, and subclasses choose the map
 * color through one of the two constructors.
 */
package net;

public abstract class AbstractColoredSandBlock extends Block {
    public static final EnumOptions<Axis> sandType;

    // the property name is kept encoded and decoded on class load
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 82;
                    break;
                case 3:
                    mask = 36;
                    break;
                case 4:
                    mask = 92;
                    break;
                case 5:
                    mask = 8;
                    break;
                default:
                    mask = 44;
                    break;
            }
            // Each character is XORed with 101 combined with a mask chosen by index mod 7, so the
            // key repeats every seven characters; index 8, for example, reuses the index-1 mask.
            chars[index] = (char) (chars[index] ^ (101 ^ mask));
        }
        sandType = EnumOptions.ofEnum(new String(chars).intern(), Axis.class);
    }

    protected AbstractColoredSandBlock(BlockBehavior behaviour) {
        super(behaviour, behaviour.getMaterial());
    }

    protected AbstractColoredSandBlock(BlockBehavior behaviour, MapColor mapColor) {
        super(behaviour, mapColor);
    }
}
