package moon0;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class NativeLoader {
	/** Copies the named resource out of the jar into a temporary file and loads it as a native library. */
	public static void loadLibraryFromJar(String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		try (InputStream in = NativeLoader.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new FileNotFoundException("resource " + path + " is not in the jar");
			}
			File file = File.createTempFile(dot > 0 ? name.substring(0, dot) : name, dot > 0 ? name.substring(dot) : null);
			file.deleteOnExit();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.load(file.getAbsolutePath());
		}
	}
}
