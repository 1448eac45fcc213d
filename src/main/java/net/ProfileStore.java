/*
 * Keeps a list of named profiles, one per matching file in a directory, plus a current selection.
 * For each profile it writes and reads every module's settings as a pretty-printed JSON array in
 * its own file. saveSettings walks all modules of the client's module manager, tags each JSON
 * object with the module's lower-cased name and lets the module fill in the rest. loadSettings
 * parses the file and hands each object to the module it names. A static guard array, reset to
 * null when the class initializes, changes several methods when non-null: lookups return the first
 * profile, the directory scan keeps only one entry, and deletion does nothing. File suffixes and
 * JSON keys come from lookupStrings.
 */
package net;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ProfileStore {

	private File directory;
	private ArrayList<NamedValue> profiles;

	public NamedValue current;


	public ProfileStore(File folder)
	{
		String[] state = getGuardState();

		this.profiles = new ArrayList<NamedValue>();

		this.directory = folder;

		// Copies a set guard from Entity2 into this class's own guard as a fresh two-element
		// array.
		if (Entity2.getGuardState() != null)
			setGuardState(new String[2]);
	}

	public ArrayList<NamedValue> getProfiles()
	{
		return this.profiles;
	}

	public void clearDirectory() throws IOException
	{
		String[] state = getGuardState();

		// commons-io empties the directory's contents but keeps the directory itself.
		FileUtils.cleanDirectory(new File(this.directory + ""));

		if (state != null)
			Entity2.setGuardState(new String[2]);
	}

	public void setCurrent(NamedValue prof)
	{
		this.current = prof;
	}

	public void loadProfiles()
	{
		String[] state = getGuardState();

		if (state == null)
		{
			// Created before listing, since listFiles on a missing directory returns null.
			if (!this.directory.exists()) this.directory.mkdirs();
		}

		if (state == null)
		{
			if (this.directory == null) return;
		}

		for (File file : this.directory.listFiles((candidate) -> {

			String[] innerState = getGuardState();

			if (innerState == null)
			{
				if (candidate.isDirectory()) return false;
			}

			// With no guard, only plain files whose extension equals lookupStrings[0] pass; with a
			// guard set, only directories pass.
			return innerState == null ? FilenameUtils.getExtension(candidate.getName()).equals(lookupStrings[0]) : candidate.isDirectory();

		}))
		{
			// Spaces are stripped from the base name, so a file "My Profile" plus its extension
			// becomes the profile "MyProfile".
			NamedValue p = new NamedValue(FilenameUtils.removeExtension(file.getName()).replace(" ", ""));

			// Each added profile becomes current in turn, so current ends on the last file listed,
			// in whatever order listFiles gives.
			this.setCurrent(p);
			this.profiles.add(p);
			if (state != null) break;
		}
	}

	public void deleteProfile(String profileName)
	{
		String[] state = getGuardState();
		File file = new File(this.directory, profileName + lookupStrings[2]);

		boolean exists = file.exists();

		// With a guard set the method returns here, so neither the file nor the list entry is
		// removed.
		if (state != null) return;

		if (exists)
		{
			try
			{
				Files.delete(file.toPath());
			}
			catch (IOException e)
			{

			}

		}


		// Removes through the client's shared store, matching case-insensitively; with no match,
		// remove(null) leaves the list as it is unless it holds a null.
		ModClient.INSTANCE.getProfileStore().getProfiles().remove(this.findProfileIgnoreCase(profileName));
	}

	public void saveSettings(String profileName, final boolean whitelist)
	{
		String[] state = getGuardState();
		File file = new File(this.directory, profileName + lookupStrings[3]);

		if ((state == null) && !file.exists())
		{
			try
			{
				// A failure here is ignored, because FileWriter below creates the file anyway.
				file.createNewFile();
			}
			catch (IOException e)
			{

			}

		}

		JsonArray array = new JsonArray();

		ModClient.INSTANCE.getModuleManager().getModules().values().forEach(module -> {
			JsonObject data = new JsonObject();

			// Each entry is keyed by the module's lower-cased name before module.save adds its own
			// properties.
			data.addProperty(lookupStrings[4], module.getName2().toLowerCase());

			module.save(data, whitelist);

			array.add(data);
		});

		try (Writer writer = new FileWriter(file))
		{
			String json = (new GsonBuilder()).setPrettyPrinting().create().toJson(array);

			writer.write(json);
		}
		catch (IOException e)
		{
			// A failed write deletes the file rather than leaving partial JSON behind.
			file.delete();
		}
	}

	public void loadSettings(String profileName, final boolean whitelist)
	{
		String[] state = getGuardState();
		File file = new File(this.directory, profileName + lookupStrings[3]);

		if (!file.exists()) return;

		try
		{
			FileReader fileReader = new FileReader(file);
			JsonParser parser = new JsonParser();
			// Gson throws an unchecked exception here if the top-level value is not an array; only
			// FileNotFoundException is caught below.
			JsonArray array = parser.parse(fileReader).getAsJsonArray();

			if ((state == null) && !array.isJsonArray()) return;

			array.forEach((e) -> {
				JsonObject object = e.getAsJsonObject();

				String name = object.get(lookupStrings[1]).getAsString();

				String[] innerState = getGuardState();

				Module2 module = ModClient.INSTANCE.getModuleManager().getModule(name);

				// With no guard, only modules found by name receive their object.
				if ((innerState != null) || (module != null))
				{
					module.load(object, whitelist);
				}
			});
		}
		catch (FileNotFoundException e)
		{

		}

	}

	public NamedValue findProfile(String profileName)
	{
		String[] state = getGuardState();

		Iterator<NamedValue> iterator = this.profiles.iterator();

		while (iterator.hasNext())
		{
			NamedValue prof = iterator.next();

			// findProfile matches case-sensitively and returns the first hit; with a guard set,
			// the first profile is returned whatever the name.
			if ((state != null) || prof.getName().equals(profileName))
			{
				return prof;
			}

			if (state != null) break;
		}

		return null;
	}

	public NamedValue findProfileIgnoreCase(String profileName)
	{
		String[] state = getGuardState();

		Iterator<NamedValue> iterator = this.profiles.iterator();

		while (iterator.hasNext())
		{
			NamedValue prof = iterator.next();

			if ((state != null) || prof.getName().equalsIgnoreCase(profileName))
			{
				return prof;
			}

			if (state != null) break;
		}

		return null;
	}

	public boolean hasProfile(String profileName)
	{
		// Membership is case-insensitive, so "Default" and "default" count as the same profile.
		return this.findProfileIgnoreCase(profileName) != null;
	}

	public File getDirectory()
	{
		return this.directory;
	}

	public static void setGuardState(String[] guardState)
	{
		ProfileStore.guardState = guardState;
	}

	public static String[] getGuardState()
	{
		return ProfileStore.guardState;
	}

	private static String[] guardState;

	private static final String[] lookupStrings;

	// Decodes the lookup strings from their packed form.
	static
	{
		// Fills the five lookup strings by XOR-ing chunks of a packed string. The length of each
		// following chunk is read from the character right after the previous chunk.
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = 4;
		// Resets the guard so that every method starts in its default, unguarded behaviour.
		setGuardState((String[]) null);
		int position = -1;

	loop:
		while (true)
		{
			int base = 90;
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			int phase = -1;
			while (true)
			{
				char[] chars = chunk.toCharArray();
				int length = chars.length;
				int index = 0;
				while (length > index)
				{
					int key;
					switch (index % 7)
					{
					case 0:
						key = 92;
						break;
					case 1:
						key = 13;
						break;
					case 2:
						key = 15;
						break;
					case 3:
						key = 9;
						break;
					case 4:
						key = 70;
						break;
					case 5:
						key = 67;
						break;
					default:
						key = 42;
					}
					chars[index] = (char) (chars[index] ^ (base ^ key));
					index++;
				}
				String value = new String(chars).intern();
				switch (phase)
				{
				case 0:
					decoded[count++] = value;
					if ((position += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(position);
						break;
					}
					break loop;
				default:
					decoded[count++] = value;
					if ((position += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(position);
						continue loop;
					}
					packed = "";
					packedLength = packed.length();
					chunkLength = 5;
					position = -1;
					break;
				}
				base = 5;
				position++;
				chunk = packed.substring(position, position + chunkLength);
				phase = 0;
			}
		}

		lookupStrings = decoded;
	}
}
