/*
 * Loads an image from this.path through RenderOptions.openStream and uploads it to the texture id
 * from getPacketId. Two flags for the upload come from a sibling JSON metadata resource, read
 * through a shared JsonTypeRegistry. The registry and a string table are static, built once at
 * class load; the registry is initialized first. writePacket always deletes the previous GL
 * texture, then reads the image, then the metadata, then uploads. Missing or unparseable metadata
 * falls back to a default config, so the image still uploads.
 */
package net;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MetadataTextureLoader extends AbstractTexture
{
    /**
     * Shared by all instances; readMetadata reads it but never changes it.
     */
    private static final JsonTypeRegistry typeAdapters = createTypeAdapters();
    private static final String[] strings;

    // Decodes the string table, which is stored in two encoded blocks
    static {
        String[] ss = new String[5];
        int i = 0;
        String s = "";
        int j = "".length();
        char chunkLength = 26;
        int pos = -1;
        int base = 120;
        boolean secondBlock = false;
        while (true) {
            pos++;
            // Each pass copies chunkLength chars; pos starts at -1 so the first chunk begins at
            // index 0 after the increment.
            char[] chars = s.substring(pos, pos + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int key;
                // The per-char key cycles with period seven over the char's index within its chunk
                // and is XORed with base, which differs between the two blocks.
                switch (k % 7) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 50;
                        break;
                    case 4:
                        key = 20;
                        break;
                    case 5:
                        key = 107;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (base ^ key));
            }
            ss[i++] = new String(chars).intern();

            // The char just past a chunk gives the next chunk's length; reaching the block's end
            // finishes that block.
            if ((pos += chunkLength) < j) {
                chunkLength = s.charAt(pos);
                continue;
            }

            if (secondBlock) {
                break;
            }

            // Resets every cursor for the second block, with its own first chunk length and base,
            // so decoded strings keep filling ss in order after the first block's.
            s = "";
            j = "".length();
            chunkLength = 7;
            pos = -1;
            base = 124;
            secondBlock = true;
        }

        strings = ss;
    }
    private String path;

    public MetadataTextureLoader(String path)
    {
        this.path = path;
    }

    @Override
    public void writePacket(ResourceSource2 resourceManager) throws IOException
    {
        // Deleting first means a failed load leaves no stale image under this texture.
        this.deleteGlTexture();
        InputStream inputstream = RenderOptions.openStream(this.path);
        InputStream inputstream1 = null;

        try
        {
        	if (inputstream == null)
            {
                throw new FileNotFoundException(strings[0] + this.path);
            }

            // Set only after the null check, so the finally block closes only a stream that was
            // actually opened.
            inputstream1 = inputstream;
            BufferedImage bufferedimage = ImageLoader.readImage(inputstream);
            ItemFilterConfig metadata = this.readMetadata();
            ImageLoader.uploadImage(this.getPacketId(), bufferedimage, metadata.getEnabled(), metadata.getInverted());
        }
        finally
        {
        	if (inputstream1 != null) {
        		IOUtils.closeQuietly(inputstream);
        	}
        }
    }
    
    /**
     * Returns the parsed config, or a default when the resource is absent, the JSON fails to
     * parse, or the registry yields null.
     */
    private ItemFilterConfig readMetadata()
    {
        // The metadata location is the image path with a fixed suffix appended.
        String s = this.path + strings[4];
        String s1 = strings[3];
        InputStream inputstream = RenderOptions.openStream(s);

        if (inputstream != null)
        {
            JsonTypeRegistry jsontyperegistry = typeAdapters;
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));

            try
            {
            	// Gson parse errors and a non-object root both raise RuntimeExceptions, which the
            	// catch below turns into warnings.
            	ItemFilterConfig metadata = (ItemFilterConfig)jsontyperegistry.readObject(s1, (new JsonParser()).parse(bufferedreader).getAsJsonObject());

            	if (metadata != null)
            	{
            		return metadata;
            	}
            }
            catch (RuntimeException runtimeexception)
            {
                // Logs the resource path, then the exception class and message, and falls through
                // to the default.
                Log.logWarn(strings[1] + s);
                Log.logWarn(runtimeexception.getClass().getName() + strings[2] + runtimeexception.getMessage());
            }
            finally
            {
                IOUtils.closeQuietly(bufferedreader);
                IOUtils.closeQuietly(inputstream);
            }
        }

        // Default: both flags false and an empty list.
        return new ItemFilterConfig(false, false, new ArrayList());
    }

    /**
     * Registers one deserializer per target type; readMetadata casts the result to
     * ItemFilterConfig.
     */
    static JsonTypeRegistry createTypeAdapters()
    {
        JsonTypeRegistry jsontyperegistry = new JsonTypeRegistry();
        jsontyperegistry.registerAdapter(new AosDeserializer(), ItemFilterConfig.class);
        jsontyperegistry.registerAdapter(new ColorPaletteDeserializer(), MeshData.class);
        jsontyperegistry.registerAdapter(new SpawnSettingsAdapter(), ItemList.class);
        jsontyperegistry.registerAdapter(new EntryAdapter(), IndexedEntry.class);
        jsontyperegistry.registerAdapter(new SetDeserializer(), ItemHolder2.class);
        return jsontyperegistry;
    }
}
