/*
 * Loads a native library from inside the jar, then starts ServerLauncher with the unchanged
 * arguments.
 */
package moon0;

import java.io.IOException;

import net.ServerLauncher;

public class Bootstrap {
	public static native void registerNativesForClass(int classId);

	public static void main(String[] args) throws IOException {
		NativeLoader.loadLibraryFromJar("/natives/moon-native.dll");
		ServerLauncher.main(args);
	}
}
