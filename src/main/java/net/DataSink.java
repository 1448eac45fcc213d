package net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.BitSet;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * A region file: the chunks of a 32 x 32 area, kept in 4 KiB sectors. The first sector holds, per chunk, where its data
 * starts (sector number times 256 plus the number of sectors), the second when each chunk was last written; a chunk's
 * data is its length, its compression (1 gzip, 2 deflate) and the compressed bytes.
 */
public class DataSink {
   private static final int SECTOR_BYTES = 4096;
   private static final int GZIP = 1;
   private static final int DEFLATE = 2;
   private final int[] offsets = new int[1024];
   private final int[] timestamps = new int[1024];
   private final BitSet usedSectors = new BitSet();
   private RandomAccessFile file;
   private int sectorCount;

   public DataSink(File path) {
      try {
         this.file = new RandomAccessFile(path, "rw");

         if (this.file.length() < 2 * SECTOR_BYTES) {
            this.file.seek(0L);
            this.file.write(new byte[2 * SECTOR_BYTES]);
         }

         if ((this.file.length() % SECTOR_BYTES) != 0L) {
            this.file.seek(this.file.length());
            this.file.write(new byte[(int)(SECTOR_BYTES - this.file.length() % SECTOR_BYTES)]);
         }

         this.sectorCount = (int)(this.file.length() / SECTOR_BYTES);
         this.usedSectors.set(0, 2);
         this.file.seek(0L);

         for (int i = 0; i < 1024; ++i) {
            int offset = this.file.readInt();
            this.offsets[i] = offset;

            if (offset != 0 && (offset >> 8) + (offset & 255) <= this.sectorCount) {
               this.usedSectors.set(offset >> 8, (offset >> 8) + (offset & 255));
            }
         }

         for (int i = 0; i < 1024; ++i) {
            this.timestamps[i] = this.file.readInt();
         }
      } catch (IOException e) {
         if (this.file != null) {
            try {
               this.file.close();
            } catch (IOException suppressed) {
               e.addSuppressed(suppressed);
            }
         }

         throw new UncheckedIOException(e);
      }
   }

   /** The chunk's data, uncompressed, or null when the region does not hold it. */
   public synchronized DataInputStream getChunkDataInputStream(int x, int z) {
      if (outOfBounds(x, z)) {
         return null;
      }

      try {
         int offset = this.offsets[x + z * 32];

         if (offset == 0) {
            return null;
         }

         int sector = offset >> 8;
         int count = offset & 255;

         if (sector + count > this.sectorCount) {
            return null;
         }

         this.file.seek((long)sector * SECTOR_BYTES);
         int length = this.file.readInt();

         if (length <= 0 || length > SECTOR_BYTES * count) {
            return null;
         }

         byte kind = this.file.readByte();
         byte[] data = new byte[length - 1];
         this.file.readFully(data);

         if (kind == GZIP) {
            return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
         } else if (kind == DEFLATE) {
            return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
         }

         return null;
      } catch (IOException e) {
         return null;
      }
   }

   /** A stream that compresses what is written and stores it as the chunk's data when it is closed. */
   public DataOutputStream getChunkDataOutputStream(int x, int z) {
      return outOfBounds(x, z) ? null : new DataOutputStream(new BufferedOutputStream(new DeflaterOutputStream(new DataCaptureStream(this, x, z))));
   }

   /** Stores length bytes of the compressed data as the chunk at x, z, reusing its sectors when they suffice. */
   protected synchronized void accept(int x, int z, byte[] data, int length) {
      try {
         int index = x + z * 32;
         int offset = this.offsets[index];
         int sector = offset >> 8;
         int count = offset & 255;
         int needed = (length + 5) / SECTOR_BYTES + 1;

         if (needed >= 256) {
            return;
         }

         if (sector == 0 || count != needed) {
            if (sector != 0) {
               this.usedSectors.clear(sector, sector + count);
            }

            sector = this.findFreeRun(needed);

            if (sector < 0) {
               sector = this.sectorCount;
               this.file.seek((long)sector * SECTOR_BYTES);
               this.file.write(new byte[needed * SECTOR_BYTES]);
               this.sectorCount += needed;
            }

            this.usedSectors.set(sector, sector + needed);
            this.setOffset(index, sector << 8 | needed);
         }

         this.file.seek((long)sector * SECTOR_BYTES);
         this.file.writeInt(length + 1);
         this.file.writeByte(DEFLATE);
         this.file.write(data, 0, length);
         this.timestamps[index] = (int)(System.currentTimeMillis() / 1000L);
         this.file.seek(SECTOR_BYTES + index * 4L);
         this.file.writeInt(this.timestamps[index]);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   private int findFreeRun(int needed) {
      int start = this.usedSectors.nextClearBit(2);

      while (start + needed <= this.sectorCount) {
         int used = this.usedSectors.nextSetBit(start);

         if (used < 0 || used >= start + needed) {
            return start;
         }

         start = this.usedSectors.nextClearBit(used);
      }

      return -1;
   }

   private void setOffset(int index, int offset) throws IOException {
      this.offsets[index] = offset;
      this.file.seek(index * 4L);
      this.file.writeInt(offset);
   }

   private static boolean outOfBounds(int x, int z) {
      return x < 0 || x >= 32 || z < 0 || z >= 32;
   }

   public void close() throws IOException {
      if (this.file != null) {
         this.file.close();
      }
   }
}
