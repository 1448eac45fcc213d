package net;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceIndex
{
    private static final Logger logger;
    private final Map<String, File> files;
    private static final String[] strings;
    
    // Decodes the packed string table in chunks, first with key 96, then a second table with key 78.
    static {
        final String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int pos = -1;
        outer:
        while (true) {
            int key = 96;
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            int pass = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    final int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 43;
                            break;
                        case 1:
                            mask = 105;
                            break;
                        case 2:
                            mask = 50;
                            break;
                        case 3:
                            mask = 119;
                            break;
                        case 4:
                            mask = 11;
                            break;
                        case 5:
                            mask = 103;
                            break;
                        default:
                            mask = 45;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                final String value = new String(chars).intern();
                switch (pass) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        logger = LogManager.getLogger();
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(pos);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0007';
                        pos = -1;
                        break;
                }
                key = 78;
                pos++;
                chunk = packed.substring(pos, pos + chunkLength);
                pass = 0;
            }
        }
    }
    
    public ResourceIndex(final File file, final String s) {
        final String locale = Localization2.getLocale();
        this.files = Maps.newHashMap();
        if (s != null) {
            final File file2 = new File(file, ResourceIndex.strings[0]);
            final File file3 = new File(file, ResourceIndex.strings[6] + s + ResourceIndex.strings[3]);
            BufferedReader reader = null;
            try {
                reader = Files.newReader(file3, Charsets.UTF_8);
                final JsonObject jsonObjectOrDefault = JsonUtils.getJsonObjectOrDefault(new JsonParser().parse(reader).getAsJsonObject(), ResourceIndex.strings[5], (JsonObject)null);
                if (locale != null) {
                    return;
                }
                if (jsonObjectOrDefault != null) {
                    final Iterator<Map.Entry<String, JsonElement>> iterator = jsonObjectOrDefault.entrySet().iterator();
                    while (iterator.hasNext()) {
                        final Map.Entry<String, JsonElement> entry = iterator.next();
                        final JsonObject asJsonObject = (JsonObject)entry.getValue();
                        final String[] split = entry.getKey().split("", 2);
                        if (locale != null) {
                            return;
                        }
                        final String s2;
                        if (split.length == 1) {
                            s2 = split[0];
                        }
                        else {
                            s2 = split[0] + "" + split[1];
                        }
                        final String stringField = JsonUtils.getStringField(asJsonObject, ResourceIndex.strings[2]);
                        this.files.put(s2, new File(file2, stringField.substring(0, 2) + "" + stringField));
                    }
                }
            }
            catch (JsonParseException ex) {
                ResourceIndex.logger.error(ResourceIndex.strings[4] + file3);
            }
            catch (FileNotFoundException ex2) {
                ResourceIndex.logger.error(ResourceIndex.strings[1] + file3);
            }
            finally {
                IOUtils.closeQuietly(reader);
            }
        }
    }
    
    public Map<String, File> getFiles() {
        return this.files;
    }
}
