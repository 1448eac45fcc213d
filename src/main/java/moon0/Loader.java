/*
 * Declares only a native static method taking an int, with no Java body.
 */
package moon0;

public class Loader {
	public static native void registerNativesForClass(int hook);

}
