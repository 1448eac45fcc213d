/*
 * Resource pack backed by a plain directory. Entry names are resolved as files relative to the
 * pack folder, and namespaces are listed from the child directories of one fixed subfolder.
 * Reading an entry opens a buffered file stream. The existence check accepts regular files only.
 * Listing keeps the lowercase directory names and sends the others to a logging call.
 */
package net;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class FolderResourcePack extends DataSource {
	private static final String subdirectory;

	static {
		// Each character is XORed with 103 combined with one of seven masks, chosen by its
		// position modulo 7.
		char[] chars = "".toCharArray();
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 74;
					break;
				case 1:
					mask = 116;
					break;
				case 2:
					mask = 57;
					break;
				case 3:
					mask = 40;
					break;
				case 4:
					mask = 52;
					break;
				case 5:
					mask = 5;
					break;
				default:
					mask = 65;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (103 ^ mask));
		}
		subdirectory = new String(chars).intern();
	}

	public FolderResourcePack(File file) {
		super(file);
	}

	@Override
	protected InputStream getInputStream(String name) throws IOException {
		// The caller owns the returned stream and must close it.
		return new BufferedInputStream(new FileInputStream(new File(this.file, name)));
	}

	@Override
	public boolean hasEntry(String name) {
		// A directory with the requested name does not count as an entry.
		return (new File(this.file, name)).isFile();
	}

	@Override
	public Set<String> listPackages() {
		Set<String> names = Sets.newHashSet();
		String locale = Localization2.getLocale();
		File folder = new File(this.file, subdirectory);
		if (locale != null || folder.isDirectory()) {
			File[] children;
			// Only child directories are returned by the filter, so regular files in the subfolder
			// are ignored.
			int count = (children = folder.listFiles((java.io.FileFilter) DirectoryFileFilter.DIRECTORY)).length;

			for (int index = 0; index < count; ++index) {
				File child = children[index];
				String name = this.getRelativeName(folder, child);
				boolean lowercase = name.equals(name.toLowerCase());
				// When a locale is set, the loop stops at the first child, so no names are
				// collected.
				if (locale != null) {
					break;
				}

				// A name counts as lowercase only if lowercasing leaves it unchanged, so digits
				// and symbols pass.
				if (lowercase) {
					// drop the trailing separator
					names.add(name.substring(0, name.length() - 1));
				} else {
					logNonLowercaseNamespace(name);
				}
			}
		}

		return names;
	}
}
