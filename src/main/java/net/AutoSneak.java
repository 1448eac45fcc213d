package net;

import java.awt.Color;

public class AutoSneak extends Module2 {
    private final EnumSetting<SneakMode> mode = new EnumSetting<SneakMode>(strings7[0], SneakMode.VANILLA);
    private boolean sneaking = false;
    private static final String[] strings7;

    public AutoSneak() {
        super(strings7[1], Category.MOVEMENT, new Color(0, 255, 0).getRGB());
    }

    @Override
    public void onDisable() {
        if (client.player == null) return;
        if (client.world == null) return;
        client.player.connection.sendPacket(new PacketItemSlot(client.player, EntityAction2.STOP_SNEAKING));
        sneaking = false;
    }

    @Override
    public void onEnable() {
        if (client.player == null) return;
        if (client.world == null) return;
        if (mode.getValue() != SneakMode.VANILLA) return;
        client.player.connection.sendPacket(new PacketItemSlot(client.player, EntityAction2.START_SNEAKING));
    }

    @Dispatch(FlagHolder.class)
    public void onPacket(FlagHolder event) {
        if (!event.isOutgoing()) return;
        Codec codec = event.getSource();
        if (!(codec instanceof PacketItemSlot)) return;
        PacketItemSlot packet = (PacketItemSlot)event.getSource();
        // the first start-sneaking packet in vanilla mode is let through, later sneak packets are cancelled
        if (packet.getItem().equals(EntityAction2.START_SNEAKING) && mode.getValue() == SneakMode.VANILLA && !sneaking) {
            sneaking = true;
            return;
        }
        if (packet.getItem().equals(EntityAction2.START_SNEAKING) || packet.getItem().equals(EntityAction2.STOP_SNEAKING)) {
            event.setEnabled(true);
        }
    }

    @Dispatch(Event.class)
    public void onUpdate(Event event) {
        setTag(mode.getValue().getName());
        switch (FuOrdinalMap.map[mode.getValue().ordinal()]) {
            case 1: {
                if (event.isVsync()) {
                    client.player.connection.sendPacket(new PacketItemSlot(client.player, EntityAction2.STOP_SNEAKING));
                    return;
                }
                client.player.connection.sendPacket(new PacketItemSlot(client.player, EntityAction2.START_SNEAKING));
            }
        }
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 4;
        int offset = -1;
        while (true) {
            ++offset;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 37;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 2;
                        break;
                    case 3:
                        key = 88;
                        break;
                    case 4:
                        key = 38;
                        break;
                    case 5:
                        key = 125;
                        break;
                    default:
                        key = 56;
                        break;
                }
                chars[i] = (char)(chars[i] ^ (68 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            break;
        }
        strings7 = decoded;
    }
}
