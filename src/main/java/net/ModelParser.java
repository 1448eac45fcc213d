/*
 * Turns a JSON model description into a SceneRenderer that holds a texture size, a flag and an
 * ordered array of EntityUpdater parts. parseModel checks the root, lets each part inherit keys
 * from a part that comes earlier in the array, and passes each part to parsePart. parsePart builds
 * a ModelRenderer tree through recursive parseNode calls that share one ModelBase per part. Every
 * JSON key and log text is read from the STRINGS table that the static initializer fills at class
 * load, so each index used depends on that table's fixed order. Structural errors raise
 * JsonParseException, while unknown part types, unknown kinds and missing parents are logged and
 * skipped.
 */
package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelParser
{
    private static JsonParser jsonParser = new JsonParser();

    /**
     * Builds the model in one pass over the parts array, so a part can inherit only from a part
     * before it. Throws JsonParseException when the type does not match or when the texture size
     * or the parts array is absent.
     */
    public static SceneRenderer parseModel(JsonObject jsonRoot)
    {
        String modelType = JsonUtils2.getString(jsonRoot, STRINGS[47]);

        if (!Platform.equal(modelType, STRINGS[49]))
        {
            throw new JsonParseException(STRINGS[58] + modelType);
        }

        // The texture size must be a two-element integer array; requireValue rejects a null result
        // before it is indexed.
        int[] uvSize = JsonUtils2.getIntArray(jsonRoot.get(STRINGS[29]), 2);
        requireValue(uvSize, STRINGS[57]);
        Dimension uvSize2 = new Dimension(uvSize[0], uvSize[1]);

        boolean modelFlag = JsonUtils2.getBoolean(jsonRoot, STRINGS[30], false);

        JsonArray jsonParts = (JsonArray)jsonRoot.get(STRINGS[33]);
        requireValue(jsonParts, STRINGS[32]);

        // Parts that carry an id, keyed by that id, kept so later parts can inherit from them.
        Map<String, JsonObject> inheritableParts = new HashMap();
        List<EntityUpdater> parts = new ArrayList();
        new ArrayList();

        for (int i = 0; i < jsonParts.size(); i++)
        {
            JsonObject jsonPart = (JsonObject)jsonParts.get(i);
            String inherit = JsonUtils2.getString(jsonPart, STRINGS[41]);

            // Inheritance copies into the child object every parent key the child lacks, so the
            // child's own values win. The child is changed before it is registered under its id,
            // so a later part that inherits from it also receives what it inherited, and chains
            // resolve transitively.
            if (inherit != null)
            {
                JsonObject inherit1 = (JsonObject)inheritableParts.get(inherit);

                if (inherit1 != null)
                {
                    for (Map.Entry entry : inherit1.entrySet())
                    {
                        if (!jsonPart.has((String)entry.getKey()))
                        {
                            // The parent's JsonElement instance itself is added, so parent and
                            // child hold the same element.
                            jsonPart.add((String)entry.getKey(), (JsonElement)entry.getValue());
                        }
                    }
                }
                else
                {
                    // a part whose parent is missing is skipped
                    Platform.log(STRINGS[19] + inherit);
                    continue;
                }
            }

            // The copied keys include the parent's id key, so a child with no id of its own
            // carries the parent's id and lands in the duplicate branch below, which only logs.
            String id = JsonUtils2.getString(jsonPart, STRINGS[12]);

            if (id != null)
            {
                // The first registration wins: a duplicate id is logged, the earlier part stays
                // the inheritance source, and the duplicate part is still parsed and added.
                if (!inheritableParts.containsKey(id))
                {
                    inheritableParts.put(id, jsonPart);
                }
                else
                {
                    Platform.log(STRINGS[13] + id);
                }
            }

            // Parts that parsePart rejects come back null and are left out, so the final array can
            // be shorter than the JSON array.
            EntityUpdater part = parsePart(jsonPart, uvSize2);

            if (part != null)
            {
                parts.add(part);
            }
        }

        // The list keeps JSON order, so the array holds the accepted parts in that order.
        EntityUpdater[] parts1 = (EntityUpdater[])parts.toArray(new EntityUpdater[parts.size()]);
        return new SceneRenderer(uvSize2, modelFlag, parts1);
    }

    /**
     * Turns a missing required value into a JsonParseException that carries the given message.
     */
    private static void requireValue(Object val, String msg)
    {
        if (val == null)
        {
            throw new JsonParseException(msg);
        }
    }

    /**
     * Splits at the first colon only: "a:b:c" gives domain "a" and path "b:c". A spec without a
     * colon goes to the single-argument constructor.
     */
    private static NamespacedId parseNameSpec(String spec)
    {
        int ns = spec.indexOf(':');

        if (ns < 0)
        {
            return new NamespacedId(spec);
        }
        else
        {
            String domain = spec.substring(0, ns);
            String path = spec.substring(ns + 1);
            return new NamespacedId(domain, path);
        }
    }

    /**
     * Maps a kind name to an index from 0 to 6 by comparing it with seven table entries in turn.
     * Null and any unrecognised name both yield 0, and an unrecognised name is logged first.
     */
    private static int parseKind(String kind)
    {
        if (kind == null)
        {
            return 0;
        }

        boolean kindZero = kind.equals(STRINGS[6]);

        if (kindZero)
        {
            return 0;
        }
        else
        {
            boolean kindOne = kind.equals(STRINGS[52]);

            if (kindOne)
            {
                return 1;
            }
            else
            {
                boolean kindTwo = kind.equals(STRINGS[45]);

                if (kindTwo)
                {
                    return 2;
                }
                else
                {
                    boolean kindThree = kind.equals(STRINGS[18]);

                    if (kindThree)
                    {
                        return 3;
                    }
                    else
                    {
                        boolean kindFour = kind.equals(STRINGS[38]);

                        if (kindFour)
                        {
                            return 4;
                        }
                        else
                        {
                            boolean kindFive = kind.equals(STRINGS[22]);

                            if (kindFive)
                            {
                                return 5;
                            }
                            else
                            {
                                boolean kindSix = kind.equals(STRINGS[2]);

                                if (kindSix)
                                {
                                    return 6;
                                }

                                // An unrecognised name falls back to kind 0 instead of failing the
                                // part.
                                Platform.log(STRINGS[24] + kind);
                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs and returns null for any part whose type is not the one accepted type, and parseModel
     * then drops it.
     */
    private static EntityUpdater parsePart(JsonObject jsonObj, Dimension uvSize)
    {
        String type = JsonUtils2.getString(jsonObj, STRINGS[39]);

        if (!Platform.equal(type, STRINGS[53]))
        {
            Platform.log(STRINGS[56] + type);
            return null;
        }
        else
        {
            String kind = JsonUtils2.getString(jsonObj, STRINGS[27]);
            int kindVal = parseKind(kind);
            // A missing scale defaults to 1.0.
            float scale = JsonUtils2.getFloat(jsonObj, STRINGS[37], 1.0F);

            // One base per part carries the texture size, and parseNode builds every node of the
            // part's tree against it.
            ModelBase base = new AdultModel();
            base.textureWidth = uvSize.width;
            base.textureHeight = uvSize.height;
            ModelRenderer node = parseNode(jsonObj, base);

            return new EntityUpdater(kindVal, scale, node);
        }
    }

    /**
     * Builds one node from its JSON and recurses into its children with the same base. Mirroring
     * applies to this node's position, rotation and boxes and is not passed down, because each
     * child reads its own mirror string.
     */
    private static ModelRenderer parseNode(JsonObject jsonObj, ModelBase base)
    {
        ModelRenderer node = new ModelRenderer(base);
        String mirrorStr = JsonUtils2.getString(jsonObj, STRINGS[16], "").toLowerCase();
        boolean mirrorX = mirrorStr.contains("");
        boolean mirrorY = mirrorStr.contains("");
        boolean mirrorZ = mirrorStr.contains("");

        // The position defaults to three zeros when absent, and each mirror flag negates its
        // matching axis.
        float[] position = JsonUtils2.getFloatArray(jsonObj.get(STRINGS[28]), 3, new float[3]);

        if (mirrorX)
        {
            position[0] = -position[0];
        }

        if (mirrorY)
        {
            position[1] = -position[1];
        }

        if (mirrorZ)
        {
            position[2] = -position[2];
        }

        float[] rotation = JsonUtils2.getFloatArray(jsonObj.get(STRINGS[9]), 3, new float[3]);

        for (int uvMirror = 0; uvMirror < rotation.length; uvMirror++)
        {
            // Angles are given in degrees and converted to radians here; for example, 90 becomes
            // 90 / 180 × π ≈ 1.5708.
            rotation[uvMirror] = rotation[uvMirror] / 180.0F * (float)Math.PI;
        }

        if (mirrorX)
        {
            rotation[0] = -rotation[0];
        }

        if (mirrorY)
        {
            rotation[1] = -rotation[1];
        }

        if (mirrorZ)
        {
            rotation[2] = -rotation[2];
        }

        node.setRotationPoint(position[0], position[1], position[2]);
        node.rotateAngleX = rotation[0];
        node.rotateAngleY = rotation[1];
        node.rotateAngleZ = rotation[2];

        String uvMirror1 = JsonUtils2.getString(jsonObj, STRINGS[44], "").toLowerCase();
        boolean mirrorFlag = uvMirror1.contains("");
        boolean hiddenFlag = uvMirror1.contains("");

        // These flags can only switch the properties on; otherwise the node keeps its defaults.
        if (mirrorFlag)
        {
            node.mirror = true;
        }

        if (hiddenFlag)
        {
            node.hidden = true;
        }

        // getAsJsonArray gives null when the key is absent, so a node with no boxes is valid. Each
        // box that is present must have both a texture offset and six bounds, or parsing fails.
        JsonArray boxes = jsonObj.getAsJsonArray(STRINGS[15]);

        if (boxes != null)
        {
            for (int cubeJson = 0; cubeJson < boxes.size(); cubeJson++)
            {
                JsonObject cubeJson1 = boxes.get(cubeJson).getAsJsonObject();
                int[] texOffset = JsonUtils2.getIntArray(cubeJson1.get(STRINGS[3]), 2);

                if (texOffset == null)
                {
                    throw new JsonParseException(STRINGS[10]);
                }

                float[] pos = JsonUtils2.getFloatArray(cubeJson1.get(STRINGS[23]), 6);

                if (pos == null)
                {
                    throw new JsonParseException(STRINGS[40]);
                }

                // Mirroring a box keeps its size but flips its span about the origin. With origin
                // 2 and size 4 the box covers 2..6; the new origin −2 − 4 = −6 makes it cover
                // −6..−2.
                if (mirrorX)
                {
                    pos[0] = -pos[0] - pos[3];
                }

                if (mirrorY)
                {
                    pos[1] = -pos[1] - pos[4];
                }

                if (mirrorZ)
                {
                    pos[2] = -pos[2] - pos[5];
                }

                // Inflation defaults to 0. The texture offset is set just before addBox because
                // the node uses the current offset for the next box it adds. Sizes are cut to
                // ints, so 2.9 becomes 2.
                float scale = JsonUtils2.getFloat(cubeJson1, STRINGS[21], 0.0F);
                node.setTextureOffset(texOffset[0], texOffset[1]);
                node.addBox(pos[0], pos[1], pos[2], (int)pos[3], (int)pos[4], (int)pos[5], scale);
            }
        }

        // A second box list is read with its own keys and added through addBoxMirror. It uses the
        // same required fields, mirror arithmetic and defaults as the first list.
        JsonArray boxesNoMirror = jsonObj.getAsJsonArray(STRINGS[48]);

        if (boxesNoMirror != null)
        {
            for (int cubeJson = 0; cubeJson < boxesNoMirror.size(); cubeJson++)
            {
                JsonObject cubeJson1 = boxesNoMirror.get(cubeJson).getAsJsonObject();
                int[] texOffset = JsonUtils2.getIntArray(cubeJson1.get(STRINGS[25]), 2);

                if (texOffset == null)
                {
                    throw new JsonParseException(STRINGS[51]);
                }

                float[] pos = JsonUtils2.getFloatArray(cubeJson1.get(STRINGS[8]), 6);

                if (pos == null)
                {
                    throw new JsonParseException(STRINGS[0]);
                }

                if (mirrorX)
                {
                    pos[0] = -pos[0] - pos[3];
                }

                if (mirrorY)
                {
                    pos[1] = -pos[1] - pos[4];
                }

                if (mirrorZ)
                {
                    pos[2] = -pos[2] - pos[5];
                }

                float scale = JsonUtils2.getFloat(cubeJson1, STRINGS[34], 0.0F);
                node.setTextureOffset(texOffset[0], texOffset[1]);
                node.addBoxMirror(pos[0], pos[1], pos[2], (int)pos[3], (int)pos[4], (int)pos[5], scale);
            }
        }

        // A node may give both a single child object and an array of children; the single child is
        // added first. The recursion has no depth limit, so nesting depth is bounded only by the
        // stack.
        JsonElement childJson = jsonObj.get(STRINGS[36]);

        if (childJson != null)
        {
            node.addChild(parseNode((JsonObject)childJson, base));
        }

        JsonArray childrenJson = (JsonArray)jsonObj.get(STRINGS[46]);

        if (childrenJson != null)
        {
            for (int i = 0; i < childrenJson.size(); i++)
            {
                JsonObject jsonChild = (JsonObject)childrenJson.get(i);
                ModelRenderer childNode = parseNode(jsonChild, base);
                node.addChild(childNode);
            }
        }

        return node;
    }

    /**
     * Public aliases of chosen table entries, assigned at the end of the static initializer.
     * TYPE_KEY and PART_TYPE_KEY hold the same entry, the key parsePart reads for a part's type.
     */
    public static final String TYPE_KEY;
    public static final String STRING_4;
    public static final String STRING_26;
    public static final String STRING_20;
    public static final String STRING_11;
    public static final String STRING_17;
    public static final String PART_TYPE_KEY;
    public static final String STRING_35;
    public static final String STRING_5;
    public static final String STRING_31;
    public static final String STRING_43;
    public static final String STRING_1;
    public static final String STRING_54;
    public static final String STRING_7;
    public static final String STRING_42;
    public static final String STRING_55;
    public static final String STRING_50;
    public static final String MIRROR_BOX_TEXTURE_OFFSET_KEY;
    public static final String MIRROR_BOX_BOUNDS_KEY;
    public static final String MIRROR_BOX_SCALE_KEY;
    public static final String STRING_59;
    public static final String STRING_14;

    // decoded string table
    private static final String[] STRINGS;

    /**
     * Fills the 60-slot table once at class load. Each chunk of source text is transformed
     * character by character and stored in the next slot, so slot order follows chunk order and
     * every index used above depends on it.
     */
    static
    {
        String[] strings = new String[60];
        int stringCounter = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = 25;
        int encIndex = -1;
        boolean secondPart = false;

        // two encoded strings are read in turn; each chunk is followed by the length of the next one
        while (true)
        {
            // encIndex starts at −1 so this increment lands on the first chunk; after that it
            // skips the length character that comes before each following chunk.
            encIndex++;
            char[] chars = encoded.substring(encIndex, encIndex + chunkLength).toCharArray();

            for (int charIndex = 0; charIndex < chars.length; charIndex++)
            {
                int key;

                // Each character is XORed with 44 combined with a key chosen by its position in
                // the chunk, cycling every seven characters.
                switch (charIndex % 7)
                {
                    case 0:
                        key = 113;
                        break;

                    case 1:
                        key = 109;
                        break;

                    case 2:
                        key = 76;
                        break;

                    case 3:
                        key = 65;
                        break;

                    case 4:
                        key = 64;
                        break;

                    case 5:
                        key = 19;
                        break;

                    default:
                        key = 99;
                        break;
                }

                chars[charIndex] = (char)(chars[charIndex] ^ (44 ^ key));
            }

            // Interning lets equal table entries share one String instance.
            strings[stringCounter++] = new String(chars).intern();

            // Within one source, the character after a chunk gives the next chunk's length. When a
            // source runs out, the loop switches to the second source, and after that one it
            // stops.
            if ((encIndex += chunkLength) < encodedLength)
            {
                chunkLength = encoded.charAt(encIndex);
                continue;
            }

            if (secondPart)
            {
                break;
            }

            encoded = "";
            encodedLength = "".length();
            chunkLength = 20;
            encIndex = -1;
            secondPart = true;
        }

        // The static finals are assigned only after the loop, once the table is complete.
        STRINGS = strings;
        STRING_59 = strings[59];
        STRING_4 = strings[4];
        STRING_35 = strings[35];
        MIRROR_BOX_TEXTURE_OFFSET_KEY = strings[25];
        STRING_26 = strings[26];
        STRING_11 = strings[11];
        STRING_31 = strings[31];
        STRING_54 = strings[54];
        TYPE_KEY = strings[39];
        STRING_5 = strings[5];
        STRING_20 = strings[20];
        STRING_7 = strings[7];
        MIRROR_BOX_SCALE_KEY = strings[34];
        STRING_17 = strings[17];
        STRING_50 = strings[50];
        STRING_42 = strings[42];
        MIRROR_BOX_BOUNDS_KEY = strings[8];
        STRING_14 = strings[14];
        STRING_43 = strings[43];
        STRING_1 = strings[1];
        STRING_55 = strings[55];
        PART_TYPE_KEY = strings[39];
    }
}
