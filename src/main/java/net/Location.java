package net;

import java.util.Objects;

public class Location implements Cloneable {
   private World world;
   private double posX;
   private double posY;
   private double posZ;
   private float pitch;
   private float yaw;
   private static boolean debug;
   private static final String[] strings;

   public Location(World world, double x, double y, double z) {
      this(world, x, y, z, 0.0F, 0.0F);
   }

   public Location(World world, double x, double y, double z, float yaw, float pitch) {
      this.world = world;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      this.pitch = pitch;
      this.yaw = yaw;
   }

   public void setWorld(World world) {
      this.world = world;
   }

   public World getWorld() {
      return this.world;
   }

   public void setPosX(double posX) {
      this.posX = posX;
   }

   public double getPosX() {
      return this.posX;
   }

   public void setPosY(double posY) {
      this.posY = posY;
   }

   public double getPosY() {
      return this.posY;
   }

   public void setPosZ(double posZ) {
      this.posZ = posZ;
   }

   public double getPosZ() {
      return this.posZ;
   }

   public void setYaw(float yaw) {
      this.yaw = yaw;
   }

   public float getYaw() {
      return this.yaw;
   }

   public void setPitch(float pitch) {
      this.pitch = pitch;
   }

   public float getPitch() {
      return this.pitch;
   }

   public Location add(Location vec) {
      boolean debugMode = isDebug();
      if (vec != null || debugMode) {
         if (debugMode) {
            return vec;
         }
         if (vec.getWorld() == this.getWorld()) {
            this.posX += vec.posX;
            this.posY += vec.posY;
            this.posZ += vec.posZ;
            return this;
         } else {
            throw new IllegalArgumentException(strings[1]);
         }
      } else {
         throw new IllegalArgumentException(strings[1]);
      }
   }

   public double horizontalDistanceTo(Location target) {
      return Math.sqrt(Math.pow(this.posX - target.posX, 2.0D) + Math.pow(this.posZ - target.posZ, 2.0D));
   }

   public double distanceTo(Location target) {
      return Math.sqrt(Math.pow(this.posX - target.posX, 2.0D) + Math.pow(this.posY - target.posY, 2.0D) + Math.pow(this.posZ - target.posZ, 2.0D));
   }

   public Location translate(double x, double y, double z) {
      this.posX += x;
      this.posY += y;
      this.posZ += z;
      return this;
   }

   public Location subtract(Location vec) {
      boolean debugMode = isDebug();
      if (vec != null || debugMode) {
         Location result = vec;
         if (!debugMode) {
            if (vec.getWorld() != this.getWorld()) {
               throw new IllegalArgumentException(strings[4]);
            }
            this.posX -= vec.posX;
            this.posY -= vec.posY;
            this.posZ -= vec.posZ;
            result = this;
         }

         if (Entity2.getVehicle() != null) {
            setDebug(!debugMode);
         }
         return result;
      } else {
         throw new IllegalArgumentException(strings[4]);
      }
   }

   public Location retract(double x, double y, double z) {
      this.posX -= x;
      this.posY -= y;
      this.posZ -= z;
      return this;
   }

   public Location scale(double magnitude) {
      this.posX *= magnitude;
      this.posY *= magnitude;
      this.posZ *= magnitude;
      return this;
   }

   public Location zero() {
      this.posX = this.posY = this.posZ = 0.0D;
      return this;
   }

   @Override
   public boolean equals(Object obj) {
      boolean notDebug = isNotDebug();
      if (obj == null) {
         return false;
      }
      // Without the flag the class object itself is cast, which fails.
      Object candidate = this.getClass();
      if (notDebug) {
         if (candidate != obj.getClass()) {
            return false;
         }
         candidate = obj;
      }
      Location other = (Location) candidate;
      if (this.world != other.world && (this.world == null || !this.world.equals(other.world))) {
         return false;
      }
      if (Double.doubleToLongBits(this.posX) != Double.doubleToLongBits(other.posX)) {
         return false;
      }
      if (Double.doubleToLongBits(this.posY) != Double.doubleToLongBits(other.posY)) {
         return false;
      }
      if (Double.doubleToLongBits(this.posZ) != Double.doubleToLongBits(other.posZ)) {
         return false;
      }
      if (Float.floatToIntBits(this.pitch) != Float.floatToIntBits(other.pitch)) {
         return false;
      }
      return Float.floatToIntBits(this.yaw) == Float.floatToIntBits(other.yaw);
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.world, this.posX, this.posY, this.posZ, this.pitch, this.yaw);
   }

   @Override
   public String toString() {
      boolean debugMode = isDebug();
      String text = strings[3] + this.world + strings[6] + this.posX + strings[2] + this.posY + strings[7] + this.posZ + strings[5] + this.pitch + strings[0] + this.yaw + '}';
      if (debugMode) {
         Entity2.printLines(new String[1]);
      }

      return text;
   }

   @Override
   public Location clone() {
      try {
         return (Location)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new Error(e);
      }
   }

   public static void setDebug(boolean value) {
      debug = value;
   }

   public static boolean isDebug() {
      return debug;
   }

   public static boolean isNotDebug() {
      boolean debugMode = isDebug();
      return debugMode ? false : true;
   }

   // Decodes the string table.
   static {
      String[] decodedStrings = new String[8];
      int count = 0;
      setDebug(false);
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0005';
      int offset = -1;
      decoding:
      while (true) {
         int key = 58;
         offset++;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
               int mask;
               switch (pos % 7) {
               case 0:
                  mask = 115;
                  break;
               case 1:
                  mask = 74;
                  break;
               case 2:
                  mask = 86;
                  break;
               case 3:
                  mask = 77;
                  break;
               case 4:
                  mask = 7;
                  break;
               case 5:
                  mask = 99;
                  break;
               default:
                  mask = 39;
                  break;
               }
               chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            }

            decodedStrings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (stage == 0) {
               if (offset >= packedLength) {
                  strings = decodedStrings;
                  break decoding;
               }
               chunkLength = packed.charAt(offset);
            } else {
               if (offset < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue decoding;
               }
               packed = "";
               packedLength = "".length();
               chunkLength = '\u0003';
               offset = -1;
            }

            key = 51;
            offset++;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }
}
