package net;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The JSON file that keeps a list of name pairs (the friend list); it is made empty where it is missing. */
public class JsonFileStore {
	private static final Logger LOGGER = LogManager.getLogger();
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
}
