/*
 * Narrows the inherited tracking rule so that only values above four can be tracked.
 */
package net;

final class BoundedFilter extends TrackedEntry {
    BoundedFilter(Class type, int id, int count) {
        super(type, id, count);
    }

    @Override
    public boolean canTrack(int value) {
        return super.canTrack(value) && ((value > 4));
    }
}
