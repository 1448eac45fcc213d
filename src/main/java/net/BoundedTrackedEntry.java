/*
 * A TrackedEntry whose canTrack adds one condition: when StructureComponent.getFlag() is non-null,
 * value must also exceed 5, so 5 is rejected and 6 passes.
 */
package net;

final class BoundedTrackedEntry extends TrackedEntry {
    BoundedTrackedEntry(final Class entityClass, final int typeId, final int maxTicks) {
        super(entityClass, typeId, maxTicks);
    }

    @Override
    public boolean canTrack(final int value) {
        final String flag = StructureComponent.getFlag();
        return super.canTrack(value) && (flag == null || value > 5);
    }
}
