/*
 * Stand-in for the outside sound library's settings (not served by Maven Central): the lock that
 * guards the sound system's state, and the logger it reports through.
 */
package paulscode.sound;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    private static SoundSystemLogger logger = new SoundSystemLogger();

    public static void setLogger(SoundSystemLogger newLogger) {
        logger = newLogger;
    }

    public static SoundSystemLogger getLogger() {
        return logger;
    }
}
