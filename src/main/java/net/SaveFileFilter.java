package net;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the entries of the packs folder that can hold a pack: folders and zip files.
 */
public class SaveFileFilter implements FileFilter {
   @Override
   public boolean accept(File file) {
      return file.isDirectory() || file.isFile() && file.getName().toLowerCase().endsWith(".zip");
   }
}
