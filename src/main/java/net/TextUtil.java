package net;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class TextUtil {

    private static final Pattern stripPattern;
    private static final String[] strings;

    static {
        // decodes the class's string table
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;
        while (true) {
            char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 72;
                        break;
                    case 1:
                        key = 76;
                        break;
                    case 2:
                        key = 100;
                        break;
                    case 3:
                        key = 29;
                        break;
                    case 4:
                        key = 99;
                        break;
                    case 5:
                        key = 78;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (28 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
        stripPattern = Pattern.compile(strings[1]);
    }

    public static String formatTime(int time) {
        int totalSeconds = time / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        try {
            if (seconds < 10) return minutes + strings[0] + seconds;
        }
        catch (WrappedException wrappedException) {
            throw unwrap(wrappedException);
        }
        return minutes + "" + seconds;
    }

    public static String stripMatches(String string) {
        return stripPattern.matcher(string).replaceAll("");
    }

    public static boolean isEmptyString(String string) {
        return StringUtils.isEmpty(string);
    }

    public static final char[] EMPTY_CHARS = new char[0];

    private static WrappedException unwrap(WrappedException wrappedException) {
        return wrappedException;
    }
}
