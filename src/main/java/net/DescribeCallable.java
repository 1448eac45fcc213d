/*
 * Callable whose call returns the display name of the stored item stack, converted to a String by
 * String.valueOf.
 */
package net;

import java.util.concurrent.Callable;

class DescribeCallable implements Callable
{
    final ItemStack source;
    final EntityLabelRenderer context;
    private static final String label;

    /**
     * Builds label once at class load by xoring each character of a literal with 66 combined with
     * a mask that repeats every seven positions, then interns the result.
     */
    static
    {
        char[] achar = "".toCharArray();

        for (int i = 0; i < achar.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 57;
                    break;

                case 1:
                    mask = 68;
                    break;

                case 2:
                    mask = 15;
                    break;

                case 3:
                    mask = 95;
                    break;

                case 4:
                    mask = 20;
                    break;

                case 5:
                    mask = 119;
                    break;

                default:
                    mask = 99;
            }

            achar[i] = (char)(achar[i] ^ (66 ^ mask));
        }

        label = (new String(achar)).intern();
    }

    /**
     * Stores both references as given. Neither is checked for null here, so a null source only
     * fails when call runs.
     */
    DescribeCallable(EntityLabelRenderer context, ItemStack source)
    {
        this.context = context;
        this.source = source;
    }

    @Override
    public String call() throws Exception
    {
        return String.valueOf(this.source.getDisplayName());
    }
}
