/*
 * A thrown projectile that deals zero damage to any entity it hits, or 3 to a SmokingCreature,
 * shows eight snowball particles at the impact point, and is then removed.
 */
package net;

public class ThrownSnowball extends AbstractProjectile
{
    public ThrownSnowball(World par1World)
    {
        super(par1World);
    }

    public ThrownSnowball(World par1World, Entity3 par2EntityLivingBase)
    {
        super(par1World, par2EntityLivingBase);
    }

    public ThrownSnowball(World par1World, double par2, double par4, double par6)
    {
        super(par1World, par2, par4, par6);
    }

    @Override
    protected void onHit(PlacementEntry result)
    {
        if (result.entity != null)
        {
            int extraDamage = 0;

            if ((result.entity instanceof SmokingCreature))
            {
                extraDamage = 3;
            }

            result.entity.attackEntityFrom(Material.createBetween(this, getShooter()), extraDamage);
        }

        for (int i = 0; i < 8; i++)
        {
            world.spawnParticle(ParticleType.SNOWBALL, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
        }

        // Only the server removes the entity; the particle loop above runs on both sides.
        if (!this.world.isRemote)
        {
            setDead();
        }
    }
}
