/*
 * Holds a sender paired with a chat message as an immutable value. equals matches the sender by
 * identity and the message by its own equals, treating two null messages as equal. hashCode is
 * built from those same two fields, and toString joins them with fragments from the decoded string
 * table.
 */
package net;

public class ClientSession
{
    private final Category2 sender;
    private final ChatComponent message;
    private static final String[] strings;
    
    static {
        // unpacks the length-prefixed, xor-encoded string table
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0012';
        int index = -1;
        while (true) {
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 27;
                        break;
                    }
                    case 1: {
                        key = 56;
                        break;
                    }
                    case 2: {
                        key = 43;
                        break;
                    }
                    case 3: {
                        key = 50;
                        break;
                    }
                    case 4: {
                        key = 15;
                        break;
                    }
                    case 5: {
                        key = 49;
                        break;
                    }
                    default: {
                        key = 82;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (111 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }
    
    public ClientSession(final Category2 sender, final ChatComponent message) {
        this.sender = sender;
        this.message = message;
    }
    
    public Category2 getSender() {
        return this.sender;
    }
    
    public ChatComponent getMessage() {
        return this.message;
    }
    
    @Override
    public boolean equals(Object next) {
        if (this == next) {
            return true;
        }
        // An exact class match is required, so subclasses never equal a ClientSession.
        if (next == null || this.getClass() != next.getClass()) {
            return false;
        }
        final ClientSession clientSession = (ClientSession)next;
        // Compared by reference, so equal-looking senders that are distinct objects make the
        // sessions unequal.
        if (this.sender != clientSession.sender) {
            return false;
        }
        // Null-safe: a non-null message delegates to equals, and a null message matches only
        // another null.
        if (this.message != null) {
            if (this.message.equals(clientSession.message)) {
                return true;
            }
        }
        else if (clientSession.message == null) {
            return true;
        }
        return false;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String[] strings = ClientSession.strings;
        // Output is strings[0], the sender, strings[1], the message, then a quote and a closing
        // brace.
        return sb.append(strings[0]).append(this.sender).append(strings[1]).append(this.message).append('\'').append('}').toString();
    }
    
    @Override
    public int hashCode() {
        // A null sender throws here, so hashing requires a non-null sender. Identity-equal senders
        // share a hash, which keeps this consistent with equals.
        final int hashCode = this.sender.hashCode();
        // Standard 31-multiplier combination, with a null message counting as 0.
        return 31 * hashCode + (this.message != null ? this.message.hashCode() : 0);
    }
}
