package net;

import java.util.Objects;

import org.lwjgl.input.Keyboard;

/**
 * Chat command that binds a client module to a keyboard key, or clears every module's binding at
 * once. The expected arguments depend on the entity lookup result. When the lookup returns
 * entities, the command takes a module name and a key name, and one special second argument resets
 * all binds. Results go to chat and to the notification manager. Message texts come from a string
 * table that the static initializer decodes from two blocks, each with its own key.
 */
public class BindKeyCommand extends BaseCommand {
    public BindKeyCommand() {
        super(strings[13], new String[]{strings[2], ""});
    }

    @Override
    public void execute(String[] args) {
        Entity2[] entities = EntityLookup.getAllEntities();
        // The reset keyword is compared after lower-casing the argument. Setting key 0 on every
        // module clears each bind, and the method returns before any other argument checks.
        if (entities != null && args.length == 2 && args[1].toLowerCase().equals(strings[11])) {
            ModClient.INSTANCE.getModuleManager().getModules().values().forEach(mod -> mod.setKeyBind(0));
            ModClient.INSTANCE.getNotificationManager().addEntry(strings[12], 2000);
            return;
        }

        // The expected argument count is two when the lookup returned null and three otherwise;
        // any other count falls through to the two closing messages at the end.
        if (entities == null ? args.length == 2 : args.length == 3) {
            String name = args[1];
            Module2 module = ModClient.INSTANCE.getModuleManager().getModule(name);

            if (entities != null) {
                if (module != null) {
                    // The key name is upper-cased before lookup, so "f" and "F" give the same key
                    // index.
                    int key = Keyboard.getKeyIndex(args[2].toUpperCase());

                    if (key != -1) {
                        module.setKeyBind(key);
                        ChatUtil.sendMessage(module.getName2() + strings[6] + Keyboard.getKeyName(key) + strings[9]);
                        // The notification prefers the display name and falls back to the internal
                        // name when the display name is null; the chat line always uses the
                        // internal name.
                        ModClient.INSTANCE.getNotificationManager().addEntry((Objects.nonNull(module.getDisplayName()) ? module.getDisplayName() : module.getName2())
                                + strings[5] + Keyboard.getKeyName(key) + strings[1], 2000);
                    } else {
                        ChatUtil.sendMessage(strings[3]);
                    }
                    return;
                }

                // This is reached when no module matches the name: it notifies and sends a
                // message, then also sends strings[7] below before returning.
                ModClient.INSTANCE.getNotificationManager().addEntry(strings[8], 2000);
                ChatUtil.sendMessage(strings[0]);
            }

            // With a null lookup, this message is sent and control continues to the closing
            // messages, because the return below fires only when entities are present.
            ChatUtil.sendMessage(strings[7]);
            if (entities != null) return;
        }

        ChatUtil.sendMessage(strings[10]);
        ChatUtil.sendMessage(strings[4]);
    }

    private static final String[] strings;

    // decodes the string table, which is stored in two encoded blocks with different keys
    static {
        String[] s = new String[14];
        int idx1 = 0;
        String str = ""; int len = "".length(), offset = 27, key1 = 37;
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
                        key2 = 60;
                        break;
                    case 1:
                        key2 = 126;
                        break;
                    case 2:
                        key2 = 100;
                        break;
                    case 3:
                        key2 = 82;
                        break;
                    case 4:
                        key2 = 38;
                        break;
                    case 5:
                        key2 = 117;
                        break;
                    default:
                        key2 = 13;
                        break;
                }

                values[i] = (char) (c ^ (key1 ^ key2));
                ++i;
            }

            String next = new String(values);
            String old = next.intern();
            s[idx1++] = old;
            if ((idx2 += offset) < len) {
                offset = str.charAt(idx2);
                continue;
            }
            // When the first block is used up, the loop switches once to the second block, with
            // its own first length (19) and key1 (36). It stops when that block is also used up.
            if (secondBlock) break;

            secondBlock = true;
            str = "";
            len = "".length();
            offset = 19;
            key1 = 36;
            idx2 = -1;
        }

        strings = s;
    }
}
