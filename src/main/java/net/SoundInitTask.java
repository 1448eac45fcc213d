package net;

import paulscode.sound.SoundSystemConfig;

class SoundInitTask implements Runnable {

    final SoundEngine soundSystem;
    private static final String logPrefix;

    static {
        char[] str = "".toCharArray();
        int n2 = 116;
        for (int index = 0; index < str.length; index++) {
            char c = str[index];
            switch (index % 7) {
                case 0: {
                    c = (char) (c ^ n2 ^ 'M');
                    break;
                }

                case 1: {
                    c = (char) (c ^ n2 ^ 'Y');
                    break;
                }

                case 2: {
                    c = (char) (c ^ n2 ^ '\u0006');
                    break;
                }

                case 3: {
                    c = (char) (c ^ n2 ^ 'y');
                    break;
                }

                case 4: {
                    c = (char) (c ^ n2 ^ '\u001f');
                    break;
                }

                case 5: {
                    c = (char) (c ^ n2 ^ '1');
                    break;
                }

                default: {
                    c = (char) (c ^ n2 ^ ']');
                    break;
                }
            }
            str[index] = c;
        }
        logPrefix = new String(str).intern();
    }

    SoundInitTask(SoundEngine soundengine) {
        soundSystem = soundengine;
    }

    @Override
    public void run() {
        SoundSystemConfig.setLogger(new SoundLoggerBridge(this));
        Entity2[] arr = SoundHandler.getOverrides();
        SoundEngine soundengine = soundSystem;
        SoundEngine soundengine1 = soundSystem;
        SoundEngine.setSystem(soundengine, new SoundSystemWrapper(soundengine1));
        SoundEngine.setReady(soundSystem, true);
        SoundEngine.getSystem(soundSystem).setMasterVolume(SoundEngine.getOptions(soundSystem).getLevel(GameOption2.MASTER));
        SoundEngine.getLogger().info(SoundEngine.getLogPrefix(), logPrefix);
        if (Entity2.getInstance() != null) {
            SoundHandler.setOverrides(new Entity2[3]);
        }
    }

}
