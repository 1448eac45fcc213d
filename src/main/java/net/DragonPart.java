/*
 * A collidable sub-part of a larger Renderable: it takes its shape from the parent, sizes itself
 * from the given width and height, keeps no saved state, and hands any damage it takes to the
 * parent's tryAttach.
 */
package net;

public class DragonPart extends Entity2 {

    public final Renderable           parent;
    public final String           partName;

    public DragonPart(Renderable r, String partName, float w, float h) {
        super(r.getShape());
        setSize(w, h);
        parent = r;
        this.partName = partName;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound tagCompund) {
    }

    @Override
    protected void writeEntityToNBT(NBTTagCompound tagCompound) {
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(Material source, float amount) {
        return !isEntityInvulnerable(source) && (parent.tryAttach(this, source, amount));
    }

    @Override
    public boolean isEntityEqual(Entity2 entityIn) {
        // Equality matches the parent as well as the part itself, so a check against either object
        // succeeds.
        return this == entityIn || parent == entityIn;
    }

}
