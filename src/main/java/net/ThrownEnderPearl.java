/*
 * A thrown projectile that, on impact, moves whoever threw it to the impact point. onHit runs when
 * it strikes something: it ignores a hit on the entity passed to the two-argument constructor,
 * deals zero-strength damage to any other entity, spawns portal particles on both client and
 * server, and on the server relocates the shooter before removing itself. A player shooter is
 * moved only if their connection is open, they are in the same world and not sneaking; they then
 * take 5 damage, lose their fall distance and may get an endermite beside them. onUpdate removes
 * the pearl once a player shooter has died.
 */
package net;

public class ThrownEnderPearl extends AbstractProjectile {
    private Entity3 thrower;
    private static final String gameRuleKey;

    public ThrownEnderPearl(World word) {
        super(word);
    }

    public ThrownEnderPearl(World world, Entity3 ent) {
        super(world, ent);
        thrower = ent;
    }

    public ThrownEnderPearl(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(PlacementEntry result) {
        Entity3 shooter = getShooter();

        if (result.entity != null) {
            // Returning here also skips setDead, so the pearl stays alive after touching its own
            // thrower.
            if (result.entity == thrower) {
                return;
            }

            result.entity.attackEntityFrom(Material.createBetween(this, shooter), 0.0F);
        }

        for (int i = 0; i < 32; i++) {
            world.spawnParticle(ParticleType.PORTAL, this.posX, this.posY + this.random.nextDouble() * 2.0D, this.posZ, this.random.nextGaussian(), 0.0D, this.random.nextGaussian(), new int[0]);
        }

        if (!this.world.isRemote) {
            if ((shooter instanceof Player2)) {
                Player2 entityplayermp = (Player2)shooter;

                if ((entityplayermp.connection.getNetworkManager().isChannelOpen()) && (entityplayermp.world == this.world) && (!entityplayermp.isSneaking())) {
                    // A 5% chance per teleport, and only when the game rule named by gameRuleKey
                    // is on; the endermite takes the shooter's old position because this runs
                    // before setPosition.
                    if ((this.random.nextFloat() < 0.05F) && (this.world.getGameRules().getBoolean(gameRuleKey))) {
                        EndermiteEntity entitysilverfish = new EndermiteEntity(this.world);
                        entitysilverfish.setPersistent(true);
                        entitysilverfish.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
                        this.world.spawnEntity(entitysilverfish);
                    }

                    // Dismount first so the shooter is not left riding while being moved.
                    if (shooter.isRiding())
                    {
                        shooter.mountEntity(null);
                    }

                    shooter.setPosition(this.posX, this.posY, this.posZ);
                    shooter.fallDistance = 0.0F;
                    shooter.attackEntityFrom(Material.wool, 5.0F);
                }
            }
            else if (shooter != null)
            {
                // Non-player shooters are moved without the connection, world and sneaking checks
                // and take no damage.
                shooter.setPosition(this.posX, this.posY, this.posZ);
                shooter.fallDistance = 0.0F;
            }

            setDead();
        }
    }

    @Override
    public void onUpdate() {
        Entity3 shooter = getShooter();

        // A null or non-player shooter keeps the pearl ticking; only a dead player shooter ends
        // it.
        if ((shooter == null) || (!(shooter instanceof Player)) || (shooter.isEntityAlive()))
        {
            super.onUpdate();
        }
        else
        {
            setDead();
        }
    }

    static
    {
        char[] data = "".toCharArray();

        for (int counter = 0; counter < data.length; counter++) {
            int key;
            switch (counter % 7) {
            case 0:
                key = 6;
                break;
            case 1:
                key = 71;
                break;
            case 2:
                key = 7;
                break;
            case 3:
                key = 88;
                break;
            case 4:
                key = 70;
                break;
            case 5:
                key = 6;
                break;

            default:
                key = 26;
            }
            data[counter] = (char) (data[counter] ^ (8 ^ key));
        }
        gameRuleKey = new String(data).intern();
    }
}
