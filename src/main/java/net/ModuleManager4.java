/*
 * Builds three lists of ColorModule at construction and routes lifecycle calls, events and input
 * to them. The lists are chosen by which of three decoded mode names the String value of
 * Compass.colorSetting equals. Each routing method reads ColorModule.getState() or getOffset()
 * once, and that value decides whether the mode checks can end the call early. As a result the
 * same mode can send calls to different lists depending on that value. The mode checks read the
 * setting on every call, so routing follows changes to it immediately.
 */
package net;

import java.util.ArrayList;

public class ModuleManager4 {
    /**
     * Only this list receives onRender and onUpdate. It also receives events, input and resets
     * whenever a method does not return early.
     */
    public ArrayList<ColorModule> primaryModules = new ArrayList<>();
    public ArrayList<ColorModule> secondaryModules = new ArrayList<>();
    /**
     * Only dispatchEvent calls these, and only in offline mode with a nonzero offset.
     */
    public ArrayList<ColorModule> extraModules = new ArrayList<>();
    /**
     * Only dispatchEvent calls this, and only in default mode with a nonzero offset.
     */
    public ModuleListOverlay eventBus = new ModuleListOverlay();
    private static final String[] modeNames;

    // Decodes the packed mode names, a run of length-prefixed pieces.
    static {
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        // Pieces are unpacked the same way as the channel labels: a first length of 12, then a
        // length char before each later piece.
        int pieceLength = 12;
        int position = 0;

        while (true) {
            char[] chars = data.substring(position, position + pieceLength).toCharArray();

            for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                int key;
                switch (charIndex % 7) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 41;
                        break;
                    case 3:
                        key = 69;
                        break;
                    case 4:
                        key = 42;
                        break;
                    case 5:
                        key = 14;
                        break;
                    default:
                        key = 106;
                        break;
                }

                chars[charIndex] = (char) (chars[charIndex] ^ (87 ^ key));
            }

            decoded[count++] = new String(chars).intern();
            position += pieceLength;
            if (position >= data.length()) {
                break;
            }

            pieceLength = data.charAt(position);
            position++;
        }

        // isDefaultMode compares with index 0, isOfflineMode with index 1, and isServerMode with
        // index 2.
        modeNames = decoded;
    }

    public ModuleManager4() {
        // registerModules is public, and calling it again appends a second set of module instances
        // to every list.
        this.registerModules();
    }

    public void registerModules() {
        this.primaryModules.add(new ScreenOverlay());
        this.primaryModules.add(new ModuleFlight());
        this.primaryModules.add(new HudOverlay());
        this.primaryModules.add(new InfoHud());
        this.primaryModules.add(new HeaterControl());
        this.primaryModules.add(new MobStatusHud());
        this.primaryModules.add(new HudOverlay2());
        this.primaryModules.add(new ModuleNoFall());
        this.secondaryModules.add(new PlayerListOverlay());
        this.secondaryModules.add(new TitleScreen());
        // The state is read once here, before the remaining modules are constructed, and that
        // value decides the setFlags call at the end.
        boolean stateSet = ColorModule.getState() != 0;
        this.secondaryModules.add(new FlashOverlay());
        this.secondaryModules.add(new EnchantmentOverlay());
        this.secondaryModules.add(new HotbarHud());
        this.secondaryModules.add(new HudRenderer());
        this.extraModules.add(new PlayerListHud());
        this.extraModules.add(new WatermarkRenderer());
        // onLoad runs only after all three lists are filled, in the order primary, secondary,
        // extra.
        this.primaryModules.forEach(ColorModule::onLoad);
        this.secondaryModules.forEach(ColorModule::onLoad);
        this.extraModules.forEach(ColorModule::onLoad);
        if (stateSet) {
            // The array passed has five null entries.
            Entity4.setFlags(new String[5]);
        }
    }

    public void enableModules() {
        int state = ColorModule.getState();
        boolean modeMatched = isOfflineMode();
        // With state 0, offline or server mode returns early and any mode except default renders.
        // With a nonzero state, only offline mode skips rendering.
        if (state == 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isServerMode();
        }

        if (state == 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isDefaultMode();
        }

        if (!modeMatched) {
            this.primaryModules.forEach(ColorModule::onRender);
        }

    }

    public void disableModules() {
        int offset = ColorModule.getOffset();
        boolean modeMatched = isOfflineMode();
        // With a nonzero offset, offline or server mode returns early and any mode except default
        // updates. With offset 0, only offline mode skips the update.
        if (offset != 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isServerMode();
        }

        if (offset != 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isDefaultMode();
        }

        if (!modeMatched) {
            this.primaryModules.forEach(ColorModule::onUpdate);
        }

    }

    public void dispatchEvent(ParticleEffect event) {
        int offset = ColorModule.getOffset();
        boolean modeMatched = isDefaultMode();
        // With a nonzero offset, the modes pick default to eventBus, offline to extra, server to
        // secondary, and anything else to primary. With offset 0 only the default check runs, so
        // default mode reaches secondary and then primary, and other modes reach primary alone.
        if (offset != 0) {
            if (modeMatched) {
                this.eventBus.onPacket(event);
                return;
            }

            modeMatched = isOfflineMode();
        }

        if (offset != 0) {
            if (modeMatched) {
                this.extraModules.forEach((module) -> module.onPacket(event));
                return;
            }

            modeMatched = isServerMode();
        }

        if (modeMatched) {
            this.secondaryModules.forEach((module) -> module.onPacket(event));
            if (offset != 0) {
                return;
            }
        }

        this.primaryModules.forEach((module) -> module.onPacket(event));
    }

    public void dispatchPacket(Toggle input) {
        int offset = ColorModule.getOffset();
        boolean modeMatched = isDefaultMode();
        // With a nonzero offset, default and offline modes drop the input, server sends it to
        // secondary, and other modes send it to primary. With offset 0, default mode sends it to
        // secondary and then primary.
        if (offset != 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isOfflineMode();
        }

        if (offset != 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isServerMode();
        }

        if (modeMatched) {
            this.secondaryModules.forEach((module) -> module.onInput(input));
            if (offset != 0) {
                return;
            }
        }

        this.primaryModules.forEach((module) -> module.onInput(input));
    }

    public void tickModules() {
        int state = ColorModule.getState();
        boolean modeMatched = isDefaultMode();
        // With state 0, default and offline modes skip the reset, server resets only secondary,
        // and other modes reset primary. With a nonzero state, default mode resets secondary and
        // then primary.
        if (state == 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isOfflineMode();
        }

        if (state == 0) {
            if (modeMatched) {
                return;
            }

            modeMatched = isServerMode();
        }

        if (modeMatched) {
            this.secondaryModules.forEach(ColorModule::onReset);
            if (state == 0) {
                return;
            }
        }

        this.primaryModules.forEach(ColorModule::onReset);
    }

    public static boolean isDefaultMode() {
        // The cast throws ClassCastException if the setting holds a non-String value.
        return ((String) Compass.colorSetting.getValue()).equals(modeNames[0]);
    }

    public static boolean isServerMode() {
        return ((String) Compass.colorSetting.getValue()).equals(modeNames[2]);
    }

    public static boolean isOfflineMode() {
        return ((String) Compass.colorSetting.getValue()).equals(modeNames[1]);
    }
}
