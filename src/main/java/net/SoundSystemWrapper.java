/*
 * SoundSystem subclass that keeps a reference to its SoundEngine and reports whether a named
 * source is busy.
 */
package net;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

class SoundSystemWrapper extends SoundSystem
    {

        SoundSystemWrapper(SoundEngine soundmanager) {
            super();
            soundManager = soundmanager;
        }

        public boolean playing(String sourcename) {
            // Reads the source map under the library's shared sync lock; a paused or preloading
            // source also counts as playing.
            synchronized (SoundSystemConfig.THREAD_SYNC) {
                if (soundLibrary == null) {
                    return false;
                }
                Source source = (Source) soundLibrary.getSources().get(sourcename);
                if (source == null) {
                    return false;
                }
                return source.playing() || source.paused() || source.preLoad;
            }
        }

        final SoundEngine soundManager;


   }
