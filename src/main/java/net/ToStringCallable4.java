package net;

import java.util.concurrent.Callable;

class ToStringCallable4 implements Callable<String>
{
    private static final String label;
    
    final ItemStack source;
    final EntityLabelRenderer context;
    
    ToStringCallable4(final EntityLabelRenderer context, final ItemStack source) {
        this.context = context;
        this.source = source;
    }
    
    @Override
    public String call() throws Exception {
        return String.valueOf(this.source.stackSize);
    }
    
    static {
        label = decode();
    }
    
    // xor-decodes the encoded label
    private static String decode() {
        final char[] charArray = "".toCharArray();
        final char c = '>';
        for (int i = 0; i < charArray.length; ++i) {
            char c4;
            switch (i % 7) {
                case 0: {
                    c4 = '\u0062';
                    break;
                }
                case 1: {
                    c4 = 'j';
                    break;
                }
                case 2: {
                    c4 = '*';
                    break;
                }
                case 3: {
                    c4 = '\u0006';
                    break;
                }
                case 4: {
                    c4 = 'o';
                    break;
                }
                case 5: {
                    c4 = '2';
                    break;
                }
                default: {
                    c4 = '7';
                    break;
                }
            }
            charArray[i] = (char)(charArray[i] ^ (c ^ c4));
        }
        return new String(charArray).intern();
    }
}
