/*
 * Implements a chat command that shifts the player's bounding box vertically, either to the
 * nearest standable gap above or below the player's column or by a typed distance. Its command
 * names and message texts come from a string table built once in the static block. execute
 * branches on args[1] and reports each outcome through chat.
 */
package net;

public class ElevatorCommand extends BaseCommand {
    /**
     * Holds the eleven decoded texts; the constructor and execute index into it by position, so
     * the decoding order fixes which text each index yields.
     */
    private static final String[] strings;

    static {
        // Decodes the string table from two encoded parts.
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Each chunk's length is read as a char: the first comes from this literal, later ones
        // from the single character that sits between chunks in the data.
        char chunkLength = '\u0013';
        int index = -1;
        int key = 14;
        boolean secondPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // Positions 0, 7, 14 and so on share a mask, and each character is XORed with key
                // ^ mask, so the second part, with its own key, decodes the same mask cycle
                // differently.
                switch (j % 7) {
                    case 0:
                        mask = 125;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 39;
                        break;
                    case 3:
                        mask = 38;
                        break;
                    case 4:
                        mask = 106;
                        break;
                    case 5:
                        mask = 51;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            // After the first part is used up, the loop switches once to the second data part with
            // a new key and first length; the secondPart flag stops it after that part.
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '%';
            index = -1;
            key = 116;
            secondPart = true;
        }
        strings = decoded;
    }

    public ElevatorCommand() {
        // Registers under strings[2] with an alias array whose first entry is the empty string.
        super(strings[2], new String[]{"", strings[1]});
    }

    @Override
    public void execute(String[] args) {
        // With only the command word given, just a usage message is sent and nothing moves.
        if (args.length == (1)) {
            ChatUtil.sendMessage(strings[5]);
        } else {
            if ((args.length >= (2)) && args[1].equals(strings[8])) {
                // Scans upward from two blocks above the feet; for example posY 64.5 starts at i =
                // 66. A target needs a passable block at i, a non-passable block under it to stand
                // on, and a passable block above it for headroom; i < 254 keeps i + 1 inside the
                // scanned height.
                for (int i = ((int) (DEFAULT_REGISTRY.player.posY+2)); i < 255; i++) {
                    BlockPos pos = new BlockPos(DEFAULT_REGISTRY.player.posX, i, DEFAULT_REGISTRY.player.posZ);
                    if ((DEFAULT_REGISTRY.world.getState(pos).getBlockType() instanceof NoCollisionBlock) && (i < 254)) {
                        BlockPos posUnder = new BlockPos(DEFAULT_REGISTRY.player.posX, i - 1, DEFAULT_REGISTRY.player.posZ);
                        BlockPos posUp = new BlockPos(DEFAULT_REGISTRY.player.posX, i + 1, DEFAULT_REGISTRY.player.posZ);
                        if (DEFAULT_REGISTRY.world.getState(posUnder).getBlockType() instanceof NoCollisionBlock) continue;
                        if (!(DEFAULT_REGISTRY.world.getState(posUp).getBlockType() instanceof NoCollisionBlock)) continue;
                        // Shifts the box by the difference to the target's y, for example 70 -
                        // 64.5 = 5.5; the first match wins and returns before the failure message.
                        DEFAULT_REGISTRY.player.getEntityBoundingBox().move(0.0, (pos.getY() - DEFAULT_REGISTRY.player.posY), 0.0);
                        ChatUtil.sendMessage(strings[10] + pos.getY());
                        return;
                    }
                }
                // Reached only when no gap up to height 253 qualifies.
                ChatUtil.sendMessage(strings[7]);
            } else if ((args.length >= ((1)+(1))) && args[(1)].equals(strings[6])) {
                // Scans downward from one block below the feet and takes the first passable block
                // above a non-passable one; unlike the upward scan it does not test the block
                // above, and i > 1 keeps the floor check above y 0.
                for (int i = ((int) (DEFAULT_REGISTRY.player.posY-(1))); i > 0; i--) {
                    BlockPos pos = new BlockPos(DEFAULT_REGISTRY.player.posX, i, DEFAULT_REGISTRY.player.posZ);
                    if ((DEFAULT_REGISTRY.world.getState(pos).getBlockType() instanceof NoCollisionBlock) && (i > (1))) {
                        BlockPos posUnder = new BlockPos(DEFAULT_REGISTRY.player.posX, i - 1, DEFAULT_REGISTRY.player.posZ);
                        if (DEFAULT_REGISTRY.world.getState(posUnder).getBlockType() instanceof NoCollisionBlock) continue;
                        Minecraft.getInstance().player.getEntityBoundingBox().move((double) (0), -(DEFAULT_REGISTRY.player.posY-pos.getY()), (double) (0));
                        ChatUtil.sendMessage(strings[0] + pos.getY());
                        return;
                    }
                }
                ChatUtil.sendMessage(strings[9]);
            } else {
                // Any other argument is read as a distance in blocks, where negative values move
                // down; a non-numeric value makes Double.parseDouble throw NumberFormatException
                // before anything moves.
                double height = Double.parseDouble(args[(1)]);
                Minecraft.getInstance().player.getEntityBoundingBox().move((double) (0), height, (double) (0));
                // Shows a notification for 2000 ms in addition to the chat message, both echoing
                // the raw argument text.
                ModClient.INSTANCE.getNotificationManager().addEntry(strings[3] + args[(1)] + "", 2000L);
                ChatUtil.sendMessage(strings[4] + args[(1)] + "");
            }
        }
    }
}
