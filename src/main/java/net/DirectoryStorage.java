package net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The save folder of one world: its level file, its session lock, the saved data of the world
 * and the files of the players.
 */
public class DirectoryStorage implements SaveStorage, StateAccessor {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final String LEVEL_FILE = "level.dat";
   private final File worldDirectory;
   private final File playersDirectory;
   private final File mapDataDir;
   private final long initializationTime = System.currentTimeMillis();
   private final String saveDirectoryName;

   public DirectoryStorage(File savesDirectory, String directoryName, boolean storePlayerData) {
      this.worldDirectory = new File(savesDirectory, directoryName);
      this.worldDirectory.mkdirs();
      this.playersDirectory = new File(this.worldDirectory, "playerdata");
      this.mapDataDir = new File(this.worldDirectory, "data");
      this.mapDataDir.mkdirs();
      this.saveDirectoryName = directoryName;
      if (storePlayerData) {
         this.playersDirectory.mkdirs();
      }

      this.setSessionLock();
   }

   /** Writes the time this handler was opened into the lock file, so that a second opener is seen. */
   private void setSessionLock() {
      try {
         File lock = new File(this.worldDirectory, "session.lock");
         try (DataOutputStream output = new DataOutputStream(new FileOutputStream(lock))) {
            output.writeLong(this.initializationTime);
         }
      } catch (IOException e) {
         LOGGER.error("Failed to check session lock, aborting", e);
         throw new RuntimeException("Failed to check session lock, aborting");
      }
   }

   public File getDirectory() {
      return this.worldDirectory;
   }

   @Override
   public File getSaveDirectory() {
      return this.worldDirectory;
   }

   /** Fails when another instance took the save folder since this one opened it. */
   @Override
   public void open() throws ResourceException {
      try {
         File lock = new File(this.worldDirectory, "session.lock");
         try (DataInputStream input = new DataInputStream(new FileInputStream(lock))) {
            if (input.readLong() != this.initializationTime) {
               throw new ResourceException("The save is being accessed from another location, aborting");
            }
         }
      } catch (IOException e) {
         throw new ResourceException("Failed to check session lock, aborting");
      }
   }

   @Override
   public WorldTickable lookupPlugin(Dimension2 dimension) {
      return new RegionChunkLoader(this.worldDirectory);
   }

   @Override
   public PlayerData getLevelData() {
      PlayerData info = this.readLevel(new File(this.worldDirectory, LEVEL_FILE));
      return info != null ? info : this.readLevel(new File(this.worldDirectory, LEVEL_FILE + "_old"));
   }

   private PlayerData readLevel(File file) {
      if (file.exists()) {
         try (FileInputStream input = new FileInputStream(file)) {
            return new PlayerData(DataStore.readGzip(input).getCompound("Data"));
         } catch (Exception e) {
            LOGGER.error("Failed to read " + file, e);
         }
      }

      return null;
   }

   @Override
   public void save(PlayerData info, NBTTagCompound playerTag) {
      this.writeLevel(info.createTagWith(playerTag));
   }

   @Override
   public void load(PlayerData info) {
      this.writeLevel(info.createTag());
   }

   /** Writes the level file through a new file, keeping the previous one as the old file. */
   private void writeLevel(NBTTagCompound data) {
      NBTTagCompound root = new NBTTagCompound();
      root.put("Data", data);

      try {
         File fresh = new File(this.worldDirectory, LEVEL_FILE + "_new");
         File old = new File(this.worldDirectory, LEVEL_FILE + "_old");
         File current = new File(this.worldDirectory, LEVEL_FILE);
         try (FileOutputStream output = new FileOutputStream(fresh)) {
            DataStore.writeGzip(root, output);
         }

         if (old.exists()) {
            old.delete();
         }

         current.renameTo(old);
         if (current.exists()) {
            current.delete();
         }

         fresh.renameTo(current);
         if (fresh.exists()) {
            fresh.delete();
         }
      } catch (Exception e) {
         LOGGER.error("Failed to save the level data", e);
      }
   }

   @Override
   public StateAccessor getStatistics() {
      return this;
   }

   /** Writes the player's file through a temporary file. */
   @Override
   public void handle(Player player) {
      try {
         NBTTagCompound tag = new NBTTagCompound();
         player.writeToNBT(tag);
         File temp = new File(this.playersDirectory, player.getUniqueID().toString() + ".dat.tmp");
         File file = new File(this.playersDirectory, player.getUniqueID().toString() + ".dat");
         try (FileOutputStream output = new FileOutputStream(temp)) {
            DataStore.writeGzip(tag, output);
         }

         if (file.exists()) {
            file.delete();
         }

         temp.renameTo(file);
      } catch (Exception e) {
         LOGGER.warn("Failed to save player data for " + player.getName());
      }
   }

   /** Reads the player's file into the player; gives the tag, or null when there is none. */
   @Override
   public NBTTagCompound lookup(Player player) {
      NBTTagCompound tag = null;

      try {
         File file = new File(this.playersDirectory, player.getUniqueID().toString() + ".dat");
         if (file.exists() && file.isFile()) {
            try (FileInputStream input = new FileInputStream(file)) {
               tag = DataStore.readGzip(input);
            }
         }
      } catch (Exception e) {
         LOGGER.warn("Failed to load player data for " + player.getName());
      }

      if (tag != null) {
         player.readFromNBT(tag);
      }

      return tag;
   }

   @Override
   public String[] getNames() {
      String[] files = this.playersDirectory.list();
      if (files == null) {
         files = new String[0];
      }

      for (int i = 0; i < files.length; ++i) {
         if (files[i].endsWith(".dat")) {
            files[i] = files[i].substring(0, files[i].length() - 4);
         }
      }

      return files;
   }

   /** Nothing is written in the background here; the region saver overrides this to wait for its writes. */
   @Override
   public void tick() {
   }

   @Override
   public File resolveFile(String name) {
      return new File(this.mapDataDir, name + ".dat");
   }

   @Override
   public String getWorldName() {
      return this.saveDirectoryName;
   }
}
