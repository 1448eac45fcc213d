/*
 * Projectile with gravity 0.07, launch speed 0.7 and pitch offset -20 that, on hitting something
 * on the server, plays world effect 2002, drops experience orbs and is removed.
 */
package net;

public class ParticleBurst 
extends AbstractProjectile
{
   
   public ParticleBurst(World world,
                        double x,
                        double y,
                        double z)
   {
      super(world,x,y,z);
   }
   
   
   public ParticleBurst(World world)
   {
      super(world);
   }
   
   
   public ParticleBurst(World world,Entity3 shooter)
   {
      super(world,shooter);
   }
   
   
   @Override
   protected float getGravity()
   {return 0.07f;}
   
   
   @Override
   protected float getShootSpeed()
   {return 0.7f;}
   
   
   @Override
   protected float getPitchOffset()
   {return -20.0f;}
   
   
   @Override
   protected void onHit(PlacementEntry hit)
   {
      if (world.isRemote)
         return;
      world.playAuxSfx(2002,new BlockPos(this),0);
      // The total is 3 plus two draws of 0 to 4, so 3 to 11; getSplitAmount carves it into orb
      // sizes until none is left.
      int j =
         3 + world.rand.nextInt(5) +
         world.rand.nextInt(5);
      while (0 < j)
      {
         int k = XpOrb.getSplitAmount(j);
         j -= k;
         world.spawnEntity(new XpOrb(world,
                         posX,
                         posY,
                         posZ,
                         k));
      }
      setDead();
   }
   
}
