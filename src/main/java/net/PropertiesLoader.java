package net;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class PropertiesLoader {
    private static final String[] strings;

   public static Properties loadProperties(NamespacedId location) {
        int flag = BranchFlags.enabled();
        String propPath = location.getPath();
        Properties props = new Properties();
        String suffix = PropertiesLoader.strings[3];
        if (flag != 0) {
            if (!propPath.endsWith(suffix)) {
                return props;
            }
            propPath = propPath.substring(0, propPath.length() - suffix.length()) + PropertiesLoader.strings[6];
        }

        InputStream in;
        try {
            NamespacedId propLocation = new NamespacedId(location.getNamespace(), propPath);
            in = Platform.getResourceStream(propLocation);
            if (flag == 0 || in == null) return props;

            Platform.log(PropertiesLoader.strings[1] + propPath);
            props.load(in);
            return props;
        } catch (FileNotFoundException e) {
            return props;
        } catch (IOException e) {
            e.printStackTrace();
            return props;
        }
    }

    public static void readFloats(Properties props, float[] values) {
        int flag = BranchFlags.disabled();
        Iterator keys = props.keySet().iterator();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String prefix = PropertiesLoader.strings[0];
            if (flag != 0 || key.startsWith(prefix)) {
                int index = Platform.parseInt(key.substring(prefix.length()), -1);
                if ((flag != 0 || index >= 0) && index < values.length) {
                    String text = props.getProperty(key);
                    float value = Platform.parseFloat(text, -1.0F);
                    if (value >= 0.0F) {
                        values[index] = value;
                    }
                }
            }

            // with the flag set only the first key is read
            if (flag != 0) {
                break;
            }
        }
    }

    public static float getFloat(Properties props, String key, float defaultValue) {
        int flag = BranchFlags.enabled();
        String text = props.getProperty(key);
        if (flag != 0 && text == null) {
            return defaultValue;
        } else {
            float value = Platform.parseFloat(text, Float.MIN_VALUE);
            if (flag != 0 && value == Float.MIN_VALUE) {
                Platform.warn(PropertiesLoader.strings[5] + key + PropertiesLoader.strings[4] + text);
                return defaultValue;
            } else {
                return value;
            }
        }
    }

    public static NamespacedId resolveResource(NamespacedId location) {
        int flag = BranchFlags.enabled();
        if (!Platform.isConnectedTexturesFancy()) return location;
        if (flag != 0 && location == null) return location;

        String path = location.getPath();
        String prefix = PropertiesLoader.strings[7];
        String replacement = PropertiesLoader.strings[2];

        if (flag == 0 || path.startsWith(prefix)) {
            path = path.substring(prefix.length());
            path = replacement + path;
            NamespacedId candidate = new NamespacedId(location.getNamespace(), path);
            if (Platform.hasResource(candidate)) {
                return candidate;
            }
        }

        return location;
    }

    // Decodes the packed string table; each chunk is prefixed by its length.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0006';
        int index = -1;
        int seed = 120;
        boolean lastPart = false;

        while (true) {
            index++;
            char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 76;
                        break;
                    case 1:
                        key = 62;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 63;
                        break;
                    case 4:
                        key = 7;
                        break;
                    case 5:
                        key = 105;
                        break;
                    default:
                        key = 44;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            }

            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }

            if (lastPart) {
                break;
            }

            packed = "";
            packedLength = packed.length();
            chunkLength = '\u000b';
            index = -1;
            seed = 93;
            lastPart = true;
        }

        strings = decoded;
    }
}
