/*
 * Serializes NBTTagCompound trees to and from gzip streams, plain files and raw
 * DataInput/DataOutput. Every read path ends in readData, which calls readEntry with
 * Budget.UNLIMITED and requires the root to be a compound. Every write path ends in writeEntry. An
 * entry is a type byte, then a UTF name that is written empty, then a body that the tag's own read
 * or write handles. saveFile builds on writeFile by writing a sibling temp file and renaming it
 * over the target.
 */
package net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DataStore {
	/**
	 * Closing the DataInputStream in finally also closes the gzip and buffered layers and the
	 * caller's stream, even when reading fails.
	 */
	public static NBTTagCompound readGzip(InputStream input) throws IOException {
		DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input)));

		NBTTagCompound result;

		try {
			result = readData(data, Budget.UNLIMITED);
		} finally {
			data.close();
		}

		return result;
	}

	/**
	 * The close in finally flushes the buffer and lets GZIPOutputStream write its trailer; without
	 * it the gzip data would be incomplete. The caller's stream is closed as well.
	 */
	public static void writeGzip(NBTTagCompound tag, OutputStream output) throws IOException {
		DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output)));

		try {
			writeData(tag, data);
		} finally {
			data.close();
		}
	}

	public static void saveFile(NBTTagCompound tag, File file) throws IOException {
		String sentinel = Tag.sentinel();
		// The temp file sits beside the target, named by appending strings[3] to the target's
		// absolute path.
		File tempFile = new File(file.getAbsolutePath() + strings[3]);
		String check = sentinel;

		// writes to a temporary file first, then replaces the target with it
		if (check == null) {
			if (tempFile.exists()) {
				tempFile.delete();
			}

			writeFile(tag, tempFile);

			// The target is deleted before the rename; if it still exists afterwards, the method
			// throws an IOException instead of renaming.
			if (file.exists()) {
				file.delete();
			}

			if (file.exists()) {
				throw new IOException(strings[0] + file);
			}

			tempFile.renameTo(file);
		}

		if (Entity2.getInstance() != null) {
			Tag.sentinel("");
		}
	}

	/**
	 * Writes uncompressed and unbuffered, so the output lacks the gzip layer that readGzip
	 * expects; readFile is the matching reader.
	 */
	public static void writeFile(NBTTagCompound tag, File file) throws IOException {
		DataOutputStream output = new DataOutputStream(new FileOutputStream(file));

		try {
			writeData(tag, output);
		} finally {
			output.close();
		}
	}

	/**
	 * A missing file gives null rather than an exception.
	 */
	public static NBTTagCompound readFile(File file) throws IOException {
		if (!file.exists()) {
			return null;
		} else {
			DataInputStream input = new DataInputStream(new FileInputStream(file));

			NBTTagCompound result;

			try {
				result = readData(input, Budget.UNLIMITED);
			} finally {
				input.close();
			}

			return result;
		}
	}

	/**
	 * Unlike readFile and readGzip, this leaves the stream open for the caller.
	 */
	public static NBTTagCompound readStream(DataInputStream input) throws IOException {
		return readData(input, Budget.UNLIMITED);
	}

	public static NBTTagCompound readData(DataInput input, Budget budget) throws IOException {
		String sentinel = Tag.sentinel();
		Tag tag = readEntry(input, 0, budget);
		String check = sentinel;

		// An end tag or any other non-compound root is rejected, with strings[1] as the message.
		if (check != null || tag instanceof NBTTagCompound) {
			return (NBTTagCompound) tag;
		} else {
			throw new IOException(strings[1]);
		}
	}

	public static void writeData(NBTTagCompound tag, DataOutput output) throws IOException {
		writeEntry(tag, output);
	}

	private static void writeEntry(Tag type, DataOutput output) throws IOException {
		String sentinel = Tag.sentinel();
		output.writeByte(type.getType());
		String check = sentinel;

		if (check == null) {
			// Type 0 is the end marker and has no name or body, matching readEntry returning an
			// EndTag for it.
			if (type.getType() == 0) {
				return;
			}

			output.writeUTF("");
		}

		type.write(output);
	}

	private static Tag readEntry(DataInput input, int depth, Budget budget) throws IOException {
		String sentinel = Tag.sentinel();
		byte typeId = input.readByte();
		String check = sentinel;

		if (check == null) {
			if (typeId == 0) {
				return new EndTag();
			}

			// The entry name is read and discarded.
			input.readUTF();
		}

		// The concrete tag reads its own body and is given the nesting depth and budget.
		Tag tag = Tag.create(typeId);

		try {
			tag.read(input, depth, budget);
			return tag;
		} catch (IOException e) {
			// Any IOException from the body becomes a DetailedException whose crash report records
			// the failing type id.
			CrashReport2 report = CrashReport2.forThrowable(e, strings[4]);
			CrashReport category = report.addCategory(strings[5]);
			category.addEntry(strings[6], strings[7]);
			category.addEntry(strings[2], Byte.valueOf(typeId));

			throw new DetailedException(report);
		}
	}

	/**
	 * Message texts: index 0 for a failed delete, 1 for a non-compound root, 3 for the temp
	 * suffix, and 2 and 4 to 7 for crash-report text.
	 */
	private static final String[] strings;

	// decodes the string table; the second part uses another key
	static {
		strings = new String[8];
		int count = 0;
		String source = "";
		int length = "".length();
		int index = 17;
		int flag = -1;
		int key = 48;
		int mode = -1;

		while (true) {
			flag++;
			String current = source.substring(flag, flag + index);
			char[] chars = current.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				byte mask;

				switch (i % 7) {
					case 0:
						mask = 23;
						break;
					case 1:
						mask = 102;
						break;
					case 2:
						mask = 24;
						break;
					case 3:
						mask = 85;
						break;
					case 4:
						mask = 102;
						break;
					case 5:
						mask = 52;
						break;
					default:
						mask = 10;
						break;
				}

				chars[i] = (char) (chars[i] ^ key ^ mask);
			}

			strings[count++] = new String(chars).intern();
			flag += index;

			// The character after each chunk gives the next chunk's length. When the first source
			// runs out, the loop restarts on a second source with key 6, and mode 0 ends it after
			// that pass.
			if (flag < length) {
				index = source.charAt(flag);
				continue;
			}

			if (mode == 0) {
				break;
			}

			source = "";
			length = "".length();
			index = 8;
			flag = -1;
			key = 6;
			mode = 0;
		}
	}
}
