/*
 * Immutable grouping of a block position, its property holder and an NBT compound.
 */
package net;

class Bundle {

    public final BlockPos first;
    public final PropertyHolder second;
    public final NBTTagCompound third;

    public Bundle(BlockPos pos, PropertyHolder holder, NBTTagCompound nbt) {
        this.first = pos;
        this.second = holder;
        this.third = nbt;
    }

}
