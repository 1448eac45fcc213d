/*
 * Stand-in for the outside sound library's sound source (not served by Maven Central): keeps a
 * source's state (playing, paused, its volume, pitch and position) and plays nothing.
 */
package paulscode.sound;

public class Source {
    public final String sourcename;
    public final String filename;
    public final boolean toStream;
    public boolean toLoop;
    public boolean preLoad;
    public float gain = 1.0F;
    public float pitch = 1.0F;
    public float x;
    public float y;
    public float z;
    private boolean playing;
    private boolean paused;

    public Source(String sourcename, String filename, boolean toStream, boolean toLoop) {
        this.sourcename = sourcename;
        this.filename = filename;
        this.toStream = toStream;
        this.toLoop = toLoop;
    }

    public boolean playing() {
        return this.playing;
    }

    public boolean paused() {
        return this.paused;
    }

    public void play() {
        this.playing = true;
        this.paused = false;
        this.preLoad = false;
    }

    public void pause() {
        if (this.playing) {
            this.playing = false;
            this.paused = true;
        }
    }

    public void stop() {
        this.playing = false;
        this.paused = false;
    }
}
