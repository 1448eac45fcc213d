package net;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Module implements HostContext {
    private static final SimpleDateFormat dateFormat;
    private int mode;
    private boolean enabled;
    private ChatComponent component;
    private String name;
    private String label;
    private final KeyBindings handler;
    private static int[] checkFlags;
    private static final String[] strings;

    public Module() {
        this.enabled = true;
        this.component = null;
        this.name = "";
        this.label = "";
        this.handler = new KeyBindings();
    }

    public int getMode() {
        return this.mode;
    }

    public ChatComponent getComponent() {
        return this.component;
    }

    public void writeData(final NBTTagCompound nbtTagCompound) {
        nbtTagCompound.putString(Module.strings[15], this.name);
        final int[] checkFlags = getCheckFlags();
        nbtTagCompound.putInt(Module.strings[11], this.mode);
        nbtTagCompound.putString(Module.strings[12], this.label);
        nbtTagCompound.putBoolean(Module.strings[14], this.enabled);
        if (checkFlags == null && this.component != null && this.enabled) {
            nbtTagCompound.putString(Module.strings[2], ExpressionAdapter.toJson(this.component));
        }
        this.handler.save(nbtTagCompound);
    }

    public void readData(final NBTTagCompound nbtTagCompound) {
        final int[] checkFlags = getCheckFlags();
        this.name = nbtTagCompound.getString(Module.strings[15]);
        this.mode = nbtTagCompound.getInt(Module.strings[4]);
        boolean hasKey = nbtTagCompound.hasType(Module.strings[10], 8);
        // with check flags set, the first key check decides whether the stored component is read
        if (checkFlags == null) {
            if (hasKey) {
                this.label = nbtTagCompound.getString(Module.strings[12]);
            }
            hasKey = nbtTagCompound.hasType(Module.strings[9], 1);
            if (hasKey) {
                this.enabled = nbtTagCompound.getBoolean(Module.strings[14]);
            }
            hasKey = nbtTagCompound.hasType(Module.strings[8], 8) && this.enabled;
        }
        if (hasKey) {
            this.component = ExpressionAdapter.fromJson(nbtTagCompound.getString(Module.strings[2]));
        }
        this.handler.load(nbtTagCompound);
    }

    @Override
    public boolean matchesEntry(final int n, final String s) {
        final int[] checkFlags = getCheckFlags();
        int result = n;
        if (checkFlags == null) {
            result = n <= 2 ? 1 : 0;
        }
        return (result & 1) != 0;
    }

    public void setName(final String name) {
        this.name = name;
        this.mode = 0;
    }

    public String getName() {
        return this.name;
    }

    public void tick(final World world) {
        final int[] checkFlags = getCheckFlags();
        if (world.isRemote) {
            this.mode = 0;
        }
        final MinecraftServer server = MinecraftServer.getServer();
        if (checkFlags != null || server != null) {
            boolean active = server.isActive();
            if (checkFlags == null && active) {
                active = server.isCommandExecutionEnabled();
            }
            if (active) {
                final CommandRegistry commandHandler = server.getCommandManager();
                try {
                    this.component = null;
                    this.mode = commandHandler.getIndex(this, this.name);
                }
                catch (Throwable t) {
                    final CrashReport2 forThrowable = CrashReport2.forThrowable(t, Module.strings[1]);
                    final CrashReport addCategory = forThrowable.addCategory(Module.strings[6]);
                    addCategory.addDetail(Module.strings[7], new StringSupplierCallable(this));
                    addCategory.addDetail(Module.strings[0], new NameCallable6(this));
                    throw new DetailedException(forThrowable);
                }
                if (checkFlags == null) {
                    return;
                }
            }
        }
        this.mode = 0;
    }

    @Override
    public String getWorldName() {
        return this.label;
    }

    @Override
    public ChatComponent getSettings() {
        return new NamedTag(this.getWorldName());
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public void setSettings(final ChatComponent message) {
        final int[] checkFlags = getCheckFlags();
        if (checkFlags == null && !this.enabled) {
            return;
        }
        World world = this.getNetwork();
        if (checkFlags == null) {
            if (world == null) {
                return;
            }
            world = this.getNetwork();
        }
        if (world.isRemote) {
            return;
        }
        this.component = new NamedTag("" + Module.dateFormat.format(new Date()) + Module.strings[5]).appendSibling(message);
        this.onUpdate();
    }

    @Override
    public boolean isReady() {
        final int[] checkFlags = getCheckFlags();
        final MinecraftServer server = MinecraftServer.getServer();
        if (checkFlags == null && server == null) {
            return true;
        }
        final boolean active = server.isActive();
        if (checkFlags != null) {
            return active;
        }
        if (!active) {
            return true;
        }
        return server.worlds[0].getGameRules().getBoolean(Module.strings[3]);
    }

    @Override
    public void applyState(final CommandOutputType type, final int n) {
        this.handler.bindKey(this, type, n);
    }

    public abstract void onUpdate();

    public abstract int getSize();

    public abstract void decode(final ByteBuf p0);

    public void setComponent(final ChatComponent component) {
        this.component = component;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean attachTo(final Player player) {
        final int[] checkFlags = getCheckFlags();
        final boolean allowed = player.abilities.creativeMode;
        if (checkFlags != null) {
            return allowed;
        }
        if (!allowed) {
            return false;
        }
        if (player.getNetwork().isRemote) {
            player.openEditor(this);
        }
        return true;
    }

    public KeyBindings getHandler() {
        return this.handler;
    }

    public static void setCheckFlags(final int[] checkFlags) {
        Module.checkFlags = checkFlags;
    }

    public static int[] getCheckFlags() {
        return Module.checkFlags;
    }

    static {
        final String[] decoded = new String[16];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0004';
        setCheckFlags(null);
        int pos = -1;
        int key = 48;
        boolean secondPart = false;
        pos++;
        String chunk = blob.substring(pos, pos + chunkLength);
        while (true) {
            final char[] chars = chunk.toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 2;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 115;
                        break;
                    case 3:
                        mask = 35;
                        break;
                    case 4:
                        mask = 104;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blobLength) {
                // each chunk is preceded by its length
                chunkLength = blob.charAt(pos);
            } else if (secondPart) {
                break;
            } else {
                blob = "";
                blobLength = "".length();
                chunkLength = '\u000b';
                pos = -1;
                key = 86;
                secondPart = true;
            }
            pos++;
            chunk = blob.substring(pos, pos + chunkLength);
        }
        strings = decoded;
        dateFormat = new SimpleDateFormat(Module.strings[13]);
    }
}
