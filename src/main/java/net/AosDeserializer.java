/*
 * Builds an ItemFilterConfig from a JSON object through Gson, reading two boolean flags and a list
 * of integers under keys taken from a string table that the static block fills at class load.
 * deserialize reads both flags with a default of false, then walks the chosen array and turns each
 * primitive element into an int, wrapping cast and number failures in JsonParseException.
 * getTypeName returns another entry of the same table.
 */
package net;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class AosDeserializer
extends AbstractAdapter<ItemFilterConfig> {
    private static final String[] strings78;

    static {
        // the strings are stored XOR-encoded in two packed parts of length-prefixed chunks
        String[] decoded=new String[10];
        int count=0;
        String packed="";
        int packedLength="".length();
        int chunkLength=23;
        int key=103;
        boolean secondPart=false;
        int offset=-1;
        while (true) {
            // Offset begins at -1 so the first pass reads from 0; on later passes this step skips
            // the length character in front of each chunk.
            offset++;
            char[] chars=packed.substring(offset,offset+chunkLength).toCharArray();
            for (int j=0;j<chars.length;j++) {
                int mask;
                // The mask repeats every seven characters, so positions 0, 7 and 14 of a chunk
                // share one mask, which is combined with the current part's key.
                switch (j%7) {
                    case 0:
                        mask=42;
                        break;
                    case 1:
                        mask=27;
                        break;
                    case 2:
                        mask=35;
                        break;
                    case 3:
                        mask=35;
                        break;
                    case 4:
                        mask=52;
                        break;
                    case 5:
                        mask=56;
                        break;
                    default:
                        mask=32;
                        break;
                }
                chars[j]=(char)(chars[j]^(key^mask));
            }
            decoded[count++]=new String(chars).intern();
            // The character right after a chunk gives the next chunk's length; the end of the
            // first part switches to the second, and the end of the second stops the loop.
            if ((offset+=chunkLength)<packedLength) {
                chunkLength=packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed="";
            packedLength="".length();
            chunkLength=7;
            offset=-1;
            key=29;
            secondPart=true;
        }
        strings78=decoded;
    }

    @Override
    public ItemFilterConfig deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject=jsonElement.getAsJsonObject();
        String[] stringArray=AbstractAdapter.getStrings();
        String[] stringArray2=strings78;
        boolean bl=JsonUtils.getBooleanOrDefault(jsonObject,stringArray2[6],false);
        String[] stringArray3=stringArray;
        boolean bl2=JsonUtils.getBooleanOrDefault(jsonObject,stringArray2[4],false);
        List<Integer> arrayList=Lists.newArrayList();
        String arrayKey=stringArray2[3];
        // When the shared table is null and the first key is absent, the config comes back with an
        // empty list; otherwise the lookup switches to the key at index 8.
        if (stringArray3==null) {
            if (!jsonObject.has(arrayKey)) return new ItemFilterConfig(bl,bl2,arrayList);
            arrayKey=strings78[8];
        }
        try {
            JsonArray jsonArray=jsonObject.getAsJsonArray(arrayKey);
            int n=0;
            do {
                if (n>=jsonArray.size()) break;
                JsonElement jsonElement2=jsonArray.get(n);
                // With a non-null shared table the loop ends here on its first element, so the
                // list comes back empty.
                if (stringArray3!=null) break;
                try {
                    // JSON null and nested arrays pass neither check and are skipped without
                    // error.
                    if (jsonElement2.isJsonPrimitive()) {
                        try {
                            arrayList.add(jsonElement2.getAsInt());
                        }
                        catch (NumberFormatException numberFormatException) {
                            // A non-numeric primitive such as "abc" fails getAsInt; the message
                            // carries the element's index and the element itself.
                            throw new JsonParseException(new StringBuilder().append(strings78[7]).append(n).append(strings78[5]).append(jsonElement2).toString(),numberFormatException);
                        }
                    }
                    else if (jsonElement2.isJsonObject()) throw new JsonParseException(strings78[1]+n+strings78[0]+jsonElement2);
                }
                catch (NumberFormatException numberFormatException) {
                    throw AosDeserializer.passThrough(numberFormatException);
                }
                ++n;
            } while (true);
        }
        catch (ClassCastException classCastException) {
            // Raised when the value under the key is not a JSON array, so the cast in
            // getAsJsonArray fails.
            throw new JsonParseException(new StringBuilder().append(strings78[9]).append(jsonObject.get(strings78[8])).toString(),classCastException);
        }
        return new ItemFilterConfig(bl,bl2,arrayList);
    }
    @Override
    public String getTypeName() {
        return strings78[2];
    }
    /**
     * Returns its argument unchanged so the caller can write throw on it.
     */
    private static RuntimeException passThrough(RuntimeException runtimeException) {
        return runtimeException;
    }
}
