package net;

import java.util.ArrayList;

import org.apache.commons.lang3.math.NumberUtils;

public class WaypointCommand extends BaseCommand {
    private static final String[] strings;

    // Decodes the string table used by this command.
    static {
        String[] decoded = new String[33];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        outer:
        while (true) {
            int key = 47;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 87;
                            break;
                        case 1:
                            mask = 76;
                            break;
                        case 2:
                            mask = 79;
                            break;
                        case 3:
                            mask = 55;
                            break;
                        case 4:
                            mask = 72;
                            break;
                        case 5:
                            mask = 107;
                            break;
                        default:
                            mask = 73;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0002';
                        position = -1;
                        break;
                }
                key = 88;
                position++;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
    }

    public WaypointCommand() {
        super(strings[5], new String[]{strings[22], strings[32], strings[18], strings[23]});
    }

    @Override
    public void execute(String[] args) {
        if (Minecraft.getInstance().isRestricted()) {
            ChatUtil.sendMessage(strings[8]);
            return;
        }
        if (args.length <= 1) {
            return;
        }
        String subCommand = args[1];
        // Resolves the sub-command name to an action index.
        int action = -1;
        switch (subCommand.hashCode()) {
            case 3198785:
                if (subCommand.equals(strings[26])) {
                    action = 0;
                }
                break;
            case -934641255:
                if (subCommand.equals(strings[0])) {
                    action = 1;
                }
                break;
            case 94746189:
                if (subCommand.equals(strings[25])) {
                    action = 2;
                }
                break;
            case 108404047:
                if (subCommand.equals(strings[27])) {
                    action = 3;
                }
                break;
            case 3322014:
                if (subCommand.equals(strings[6])) {
                    action = 4;
                }
                break;
            case 96417:
                if (subCommand.equals(strings[19])) {
                    action = 5;
                }
                break;
            case 99339:
                if (subCommand.equals(strings[2])) {
                    action = 6;
                }
                break;
            case -934610812:
                if (subCommand.equals(strings[17])) {
                    action = 7;
                }
                break;
            default:
                break;
        }
        switch (action) {
            case 0:
                ChatUtil.sendMessage(strings[15]);
                return;
            case 1:
                ModClient.INSTANCE.getSpawnPointManager().getEntries().clear();
                ModClient.INSTANCE.getSpawnPointManager().load();
                ChatUtil.sendMessage(strings[21]);
                return;
            case 2:
            case 3: {
                ArrayList<SpawnPoint> spawnPoints = ModClient.INSTANCE.getSpawnPointManager().getEntries();
                if (spawnPoints.isEmpty()) {
                    ChatUtil.sendMessage(strings[4]);
                    return;
                }
                spawnPoints = ModClient.INSTANCE.getSpawnPointManager().getEntries();
                spawnPoints.clear();
                ChatUtil.sendMessage(strings[28]);
                ModClient.INSTANCE.getSpawnPointManager().save();
                return;
            }
            case 4: {
                ArrayList<SpawnPoint> spawnPoints = ModClient.INSTANCE.getSpawnPointManager().getEntries();
                if (spawnPoints.isEmpty()) {
                    ChatUtil.sendMessage(strings[7]);
                    return;
                }
                ChatUtil.sendMessage(strings[16]);
                spawnPoints = ModClient.INSTANCE.getSpawnPointManager().getEntries();
                spawnPoints.forEach(spawnPoint -> {
                    if (!Minecraft.getInstance().getFrameStats().serverIp.equals(spawnPoint.getDescription())) {
                        return;
                    }
                    if (Minecraft.getInstance().player.dimension == spawnPoint.getLevel()) {
                        ChatUtil.sendMessage(spawnPoint.getName() + strings[12] + spawnPoint.getPosX() + strings[31]
                                + spawnPoint.getPosY() + strings[9] + spawnPoint.getPosZ() + strings[9]
                                + spawnPoint.getDescription() + "");
                    }
                });
                return;
            }
            case 5: {
                if (args.length == 6) {
                    if (NumberUtils.isNumber(args[2])) {
                        return;
                    }
                    if (!NumberUtils.isNumber(args[3])) {
                        return;
                    }
                    if (!NumberUtils.isNumber(args[4])) {
                        return;
                    }
                    if (!NumberUtils.isNumber(args[5])) {
                        return;
                    }
                    if (ModClient.INSTANCE.getSpawnPointManager().hasEntry(args[2], Minecraft.getInstance().getFrameStats().serverIp)) {
                        ChatUtil.sendMessage(args[2] + strings[24]);
                        return;
                    }
                    ChatUtil.sendMessage(strings[29] + args[2] + strings[10] + args[3] + strings[9] + args[4] + strings[9]
                            + args[5] + strings[20]);
                    ModClient.INSTANCE.getSpawnPointManager().addEntry(args[2], Double.valueOf(args[3]),
                            Double.valueOf(args[4]), Double.valueOf(args[5]),
                            Minecraft.getInstance().getFrameStats().serverIp, Minecraft.getInstance().player.dimension);
                    ModClient.INSTANCE.getSpawnPointManager().save();
                    return;
                }
                if (args.length == 3) {
                    if (ModClient.INSTANCE.getSpawnPointManager().hasEntry(args[2], Minecraft.getInstance().getFrameStats().serverIp)) {
                        ChatUtil.sendMessage(args[2] + strings[30]);
                        return;
                    }
                    ChatUtil.sendMessage(strings[14] + args[2] + strings[10] + (int) Minecraft.getInstance().player.posX
                            + strings[9] + (int) Minecraft.getInstance().player.posY + strings[9]
                            + (int) Minecraft.getInstance().player.posZ + strings[11]);
                    ModClient.INSTANCE.getSpawnPointManager().addEntry(args[2], (int) Minecraft.getInstance().player.posX,
                            (int) Minecraft.getInstance().player.posY, (int) Minecraft.getInstance().player.posZ,
                            Minecraft.getInstance().getFrameStats().serverIp, Minecraft.getInstance().player.dimension);
                    ModClient.INSTANCE.getSpawnPointManager().save();
                    return;
                }
                ChatUtil.sendMessage(strings[13]);
                return;
            }
            case 6:
            case 7: {
                if (ModClient.INSTANCE.getSpawnPointManager().hasEntry(args[2], Minecraft.getInstance().getFrameStats().serverIp)) {
                    ChatUtil.sendMessage(args[2] + strings[1]);
                    ModClient.INSTANCE.getSpawnPointManager().removeEntry(args[2], Minecraft.getInstance().getFrameStats().serverIp);
                    ModClient.INSTANCE.getSpawnPointManager().save();
                    return;
                }
                ChatUtil.sendMessage(args[2] + strings[3]);
                return;
            }
            default:
                return;
        }
    }

}
