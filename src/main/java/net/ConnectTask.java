/*
 * When run, fetches the Minecraft instance through EntityList and opens a ConfirmScreen with two
 * translated text lines. The screen gets an AcceptanceCallback built around this task, which gives
 * the callback access to the task's client, address and token fields. Those three fields are final
 * and package-visible, and the constructor sets them before run can be called.
 */
package net;

class ConnectTask implements Runnable
 {
    final EntityList client;
    final String address;
    final String token;
    private static final String[] KEYS;

    ConnectTask(final EntityList client, final String address, final String token) {
	this.client = client;
	this.address = address;
	this.token = token;
    }
    
    @Override
    public void run() {
	// The client is reached through a static accessor on EntityList that is given the stored
	// EntityList.
	final Minecraft minecraft = EntityList.getMinecraft(client);
	// The screen replaces whatever screen is currently shown, and the confirm/deny result goes to
	// the AcceptanceCallback.
	minecraft.displayGuiScreen(new ConfirmScreen(new AcceptanceCallback(this), Localization2.translate(KEYS["".length()])
		, Localization2.translate(KEYS[" ".length()]), "".length()));
    }
    
    static {
	// decodes the string table
	String[] decoded = new String[2];
	int count = 0;
	String data = "";
	int dataLength = "".length();
	char chunkLength = '\u001f';
	int offset = -1;
	while (true) {
	    offset++;
	    char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
	    // each character is masked with the seed and a key that cycles every 7 positions
	    for (int pos = 0; pos < chars.length; pos++) {
		int key;
		switch (pos % 7) {
		    case 0:
			key = 87;
			break;
		    case 1:
			key = 20;
			break;
		    case 2:
			key = 109;
			break;
		    case 3:
			key = 38;
			break;
		    case 4:
			key = 71;
			break;
		    case 5:
			key = 112;
			break;
		    default:
			key = 14;
			break;
		}
		chars[pos] = (char) (chars[pos] ^ (52 ^ key));
	    }
	    decoded[count++] = new String(chars).intern();
	    if ((offset += chunkLength) < dataLength) {
		chunkLength = data.charAt(offset);
		continue;
	    }
	    break;
	}
	KEYS = decoded;
    }
}
