/*
 * Loads numbered sky-layer property files into up to ten groups, one group per dimension id, and
 * draws the group for the current dimension. load() fills the static loadedGroups via
 * loadGroups(), or leaves it null when the sky feature is off. render() and hasGroupsFor() read
 * that shared array. Both return early until load() has produced groups and while render distance
 * is below 8. Each group is scanned by file number from 1 and ends at the first number with no
 * resource.
 */
package net;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DataLoader
{
    /**
     * Indexed by dimension id. It is null before load(), after clearLoaded(), when the sky is
     * disabled, or when no group found any layer.
     */
    private static SkyLayer[][] loadedGroups;
    /**
     * Six strings filled once by the static block; loadGroups() uses them to build resource paths
     * and log and warning text.
     */
    private static final String[] lookupTable;
    
    static {
        final String[] stringTable = new String[6];
        int stringTableIndex = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 4;
        int position = -1;
        int key = 35;
        boolean secondPart = false;
        // Each packed string holds length-prefixed chunks, XOR-decoded with a key per part
        while (true) {
            ++position;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            for (int n = 0; n < chars.length; ++n) {
                int mask;
                // The mask repeats every seven characters and is XORed with the current part's key
                // before it is applied.
                switch (n % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 65;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 113;
                        break;
                    default:
                        mask = 75;
                        break;
                }
                chars[n] = (char)(chars[n] ^ (key ^ mask));
            }
            stringTable[stringTableIndex++] = new String(chars).intern();
            position += chunkLength;
            // A further chunk remains, so the char at this position gives the next chunk's length.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The first part is finished; the same loop then decodes the second part with its own
            // chunk length and key.
            packed = "";
            packedLength = "".length();
            chunkLength = 19;
            position = -1;
            key = 72;
            secondPart = true;
        }
        lookupTable = stringTable;
        loadedGroups = null;
    }
    
    public static void clearLoaded() {
        DataLoader.loadedGroups = null;
    }
    
    /**
     * Clears first, so a disabled sky or a failed scan leaves no stale groups behind.
     */
    public static void load() {
        clearLoaded();
        if (Platform.isSkyEnabled()) {
            DataLoader.loadedGroups = loadGroups();
        }
    }
    
    private static SkyLayer[][] loadGroups() {
        // All ten slots start as zero-length arrays, not null, so groups with no layers stay empty
        // in the result.
        final SkyLayer[][] groups = new SkyLayer[10][0];
        final String folderName = DataLoader.lookupTable[4];
        // Holds the highest group index that got at least one layer; -1 means none did.
        int index = -1;
        for (int i = 0; i < groups.length; ++i) {
            final String layersFile = folderName + i + DataLoader.lookupTable[2];
            final List<SkyLayer> layers = new ArrayList<>();
            for (int j = 1; j < 1000; ++j) {
                final String path = layersFile + j + DataLoader.lookupTable[5];
                try {
                    final InputStream stream = Platform.getResourceStream(new NamespacedId(path));
                    // Layer numbering ends at the first missing file
                    if (stream == null) {
                        break;
                    }
                    final Properties props = new Properties();
                    props.load(stream);
                    stream.close();
                    Platform.log(DataLoader.lookupTable[1] + path);
                    final String groupName = layersFile + j + DataLoader.lookupTable[0];
                    final SkyLayer layer = new SkyLayer(props, groupName);
                    // A layer that does not apply is skipped, but scanning goes on with the next
                    // number.
                    if (!layer.appliesTo(path)) {
                        continue;
                    }
                    final NamespacedId texLocation = new NamespacedId(layer.texture);
                    final NetworkHandler tex = ImageLoader2.getTexture(texLocation);
                    // A layer whose texture cannot be resolved is warned about and dropped.
                    if (tex == null) {
                        Platform.warn(DataLoader.lookupTable[3] + texLocation);
                    }
                    else {
                        layer.textureId = tex.getPacketId();
                        layers.add(layer);
                        stream.close();
                    }
                }
                catch (FileNotFoundException ex) {
                    break;
                }
                catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            }
            if (layers.size() > 0) {
                groups[i] = layers.toArray(new SkyLayer[layers.size()]);
                index = i;
            }
        }
        if (index < 0) {
            return null;
        }
        // Trims after the last non-empty group. For example, with layers only in groups 0 and 3,
        // the result has length 4 and groups 1 and 2 are zero-length.
        final SkyLayer[][] trimmedGroups = new SkyLayer[index + 1][0];
        for (int k = 0; k < trimmedGroups.length; ++k) {
            trimmedGroups[k] = groups[k];
        }
        return trimmedGroups;
    }
    
    public static void render(final World world, final TextureManager manager, final float angle, final float alpha) {
        if (DataLoader.loadedGroups == null) {
            return;
        }
        // Sky layers are skipped when render distance is below 8.
        int index = Platform.getGameSettings().renderDistance;
        if (index < 8) {
            return;
        }
        index = world.provider.getDimensionId();
        if (index >= 0 && index < DataLoader.loadedGroups.length) {
            final SkyLayer[] layers = DataLoader.loadedGroups[index];
            if (layers == null) {
                return;
            }
            // The time of day comes from world time modulo 24000; for example, 30000 gives 6000.
            final int timePoint = (int)(world.getWorldTime() % 24000L);
            for (int i = 0; i < layers.length; ++i) {
                final SkyLayer layer = layers[i];
                if (layer.isActiveAt(world, timePoint)) {
                    layer.render(timePoint, angle, alpha);
                }
            }
            // Runs once after all active layers are drawn, setting blend alpha to the value that
            // was passed in.
            BlendModes.setBlendAlpha(alpha);
        }
    }
    
    /**
     * Applies the same checks as render() and is true only when the current dimension's group has
     * at least one layer.
     */
    public static boolean hasGroupsFor(final World world) {
        if (DataLoader.loadedGroups == null) {
            return false;
        }
        int index = Platform.getGameSettings().renderDistance;
        if (index < 8) {
            return false;
        }
        index = world.provider.getDimensionId();
        if (index < 0 || index >= DataLoader.loadedGroups.length) {
            return false;
        }
        final SkyLayer[] layers = DataLoader.loadedGroups[index];
        return layers != null && layers.length > 0;
    }
}
