/*
 * Pings one saved server entry as a Runnable, reaching the pinger and server data through
 * SavedServerEntry's static accessors. On failure the entry's ping is set to -1 and its motd to a
 * dark red message from the table built at class load, one message for an unknown host and the
 * other for any other exception.
 */
package net;

import java.net.UnknownHostException;

class ServerPingTask implements Runnable
{
    private static final String[] messages;
    /**
     * The entry whose owner supplies the pinger and whose server data receives the result.
     */
    final SavedServerEntry pinger;
    static
    {
        // decodes the packed message table
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0018';
        int offset = -1;
        while (true) {
            ++offset;
            // The first chunk is 24 chars long; each later length is read from the char that
            // follows the chunk before it.
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                int key;
                switch (index % 7) {
                    case 0: {
                        key = 30;
                        break;
                    }
                    case 1: {
                        key = 66;
                        break;
                    }
                    case 2: {
                        key = 3;
                        break;
                    }
                    case 3: {
                        key = 19;
                        break;
                    }
                    case 4: {
                        key = 77;
                        break;
                    }
                    case 5: {
                        key = 80;
                        break;
                    }
                    default: {
                        key = 79;
                        break;
                    }
                }
                chars[index] = (char)(chars[index] ^ (1 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }
    
    ServerPingTask(final SavedServerEntry pinger) {
        this.pinger = pinger;
    }
    
    @Override
    public void run() {
        try {
            SavedServerEntry.getOwner(this.pinger).getPinger().ping(SavedServerEntry.getServerData(this.pinger));
        }
        catch (UnknownHostException unknownHostException) {
            // The narrower UnknownHostException must be caught before Exception, since Java
            // rejects a catch made unreachable by an earlier broader one; both failure paths
            // record a ping of -1.
            SavedServerEntry.getServerData(this.pinger).ping = -1L;
            SavedServerEntry.getServerData(this.pinger).motd = TextFormatting.DARK_RED + messages[1];
        }
        catch (Exception ex) {
            // Any other exception, runtime ones included, records the same -1 ping but the other
            // message.
            SavedServerEntry.getServerData(this.pinger).ping = -1L;
            SavedServerEntry.getServerData(this.pinger).motd = TextFormatting.DARK_RED + messages[0];
        }
    }
}
