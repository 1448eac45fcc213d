package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The JSON file that keeps a list of name pairs (the friend list); it is made empty where it is missing. */
public class JsonFileStore {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private final File file;

	public JsonFileStore(File file) {
		this.file = file;
	}

	public void ensureExists() {
		if (this.file.exists()) {
			return;
		}

		try {
			File parent = this.file.getAbsoluteFile().getParentFile();

			if (parent != null) {
				parent.mkdirs();
			}

			FileWriter writer = new FileWriter(this.file);
			writer.write("[]");
			writer.close();
		} catch (IOException e) {
			LOGGER.warn("Could not create " + this.file, e);
		}
	}

	/** Reads the file's pairs into the list; an unreadable file leaves the list empty. */
	public void load(EntryStore list) {
		try (FileReader reader = new FileReader(this.file)) {
			ArrayList<StringPair> entries = this.gson.fromJson(reader, new ItemListTypeToken(this).getType());
			list.setEntries(entries != null ? entries : new ArrayList<>());
		} catch (IOException | JsonParseException e) {
			LOGGER.warn("Could not read " + this.file, e);
		}
	}

	/** Writes the list's pairs over the file. */
	public void save(EntryStore list) {
		try (PrintWriter writer = new PrintWriter(this.file)) {
			writer.print(this.gson.toJson(list.getEntries()));
		} catch (IOException e) {
			LOGGER.warn("Could not save " + this.file, e);
		}
	}
}
