/*
 * Runs an A* search over grid points supplied by a path evaluator. Both findPath overloads reduce
 * the target to world coordinates and call findPathTo. findPathTo prepares the evaluator, runs the
 * search, then resets the evaluator. The search expands points from a binary heap keyed by score
 * and gives the finished route to buildPath as a parent chain. The heap and the successor array
 * are fields reused by every call, so one instance must not run two searches at once.
 */
package net;

/**
 * An implementation of the A* (A Star) algorithm, processes paths for entities.
 */
public class PathFinder
{
    /** The open set of points still to be searched */
    private BinaryHeap openSet = new BinaryHeap();

    /** The array of successor points that were evaluated */
    private GridPoint[] successors = new GridPoint[32];

    /** The path evaluator to use */
    private PathEvaluator evaluator;

    public PathFinder(PathEvaluator parEvaluator)
    {
        this.evaluator = parEvaluator;
    }

    public PathEntity findPath(WorldAccessor world, Entity2 start, Entity2 end, float maxDistance)
    {
        return this.findPathTo(world, start, end.posX, end.getEntityBoundingBox().minY, end.posZ, maxDistance);
    }

    public PathEntity findPath(WorldAccessor world, Entity2 start, BlockPos end, float maxDistance)
    {
        // Adding 0.5 aims at the centre of the block, so block (3, 64, -2) becomes target (3.5,
        // 64.5, -1.5).
        return this.findPathTo(
                world,
                start,
                end.getX() + 0.5F,
                end.getY() + 0.5F,
                end.getZ() + 0.5F,
                maxDistance);
    }

    private PathEntity findPathTo(WorldAccessor world, Entity2 start, double x, double y, double z, float maxDistance)
    {
        openSet.clear();
        // The evaluator is initialized before the start and goal nodes are looked up, and it is
        // reset only after the search has finished with them.
        evaluator.initialize(world, start);
        PathEntity result = search(
                start,
                evaluator.getStartNode(start),
                evaluator.getNodeAt(start, x, y, z),
                maxDistance);
        evaluator.reset();
        return result;
    }

    /**
     * Searches from the start point towards the goal, returning the path to the goal or,
     * if it cannot be reached, to the point that came closest to it.
     */
    private PathEntity search(Entity2 entity, GridPoint start, GridPoint goal, float maxDistance)
    {
        // Estimate holds the cost travelled so far and is zero at the start, while cost holds the
        // squared distance to the goal.
        start.estimate = 0.0F;
        start.cost = start.distanceSquared(goal);
        start.score = start.cost;
        String[] str = AbstractNavigation.getStrings();
        this.openSet.clear();
        this.openSet.insert(start);
        GridPoint currentPoint = start;

        while (!openSet.isEmpty())
        {
            GridPoint point1 = this.openSet.pop();

            if (str == null)
            {
                if (point1 == goal)
                {
                    return null;
                }

                return buildPath(start, currentPoint);
            }

            if (point1.equals(goal))
            {
                return buildPath(start, goal);
            }

            // Keeps the point nearest the goal seen so far, so a partial path can be built when
            // the goal is never popped.
            if (point1.distanceSquared(goal) < currentPoint.distanceSquared(goal))
            {
                currentPoint = point1;
            }

            point1.open = true;
            // The evaluator writes neighbours from index 0 and returns how many it wrote, so any
            // entries past that count are left over from earlier points.
            int result = this.evaluator.countNeighbors(this.successors, entity, point1, goal, maxDistance);

            for (int j = 0; j < result; ++j)
            {
                GridPoint point2 = this.successors[j];
                // This is the cost of reaching point2 through point1, summing squared step
                // distances.
                float f1 = point1.estimate + point1.distanceSquared(point2);

                // Only follow neighbours within range that are new or now reached more cheaply
                if (f1 < maxDistance * 2.0F && (!point2.hasIndex() || f1 < point2.estimate))
                {
                    point2.parent = point1;
                    point2.estimate = f1;
                    point2.cost = point2.distanceSquared(goal);

                    // A point already in the heap is re-keyed in place rather than inserted a
                    // second time.
                    if (point2.hasIndex())
                    {
                        this.openSet.updateKey(point2, point2.estimate + point2.cost);
                    }
                    else
                    {
                        point2.score = point2.estimate + point2.cost;
                        this.openSet.insert(point2);
                    }
                }
            }
        }

        // If no popped point came closer to the goal than the start, null is returned instead of a
        // path.
        if (currentPoint == start)
        {
            return null;
        }

        return buildPath(start, currentPoint);
    }

    private PathEntity buildPath(GridPoint point, GridPoint target)
    {
        String[] str = AbstractNavigation.getStrings();
        // The count starts at 1 for the target and adds one for each parent link, so a target with
        // two ancestors gives an array of 3, filled from the end so that index 0 holds the root.
        int j = 1;
        GridPoint point2 = target;

        for (; point2.parent != null; point2 = point2.parent)
        {
            ++j;
            if (str == null)
            {
                break;
            }
        }

        GridPoint[] apoint = new GridPoint[j];
        point2 = target;
        --j;
        apoint[j] = target;

        while (point2.parent != null)
        {
            point2 = point2.parent;
            --j;
            apoint[j] = point2;
            if (str == null)
            {
                break;
            }
        }

        return new PathEntity(apoint);
    }
}
