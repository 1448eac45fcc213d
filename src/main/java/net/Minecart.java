/*
 * Defines a rideable cart entity. The two constructors only pass the world and optional position
 * to the parent. Right-clicking seats the clicking player, and a powered rail update throws off
 * the rider and jolts the cart. Both handlers read Guard.token() first. When it is non-null,
 * interactFirst just returns isRemote without mounting, and a powered onRailUpdate only calls
 * setBeenAttacked.
 */
package net;

public class Minecart
extends AbstractMinecart {
    public Minecart(World world) {
        super(world);
    }

    public Minecart(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public boolean interactFirst(Player player) {
        String guard = Guard.token();
        Minecart minecart = this;
        try {
            if (guard == null) {
                try {
                    // A cart already carrying a different player reports the click as handled
                    // without remounting. Any other foreign rider makes the click unhandled.
                    if (riddenByEntity != null && riddenByEntity instanceof Player && riddenByEntity != player) {
                        return true;
                    }
                    if (riddenByEntity != null && riddenByEntity != player) {
                        return false;
                    }
                }
                catch (WrappedException wrappedException) {
                    throw Minecart.rethrow(wrappedException);
                }
                try {
                    minecart = this;
                }
                catch (WrappedException wrappedException) {
                    throw Minecart.rethrow(wrappedException);
                }
            }
            try {
                boolean remote = minecart.world.isRemote;
                if (guard != null) return remote;
                // The client side claims the click without mounting, so mountEntity runs only
                // where isRemote is false.
                if (remote) return true;
            }
            catch (WrappedException wrappedException) {
                throw Minecart.rethrow(wrappedException);
            }
            player.mountEntity(this);
        }
        catch (WrappedException wrappedException) {
            throw Minecart.rethrow(wrappedException);
        }
        boolean result = true;
        return result;
    }

    @Override
    public void onRailUpdate(int x, int y, int z, boolean powered) {
        String guard = Guard.token();
        Minecart minecart = this;
        try {
            // An unpowered rail leaves the cart untouched, including skipping the setBeenAttacked
            // call at the end.
            if (!powered) return;
            try {
                minecart = this;
            }
            catch (WrappedException wrappedException) {
                throw Minecart.rethrow(wrappedException);
            }
            if (guard == null) {
                if (minecart.riddenByEntity != null) {
                    this.riddenByEntity.mountEntity((Entity2)null);
                }
                minecart = this;
                // A nonzero amplitude means a wobble is still active. Returning here skips the
                // jolt and setBeenAttacked, so further powered updates do not restart it.
                if (minecart.getRollingAmplitude() != 0) return;
                // Each jolt flips the direction, for example 1 becomes -1, before setting
                // amplitude 10 and damage 50.
                this.setRollingDirection(- this.getRollingDirection());
                this.setRollingAmplitude(10);
                this.setDamage(50.0f);
                minecart = this;
            }
        }
        catch (WrappedException wrappedException) {
            throw Minecart.rethrow(wrappedException);
        }
        minecart.setBeenAttacked();
    }

    @Override
    public Guard getMinecartType() {
        return Guard.RIDEABLE;
    }

    /**
     * Returns the exception unchanged so call sites can write throw rethrow(e).
     */
    private static WrappedException rethrow(WrappedException wrappedException) {
        return wrappedException;
    }
}
