/*
 * Simulates an entity thrown upward with a slight random sideways drift that then falls under
 * gravity and drag and bounces on the ground. Each tick it emits smoke while its age counts down
 * from 80; when the age runs out it is removed and, on the server only, creates an explosion. The
 * age is stored as one byte under keys built by the static initializer.
 */
package net;

public class FallingParticle3 
extends Entity2
{
   public int age;
   /**
    * Set only by the five-argument constructor and returned by getSource; the one-argument
    * constructor leaves it null.
    */
   private Entity3 source;
   private static final String[] nbtKeys;
   
   public FallingParticle3(World world)
   {
      super(world);
      preventEntitySpawning = true;
      setSize(0.98F,0.98F);
   }
   
   
   @Override
   protected void entityInit()
   {}
   
   
   public FallingParticle3(World world,
                           double x,
                           double y,
                           double z,
                           Entity3 source)
   {
      this(world);
      setPosition(x,y,z);
      // A random angle in [0, 2π) picks the horizontal direction, with sideways speed 0.02 and an
      // upward kick of 0.2.
      float shootRotation = (float)(Math.random() * Math.PI * 2.0d);
      motionX = - (float)Math.sin(shootRotation) * 0.02f;
      motionY = 0.2f;
      motionZ = - (float)Math.cos(shootRotation) * 0.02f;
      age = 80;
      prevPosX = x;
      prevPosY = y;
      prevPosZ = z;
      this.source = source;
   }
   
   
   @Override
   protected boolean canTriggerWalking()
   {return false;}
   
   
   @Override
   public boolean canBeCollidedWith()
   {return !isDead;}
   
   
   @Override
   public void onUpdate()
   {
      prevPosX = posX;
      prevPosY = posY;
      prevPosZ = posZ;
      // Each tick subtracts gravity of 0.04 before moving, then applies 0.98 drag on every axis;
      // on the ground, horizontal speed drops to 70% and vertical speed reverses at half strength,
      // so -0.3 becomes about 0.15 upward.
      motionY -= 0.04f;
      moveEntity(motionX,motionY,motionZ);
      motionX *= 0.98f;
      motionY *= 0.98f;
      motionZ *= 0.98f;
      if (onGround)
      {
         motionX *= 0.7f;
         motionZ *= 0.7f;
         motionY *= -0.5f;
      }
      // the age counts down; once it has run out the entity dies
      if (age-- <= 0)
      {
         // The test reads age before decrementing, so an age of 80 dies on the 81st update.
         setDead();
         if (world.isRemote)
            return;
         spawnSmoke();
         return;
      }
      else
         handleWaterMovement();
      world.spawnParticle(ParticleType.SMOKE_NORMAL,
          posX,
          posY + 0.5d,
          posZ,
          0d,
          0d,
          0d,
          new int[0]);
   }
   
   
   /**
    * Strength 4, centred a sixteenth of the height above the position, with this entity as source.
    */
   private void spawnSmoke()
   {world.createExplosion(this,posX,posY + height / 16f,posZ,4f,true);}
   
   
   @Override
   protected void writeEntityToNBT(NBTTagCompound tag)
   {tag.putByte(nbtKeys[1],(byte)age);}
   
   
   @Override
   protected void readEntityFromNBT(NBTTagCompound tag)
   {age = tag.getByte(nbtKeys[0]);}
   
   
   public Entity3 getSource()
   {return source;}
   
   
   @Override
   public float getEyeHeight()
   {return 0f;}
   
   // decodes the NBT key table
   static
   {
      char[] chars,buffer;
      int keyIndex,position,start,charIndex,cipherIndex,cipherShift;
      String[] keys = new String[2];
      keyIndex     = 0;
      String string = "";
      charIndex    = string.length();
      cipherIndex  = 4;
      position     = 0 - 1;
      // Starting with a four-character segment, each segment's characters are XORed with 16 and a
      // constant cycling over seven values, then interned into the next key; the following
      // segment's length is the character after it.
      label64:       while (true)
      {
         ++position;
         start = position;
         chars =
            string.substring(start,start + cipherIndex).
               toCharArray();
         buffer = chars;
         for (int i = 0,l = chars.length; ; ++i)
         {
            if (l <= i)
            {
               keys[keyIndex++] = new String(chars).intern();
               if (charIndex <= (position += cipherIndex))
                  break label64;
               cipherIndex = string.charAt(position);
               continue label64;
            }
            cipherShift = i % 7;
            buffer[i] = (char)(buffer[i] ^
               16 ^ (cipherShift == 0 ? 52 :
               cipherShift == 1 ? 114 :
               cipherShift == 2 ? 104 :
               cipherShift == 3 ? 119 :
               cipherShift == 4 ? 61 :
               cipherShift == 5 ? 75 : 82));
         }
      }
      nbtKeys = keys;
   }
}
