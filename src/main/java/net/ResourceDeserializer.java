package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ResourceDeserializer implements JsonDeserializer<ItemDescriptor>
{
	@Override
	public ItemDescriptor deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject object = element.getAsJsonObject();
		String name = this.parseName(object);
		Point shape = this.parseShape(object);
		boolean flag = this.parseFlag(object);
		int count = this.parseCount(object);
		NamespacedId location = this.parseLocation(name);
		return new ItemDescriptor(location, shape, flag, count);
	}
	
	private NamespacedId parseLocation(String name)
	{
		NamespacedId location = new NamespacedId(name);
		return new NamespacedId(location.getNamespace(), keys[1] + location.getPath());
	}
	
	private boolean parseFlag(JsonObject object)
	{
		return JsonUtils.getBooleanOrDefault(object, keys[0], false);
	}
	
	protected Point parseShape(JsonObject object)
	{
		int x = JsonUtils.getIntOrDefault(object, "", 0);
		int y = JsonUtils.getIntOrDefault(object, "", 0);
		
		Point point = Point.of(x, y);
		
		if(point == null)
		{
			throw new JsonParseException(keys[2] + x + keys[5] + y);
		}
		
		return point;
	}
	
	protected String parseName(JsonObject object)
	{
		return JsonUtils.getStringField(object, keys[4]);
	}
	
	protected int parseCount(JsonObject object)
	{
		return JsonUtils.getIntOrDefault(object, keys[3], 1);
	}
	
	private static final String[] keys;
	
	// Decodes the length-prefixed string table used above.
	static
	{
		String[] out = new String[6];
		int count = 0;
		String sample = "";
		int length = "".length();
		char segment = '\u0006';
		int k = 73;
		int i = -1;
		boolean lastPart = false;
		
		while (true)
		{
			i++;
			char[] buf = sample.substring(i, i + segment).toCharArray();
			
			for (int c = 0; c < buf.length; c++)
			{
				int salt;
				
				switch (c % 7)
				{
					case 0:
						salt = 20;
						break;
					case 1:
						salt = 121;
						break;
					case 2:
						salt = 117;
						break;
					case 3:
						salt = 107;
						break;
					case 4:
						salt = 106;
						break;
					case 5:
						salt = 49;
						break;
					default:
						salt = 125;
						break;
				}
				
				buf[c] = (char) (buf[c] ^ (k ^ salt));
			}
			
			out[count++] = new String(buf).intern();
			
			if ((i += segment) < length)
			{
				segment = sample.charAt(i);
			}
			else if (!lastPart)
			{
				sample = "";
				length = "".length();
				segment = '\u0005';
				k = 63;
				i = -1;
				lastPart = true;
			}
			else
			{
				break;
			}
		}
		
		keys = out;
	}
}
