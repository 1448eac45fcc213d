package net;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Bootstrap2 {
    private static final PrintStream out=System.out;
    private static boolean initialized;
    private static final Logger logger=LogManager.getLogger();
    private static String[] network=new String[4];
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
        Locations.registry.register(Items.spawnEntityItem,new EntityFactory2());
        Locations.registry.register(Items.particleItem,new ParticleFactory3());
        Locations.registry.register(Items.entityItem,new EntityFactory3());
        Locations.registry.register(Items.scaledSpawnItem,new ScaledSpawnRule());
        Locations.registry.register(Items.processedItem,new SafeProcessor());
        Locations.registry.register(Items.movingItem,new MoveTowardsTask());
        Locations.registry.register(Items.projectileItem,new ProjectileSpawnAction());
        String[] stringArray2=stringArray;
        Locations.registry.register(Items.particleSpawnItem,new ParticleSpawnTask());
        Locations.registry.register(Items.fluidItem,new FluidCurrentHandler());
        ChainedTargetTask chainedTargetTask=new ChainedTargetTask();
        Locations.registry.register(Items.chainedTargetItem,chainedTargetTask);
        Locations.registry.register(Items.otherChainedTargetItem,chainedTargetTask);
        Locations.registry.register(Items.placeableItem,new ItemPlaceAction());
        Locations.registry.register(Items.soundToggleItem,new ToggleSoundTask());
        Locations.registry.register(Items.blockClickItem,new BlockClickAction());
        Locations.registry.register(Item.fromBlock(Blocks.chatSoundBlock),new ChatSoundEffect());
        Locations.registry.register(Items.skullItem,new SkullOwnerLoader());
        Locations.registry.register(Item.fromBlock(Blocks.timedBlock),new TimedAction());
        if (stringArray2==null) {
            Entity2.setStringTable(new String[5]);
        }
    }
    public static void initialize() {
        String[] stringArray=Bootstrap2.getStringTable();
        boolean bl=Bootstrap2.initialized;
        if (stringArray!=null) {
            if (bl) return;
        }
        if (stringArray!=null) {
            Bootstrap2.initialized=true;
            bl=logger.isDebugEnabled();
        }
        if (bl) {
            Bootstrap2.redirectStreams();
        }
        Block.registerBlocks();
        BlockSetup.init();
        Item.registerItems();
        EntryRegistry.initialize();
        Bootstrap2.registerHandlers();
    }
    private static void redirectStreams() {
        String[] arrstring=streamTags;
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
