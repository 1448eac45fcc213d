package net;

import java.util.concurrent.Callable;

class VersionCallable2
implements Callable {
	final IntegratedServer owner;
	private static final String LABEL;
	private static final String[] VALUES;
	
	VersionCallable2(IntegratedServer owner) {
		this.owner = owner;
	}
	
	@Override
	public String call() throws Exception {
		return VALUES[1];
	}
	
	static {
		// decodes the string table
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u000b';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			// each character is masked with the seed and a key that cycles every 7 positions
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 7) {
					case 0:
						key = 40;
						break;
					case 1:
						key = 101;
						break;
					case 2:
						key = 36;
						break;
					case 3:
						key = 82;
						break;
					case 4:
						key = 1;
						break;
					case 5:
						key = 117;
						break;
					default:
						key = 93;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (125 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			break;
		}
		VALUES = decoded;
		LABEL = VALUES[0];
	}
}
