/*
 * Bundles one GlCapability with a mask flag and an integer function code, all given fixed starting
 * values when an instance is built. The package-private constructor taking a ConstructorToken is
 * the only way in from outside, and it delegates to the private constructor that sets those
 * values.
 */
package net;

class DepthState
{

    public GlCapability capability;
    public boolean mask;
    public int func;
    /**
     * Assigned exactly once, by the static initializer below.
     */
    private static final String name;

    private DepthState()
    {
        this.capability = new GlCapability( 2929 );
        this.mask = true;
        this.func = 513;
    }

    static
    {
        final char[] chars = "".toCharArray();
        // Each character is XORed with 70 ^ key, where key cycles through seven values by index %
        // 7; for example, index 8 gives 8 % 7 = 1, so key 38.
        for( int index = 0; index < chars.length; index++ )
        {
            int key;
            switch( index % 7 )
            {
                case 0:
                {
                    key = 124;
                    break;
                }
                case 1:
                {
                    key = 38;
                    break;
                }
                case 2:
                {
                    key = 87;
                    break;
                }
                case 3:
                {
                    key = 22;
                    break;
                }
                case 4:
                {
                    key = 9;
                    break;
                }
                case 5:
                {
                    key = 40;
                    break;
                }
                default:
                {
                    key = 97;
                    break;
                }
            }
            chars[index] = (char)( chars[index] ^ ( 70 ^ key ) );
        }
        // Interning makes equal contents share one pooled String instance.
        name = new String( chars ).intern();
    }

    DepthState( final ConstructorToken constructorToken )
    {
        // The token only selects this overload; every field value comes from the private
        // constructor.
        this();
    }
}
