package net;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Lists the files of a resource pack by where they lie and how they end. */
public final class StringArrays {
	private static final String BASE = "assets/" + new NamespacedId("pack").getNamespace() + "/";

	private StringArrays() {
	}

	/**
	 * The paths (within the default namespace) of the pack's files that begin with the prefix and end with the
	 * suffix, from a folder or zip pack; for a pack with no file of its own the given defaults (or none).
	 */
	public static String[] listFiles(ResourceProvider provider, String prefix, String suffix, String[] defaults) {
		if (!(provider instanceof DataSource)) {
			return defaults == null ? new String[0] : defaults;
		}

		File file = ((DataSource) provider).file;
		List<String> found = new ArrayList<String>();

		if (file.isDirectory()) {
			collect(new File(file, BASE), "", prefix, suffix, found);
		} else if (file.isFile()) {
			try (ZipFile zip = new ZipFile(file)) {
				Enumeration<? extends ZipEntry> entries = zip.entries();

				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();

					if (name.startsWith(BASE)) {
						add(name.substring(BASE.length()), prefix, suffix, found);
					}
				}
			} catch (IOException e) {
				Platform.warn("Cannot list " + file + ": " + e);
			}
		}

		return found.toArray(new String[found.size()]);
	}

	private static void collect(File folder, String path, String prefix, String suffix, List<String> found) {
		File[] children = folder.listFiles();

		if (children == null) {
			return;
		}

		for (File child : children) {
			String childPath = path + child.getName();

			if (child.isDirectory()) {
				collect(child, childPath + "/", prefix, suffix, found);
			} else {
				add(childPath, prefix, suffix, found);
			}
		}
	}

	private static void add(String path, String prefix, String suffix, List<String> found) {
		if (path.startsWith(prefix) && path.endsWith(suffix)) {
			found.add(path);
		}
	}
}
