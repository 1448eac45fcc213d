/*
 * Chat command that switches a client module on or off by name. It runs only when the entity
 * lookup is non-null and a name argument is given. It then scans the registered modules, toggles
 * the first one whose lower-cased name equals the argument, and reports the change in chat and as
 * a notification. Message texts come from a two-block string table decoded statically.
 */
package net;

public class ToggleModuleCommand extends BaseCommand {
    public ToggleModuleCommand() {
        super(strings[1], new String[]{"", strings[2]});
    }

    @Override
    public void execute(String[] args) {
        Entity2[] entities = EntityLookup.getAllEntities();
        // A null lookup ends the command silently, before the usage message is even considered.
        if (entities == null) return;
        if (args.length <= 1) {
            ChatUtil.sendMessage(strings[4]);
        } else {
            for (Module2 module : ModClient.INSTANCE.getModuleManager().getModules().values()) {
                String name = module.getName2().toLowerCase();
                String finalMessage;

                if (entities == null) {
                    finalMessage = name;
                } else {
                    // The module name is lower-cased but the argument is not, so only an
                    // all-lowercase argument can match. A name with no match sends nothing.
                    if (name.equals(args[1])) {
                        module.toggle();
                        finalMessage = strings[0] + module.getName2();
                    } else {
                        continue;
                    }
                }

                ChatUtil.sendMessage(finalMessage);
                ModClient.INSTANCE.getNotificationManager().addEntry(strings[3] + module.getName2(), 3000);
                // Returning after the first match means at most one module is toggled, even if
                // names repeat.
                return;
            }
        }
    }


    private static final String[] strings;

    // decodes the string table, which is stored in two encoded blocks with different keys
    static {
        String[] s = new String[5];
        int idx1 = 0;
        String str = ""; int len = "".length(), offset = 8, key1 = 77;
        boolean secondBlock = false;
        int idx2 = -1;
        while (true) {
            idx2++;
            char[] values = str.substring(idx2, idx2 + offset).toCharArray();
            int i = 0;
            while (i < values.length) {
                char c = values[i];
                int key2;
                switch (i % 7) {
                    case 0:
                        key2 = 75;
                        break;
                    case 1:
                        key2 = 10;
                        break;
                    case 2:
                        key2 = 110;
                        break;
                    case 3:
                        key2 = 22;
                        break;
                    case 4:
                        key2 = 101;
                        break;
                    case 5:
                        key2 = 116;
                        break;
                    default:
                        key2 = 121;
                        break;
                }

                // Each char is XORed with key1 ^ key2, where key2 cycles with the position mod 7;
                // at position 0 in the first block the mask is 77 ^ 75 = 6.
                values[i] = (char) (c ^ (key1 ^ key2));
                ++i;
            }

            String next = new String(values);
            String old = next.intern();
            s[idx1++] = old;
            if ((idx2 += offset) < len) {
                // After the first segment, the char just past each segment gives the length of the
                // next one.
                offset = str.charAt(idx2);
                continue;
            }
            if (secondBlock) break;

            secondBlock = true;
            str = "";
            len = "".length();
            offset = 8;
            key1 = 17;
            idx2 = -1;
        }

        strings = s;
    }
}
