/*
 * Runs on each BakHolder event and turns off other modules, each looked up by name from the module
 * manager and guarded by one of three boolean options that all start true. It posts a notification
 * for every module it disables. The step delay read from StepModule picks the path: when the delay
 * is nonzero, up to three checks run in order, each reading another module's enabled state; when
 * it is zero, only the first module's state matters. The names come from a static table of
 * thirteen strings built by XOR-decoding two character blocks in the static initializer, so the
 * table exists before any constructor or handler reads it.
 */
package net;

public class AutoToggleModule extends Module2
{
    private ConfigOption primarySetting;
    private ConfigOption secondarySetting;
    private ConfigOption fallbackSetting;
    private static final String[] lookupStrings;
    
    public AutoToggleModule() {
        super(AutoToggleModule.lookupStrings[5], Category.PLAYER, -1);
        // All three options default to true, so each disable step stays active until its option is
        // turned off.
        this.primarySetting = new ConfigOption(AutoToggleModule.lookupStrings[3], true);
        this.secondarySetting = new ConfigOption(AutoToggleModule.lookupStrings[4], true);
        this.fallbackSetting = new ConfigOption(AutoToggleModule.lookupStrings[12], true);
    }
    
    @Dispatch(BakHolder.class)
    public void onUpdate(final BakHolder event) {
        // The delay is read fresh on every event, so a change to it takes effect on the next
        // update, and no state is kept here.
        final int delay = StepModule.getDelay();
        final boolean primaryModuleEnabled = ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[8]).isEnabled();
        // with a zero value only the first module's state decides the last toggle
        boolean disableFallback = primaryModuleEnabled;
        if (delay != 0) {
            if (primaryModuleEnabled) {
                // The module is disabled only when it is on and its option is set; with the option
                // off it keeps running and no notice is posted.
                if (this.primarySetting.getValue()) {
                    ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[2]).setEnabled(false);
                    // A notice is queued only after a disable, and each call passes 2000L along
                    // with its text.
                    ModClient.INSTANCE.getNotificationManager().addEntry(AutoToggleModule.lookupStrings[11], 2000L);
                }
            }
            final boolean secondaryModuleEnabled = ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[0]).isEnabled();
            if (secondaryModuleEnabled) {
                if (this.secondarySetting.getValue()) {
                    ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[7]).setEnabled(false);
                    ModClient.INSTANCE.getNotificationManager().addEntry(AutoToggleModule.lookupStrings[9], 2000L);
                }
            }
            final boolean fallbackModuleEnabled = ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[1]).isEnabled();
            // When this module is off the handler ends here, so the last disable is skipped
            // whatever the fallback option holds.
            if (!fallbackModuleEnabled) {
                return;
            }
            // On the nonzero path the option, not the first module's state, now decides; with
            // delay 5, the index 1 module on and the option true, the disable below runs.
            disableFallback = this.fallbackSetting.getValue();
        }
        if (!disableFallback) {
            return;
        }
        // This is reached in two cases: delay 0 with the first module on, or a nonzero delay with
        // the index 1 module on and the option set.
        final Module2 mod = ModClient.INSTANCE.getModuleManager().getModule(AutoToggleModule.lookupStrings[10]);
        mod.setEnabled(false);
        ModClient.INSTANCE.getNotificationManager().addEntry(AutoToggleModule.lookupStrings[6], 2000L);
    }
    
    /**
     * Fills a 13-slot table: each chunk is cut just past its length char, XORed char by char,
     * interned, and stored in the next slot, and then the index moves on by the chunk's length.
     */
    private static String[] instrumentMethod() {
        final String[] result = new String[13];
        int resultIdx = 0;
        String inputS = "";
        int inputLength = inputS.length();
        int chunkSize = 10;
        int endIndex = -1;
        int xorKey = 46;
        boolean secondPart = false;
        while (true) {
            // The increment steps past the length char; on the first pass endIndex begins at -1,
            // so the first chunk starts at 0.
            endIndex++;
            final char[] chunk = inputS.substring(endIndex, endIndex + chunkSize).toCharArray();
            for (int i = 0; i < chunk.length; i++) {
                final int mask;
                // The mask cycles with period 7 over positions inside a chunk and restarts at
                // position 0 for each new chunk.
                switch (i % 7) {
                    case 0:
                        mask = 100;
                        break;
                    case 1:
                        mask = 29;
                        break;
                    case 2:
                        mask = 93;
                        break;
                    case 3:
                        mask = 11;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 66;
                        break;
                    default:
                        mask = 63;
                        break;
                }
                // Each char is XORed with key^mask; key 46 and mask 100 give 74, so the first char
                // of a first-block chunk is flipped by 74.
                chunk[i] = (char) (chunk[i] ^ (xorKey ^ mask));
            }
            result[resultIdx++] = new String(chunk).intern();
            endIndex += chunkSize;
            if (endIndex < inputLength) {
                // each further chunk is preceded by its length
                chunkSize = inputS.charAt(endIndex);
                continue;
            }
            // After the first block the state is reset for the second block; after the second
            // block the table is returned.
            if (secondPart) {
                return result;
            }
            // the remaining strings come from a second block with another key
            inputS = "";
            inputLength = inputS.length();
            // The second block uses a fixed first chunk length of 39, where the first block uses
            // 10.
            chunkSize = 39;
            endIndex = -1;
            xorKey = 13;
            secondPart = true;
        }
    }
    
    static {
        lookupStrings = instrumentMethod();
    }
}
