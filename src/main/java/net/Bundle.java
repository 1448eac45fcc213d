package net;

class Bundle {

    public final BlockPos first;
    public final PropertyHolder second;
    public final CompoundTag third;

    public Bundle(BlockPos pos, PropertyHolder holder, CompoundTag nbt) {
        this.first = pos;
        this.second = holder;
        this.third = nbt;
    }

}
