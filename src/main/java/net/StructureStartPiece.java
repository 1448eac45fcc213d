/*
 * Serves as the root piece of a generated structure. It holds the list of placed pieces, a tracked
 * holder and a child door piece. getCenter uses the child's center once one is set, and otherwise
 * StartRoom's.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StructureStartPiece extends StartRoom {
    public TrackedEntry holder;
    public AbstractDoorPiece child;
    public List<StructureComponent> pieces = Lists.newArrayList();

    public StructureStartPiece() {
    }

    public StructureStartPiece(int depth, Random random, int x, int z) {
        super(0, random, x, z);
    }

    @Override
    public BlockPos getCenter() {
        return this.child != null ? this.child.getCenter() : super.getCenter();
    }
}
