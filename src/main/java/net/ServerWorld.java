/*
 * Server-side world that, once the superclass is built, loads a shared set of default options into
 * its world info. Those options are created once at class load from the hash of a decoded name,
 * with survival mode, two flags and the primary option kind. They are marked sent before use.
 */
package net;

public class ServerWorld extends World2
{
    private static final long nameHash;
    public static final ReplyStatus DEFAULT_OPTIONS;
    
    public ServerWorld(final MinecraftServer server, final SaveStorage saveStorage, final PlayerData playerData, final int i, final Profiler profiler) {
        super(server, saveStorage, playerData, i, profiler);
        final int[] keys = IntroCutscene.getKeys();
        this.worldInfo.readFrom(ServerWorld.DEFAULT_OPTIONS);
        // When a guard is set, the cutscene keys are replaced by a fresh zeroed array of length
        // 0x6F ^ 0x6C = 3.
        if (GuardState.getGuard() != null) {
            IntroCutscene.setKeys(new int[0x6F ^ 0x6C]);
        }
    }
    
    static {
        // Decodes the name whose hash seeds the default options.
        final char[] chars = "".toCharArray();
        for (int k = 0; k < chars.length; ++k) {
            final int mask;
            switch (k % 7) {
                case 0: {
                    mask = 4;
                    break;
                }
                case 1: {
                    mask = 113;
                    break;
                }
                case 2: {
                    mask = 63;
                    break;
                }
                case 3: {
                    mask = 41;
                    break;
                }
                case 4: {
                    mask = 33;
                    break;
                }
                case 5: {
                    mask = 122;
                    break;
                }
                default: {
                    mask = 72;
                    break;
                }
            }
            // Each character is XORed with 100 combined with the mask for its position modulo 7.
            chars[k] = (char)(chars[k] ^ (100 ^ mask));
        }
        final String decoded = new String(chars).intern();
        // The int String hash is widened to long, so the stored value stays within int range.
        nameHash = decoded.hashCode();
        // Built after nameHash because it reads that static field, which is assigned just above.
        DEFAULT_OPTIONS = new ReplyStatus(ServerWorld.nameHash, GameMode.SURVIVAL, true, false, OptionKind.primary).markSent();
    }
}
