/*
 * Builds a text description of display sizes when called. call() fills the first entry of a string
 * table, which the static initializer fills once at class load. It fills that entry with the
 * source's width, height and scale and the client's display width and height.
 */
package net;

import java.util.concurrent.Callable;

class DescriptionTask implements Callable
{
    final GameRenderer owner;
    final ScaleCalculator source;
    
    DescriptionTask(final GameRenderer owner, final ScaleCalculator source) {
        this.owner = owner;
        this.source = source;
    }
    
    public String call() throws Exception {
        // Display size is read from the owner's client when the task runs, so the text shows the
        // size at that moment, not when the task was built.
        return String.format(DescriptionTask.strings[0], this.source.getWidth(), this.source.getHeight(), GameRenderer.getClient(this.owner).displayWidth, GameRenderer.getClient(this.owner).displayHeight, this.source.getScale());
    }
    
    private static final String extraString;
    private static final String[] strings;
    
    // decodes the string table
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String data = "";
        final int dataLength = "".length();
        // Length of the first segment; each later segment's length is the character just after the
        // previous segment.
        char segmentLength = '8';
        int i = -1;
        while (true) {
            ++i;
            final char[] charArray = data.substring(i, i + segmentLength).toCharArray();
            for (int j = 0; j < charArray.length; ++j) {
                int mask;
                switch (j % 7) {
                    case 0: {
                        mask = 13;
                        break;
                    }
                    case 1: {
                        mask = 92;
                        break;
                    }
                    case 2: {
                        mask = 117;
                        break;
                    }
                    case 3: {
                        mask = 105;
                        break;
                    }
                    case 4: {
                        mask = 67;
                        break;
                    }
                    case 5: {
                        mask = 6;
                        break;
                    }
                    default: {
                        mask = 37;
                        break;
                    }
                }
                // Each character is XORed with 79 combined with a mask picked by its position in
                // the segment modulo 7.
                charArray[j] = (char)(charArray[j] ^ (79 ^ mask));
            }
            // Segments fill the array in order, so strings[0] and strings[1] are the first and
            // second segments.
            decoded[count++] = new String(charArray).intern();
            if ((i += segmentLength) < dataLength) {
                segmentLength = data.charAt(i);
                continue;
            }
            break;
        }
        strings = decoded;
        extraString = DescriptionTask.strings[1];
    }
}
