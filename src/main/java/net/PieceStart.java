/*
 * Start piece of a layout. It holds an entry slot, the primary and secondary slot types offered to
 * later pieces, and the list of pieces placed so far. The random-seeded constructor fills both
 * type lists from StructureFactory2's arrays and sets each entry's count to zero before use.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class PieceStart extends HousePiece {
    public SlotInfo entry;
    public List<SlotInfo> primaryTypes;
    public List<SlotInfo> secondaryTypes;
    public List<StructureComponent> pieces = Lists.newArrayList();

    public PieceStart() {
    }

    public PieceStart(Random random, int x, int z) {
        super(random, x, z);
        String marker = StructureComponent.getTag();
        primaryTypes = Lists.newArrayList();

        SlotInfo[] types = StructureFactory2.getPrimaryTypes();
        boolean stoppedEarly = false;
        for (SlotInfo starter : types) {
            // Resets the count on each SlotInfo it receives, so the counting starts at zero for
            // this start piece.
            starter.count = 0;
            primaryTypes.add(starter);
            if (marker == null) {
                stoppedEarly = true;
                break;
            }
        }

        if (!stoppedEarly) {
            secondaryTypes = Lists.newArrayList();
            types = StructureFactory2.getSecondaryTypes();
        }

        // When the primary loop ran to the end, types now holds the secondary types.
        for (SlotInfo structure : types) {
            structure.count = 0;
            secondaryTypes.add(structure);
            if (marker == null) {
                break;
            }
        }
    }

    /**
     * Adds nothing to the parent's tag handling, so entry, the type lists and pieces are not saved
     * or restored here.
     */
    @Override
    protected void readAdditional(NBTTagCompound NBTTagCompound) {
        super.readAdditional(NBTTagCompound);
    }

    @Override
    protected void writeAdditional(NBTTagCompound NBTTagCompound) {
        super.writeAdditional(NBTTagCompound);
    }
}
