package net;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChatSpammer extends Module2 {
    private final ElapsedTimer timer = new ElapsedTimer();
    private int index = 0;
    private List<String> messages;
    private final Random random = new Random();
    private final NumberSetting<Double> delay = new NumberSetting<Double>(strings6[5], 1.0, 0.1, 10.0, 0.1);
    private static final String[] strings6;

    public ChatSpammer() {
        super(strings6[6], Category.OTHER, new Color(16748980).getRGB());
    }

    @Dispatch(Event.class)
    public void onTick(Event event) {
        if (client.world == null) {
            return;
        }
        if (timer.resetIfElapsed((int)(delay.getRawValue() * 1000.0))) {
            if (index < messages.size()) {
                String string = messages.get(index);
                ArrayList<PlayerInfo> arrayList = new ArrayList<PlayerInfo>(client.player.connection.getPlayerInfoCollection());
                String string2 = string.replace(strings6[3], arrayList.size() < 2 ? "" : arrayList.get(random.nextInt(arrayList.size())).getGameProfile().getName()).replace(strings6[4], "").replace(strings6[0], String.valueOf(MathUtil.randomInt(10000232, 992323999)));
                client.player.connection.sendPacket(new ChatMessage(string2));
                ++index;
            } else {
                index = 0;
            }
        }
    }

    @Override
    public void onDisable() {
        super.onDisable();
        messages.clear();
        messages = null;
    }

    @Override
    public void onEnable() {
        super.onEnable();
        try {
            File file = new File(ModClient.INSTANCE.getDirectory(), strings6[2]);
            if (file.exists()) {
                List list = Files.readAllLines(file.toPath());
                if (list.size() > 0) {
                    messages = list;
                    return;
                }
            }
            // missing or empty file: create it and fall back to the default message
            file.createNewFile();
            messages = new ArrayList<String>();
            messages.add(strings6[1]);
        }
        catch (IOException iOException) {
            // I/O errors are ignored
        }
        index = 0;
    }

    static {
        String[] decoded = new String[7];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 14;
        int offset = -1;
        int seed = 37;
        boolean secondPart = false;
        while (true) {
            ++offset;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 1;
                        break;
                    case 1:
                        key = 29;
                        break;
                    case 2:
                        key = 6;
                        break;
                    case 3:
                        key = 122;
                        break;
                    case 4:
                        key = 90;
                        break;
                    case 5:
                        key = 19;
                        break;
                    default:
                        key = 72;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (seed ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 5;
            offset = -1;
            seed = 31;
            secondPart = true;
        }
        strings6 = decoded;
    }
}
