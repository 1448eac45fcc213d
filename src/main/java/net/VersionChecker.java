package net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionChecker extends Thread {

	private static final String[] requestStrings;

	public VersionChecker() {
	}

	@Override
	public void run() {
		try {
			Platform.log(requestStrings[1]);
			HttpURLConnection connection = (HttpURLConnection)(new URL(requestStrings[12])).openConnection();

			if(Platform.getGameSettings().reportingEnabled) {
				connection.setRequestProperty(requestStrings[0], requestStrings[6]);
				connection.setRequestProperty(requestStrings[17], BuildInfo.getId() + "");
				connection.setRequestProperty(requestStrings[14], requestStrings[13]);
				connection.setRequestProperty(requestStrings[5], requestStrings[3]);
				connection.setRequestProperty(requestStrings[11], System.getProperty(requestStrings[10]) + "");
				connection.setRequestProperty(requestStrings[9], Platform.getVersion() + "");
				connection.setRequestProperty(requestStrings[15], Platform.platform + "");
				connection.setRequestProperty(requestStrings[8], Platform.hardware + "");
			}

			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.connect();

			try {
				InputStream input = connection.getInputStream();
				String response = Platform.readInputStream(input);
				input.close();
				String[] tokens = Platform.split(response, requestStrings[7]);
				
				if(tokens.length >= 1) {
					response = tokens[0].trim();
					Platform.log(requestStrings[2] + response);

					if(Platform.compareVersions(response, requestStrings[4]) > 0) {
						Platform.setNewVersion(response);
					}
				}
			} finally {
				if(connection != null) {
					connection.disconnect();
				}

			}

		} catch (Exception e) {
			Platform.log(e.getClass().getName() + requestStrings[16] + e.getMessage());
		}
	}
	
	static {
		String[] decoded = new String[18];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\r';
		int position = -1;
		int key = 117;
		boolean secondPart = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			for (int c = 0; c < chars.length; c++) {
				int mask;
				switch (c % 7) {
					case 0:
						mask = 101;
						break;
					case 1:
						mask = 3;
						break;
					case 2:
						mask = 46;
						break;
					case 3:
						mask = 45;
						break;
					case 4:
						mask = 32;
						break;
					case 5:
						mask = 27;
						break;
					default:
						mask = 104;
						break;
				}
				chars[c] = (char) (chars[c] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			// each following chunk is preceded by its length
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
			} else if (!secondPart) {
				// the remaining strings come from a second block with another key
				packed = "";
				packedLength = "".length();
				chunkLength = '\u0002';
				position = -1;
				key = 25;
				secondPart = true;
			} else {
				break;
			}
		}

		requestStrings = decoded;
	}

}
