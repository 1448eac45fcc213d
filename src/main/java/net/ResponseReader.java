package net;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResponseReader extends Thread {

	private ResponseHandler handler = null;

	private static final Charset charset;
	private static final String separator;
	private static final char carriageReturn = 0xd;
	private static final char lineFeed = 10;
	private static final String[] strings;

	// Decodes the obfuscated string table.
	static {
		String[] result = new String[8];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u0007';
		int offset = -1;

		outer:
		while (true) {
			int key = 106;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int mode = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				while (index < chars.length) {
					char c = chars[index];
					int mask;
					switch (index % 7) {
					case 0:
						mask = 16;
						break;

					case 1:
						mask = 122;
						break;

					case 2:
						mask = 77;
						break;

					case 3:
						mask = 104;
						break;

					case 4:
						mask = 96;
						break;

					case 5:
						mask = 2;
						break;

					default:
						mask = 1;
						break;
					}
					chars[index] = (char) (c ^ (key ^ mask));
					index++;
				}
				String decoded = new String(chars).intern();

				switch (mode) {
				case 0:
					result[count++] = decoded;
					if ((offset += chunkLength) < length) {
						chunkLength = encoded.charAt(offset);
						break;
					}
					break outer;

				default:
					result[count++] = decoded;
					if ((offset += chunkLength) < length) {
						chunkLength = encoded.charAt(offset);
						continue outer;
					}
					encoded = "";
					length = "".length();
					chunkLength = '\u0015';
					offset = -1;
					break;
				}
				key = 13;
				offset++;
				chunk = encoded.substring(offset, offset + chunkLength);
				mode = 0;
			}
		}
		strings = result;
		separator = strings[1];
		charset = Charset.forName(strings[5]);
	}

	public ResponseReader(ResponseHandler handler) {
		super(strings[4]);
		this.handler = handler;
	}

	@Override
	public void run() {

		boolean shouldCache = CachedMethod.getModeCode() == 0;

		while (!Thread.interrupted()) {
			ClickTarget t = null;
			try {
				t = this.handler.nextTarget();
				NetMessage msg = this.parseResponse(this.handler.getStream());
				this.handler.handleResponse(t, msg);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				this.handler.handleError(t, e);
			}
			if (shouldCache) {
				break;
			}
		}
	}

	private NetMessage parseResponse(InputStream stream) throws IOException {
		boolean shouldCache = CachedMethod.getModeCode() == 0;
		String status = this.readLine(stream);

		String[] parts = Platform.split(status, " ");
		if (!shouldCache) {
			if (parts.length < 3)
				throw new IOException(strings[6] + status);
		}

		String httpVersion = parts[0];
		int code = Platform.parseInt(parts[1], 0);
		String message = parts[2];

		Map<String, String> headers = new LinkedHashMap<String, String>();
		while (true) {
			String l = this.readLine(stream);
			String searched = l;
			if (l.length() <= 0) {
				if (!shouldCache)
					break;
				searched = headers.get(strings[7]);
			}
			int i = searched.indexOf("");
			if (i > 0) {
				headers.put(l.substring(0, i).trim(), l.substring(i+1).trim());
			}
		}

		byte[] body = null;
		String contentLengthStr = null;

		contentLengthStr = headers.get(strings[7]);

		if (contentLengthStr != null) {
			int contentLength = Platform.parseInt(contentLengthStr, -1);
			if (contentLength > 0) {
				body = this.readBytes(contentLength, stream);
			}
		} else {
			String transferEncoding = headers.get(strings[3]);
			if (Platform.equal(transferEncoding, strings[0])) {
				body = this.readChunked(stream);
			}
		}

		return new NetMessage(code, status, headers, body);
	}

	private byte[] readChunked(InputStream stream) throws IOException {

		boolean shouldCache = CachedMethod.getModeCode() == 0;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		while (true) {
			String lengthStr = readLine(stream);
			int length = Integer.parseInt(Platform.split(lengthStr, strings[2])[0], 16);
			if (length < 0) {
				throw new IOException("Invalid chunk length: " + lengthStr);
			}
			byte[] data = readBytes(length, stream);
			buffer.write(data);

			readLine(stream);
			if (length == 0) {
				if (!shouldCache)
					break;
			}
			if (shouldCache)
				break;
		}

		return buffer.toByteArray();
	}

	private byte[] readBytes(int length, InputStream stream) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
		int remaining = length;
		while (remaining > 0) {
			byte[] piece = new byte[Math.min(remaining, 8192)];
			readFully(piece, stream);
			buffer.write(piece);
			remaining -= piece.length;
		}
		return buffer.toByteArray();
	}

	private void readFully(byte data[], InputStream stream) throws IOException {
		boolean shouldCache = CachedMethod.getModeCode() == 0;

		int offset = 0;

		while (offset < data.length) {
			int count = stream.read(data, offset, data.length - offset);
			if (shouldCache) {
				offset = count;
				break;
			}
			if (count < 0) {
				throw new EOFException();
			}
			offset += count;
		}
	}

	private String readLine(InputStream stream) throws IOException {
		boolean hadCarriageReturn = false;

		boolean shouldCache = CachedMethod.getModeCode() == 0;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int last = -1;
		do {
			int next = stream.read();

			if (next < 0) {
				if (!shouldCache) {
					break;
				}
			} else {
				buffer.write(next);
			}

			if (!shouldCache) {
				if (last == carriageReturn) {
					if (next == lineFeed) {
						hadCarriageReturn = true;
						break;
					} else {
						last = next;
						continue;
					}
				} else {
					last = next;
				}
			}
		} while (!shouldCache);

		byte[] data = buffer.toByteArray();
		String line = new String(data, charset);
		if (hadCarriageReturn) {
			line = line.substring(0, line.length() - 2);
		}
		return line;
	}

}
