package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SettingsTypeAdapter
implements JsonDeserializer<ViewSettings2>,
JsonSerializer<ViewSettings2> {
    private static final String[] strings;

    // Decodes the property keys
    static {
        String[] decoded = new String[156];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 70;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                while (index < chars.length) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 56;
                            break;
                        case 1:
                            mask = 10;
                            break;
                        case 2:
                            mask = 63;
                            break;
                        case 3:
                            mask = 67;
                            break;
                        case 4:
                            mask = 35;
                            break;
                        case 5:
                            mask = 10;
                            break;
                        default:
                            mask = 49;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\b';
                        offset = -1;
                        break;
                }
                key = 42;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    public ViewSettings2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Entity2[] generators = ChunkGenerator2.getGenerators();
        ViewSettings2 viewSettings2 = new ViewSettings2();
        try {
            viewSettings2.frameWidth = JsonUtils.getFloatOrDefault(jsonObject, strings[34], viewSettings2.frameWidth);
            viewSettings2.frameHeight = JsonUtils.getFloatOrDefault(jsonObject, strings[48], viewSettings2.frameHeight);
            viewSettings2.atlasWidth = JsonUtils.getFloatOrDefault(jsonObject, strings[98], viewSettings2.atlasWidth);
            viewSettings2.atlasHeight = JsonUtils.getFloatOrDefault(jsonObject, strings[1], viewSettings2.atlasHeight);
            viewSettings2.windowWidth = JsonUtils.getFloatOrDefault(jsonObject, strings[134], viewSettings2.windowWidth);
            viewSettings2.windowHeight = JsonUtils.getFloatOrDefault(jsonObject, strings[152], viewSettings2.windowHeight);
            viewSettings2.gamma = JsonUtils.getFloatOrDefault(jsonObject, strings[102], viewSettings2.gamma);
            viewSettings2.anchorX = JsonUtils.getFloatOrDefault(jsonObject, strings[53], viewSettings2.anchorX);
            viewSettings2.anchorY = JsonUtils.getFloatOrDefault(jsonObject, strings[58], viewSettings2.anchorY);
            viewSettings2.anchorZ = JsonUtils.getFloatOrDefault(jsonObject, strings[99], viewSettings2.anchorZ);
            viewSettings2.blurRadius = JsonUtils.getFloatOrDefault(jsonObject, strings[154], viewSettings2.blurRadius);
            viewSettings2.fadeSpeed = JsonUtils.getFloatOrDefault(jsonObject, strings[31], viewSettings2.fadeSpeed);
            viewSettings2.contrast = JsonUtils.getFloatOrDefault(jsonObject, strings[112], viewSettings2.contrast);
            viewSettings2.offsetX = JsonUtils.getFloatOrDefault(jsonObject, strings[4], viewSettings2.offsetX);
            viewSettings2.zoom = JsonUtils.getFloatOrDefault(jsonObject, strings[20], viewSettings2.zoom);
            viewSettings2.brightness = JsonUtils.getFloatOrDefault(jsonObject, strings[72], viewSettings2.brightness);
            viewSettings2.colorMask = JsonUtils.getIntOrDefault(jsonObject, strings[128], viewSettings2.colorMask);
            viewSettings2.smoothing = JsonUtils.getBooleanOrDefault(jsonObject, strings[18], viewSettings2.smoothing);
            viewSettings2.mipmaps = JsonUtils.getBooleanOrDefault(jsonObject, strings[81], viewSettings2.mipmaps);
            viewSettings2.anisotropy = JsonUtils.getIntOrDefault(jsonObject, strings[139], viewSettings2.anisotropy);
            viewSettings2.edgeFade = JsonUtils.getBooleanOrDefault(jsonObject, strings[64], viewSettings2.edgeFade);
            viewSettings2.dithering = JsonUtils.getBooleanOrDefault(jsonObject, strings[92], viewSettings2.dithering);
            viewSettings2.clipping = JsonUtils.getBooleanOrDefault(jsonObject, strings[36], viewSettings2.clipping);
            viewSettings2.vsync = JsonUtils.getBooleanOrDefault(jsonObject, strings[33], viewSettings2.vsync);
            viewSettings2.wireframe = JsonUtils.getBooleanOrDefault(jsonObject, strings[121], viewSettings2.wireframe);
            viewSettings2.cullFaces = JsonUtils.getBooleanOrDefault(jsonObject, strings[8], viewSettings2.cullFaces);
            viewSettings2.depthTest = JsonUtils.getBooleanOrDefault(jsonObject, strings[111], viewSettings2.depthTest);
            viewSettings2.samples = JsonUtils.getIntOrDefault(jsonObject, strings[135], viewSettings2.samples);
            viewSettings2.invertY = JsonUtils.getBooleanOrDefault(jsonObject, strings[51], viewSettings2.invertY);
            viewSettings2.pageSize = JsonUtils.getIntOrDefault(jsonObject, strings[71], viewSettings2.pageSize);
            viewSettings2.flipped = JsonUtils.getBooleanOrDefault(jsonObject, strings[123], viewSettings2.flipped);
            viewSettings2.textureUnit = JsonUtils.getIntOrDefault(jsonObject, strings[56], viewSettings2.textureUnit);
            // Values outside the accepted range fall back to -1
            if (generators != null && viewSettings2.textureUnit < 38 && viewSettings2.textureUnit >= -1) {
                if (viewSettings2.textureUnit >= Biome.BIOME_8.biomeId) {
                    viewSettings2.textureUnit += 2;
                }
            } else {
                viewSettings2.textureUnit = -1;
            }
            viewSettings2.lineWidth = JsonUtils.getIntOrDefault(jsonObject, strings[82], viewSettings2.lineWidth);
            viewSettings2.lineSpacing = JsonUtils.getIntOrDefault(jsonObject, strings[77], viewSettings2.lineSpacing);
            viewSettings2.cellWidth = JsonUtils.getIntOrDefault(jsonObject, strings[41], viewSettings2.cellWidth);
            viewSettings2.cellHeight = JsonUtils.getIntOrDefault(jsonObject, strings[105], viewSettings2.cellHeight);
            viewSettings2.cellOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[74], viewSettings2.cellOffsetX);
            viewSettings2.cellOffsetY = JsonUtils.getIntOrDefault(jsonObject, strings[116], viewSettings2.cellOffsetY);
            viewSettings2.tileSize = JsonUtils.getIntOrDefault(jsonObject, strings[42], viewSettings2.tileSize);
            viewSettings2.tilePadding = JsonUtils.getIntOrDefault(jsonObject, strings[127], viewSettings2.tilePadding);
            viewSettings2.tileOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[124], viewSettings2.tileOffsetX);
            viewSettings2.tileOffsetY = JsonUtils.getIntOrDefault(jsonObject, strings[108], viewSettings2.tileOffsetY);
            viewSettings2.spriteWidth = JsonUtils.getIntOrDefault(jsonObject, strings[0], viewSettings2.spriteWidth);
            viewSettings2.spriteHeight = JsonUtils.getIntOrDefault(jsonObject, strings[117], viewSettings2.spriteHeight);
            viewSettings2.spriteOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[107], viewSettings2.spriteOffsetX);
            viewSettings2.spriteOffsetY = JsonUtils.getIntOrDefault(jsonObject, strings[129], viewSettings2.spriteOffsetY);
            viewSettings2.glyphWidth = JsonUtils.getIntOrDefault(jsonObject, strings[138], viewSettings2.glyphWidth);
            viewSettings2.glyphHeight = JsonUtils.getIntOrDefault(jsonObject, strings[15], viewSettings2.glyphHeight);
            viewSettings2.glyphOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[40], viewSettings2.glyphOffsetX);
            viewSettings2.glyphOffsetY = JsonUtils.getIntOrDefault(jsonObject, strings[85], viewSettings2.glyphOffsetY);
            viewSettings2.shadowWidth = JsonUtils.getIntOrDefault(jsonObject, strings[67], viewSettings2.shadowWidth);
            viewSettings2.shadowHeight = JsonUtils.getIntOrDefault(jsonObject, strings[130], viewSettings2.shadowHeight);
            viewSettings2.shadowOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[76], viewSettings2.shadowOffsetX);
            viewSettings2.shadowOffsetY = JsonUtils.getIntOrDefault(jsonObject, strings[133], viewSettings2.shadowOffsetY);
            viewSettings2.shadowAlpha = JsonUtils.getIntOrDefault(jsonObject, strings[27], viewSettings2.shadowAlpha);
            viewSettings2.shadowBlur = JsonUtils.getIntOrDefault(jsonObject, strings[61], viewSettings2.shadowBlur);
            viewSettings2.shadowSpread = JsonUtils.getIntOrDefault(jsonObject, strings[73], viewSettings2.shadowSpread);
            viewSettings2.maxTextureSize = JsonUtils.getIntOrDefault(jsonObject, strings[145], viewSettings2.maxTextureSize);
            viewSettings2.minFilterLevel = JsonUtils.getIntOrDefault(jsonObject, strings[86], viewSettings2.minFilterLevel);
            viewSettings2.maxCacheEntries = JsonUtils.getIntOrDefault(jsonObject, strings[25], viewSettings2.maxCacheEntries);
            viewSettings2.cacheOffsetX = JsonUtils.getIntOrDefault(jsonObject, strings[144], viewSettings2.cacheOffsetX);
            viewSettings2.cacheCapacity = JsonUtils.getIntOrDefault(jsonObject, strings[45], viewSettings2.cacheCapacity);
            viewSettings2.cacheLevel = JsonUtils.getIntOrDefault(jsonObject, strings[11], viewSettings2.cacheLevel);
            viewSettings2.cacheGeneration = JsonUtils.getIntOrDefault(jsonObject, strings[23], viewSettings2.cacheGeneration);
            viewSettings2.cacheMarker = JsonUtils.getIntOrDefault(jsonObject, strings[26], viewSettings2.cacheMarker);
            viewSettings2.bufferSize = JsonUtils.getIntOrDefault(jsonObject, strings[90], viewSettings2.bufferSize);
            viewSettings2.bufferCount = JsonUtils.getIntOrDefault(jsonObject, strings[46], viewSettings2.bufferCount);
            viewSettings2.bufferStride = JsonUtils.getIntOrDefault(jsonObject, strings[147], viewSettings2.bufferStride);
            viewSettings2.bufferOffset = JsonUtils.getIntOrDefault(jsonObject, strings[115], viewSettings2.bufferOffset);
            viewSettings2.bufferAlignment = JsonUtils.getIntOrDefault(jsonObject, strings[2], viewSettings2.bufferAlignment);
            viewSettings2.bufferPadding = JsonUtils.getIntOrDefault(jsonObject, strings[131], viewSettings2.bufferPadding);
            viewSettings2.layerCount = JsonUtils.getIntOrDefault(jsonObject, strings[122], viewSettings2.layerCount);
            viewSettings2.layerIndex = JsonUtils.getIntOrDefault(jsonObject, strings[140], viewSettings2.layerIndex);
            viewSettings2.layerWidth = JsonUtils.getIntOrDefault(jsonObject, strings[32], viewSettings2.layerWidth);
            viewSettings2.layerDepth = JsonUtils.getIntOrDefault(jsonObject, strings[132], viewSettings2.layerDepth);
            viewSettings2.layerBias = JsonUtils.getIntOrDefault(jsonObject, strings[78], viewSettings2.layerBias);
            viewSettings2.layerSpacing = JsonUtils.getIntOrDefault(jsonObject, strings[151], viewSettings2.layerSpacing);
            viewSettings2.layerMargin = JsonUtils.getIntOrDefault(jsonObject, strings[57], viewSettings2.layerMargin);
        } catch (Exception e) {
        }
        return viewSettings2;
    }

    @Override
    public JsonElement serialize(ViewSettings2 viewSettings2, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(strings[5], Float.valueOf(viewSettings2.frameWidth));
        jsonObject.addProperty(strings[47], Float.valueOf(viewSettings2.frameHeight));
        jsonObject.addProperty(strings[12], Float.valueOf(viewSettings2.atlasWidth));
        jsonObject.addProperty(strings[96], Float.valueOf(viewSettings2.atlasHeight));
        jsonObject.addProperty(strings[39], Float.valueOf(viewSettings2.windowWidth));
        jsonObject.addProperty(strings[83], Float.valueOf(viewSettings2.windowHeight));
        jsonObject.addProperty(strings[110], Float.valueOf(viewSettings2.gamma));
        jsonObject.addProperty(strings[142], Float.valueOf(viewSettings2.anchorX));
        jsonObject.addProperty(strings[136], Float.valueOf(viewSettings2.anchorY));
        jsonObject.addProperty(strings[93], Float.valueOf(viewSettings2.anchorZ));
        jsonObject.addProperty(strings[119], Float.valueOf(viewSettings2.blurRadius));
        jsonObject.addProperty(strings[55], Float.valueOf(viewSettings2.fadeSpeed));
        jsonObject.addProperty(strings[146], Float.valueOf(viewSettings2.contrast));
        jsonObject.addProperty(strings[106], Float.valueOf(viewSettings2.offsetX));
        jsonObject.addProperty(strings[120], Float.valueOf(viewSettings2.zoom));
        jsonObject.addProperty(strings[91], Float.valueOf(viewSettings2.brightness));
        jsonObject.addProperty(strings[37], Integer.valueOf(viewSettings2.colorMask));
        jsonObject.addProperty(strings[16], Boolean.valueOf(viewSettings2.smoothing));
        ChunkGenerator2.getGenerators();
        jsonObject.addProperty(strings[59], Boolean.valueOf(viewSettings2.mipmaps));
        jsonObject.addProperty(strings[43], Integer.valueOf(viewSettings2.anisotropy));
        jsonObject.addProperty(strings[66], Boolean.valueOf(viewSettings2.edgeFade));
        jsonObject.addProperty(strings[137], Boolean.valueOf(viewSettings2.dithering));
        jsonObject.addProperty(strings[114], Boolean.valueOf(viewSettings2.clipping));
        jsonObject.addProperty(strings[65], Boolean.valueOf(viewSettings2.vsync));
        jsonObject.addProperty(strings[28], Boolean.valueOf(viewSettings2.wireframe));
        jsonObject.addProperty(strings[70], Boolean.valueOf(viewSettings2.cullFaces));
        jsonObject.addProperty(strings[75], Boolean.valueOf(viewSettings2.depthTest));
        jsonObject.addProperty(strings[101], Integer.valueOf(viewSettings2.samples));
        jsonObject.addProperty(strings[87], Boolean.valueOf(viewSettings2.invertY));
        jsonObject.addProperty(strings[7], Integer.valueOf(viewSettings2.pageSize));
        jsonObject.addProperty(strings[62], Boolean.valueOf(viewSettings2.flipped));
        jsonObject.addProperty(strings[84], Integer.valueOf(viewSettings2.textureUnit));
        jsonObject.addProperty(strings[54], Integer.valueOf(viewSettings2.lineWidth));
        jsonObject.addProperty(strings[103], Integer.valueOf(viewSettings2.lineSpacing));
        jsonObject.addProperty(strings[125], Integer.valueOf(viewSettings2.cellWidth));
        jsonObject.addProperty(strings[143], Integer.valueOf(viewSettings2.cellHeight));
        jsonObject.addProperty(strings[150], Integer.valueOf(viewSettings2.cellOffsetX));
        jsonObject.addProperty(strings[80], Integer.valueOf(viewSettings2.cellOffsetY));
        jsonObject.addProperty(strings[94], Integer.valueOf(viewSettings2.tileSize));
        jsonObject.addProperty(strings[49], Integer.valueOf(viewSettings2.tilePadding));
        jsonObject.addProperty(strings[95], Integer.valueOf(viewSettings2.tileOffsetX));
        jsonObject.addProperty(strings[148], Integer.valueOf(viewSettings2.tileOffsetY));
        jsonObject.addProperty(strings[24], Integer.valueOf(viewSettings2.spriteWidth));
        jsonObject.addProperty(strings[97], Integer.valueOf(viewSettings2.spriteHeight));
        jsonObject.addProperty(strings[44], Integer.valueOf(viewSettings2.spriteOffsetX));
        jsonObject.addProperty(strings[29], Integer.valueOf(viewSettings2.spriteOffsetY));
        jsonObject.addProperty(strings[100], Integer.valueOf(viewSettings2.glyphWidth));
        jsonObject.addProperty(strings[21], Integer.valueOf(viewSettings2.glyphHeight));
        jsonObject.addProperty(strings[63], Integer.valueOf(viewSettings2.glyphOffsetX));
        jsonObject.addProperty(strings[38], Integer.valueOf(viewSettings2.glyphOffsetY));
        jsonObject.addProperty(strings[79], Integer.valueOf(viewSettings2.shadowWidth));
        jsonObject.addProperty(strings[88], Integer.valueOf(viewSettings2.shadowHeight));
        jsonObject.addProperty(strings[30], Integer.valueOf(viewSettings2.shadowOffsetX));
        jsonObject.addProperty(strings[149], Integer.valueOf(viewSettings2.shadowOffsetY));
        jsonObject.addProperty(strings[35], Integer.valueOf(viewSettings2.shadowAlpha));
        jsonObject.addProperty(strings[109], Integer.valueOf(viewSettings2.shadowBlur));
        jsonObject.addProperty(strings[10], Integer.valueOf(viewSettings2.shadowSpread));
        jsonObject.addProperty(strings[19], Integer.valueOf(viewSettings2.maxTextureSize));
        jsonObject.addProperty(strings[6], Integer.valueOf(viewSettings2.minFilterLevel));
        jsonObject.addProperty(strings[69], Integer.valueOf(viewSettings2.maxCacheEntries));
        jsonObject.addProperty(strings[13], Integer.valueOf(viewSettings2.cacheOffsetX));
        jsonObject.addProperty(strings[126], Integer.valueOf(viewSettings2.cacheCapacity));
        jsonObject.addProperty(strings[89], Integer.valueOf(viewSettings2.cacheLevel));
        jsonObject.addProperty(strings[14], Integer.valueOf(viewSettings2.cacheGeneration));
        jsonObject.addProperty(strings[60], Integer.valueOf(viewSettings2.cacheMarker));
        jsonObject.addProperty(strings[22], Integer.valueOf(viewSettings2.bufferSize));
        jsonObject.addProperty(strings[155], Integer.valueOf(viewSettings2.bufferCount));
        jsonObject.addProperty(strings[17], Integer.valueOf(viewSettings2.bufferStride));
        jsonObject.addProperty(strings[68], Integer.valueOf(viewSettings2.bufferOffset));
        jsonObject.addProperty(strings[118], Integer.valueOf(viewSettings2.bufferAlignment));
        jsonObject.addProperty(strings[153], Integer.valueOf(viewSettings2.bufferPadding));
        jsonObject.addProperty(strings[104], Integer.valueOf(viewSettings2.layerCount));
        jsonObject.addProperty(strings[141], Integer.valueOf(viewSettings2.layerIndex));
        jsonObject.addProperty(strings[52], Integer.valueOf(viewSettings2.layerWidth));
        jsonObject.addProperty(strings[9], Integer.valueOf(viewSettings2.layerDepth));
        jsonObject.addProperty(strings[50], Integer.valueOf(viewSettings2.layerBias));
        jsonObject.addProperty(strings[3], Integer.valueOf(viewSettings2.layerSpacing));
        jsonObject.addProperty(strings[113], Integer.valueOf(viewSettings2.layerMargin));
        if (Entity2.getCurrent() != null) {
            ChunkGenerator2.setGenerators(new Entity2[5]);
        }
        return jsonObject;
    }
}
