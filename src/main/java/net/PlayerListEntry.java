package net;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;

public class PlayerListEntry
{
    private final int latency;
    private final GameMode gameMode;
    private final GameProfile profile;
    private final ChatComponent displayName;
    final PlayerInfoPacket packet;
    private static final String[] labels;

    public PlayerListEntry(PlayerInfoPacket packet, GameProfile profile, int latency, GameMode gameMode, ChatComponent displayName)
    {
        this.packet = packet;
        this.profile = profile;
        this.latency = latency;
        this.gameMode = gameMode;
        this.displayName = displayName;
    }

    public GameProfile getProfile()
    {
        return this.profile;
    }

    public int getLatency()
    {
        return this.latency;
    }

    public GameMode getGameMode()
    {
        return this.gameMode;
    }

    public ChatComponent getDisplayName()
    {
        return this.displayName;
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(labels[3], this.latency).add(labels[1], this.gameMode).add(labels[0], this.profile).add(labels[2], this.displayName == null ? null : ExpressionAdapter.toJson(this.displayName)).toString();
    }

    // Decodes the labels used by toString
    static
    {
        String[] decoded = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0007';
        int offset = -1;
        outer: while (true) {
            int key = 67;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                while (true) {
                    if (charCount <= pos) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    break;
                                }
                                labels = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < dataLength) {
                                    chunkLength = data.charAt(offset);
                                    continue outer;
                                }
                                data = "";
                                dataLength = "".length();
                                chunkLength = '\u000b';
                                offset = -1;
                                break;
                        }
                        key = 106;
                        offset++;
                        chunk = data.substring(offset, offset + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (pos % 7) {
                        case 0:
                            mask = 3;
                            break;
                        case 1:
                            mask = 16;
                            break;
                        case 2:
                            mask = 92;
                            break;
                        case 3:
                            mask = 103;
                            break;
                        case 4:
                            mask = 67;
                            break;
                        case 5:
                            mask = 88;
                            break;
                        default:
                            mask = 21;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                    pos++;
                }
            }
        }
    }
}
