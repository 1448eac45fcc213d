/*
 * Static logging helpers that send messages to a log4j logger with a prefix taken from a decoded
 * string table. The static block runs first: it decodes the table, sets the counter to 15, and
 * then sets the prefix and obtains the logger. The formatted variants build the text with
 * String.format before logging. Two of them also read and write a shared static counter and the
 * pending state held by Entity2.
 */
package net;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Log {
    private static final Logger logger;

    private static final String name;
    
    /**
     * Shared between the formatted logging calls; it starts at 15 from the static block, and
     * checkFlag treats only 0 specially.
     */
    private static int counter;

    private static final String[] strings;

    static {
        // Decodes the string table.
        String[] decoded = new String[2];
        int count = 0;
        setCounter(0xF);
        String data = "";
        int dataLength = "".length();
        // Same chunk layout as the command's table: a length char, then that many characters, each
        // XORed with 102 ^ a mask chosen by position modulo 7.
        char chunkLength = '\n';
        int index = -1;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 79;
                        break;
                    case 1:
                        mask = 32;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 3;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (102 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
        // The prefix is read only after the loop ends, because the table is assigned at that
        // point.
        name = strings[1];
        logger = LogManager.getLogger();
    }

    public static void logError(String m) {
        logger.error(name + m);
    }

    public static void logWarn(String m) {
        logger.warn(name + m);
    }

    public static void logInfo(String m) {
        logger.info(name + m);
    }

    public static void logDebug(String m) {
        logger.debug(name + m);
    }

    public static void logErrorFormatted(String s, Object... params) {
        // Formatting runs whatever the log level, so a pattern that does not match params throws
        // IllegalFormatException here.
        String format = String.format(s, params);
        logger.error(name + format);
    }

    public static void logWarnFormatted(String s, Object... params) {
        String format = String.format(s, params);
        logger.warn(strings[0] + format);
    }

    public static void logInfoFormatted(String s, Object... params) {
        // Example: with the counter at 15, checkFlag gives 0, so if Entity2 has something pending
        // the counter becomes 1; at counter 0 it would become 41.
        int flag = checkFlag();
        String format = String.format(s, params);
        logger.info(name + format);
        if (Entity2.checkPending() != null) setCounter(flag + 1);
    }

    public static void logDebugFormatted(String s, Object... params) {
        String format = String.format(s, params);
        // Read before logging; when it is 0, Entity2 gets a new four-element pending array after
        // the message is written.
        int counter = getCounter();
        logger.debug(name + format);
        if (counter == 0) Entity2.setPending(new String[((3)+(1))]);
    }

    public static void setCounter(int counter) {
        Log.counter = counter;
    }

    public static int getCounter() {
        return counter;
    }

    /**
     * Returns 40 when the counter is 0 and 0 otherwise.
     */
    public static int checkFlag() {
        return getCounter() == 0 ? 0x28 : 0x0;
    }
}
