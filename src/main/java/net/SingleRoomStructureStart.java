/*
 * Structure start that puts a CrossingPiece two blocks into the chunk and lets it add its
 * connected components. It then fits the bounds and moves the structure to a random height.
 */
package net;

import java.util.Random;

public class SingleRoomStructureStart
extends StructureComponent2 {
    public SingleRoomStructureStart() {
    }

    public SingleRoomStructureStart(World world, Random random, int n, int n2) {
        super(n, n2);
        CrossingPiece modCS1 = new CrossingPiece(0, random, (n << 4) + 2, (n2 << 4) + 2);
        this.children.add(modCS1);
        modCS1.addComponents(modCS1, this.children, random);
        this.recalculateBounds();
        this.moveToRandomHeight(world, random, 10);
    }
}
