package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class PackDeserializer implements JsonDeserializer<PlayerTextures>
{
    private static final String[] decodedStrings;

    // Decodes the obfuscated string table, read in two parts with different masks.
    static {
        String[] dictionary = new String[23];
        int decodedCount = 0;
        String encoded = "";
        int length = encoded.length();
        char nextSplitLength = '\u0005';
        int offset = -1;
        int mask = 90;
        boolean secondPart = false;

        while (true) {
            offset += 1;
            char[] chars = encoded.substring(offset, offset + nextSplitLength).toCharArray();

            for (int index = 0; index < chars.length; index++) {
                char key;
                switch (index % 7) {
                    case 0:
                        key = 'j';
                        break;
                    case 1:
                        key = 'p';
                        break;
                    case 2:
                        key = '(';
                        break;
                    case 3:
                        key = 'Z';
                        break;
                    case 4:
                        key = 1;
                        break;
                    case 5:
                        key = 'v';
                        break;
                    default:
                        key = '4';
                        break;
                }
                chars[index] = (char) (chars[index] ^ (mask ^ key));
            }

            dictionary[decodedCount++] = (new String(chars)).intern();
            offset += nextSplitLength;

            if (offset < length) {
                nextSplitLength = encoded.charAt(offset);
            } else if (!secondPart) {
                encoded = "";
                length = encoded.length();
                nextSplitLength = '\u000e';
                offset = -1;
                mask = 78;
                secondPart = true;
            } else {
                break;
            }
        }

        decodedStrings = dictionary;
    }

	@Override
	public PlayerTextures deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject textures1 = JsonUtils.getJsonObject(element, decodedStrings[19]);
		PlayerTextures profiletextures = new PlayerTextures();
		profiletextures.setSlim(JsonUtils.getBooleanOrDefault(textures1, decodedStrings[10], false));
		GameOption2 option = GameOption2.byName(JsonUtils.getStringOrDefault(textures1, decodedStrings[7], GameOption2.MASTER.getName()));
		profiletextures.setCape(option);
		Validate.notNull(option, decodedStrings[22], new Object[0]);

		if (textures1.has(decodedStrings[9]))
		{
			JsonArray jsonarray = JsonUtils.getJsonArrayField(textures1, decodedStrings[17]);

			for (int i = 0; i < jsonarray.size(); ++i)
			{
				JsonElement jsonelement = jsonarray.get(i);
				SoundSourceSettings playeronly = new SoundSourceSettings();

				if (!JsonUtils.isString2(jsonelement))
				{
					JsonObject jsonobject = JsonUtils.getJsonObject(jsonelement, decodedStrings[12]);
					playeronly.setName(JsonUtils.getStringField(jsonobject, decodedStrings[5]));

					if (jsonobject.has(decodedStrings[2]))
					{
						String s = JsonUtils.getStringField(jsonobject, decodedStrings[20]);
						SourceMode mode = SourceMode.byName(s);
						Validate.notNull(mode, decodedStrings[8], new Object[0]);
						playeronly.setMode(mode);
					}

					if (jsonobject.has(decodedStrings[15]))
					{
						float f = JsonUtils.getFloatField(jsonobject, decodedStrings[16]);

						Validate.isTrue(f > 0.0F, decodedStrings[4], new Object[0]);
						playeronly.setScaleX(f);
					}

					if (jsonobject.has(decodedStrings[1]))
					{
						float f = JsonUtils.getFloatField(jsonobject, decodedStrings[13]);

						Validate.isTrue(f > 0.0F, decodedStrings[18], new Object[0]);
						playeronly.setScaleY(f);
					}

					if (jsonobject.has(decodedStrings[3]))
					{
						int k = JsonUtils.getIntField(jsonobject, decodedStrings[6]);

						Validate.isTrue(k > 0, decodedStrings[21], new Object[0]);
						playeronly.setCount(k);
					}

					if (jsonobject.has(decodedStrings[14]))
					{
						playeronly.setEnabled(JsonUtils.getBooleanField(jsonobject, decodedStrings[11]));
					}
				}
				else
				{
					playeronly.setName(JsonUtils.getString(jsonelement, decodedStrings[0]));
				}

				profiletextures.getTextures().add(playeronly);
			}
		}

		return profiletextures;
	}
}
