/*
 * Serves resources out of a zip or jar archive. The archive is opened lazily by assign on first
 * use and held in zipFile, which getInputStream, hasEntry and listPackages all share. close
 * releases it and clears the field, so a later lookup reopens the file.
 */
package net;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarResourceSource extends DataSource implements Closeable {

   private static final String prefix = "".intern();


   private ZipFile zipFile;

   public JarResourceSource(File file) {
      super(file);
   }

   /**
    * Opens the archive only when no handle is held, so repeated lookups reuse one ZipFile until
    * close runs.
    */
   private ZipFile assign() throws IOException {
      if (this.zipFile == null) {
         this.zipFile = new ZipFile(this.file);
      }

      return this.zipFile;
   }

   @Override
   protected InputStream getInputStream(String path) throws IOException {
      ZipFile zip = this.assign();
      ZipEntry entry = zip.getEntry(path);
      // A missing entry is reported as FileMessageException carrying both the archive and the
      // requested path, rather than as a null stream.
      if (entry == null) {
         throw new FileMessageException(this.file, path);
      } else {
         return zip.getInputStream(entry);
      }
   }

   @Override
   public boolean hasEntry(String path) {
      try {
         return this.assign().getEntry(path) != null;
      } catch (IOException ignored) {
         return false;
      }
   }

   // Collects the second path segment of every entry under the prefix; non-lowercase ones are reported and skipped
   @Override
   public Set<String> listPackages() {
      ZipFile zipFile;
      try {
         zipFile = this.assign();
      } catch (IOException ignored) {
         return Collections.emptySet();
      }

      Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) zipFile.entries();
      Set<String> packages = Sets.newHashSet();

      while(entries.hasMoreElements()) {
         String path = entries.nextElement().getName();
         if (path.startsWith(prefix)) {
            List<String> split = Lists.newArrayList(SLASH_SPLITTER.split(path));
            // Paths with a single segment, such as a top-level file, name no package and are
            // skipped.
            if (split.size() > 1) {
               String packageName = split.get(1);
               if (packageName.equals(packageName.toLowerCase())) {
                  packages.add(packageName);
               } else {
                  logNonLowercaseNamespace(packageName);
               }
            }
         }
      }

      return packages;
   }

   @Override
   protected void finalize() throws Throwable {
      this.close();
      super.finalize();
   }

   @Override
   public void close() throws IOException {
      if (this.zipFile != null) {
         this.zipFile.close();
         // Clearing the handle makes a second close do nothing and lets assign reopen the archive
         // afterwards.
         this.zipFile = null;
      }

   }

   /**
    * Splits on '/', dropping empty pieces and keeping at most three, so
    * "assets/minecraft/textures/a.png" gives [assets, minecraft, textures/a.png] and listPackages
    * reads "minecraft".
    */
   public static final Splitter SLASH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);

}
