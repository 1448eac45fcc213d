package net;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AutoServerJoin extends Module2 {
    private static final String[] STRINGS;

    // Decodes the class's string table.
    static {
        String[] strings = new String[50];
        int count = 0;
        String data = "";
        int length = data.length();
        char chunkLength = '\u0003';
        int index = -1;
        int key = 127;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 11;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 79;
                        break;
                    case 5:
                        mask = 122;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            strings[count++] = new String(chars).intern();
            if ((index += chunkLength) < length) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            length = data.length();
            chunkLength = '\u001d';
            index = -1;
            key = 28;
            lastPart = true;
        }
        STRINGS = strings;
    }

    public AutoServerJoin() {
        super(STRINGS[32], Category.OTHER, new Color(10968674).getRGB());
    }
    private final List<String> commandList;
    private final List<String> keywordList;
    private ConfigOption ignoreSetting;
    private ConfigOption releaseItemSetting;
    private ConfigOption reconnectSetting;
    private ConfigOption autoSetting;
    private ConfigOption queueSetting;
    private ConfigOption chatTriggerSetting;
    {
        this.ignoreSetting = new ConfigOption(STRINGS[6], true);
        this.releaseItemSetting = new ConfigOption(STRINGS[34], true);
        this.reconnectSetting = new ConfigOption(STRINGS[39], true);
        this.autoSetting = new ConfigOption(STRINGS[3], true);
        this.queueSetting = new ConfigOption(STRINGS[17], true);
        this.chatTriggerSetting = new ConfigOption(STRINGS[46], true);
        this.commandList = Arrays.asList(STRINGS[8], STRINGS[26], STRINGS[9], STRINGS[16], STRINGS[18], STRINGS[28], STRINGS[13], STRINGS[0], STRINGS[5], STRINGS[29], STRINGS[19]);
        this.keywordList = Arrays.asList(STRINGS[40], STRINGS[4], STRINGS[42], STRINGS[36], STRINGS[11], STRINGS[15], STRINGS[47], STRINGS[10], STRINGS[41], STRINGS[23], STRINGS[20], STRINGS[12], STRINGS[37], STRINGS[7], STRINGS[25]);
    }
    @Dispatch(FlagHolder.class)
    public void onPacket(final FlagHolder packetEvent) {
        if (this.client.player == null || this.client.world == null) return;
        if (packetEvent.isOutgoing()) return;
        if (!(packetEvent.getSource() instanceof ExplosionPacket)) {
            if (this.reconnectSetting.getValue() && packetEvent.getSource() instanceof PositionPacket4) {
                final String lowerCase = ((PositionPacket4)packetEvent.getSource()).getPosition().getText();
                boolean b2;
                if (lowerCase.contains(STRINGS[22]) || lowerCase.contains(STRINGS[44])) {
                    this.client.player.sendChatMessage(STRINGS[35]);
                }
                b2 = lowerCase.toLowerCase().contains(this.client.getSession().getUsername().toLowerCase());
                if (b2 || !this.autoSetting.getValue()) {
                    if (this.chatTriggerSetting.matchesDefault()) {
                        final Iterator<String> iterator = this.keywordList.iterator();
                        while (iterator.hasNext()) {
                            if (lowerCase.contains(iterator.next()) && !lowerCase.contains(this.client.player.getName())) {
                                this.client.player.sendChatMessage(STRINGS[21] + MathUtil.random(100000.0, 100000000.0));
                                ModClient.INSTANCE.getNotificationManager().addEntry(STRINGS[24], 2500L);
                                break;
                            }
                        }
                        for (final String s : this.commandList) {
                            if (lowerCase.contains(s) && !lowerCase.contains(this.client.player.getName())) {
                                this.client.player.sendChatMessage(STRINGS[1] + MathUtil.random(100000.0, 100000000.0));
                                ModClient.INSTANCE.getNotificationManager().addEntry(STRINGS[2], 2500L);
                                break;
                            }
                        }
                    }
                    if (this.queueSetting.matchesDefault()) {
                        for (final String str : this.commandList) {
                            if (lowerCase.contains(str)) {
                                ModClient.INSTANCE.getNotificationManager().addEntry(STRINGS[38], 2500L);
                                break;
                            }
                        }
                    }
                }
                b2 = lowerCase.equalsIgnoreCase(STRINGS[14]);
                if (b2) {
                    ModClient.INSTANCE.getNotificationManager().addEntry(STRINGS[48] + lowerCase.split(STRINGS[31])[1], 2500L);
                }
            }
            return;
        }
        final ExplosionPacket explosionPacket = (ExplosionPacket)packetEvent.getSource();
        new BlockBuilder(explosionPacket.getX(), explosionPacket.getZ(), explosionPacket.getZ()).distanceSquared(this.client.player.getPositionVector());
        if (this.releaseItemSetting.getValue()) {
            this.client.player.connection.sendPacket(new ItemUsePacket(HandType.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction.DOWN));
        }
        if (this.ignoreSetting.getValue() && (ModClient.INSTANCE.getModuleManager().getModule(STRINGS[27]).isEnabled() || ModClient.INSTANCE.getModuleManager().getModule(STRINGS[33]).isEnabled() || ModClient.INSTANCE.getModuleManager().getModule(STRINGS[45]).isEnabled())) {
            ModClient.INSTANCE.getModuleManager().getModule(STRINGS[18]).setEnabled(false);
            ModClient.INSTANCE.getModuleManager().getModule(STRINGS[49]).setEnabled(false);
            ModClient.INSTANCE.getModuleManager().getModule(STRINGS[30]).setEnabled(false);
            ModClient.INSTANCE.getNotificationManager().addEntry(STRINGS[43], 2500L);
        }
    }
}
