/*
 * Keeps two-way maps between structure classes and string identifiers, and rebuilds structure
 * objects from saved tag data. The first static block fills lookupKeys. The second static block
 * then registers six start classes under keys from that table and calls other classes'
 * registration methods. createEntity and createPiece read an identifier from a tag, find its
 * class, create it through its no-argument constructor, let it load from the same tag, and log a
 * warning when lookup or loading fails. Static initializers run in source order, so lookupKeys
 * must be assigned before the registration block reads it.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObjectRegistry {
    /**
     * Twelve decoded strings. Indices 0, 1, 7, 8, 10 and 11 name the six registered classes, 2 and
     * 3 are the tag keys that identifiers are read under, and 4, 5, 6 and 9 prefix the warning
     * messages.
     */
    private static final String[] lookupKeys;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[12];
        int decodedCount = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk is 8 characters long. After each chunk, the character that follows it
        // gives the next chunk's length.
        char chunkLength = '\b';
        int offset = -1;
        outer:
        while (true) {
            // The first pass uses seed 49. The second pass, set up in the switch below, uses seed
            // 54.
            int seed = 49;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int charIndex = 0;
                while (true) {
                    if (chars.length <= charIndex) {
                        String value = new String(chars).intern();
                        // Stage -1 is the first pass. When its source is used up, it switches to
                        // the second source with chunk length 9 and stage 0. Stage 0 leaves the
                        // whole loop with break outer once its own source is used up.
                        switch (stage) {
                            case 0:
                                decoded[decodedCount++] = value;
                                if ((offset += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(offset);
                                    break;
                                }
                                break outer;
                            default:
                                decoded[decodedCount++] = value;
                                if ((offset += chunkLength) < encodedLength) {
                                    chunkLength = encoded.charAt(offset);
                                    continue outer;
                                }
                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\t';
                                offset = -1;
                                break;
                        }
                        seed = 54;
                        offset++;
                        chunk = encoded.substring(offset, offset + chunkLength);
                        stage = 0;
                        break;
                    }
                    int mask;
                    // The mask cycles through seven constants by character index mod 7, so
                    // characters 0 and 7 of a chunk share a mask.
                    switch (charIndex % 7) {
                        case 0:
                            mask = 90;
                            break;
                        case 1:
                            mask = 25;
                            break;
                        case 2:
                            mask = 110;
                            break;
                        case 3:
                            mask = 54;
                            break;
                        case 4:
                            mask = 22;
                            break;
                        case 5:
                            mask = 84;
                            break;
                        default:
                            mask = 73;
                            break;
                    }
                    // XOR with seed ^ mask undoes itself, so running this step twice on a
                    // character gives back the original.
                    chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ mask));
                    charIndex++;
                }
            }
        }
        lookupKeys = decoded;
    }

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * classesByName and namesByClass must be kept in step; register is the only method shown that
     * writes them.
     */
    private static Map<String, Class<? extends StructureComponent2>> classesByName = Maps.newHashMap();
    private static Map<Class<? extends StructureComponent2>, String> namesByClass = Maps.newHashMap();
    private static Map<String, Class<? extends StructureComponent>> piecesByName = Maps.newHashMap();
    private static Map<Class<? extends StructureComponent>, String> namesByPiece = Maps.newHashMap();

    /**
     * A repeated identifier or class overwrites the earlier map entry. Registering a class again
     * under a new name leaves the old name still pointing to it in classesByName.
     */
    private static void register(Class<? extends StructureComponent2> classTocreate, String identifier) {
        classesByName.put(identifier, classTocreate);
        namesByClass.put(classTocreate, identifier);
    }

    /**
     * Package-private so that other registries in this package can add piece classes. It has the
     * same overwrite rules as register.
     */
    static void registerPiece(Class<? extends StructureComponent> pieceClass, String identifier) {
        piecesByName.put(identifier, pieceClass);
        namesByPiece.put(pieceClass, identifier);
    }

    /**
     * Returns the tag key that createPiece reads a piece's identifier from.
     */
    static String pieceKey() {
        return lookupKeys[3];
    }

    /**
     * Matches the exact runtime class. A subclass that was not registered itself gives null.
     */
    public static String nameOf(StructureComponent2 structureComponent2) {
        return namesByClass.get(structureComponent2.getClass());
    }

    public static String pieceNameOf(StructureComponent StructureComponent) {
        return namesByPiece.get(StructureComponent.getClass());
    }

    /**
     * When the tag is non-null, an unknown identifier leaves component null. The code then skips
     * loading, logs the warning at the end and returns null. If newInstance throws, the first
     * warning is logged with the identifier and the stack trace, component stays null, and the
     * second warning follows.
     */
    public static StructureComponent2 createEntity(NBTTagCompound NBTTagCompound, World world) {
        String marker = StructureComponent.getTag();
        StructureComponent2 component = null;
        try {
            // The identifier is stored under key index 2. It is looked up in the class map, not
            // the piece map.
            Class oclass = classesByName.get(NBTTagCompound.getString(lookupKeys[2]));
            Object instance = oclass;

            if (marker != null && oclass != null) {
                instance = oclass.newInstance();
            }
            component = (StructureComponent2) instance;
        } catch (Exception exception) {
            LOGGER.warn(lookupKeys[4] + NBTTagCompound.getString(lookupKeys[2]));
            exception.printStackTrace();
        }

        if (marker != null) {
            if (component != null) {
                component.loadFromTag(world, NBTTagCompound);
                return component;
            }
        } else {
            component.loadFromTag(world, NBTTagCompound);
        }

        LOGGER.warn(lookupKeys[6] + NBTTagCompound.getString(lookupKeys[2]));
        return component;
    }

    /**
     * Same flow as createEntity, but it uses the piece maps, and the identifier is read under key
     * index 3, the same key pieceKey returns.
     */
    public static StructureComponent createPiece(NBTTagCompound NBTTagCompound, World world) {
        String marker = StructureComponent.getTag();
        StructureComponent component = null;

        try {
            Class oclass = piecesByName.get(NBTTagCompound.getString(lookupKeys[3]));
            Object instance = oclass;

            if (marker != null && oclass != null) {
                instance = oclass.newInstance();
            }
            component = (StructureComponent) instance;
        } catch (Exception exception) {
            LOGGER.warn(lookupKeys[9] + NBTTagCompound.getString(lookupKeys[2]));
            exception.printStackTrace();
        }

        if (marker != null) {
            if (component != null) {
                component.loadFromTag(world, NBTTagCompound);
                return component;
            }
        } else {
            component.loadFromTag(world, NBTTagCompound);
        }

        LOGGER.warn(lookupKeys[5] + NBTTagCompound.getString(lookupKeys[2]));
        return component;
    }

    static {
        // Runs after lookupKeys is set, because this static block comes later in the class. The
        // six start classes are registered first, and then each listed class's registration method
        // is called.
        register(SingleRoomStructureStart.class, lookupKeys[10]);
        register(ScatteredFeatureStart.class, lookupKeys[11]);
        register(MazeStructure.class, lookupKeys[8]);
        register(MazeGenerator.class, lookupKeys[7]);
        register(ChunkFeaturePopulator.class, lookupKeys[1]);
        register(RoomStructureStart.class, lookupKeys[0]);
        StructurePieceGenerator.registerPieces();
        StructureGenerator.registerPieceTypes();
        StructureFactory2.registerClasses();
        BlockStateFactory.registerStates();
        StructurePieces.registerClasses();
        TypeRegistry.registerTypes();
    }
}
