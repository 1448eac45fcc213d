/*
 * Entity predicate that accepts only Sheep while ReadyTimer.needsSetup() is false, and Sheep or
 * any EntityLiving while it is true.
 */
package net;

import com.google.common.base.Predicate;

class InstanceFilter implements Predicate<Entity2> {
    final Mob2 owner;

    InstanceFilter(Mob2 mob2) {
        this.owner = mob2;
    }

    @Override
    public boolean apply(Entity2 entity) {
        boolean value = ReadyTimer.needsSetup();
        boolean isSheep = entity instanceof Sheep;
        // The flag is read on every call, so one filter's answers change as that setup state
        // changes.
        if (!value) {
            return isSheep;
        }
        if (isSheep) {
            return true;
        }
        return entity instanceof EntityLiving;
    }
}
