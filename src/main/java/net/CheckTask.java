/*
 * Runs as a task that asks the owner whether a feature chunk sits at a stored position, and
 * answers with one of two fixed strings decoded at class load. The constructor captures the owner
 * and both coordinates, and call() passes them to the owner to pick the reply.
 */
package net;

import java.util.concurrent.Callable;

class CheckTask implements Callable
{
    private static final String label;
    final EntityHolder owner;
    final int posX;
    final int posY;
    private static final String[] messages;
    
    CheckTask(final EntityHolder owner, final int posX, final int posY) {
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
    }
    
    @Override
    public String call() throws Exception {
        try {
            // A true result selects messages[0] and false falls through to messages[1]. Any
            // exception from the owner is rethrown unchanged.
            if (this.owner.isFeatureChunk(this.posX, this.posY)) {
                return CheckTask.messages[0];
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return CheckTask.messages[1];
    }
    
    static {
        final String s = "";
        final String[] array = new String[3];
        int length = 0;
        final int length2 = s.length();
        // The first chunk is taken as 4 characters long, and each later length is read from the
        // packed string itself.
        int i = 4;
        int j = -1;
        // The packed string holds chunks, each preceded by a character giving its length.
        while (true) {
            final char[] charArray = s.substring(++j, j + i).toCharArray();
            for (int length3 = charArray.length, k = 0; k < length3; ++k) {
                final int mask;
                switch (k % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 26;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 42;
                        break;
                    case 4:
                        mask = 75;
                        break;
                    case 5:
                        mask = 21;
                        break;
                    default:
                        mask = 58;
                        break;
                }
                // The key cycles every 7 positions, so position 8 uses the second key value, 26,
                // and the character is XORed with 9 ^ 26 = 19.
                charArray[k] ^= (9 ^ mask);
            }
            final String s2 = new String(charArray).intern();
            final int n = length++;
            array[n] = s2;
            j += i;
            if (j >= length2) {
                break;
            }
            // j now points at the next chunk's length character, which the ++j above skips before
            // slicing.
            i = s.charAt(j);
        }
        messages = array;
        // The third decoded chunk also serves as the label.
        label = CheckTask.messages[2];
    }
}
