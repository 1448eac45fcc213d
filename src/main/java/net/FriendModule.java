package net;

import java.awt.Color;

public class FriendModule extends Module2 {
    private static final String[] strings2;

    // Decodes the message table
    static {
        String[] strings = new String[5];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0003';
        int position = -1;
        outer:
        while (true) {
            int key = 38;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true) {
                    if (charCount <= index) {
                        String value = new String(chars).intern();
                        switch (stage) {
                            case 0:
                                strings[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    break;
                                }
                                strings2 = strings;
                                break outer;
                            default:
                                strings[count++] = value;
                                if ((position += chunkLength) < sourceLength) {
                                    chunkLength = source.charAt(position);
                                    continue outer;
                                }
                                source = "";
                                sourceLength = "".length();
                                chunkLength = '\r';
                                position = -1;
                                break;
                        }
                        key = 118;
                        position++;
                        chunk = source.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 66;
                            break;
                        case 1:
                            mask = 26;
                            break;
                        case 2:
                            mask = 40;
                            break;
                        case 3:
                            mask = 80;
                            break;
                        case 4:
                            mask = 49;
                            break;
                        case 5:
                            mask = 75;
                            break;
                        default:
                            mask = 40;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }

    public FriendModule() {
        super(strings2[0], Category.PLAYER, new Color(200, 200, 0).getRGB());
    }

    @Dispatch(IntValue.class)
    public void onPacket(IntValue event) {
        String name;
        if (event.getValue() == 2 && Minecraft.getInstance().hitResult != null && Minecraft.getInstance().hitResult.entity instanceof Player) {
            name = ((Player) Minecraft.getInstance().hitResult.entity).getName();
            if (ModClient.INSTANCE.getFriendManager().hasEntry(name)) {
                ModClient.INSTANCE.getFriendManager().removeEntry(name);
                ChatUtil.sendMessage(strings2[1] + name + strings2[3]);
            } else {
                ModClient.INSTANCE.getFriendManager().addEntry(name);
                ChatUtil.sendMessage(strings2[4] + name + strings2[2]);
            }
            ModClient.INSTANCE.getFriendManager().getStore().save(ModClient.INSTANCE.getFriendManager());
        }
    }
}
