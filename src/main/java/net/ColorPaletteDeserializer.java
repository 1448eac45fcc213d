package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class ColorPaletteDeserializer extends AbstractAdapter<MeshData>
{
	private static final String[] strings;

	static
	{
		String[] decoded = new String[20];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '/';
		int pos = -1;
		int key = 75;
		boolean lastPart = false;
		while( true )
		{
			pos++;
			char[] chars = data.substring( pos, pos + chunkLength ).toCharArray();
			for( int j = 0; j < chars.length; j++ )
			{
				int mask;
				switch( j % 7 )
				{
				case 0:
					mask = 76;
					break;
				case 1:
					mask = 121;
					break;
				case 2:
					mask = 34;
					break;
				case 3:
					mask = 52;
					break;
				case 4:
					mask = 21;
					break;
				case 5:
					mask = 65;
					break;
				default:
					mask = 59;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String( chars ).intern();
			if( (pos += chunkLength) < dataLength )
			{
				chunkLength = data.charAt( pos );
				continue;
			}
			if( lastPart )
				break;
			// the second part of the table is read with its own key
			data = "";
			dataLength = "".length();
			chunkLength = '\u0004';
			pos = -1;
			key = 105;
			lastPart = true;
		}
		strings = decoded;
	}
	
	@Override
	public MeshData deserialize( JsonElement json, Type typeOfT, JsonDeserializationContext context ) throws JsonParseException
	{
		JsonObject root = json.getAsJsonObject();
		float[] ai = new float[256];
		String[] flags = AbstractAdapter.getStrings();
		float[] y = new float[256];
		float[] z = new float[256];
		float alpha = 1.0F;
		float red = 0.0F;
		float green = 0.0F;
		
		boolean hasPalette = root.has( strings[16] );
		if( flags != null || hasPalette )
		{
			JsonObject jsonobject1 = root;
			String key = strings[11];
			// with the flag set only the presence of the palette is checked
			boolean valid = flags != null ? hasPalette : jsonobject1.get(key).isJsonObject();
			if(!valid)
				throw new JsonParseException((new StringBuilder()).append(strings[0]).append(root.get(strings[11])).toString());
			JsonObject jsonobject = jsonobject1.getAsJsonObject(key);
			
			boolean hasDefaults = jsonobject.has( strings[12] );
			// with the flag set no entries are read
			if( flags == null )
			{
				if( hasDefaults )
				{
					if(!jsonobject.get(strings[8]).isJsonObject())
						throw new JsonParseException((new StringBuilder()).append(strings[10]).append(jsonobject.get(strings[8])).toString());
					JsonObject header = jsonobject.getAsJsonObject(strings[8]);
					
					alpha = JsonUtils.getFloatOrDefault( header, strings[2], alpha );
					Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, alpha, strings[17] );
					red = JsonUtils.getFloatOrDefault( header, strings[19], red );
					Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, red, strings[4] );
					green = JsonUtils.getFloatOrDefault( header, strings[6], red );
					Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, green, strings[5] );
				}
				
				for( int i = 0; i < 256; i++ )
				{
					JsonElement value1 = jsonobject.get( Integer.toString( i ) );
					
					float r = alpha;
					float g = red;
					float b = green;
					if( value1 != null )
					{
						JsonObject jsonobject2 = JsonUtils.getJsonObject( value1, (new StringBuilder()).append(strings[3]).append(i).append("").toString() );
						r = JsonUtils.getFloatOrDefault( jsonobject2, strings[9], alpha );
						Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, r, strings[13] );
						g = JsonUtils.getFloatOrDefault( jsonobject2, strings[15], red );
						Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, g, strings[14] );
						b = JsonUtils.getFloatOrDefault( jsonobject2, strings[7], green );
						Validate.inclusiveBetween( 0.0D, Float.MAX_VALUE, b, strings[1] );
					}
					
					ai[i] = r;
					y[i] = g;
					z[i] = b;
				}
			}
		}
		
		MeshData net = new MeshData(ai, z, y);
		if(Entity2.getFlags() != null)
			AbstractAdapter.setStrings(new String[3]);
		return net;
	}

	@Override
	public String getTypeName()
	{
		return strings[18];
	}
}
