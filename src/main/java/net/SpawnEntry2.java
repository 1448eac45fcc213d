/*
 * Holds a weighted spawn entry for a structure piece class, with a tick counter and a maxCount
 * cap, and reports whether the entry may still be used.
 */
package net;

public class SpawnEntry2
{
    public Class<? extends BranchingStructurePiece> entityClass;
    public final int weight;
    public int tick;
    public int maxCount;
    public SpawnEntry2(Class<? extends BranchingStructurePiece> entityClass, int weight, int maxCount)
    {
        this.entityClass = entityClass;
        this.weight = weight;
        this.maxCount = maxCount;
    }

    public boolean isReadyAt(int time)
    {
        String name = StructureComponent.getName ();

        // With no name from StructureComponent, only the lowest bit of maxCount decides, so 3
        // gives true and 4 gives false.
        if (name == null)
        {
            return (this.maxCount & 1) != 0;
        }

        // a maxCount of zero always passes
        return this.maxCount == 0 || this.tick < this.maxCount;
    }

    public boolean isReady()
    {
        String name = StructureComponent.getName ();

        // Same check as isReadyAt.
        if (name == null)
        {
            return (this.maxCount & 1) != 0;
        }

        // a maxCount of zero always passes
        return this.maxCount == 0 || this.tick < this.maxCount;
    }
}
