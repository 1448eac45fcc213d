/*
 * Wraps a resource pack on disk, either a folder or an archive file. load() opens a provider for
 * it, reads its metadata and icon image into fields, then closes the provider. attach() uploads
 * that image as a dynamic texture on the first call and rebinds the same handle afterwards.
 * Equality and hashing both go through toString, which combines the file name, a folder-or-archive
 * label and the last-modified time.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class ModFile {
    private final File file;
    private ResourceProvider source;
    private IndexedEntry settings;
    private BufferedImage image;
    private NamespacedId handle;
    /**
     * Supplies the config used to parse metadata and the fallback image source.
     */
    final DiskCache context;
    private static final String[] strings;

    static {
        // the string table is stored as length-prefixed segments in two blocks, each with its own key
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int length = packed.length();
        int segmentLength = 4;
        int key = 84;
        int index = -1;

        while (true) {
            ++index;
            decoded[count++] = decrypt(packed.substring(index, index + segmentLength), key);
            index += segmentLength;
            if (index < length) {
                segmentLength = packed.charAt(index);
                continue;
            }

            // The second pass runs with key 36, so finishing it ends the loop and exactly two
            // blocks are read.
            if (key == 36) {
                break;
            }

            packed = "";
            length = packed.length();
            segmentLength = 15;
            key = 36;
            index = -1;
        }

        strings = decoded;
    }

    private ModFile(DiskCache context, File file) {
        this.context = context;
        this.file = file;
    }

    public void load() throws IOException {
        // Directories get a folder provider, and anything else is opened as an archive.
        this.source = this.file.isDirectory() ? new FolderResourcePack(this.file) : new JarResourceSource(this.file);
        // The result is cast to IndexedEntry, so a provider returning another type fails here with
        // ClassCastException. A null result is allowed, and getDisplayName handles it.
        this.settings = (IndexedEntry) this.source.loadMetadata(context.config, strings[0]);

        // Both a read failure and a null image end up using the context's default image, so image
        // is set after load unless that is null too.
        try {
            this.image = this.source.getImage();
        } catch (IOException e) {
            // falls back to the default image below
        }

        if (this.image == null) {
            this.image = context.source.getImage();
        }

        // The provider is closed once metadata and image are held in fields, so getSource
        // afterwards returns the closed instance.
        this.close();
    }

    public void attach(TextureManager manager) {
        // The texture is registered only once, so replacing image after the first attach is never
        // uploaded again.
        if (this.handle == null) {
            this.handle = manager.getDynamicTextureLocation(strings[4], new ImageTexture(this.image));
        }

        manager.bindTexture(this.handle);
    }

    public void close() {
        // Sources that are not Closeable are left alone, and closeQuietly swallows any IOException
        // from closing.
        if (this.source instanceof Closeable) {
            IOUtils.closeQuietly((Closeable) this.source);
        }
    }

    public ResourceProvider getSource() {
        return this.source;
    }

    public String getSourceName() {
        return this.source.getName();
    }

    public String getDisplayName() {
        // Missing metadata yields a red-formatted fallback label instead of failing.
        return this.settings == null ? TextFormatting.RED + strings[1] : this.settings.getEntry().getText();
    }

    public int getSize() {
        // Dereferences settings without a null check, so it needs load to have produced metadata.
        return this.settings.getIndex();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // Two instances for the same file name, kind and modification time compare equal, even
            // with different contexts.
            return !(o instanceof ModFile) ? false : this.toString().equals(o.toString());
        }
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        // File.lastModified gives 0 for a missing file, so the text still builds.
        return String.format(strings[3], this.file.getName(), this.file.isDirectory() ? strings[2] : strings[5], this.file.lastModified());
    }

    /**
     * The filter argument is ignored, and construction is the same as the private constructor.
     */
    ModFile(DiskCache context, File file, SaveFileFilter filter) {
        this(context, file);
    }

    /**
     * XORs each char with key and a constant chosen by its position modulo 7, then interns the
     * result. For example, index 8 gives 8 % 7 = 1, so that char is XORed with key ^ 82.
     */
    private static String decrypt(String value, int key) {
        StringBuilder result = new StringBuilder();
        char[] chars = value.toCharArray();
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char c = chars[index];
            switch(index % 7) {
            case 0:
                c = (char)(c ^ key ^ 94);
                break;
            case 1:
                c = (char)(c ^ key ^ 82);
                break;
            case 2:
                c = (char)(c ^ key ^ 19);
                break;
            case 3:
                c = (char)(c ^ key ^ 124);
                break;
            case 4:
                c = (char)(c ^ key ^ 114);
                break;
            case 5:
                c = (char)(c ^ key ^ 2);
                break;
            default:
                c = (char)(c ^ key ^ 26);
            }

            result.append(c);
        }

        return result.toString().intern();
    }
}
