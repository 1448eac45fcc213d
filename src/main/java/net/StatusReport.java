/*
 * Produces a one-line text of a player's game mode name and id, spectator flag and sneaking flag.
 * It fills a format string that is built once at class load.
 */
package net;

import java.util.concurrent.Callable;

class StatusReport implements Callable<String> {
    final PlayerData holder;
    private static final String format;

    static {
        format = decrypt("");
    }

    StatusReport(PlayerData holder) {
        this.holder = holder;
    }

    @Override
    public String call() throws Exception {
        // The format's placeholders must accept these four arguments in this order: mode name,
        // mode id, spectator flag, sneaking flag.
        return String.format(format, PlayerData.peekGameMode(this.holder).getName(),
                PlayerData.peekGameMode(this.holder).getId(), PlayerData.peekSpectator(this.holder),
                PlayerData.peekSneaking(this.holder));
    }

    /**
     * Uses a fixed key of 109 with seven position constants that repeat. For example, index 7
     * wraps to case 0 and is XORed with 109 ^ 111.
     */
    private static String decrypt(String value) {
        StringBuilder result = new StringBuilder();
        char[] chars = value.toCharArray();
        int key = 109;
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char c = chars[index];
            switch(index % 7) {
            case 0:
                c = (char)(c ^ key ^ 111);
                break;
            case 1:
                c = (char)(c ^ key ^ 3);
                break;
            case 2:
                c = (char)(c ^ key ^ 13);
                break;
            case 3:
                c = (char)(c ^ key ^ 61);
                break;
            case 4:
                c = (char)(c ^ key ^ 100);
                break;
            case 5:
                c = (char)(c ^ key ^ 8);
                break;
            default:
                c = (char)(c ^ key ^ 18);
            }

            result.append(c);
        }

        return result.toString().intern();
    }
}
