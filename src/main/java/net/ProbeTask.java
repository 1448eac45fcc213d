/*
 * Supplies, as a Callable, the current section path of the owning server's profiler. Otherwise it
 * supplies a fixed string built once when the class loads. The server's static guard state and the
 * profiler's enabled flag decide between the two.
 */
package net;

import java.util.concurrent.Callable;

class ProbeTask implements Callable<String>
{
	
	final MinecraftServer owner;

	ProbeTask(MinecraftServer owner)
	{
		this.owner = owner;
	}

	@Override
	public String call() throws Exception
	{
		String[] guardState = MinecraftServer.getGuardState();
		// A null guard always reports the profiler path; with a guard set, the path is reported
		// only while profiling is enabled.
		if (guardState == null)
		{
			return owner.profiler.getCurrentSectionPath();
		}
		else if (owner.profiler.enabled)
		{
			return owner.profiler.getCurrentSectionPath();
		}
	
		return decodedName;
	}
	

	/**
	 * Built in the static initializer below by XOR-ing each character with a key picked from its
	 * index modulo 7.
	 */
	private static final String decodedName;

	static {
	    char[] chars = "".toCharArray();
	    int length = chars.length;
	    int index = 0;
	    while (length > index) {
	        int key;
	        switch (index % 7) {
	            case 0:
	                key = 31;
	                break;
	            case 1:
	                key = 121;
	                break;
	            case 2:
	                key = 61;
	                break;
	            case 3:
	                key = 88;
	                break;
	            case 4:
	                key = 2;
	                break;
	            case 5:
	                key = 2;
	                break;
	            default:
	                key = 89;
	        }
	        chars[index] = (char) (chars[index] ^ (14 ^ key));
	        index++;
	    }
	    // Interned so that every call returns the same String instance.
	    decodedName = new String(chars).intern();
	}

}
