/*
 * Stand-in for the outside sound library's sound system (not served by Maven Central), for a machine
 * without a sound device: it keeps the listener and its sources' state and plays nothing.
 */
package paulscode.sound;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0F;
    private final float[] listener = new float[9];

    public SoundSystem() {
    }

    private Source source(String sourcename) {
        return this.soundLibrary == null ? null : this.soundLibrary.getSources().get(sourcename);
    }

    public void newSource(boolean priority, String sourcename, java.net.URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        this.add(sourcename, identifier, false, toLoop, x, y, z);
    }

    public void newStreamingSource(boolean priority, String sourcename, java.net.URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        this.add(sourcename, identifier, true, toLoop, x, y, z);
    }

    private void add(String sourcename, String identifier, boolean toStream, boolean toLoop, float x, float y, float z) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = new Source(sourcename, identifier, toStream, toLoop);
            source.x = x;
            source.y = y;
            source.z = z;
            this.soundLibrary.getSources().put(sourcename, source);
        }
    }

    public void play(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.play();
        }
    }

    public void pause(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.pause();
        }
    }

    public void stop(String sourcename) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.stop();
        }
    }

    public void removeSource(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (this.soundLibrary != null) {
                this.soundLibrary.getSources().remove(sourcename);
            }
        }
    }

    public boolean playing(String sourcename) {
        Source source = this.source(sourcename);
        return source != null && source.playing();
    }

    public void setVolume(String sourcename, float value) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.gain = value;
        }
    }

    public void setPitch(String sourcename, float value) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.pitch = value;
        }
    }

    public void setPosition(String sourcename, float x, float y, float z) {
        Source source = this.source(sourcename);
        if (source != null) {
            source.x = x;
            source.y = y;
            source.z = z;
        }
    }

    public void setMasterVolume(float value) {
        this.masterVolume = value;
    }

    public float getMasterVolume() {
        return this.masterVolume;
    }

    public void setListenerPosition(float x, float y, float z) {
        this.listener[0] = x;
        this.listener[1] = y;
        this.listener[2] = z;
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        this.listener[3] = lookX;
        this.listener[4] = lookY;
        this.listener[5] = lookZ;
        this.listener[6] = upX;
        this.listener[7] = upY;
        this.listener[8] = upZ;
    }

    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (this.soundLibrary != null) {
                this.soundLibrary.getSources().clear();
            }
            this.soundLibrary = null;
        }
    }
}
