/*
 * A projectile sized 0.3125 by 0.3125 that cannot be collided with or damaged. When it hits
 * something it first reads a control flag. With no flag set and on the server, it damages the
 * entity it hit. If it hit no entity, it may instead set fire to the block next to the face it
 * hit. Each hit ends with the projectile removed.
 */
package net;

public class ProjectileEntity extends Player3 {

    /**
     * Game-rule key read in onHit to decide whether an Entity4 shooter may place fire; it is built
     * once in the static block below.
     */
    static final String RULE_NAME;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 119;
                    break;
                case 3:
                    mask = 34;
                    break;
                case 4:
                    mask = 12;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 20;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (94 ^ mask));
        }
        RULE_NAME = new String(chars).intern();
    }
    
    public ProjectileEntity(World world) {
        super(world);
        setSize(0.3125F, 0.3125F);
    }
    
    public ProjectileEntity(World world, Entity3 shooter, double dx, double dy, double dz) {
        super(world, shooter, dx, dy, dz);
        setSize(0.3125F, 0.3125F);
    }
    
    public ProjectileEntity(World world, double x, double y, double z, double dx, double dy, double dz) {
        super(world, x, y, z, dx, dy, dz);
        setSize(0.3125F, 0.3125F);
    }
    
    @Override
    protected void onHit(PlacementEntry placementEntry) {
        String state = ControlFlag.get();
        Entity2 target = this;
        // With no control flag, a client-side world skips the whole hit, so damage and fire are
        // handled on the server only.
        if (state == null) {
            if (world.isRemote) {
                return;
            }
            target = placementEntry.entity;
        }
        if (state != null || target != null) {
            // Deals 5 damage through a source built from this projectile and its shooter; the
            // boolean is what attackEntityFrom returned.
            boolean success = target.attackEntityFrom(Material.createStacked(this, shooter), 5F);
            if (state == null) {
                if (success) {
                    applyEnchantments(shooter, placementEntry.entity);
                    if (!placementEntry.entity.isEntityAlive()) {
                        placementEntry.entity.setFire(5);
                    }
                }
                // This return means that when an entity is hit, the block-fire code below is never
                // reached.
                setDead();
                return;
            }
            if (!success) {
                placementEntry.entity.setFire(5);
            }
        }
        boolean flag = true;
        boolean canPlace;
        if (state != null) {
            canPlace = shooter instanceof Entity4;
        } else {
            // Only an Entity4 shooter is subject to the game rule; any other shooter, or none,
            // leaves flag true, so fire may be placed.
            if (shooter != null && (shooter instanceof Entity4)) {
                flag = world.getGameRules().getBoolean(RULE_NAME);
            }
            canPlace = flag;
        }
        if (canPlace) {
            // Fire goes in the block one step along the hit face from the hit position, and only
            // if that block is air.
            BlockPos blockpos = placementEntry.getSettings().offset(placementEntry.facing);
            if (state == null && world.isAir(blockpos)) {
                world.setBlockState(blockpos, Blocks.FIRE.getDefaultState());
            }
        }
        setDead();
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
    
    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        return false;
    }
}
