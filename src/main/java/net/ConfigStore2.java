package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class ConfigStore2
{

	private final ArrayList<ProfileEntry> entries = new ArrayList<ProfileEntry>();
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final File file;
	private String name;
	private String label;
	private ProfileEntry profile;
	private static final String[] keys;

	// decodes the encrypted string table in two passes with different keys
	static
	{
		String[] decoded = new String[10];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 8;
		int position = -1;
		int key = 15;
		boolean secondPart = false;
		while (true)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++)
			{
				int mask;
				switch (i % 7)
				{
					case 0:
						mask = 30;
						break;
					case 1:
						mask = 28;
						break;
					case 2:
						mask = 5;
						break;
					case 3:
						mask = 73;
						break;
					case 4:
						mask = 98;
						break;
					case 5:
						mask = 83;
						break;
					default:
						mask = 36;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < dataLength)
			{
				chunkLength = data.charAt(position);
				continue;
			}
			if (secondPart)
			{
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = 11;
			position = -1;
			key = 2;
			secondPart = true;
		}
		keys = decoded;
	}


	public ConfigStore2(File file)
	{
		// a set flag changes the control flow of the methods below
		String flag = ProfileEntry.getCurrent();
		this.file = new File(file.toString() + File.separator + keys[5]);
		this.load();
		if (flag != null)
		{
			Entity2.setFlags(new String[3]);
		}
	}


	public void save()
	{
		String flag = ProfileEntry.getCurrent();
		try
		{
			var file = this.file;
			if (flag == null && file == null)
			{
				return;
			}
			boolean exists = file.exists();
			if (!exists)
			{
				if (flag == null)
				{
					exists = file.createNewFile();
				}
				if (!exists)
				{
					throw new Exception(keys[6]);
				}
			}
			PrintWriter writer = new PrintWriter(this.file);
			writer.write(gson.toJson(this.toJson()));
			writer.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void load()
	{
		String flag = ProfileEntry.getCurrent();
		if (flag == null && !this.file.exists())
		{
			this.save();
			return;
		}
		try
		{
			this.fromJson(new JsonParser().parse(new FileReader(this.file)).getAsJsonObject());
		}
		catch (IOException e)
		{
			// an unreadable file leaves the current values in place
		}
	}


	public JsonObject toJson()
	{
		String flag = ProfileEntry.getCurrent();
		var json = new JsonObject();
		var entriesJson = new JsonArray();
		this.getEntries().forEach((entry) ->
		{
			entriesJson.add(entry.toJson());
		});
		if (flag != null)
		{
			if (this.name != null)
			{
				json.addProperty(keys[4], this.label);
			}
		}
		else
		{
			if (this.name != null)
			{
				json.addProperty(keys[7], this.name);
			}
			if (this.label != null)
			{
				json.addProperty(keys[4], this.label);
			}
		}
		if (this.profile != null)
		{
			json.add(keys[9], this.profile.toJson());
		}
		json.add(keys[2], entriesJson);
		if (Entity2.getFlags() != null)
		{
			ProfileEntry.setCurrent("");
		}
		return json;
	}


	public void fromJson(JsonObject json)
	{
		String flag = ProfileEntry.getCurrent();
		var hasName = json.has(keys[1]);
		var hasProfileConfig = hasName;
		if (flag == null)
		{
			if (hasName)
			{
				this.name = json.get(keys[1]).getAsString();
			}
			var hasCreator = json.has(keys[8]);
			if (hasCreator)
			{
				this.label = json.get(keys[8]).getAsString();
			}
			hasProfileConfig = json.has(keys[3]);
		}
		if (hasProfileConfig)
		{
			var pj = new ProfileEntry();
			pj.fromJson(json.get(keys[3]).getAsJsonObject());
			this.profile = pj;
		}
		JsonArray array = json.get(keys[0]).getAsJsonArray();
		array.forEach((element) ->
		{
			String entryFlag = ProfileEntry.getCurrent();
			JsonObject obj = (JsonObject) element;
			var entry = new ProfileEntry();
			entry.fromJson(obj);
			var has = this.getEntries().contains(entry);
			if (entryFlag == null && !has)
			{
				this.getEntries().add(entry);
			}
		});
	}


	public void removeByName(String name)
	{
		this.getEntries().removeIf((entry) ->
		{
			return entry.getDisplayName().equalsIgnoreCase(name);
		});
	}


	public ProfileEntry findByName(String name)
	{
		String flag = ProfileEntry.getCurrent();
		for (ProfileEntry entry : this.getEntries())
		{
			if (flag != null)
			{
				return entry;
			}
			if (entry.getDisplayName().equalsIgnoreCase(name))
			{
				return entry;
			}
		}
		return null;
	}


	public String getLabel()
	{
		return this.label;
	}


	public void setLabel(String creatorLabel)
	{
		this.label = creatorLabel;
	}


	public String getName()
	{
		return this.name;
	}


	public void setName(String v)
	{
		this.name = v;
	}


	public ProfileEntry getProfile()
	{
		return this.profile;
	}


	public void setProfile(ProfileEntry profile)
	{
		this.profile = profile;
	}


	public ArrayList<ProfileEntry> getEntries()
	{
		return this.entries;
	}
}
