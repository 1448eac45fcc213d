/*
 * Runs one-time startup: registers blocks, fire data, items and entries, then binds item-specific
 * behaviour objects in EntityUtil.REGISTRY, and can route standard output and error through tagged
 * logging streams. A static string table shared through getStringTable and setStringTable decides
 * whether initialize checks and sets the initialized flag, and the two stream tags come from the
 * static block.
 */
package net;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Bootstrap2 {
    /**
     * Captured at class load, before any redirection, so println keeps writing to the original
     * standard output.
     */
    private static final PrintStream out=System.out;
    private static boolean initialized;
    private static final Logger logger=LogManager.getLogger();
    private static String[] network=new String[4];
    /**
     * Two tags: index 0 for standard error and index 1 for standard output.
     */
    private static final String[] streamTags;

    static {
        // the tags are stored XOR-encoded in length-prefixed chunks
        String[] decoded=new String[2];
        int count=0;
        String packed="";
        int packedLength="".length();
        int chunkLength=6;
        int offset=-1;
        while (true) {
            offset++;
            char[] chars=packed.substring(offset,offset+chunkLength).toCharArray();
            for (int j=0;j<chars.length;j++) {
                int mask;
                switch (j%7) {
                    case 0:
                        mask=119;
                        break;
                    case 1:
                        mask=79;
                        break;
                    case 2:
                        mask=8;
                        break;
                    case 3:
                        mask=18;
                        break;
                    case 4:
                        mask=96;
                        break;
                    case 5:
                        mask=102;
                        break;
                    default:
                        mask=64;
                        break;
                }
                chars[j]=(char)(chars[j]^(112^mask));
            }
            decoded[count++]=new String(chars).intern();
            // Each chunk is followed by a character holding the next chunk's length; the loop
            // stops once the offset passes the end.
            if ((offset+=chunkLength)<packedLength) {
                chunkLength=packed.charAt(offset);
                continue;
            }
            break;
        }
        streamTags=decoded;
    }

    public static boolean isInitialized() {
        return initialized;
    }
    static void registerHandlers() {
        String[] stringArray=Bootstrap2.getStringTable();
        EntityUtil.REGISTRY.register(Items.ARROW,new EntityFactory2());
        EntityUtil.REGISTRY.register(Items.EGG,new ParticleFactory3());
        EntityUtil.REGISTRY.register(Items.SNOWBALL,new EntityFactory3());
        EntityUtil.REGISTRY.register(Items.EXPERIENCE_BOTTLE,new ScaledSpawnRule());
        EntityUtil.REGISTRY.register(Items.POTION,new SafeProcessor());
        EntityUtil.REGISTRY.register(Items.SPAWN_EGG,new MoveTowardsTask());
        EntityUtil.REGISTRY.register(Items.FIREWORKS,new ProjectileSpawnAction());
        String[] stringArray2=stringArray;
        EntityUtil.REGISTRY.register(Items.FIRE_CHARGE,new ParticleSpawnTask());
        EntityUtil.REGISTRY.register(Items.BOAT,new FluidCurrentHandler());
        // One instance is shared by the lava and water bucket entries.
        ChainedTargetTask chainedTargetTask=new ChainedTargetTask();
        EntityUtil.REGISTRY.register(Items.LAVA_BUCKET,chainedTargetTask);
        EntityUtil.REGISTRY.register(Items.WATER_BUCKET,chainedTargetTask);
        EntityUtil.REGISTRY.register(Items.BUCKET,new ItemPlaceAction());
        EntityUtil.REGISTRY.register(Items.FLINT_AND_STEEL,new ToggleSoundTask());
        EntityUtil.REGISTRY.register(Items.DYE,new BlockClickAction());
        EntityUtil.REGISTRY.register(Item.fromBlock(Blocks.TNT),new ChatSoundEffect());
        EntityUtil.REGISTRY.register(Items.SKULL,new SkullOwnerLoader());
        EntityUtil.REGISTRY.register(Item.fromBlock(Blocks.PUMPKIN),new TimedAction());
        // When the table is null, Entity2 receives a fresh five-entry table.
        if (stringArray2==null) {
            Entity2.setStringTable(new String[5]);
        }
    }
    public static void initialize() {
        String[] stringArray=Bootstrap2.getStringTable();
        boolean bl=Bootstrap2.initialized;
        // With a table present, a second call returns at once; with a null table the flag is
        // neither checked nor set, and its earlier value alone decides whether streams are
        // redirected.
        if (stringArray!=null) {
            if (bl) return;
        }
        if (stringArray!=null) {
            Bootstrap2.initialized=true;
            // The flag variable is reused here to hold whether debug logging is on, which decides
            // the redirection below.
            bl=logger.isDebugEnabled();
        }
        if (bl) {
            Bootstrap2.redirectStreams();
        }
        // Blocks and items are registered before registerHandlers, which looks up items and
        // converts the TNT and pumpkin blocks to items.
        Block.registerBlocks();
        RedstoneWire2.registerFireInfo();
        Item.registerItems();
        EntryRegistry.init();
        Bootstrap2.registerHandlers();
    }
    private static void redirectStreams() {
        String[] arrstring=streamTags;
        // The error stream wraps the current System.err, while standard output wraps the saved
        // original out.
        System.setErr(new LoggingPrintStream(arrstring[0],System.err));
        System.setOut(new LoggingPrintStream(arrstring[1],out));
    }
    public static void println(String string) {
        out.println(string);
    }
    public static void setStringTable(String[] arrstring) {
        network=arrstring;
    }
    public static String[] getStringTable() {
        return network;
    }
}
