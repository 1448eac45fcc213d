package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class StructureGenerator
{
    private static final String[] pieceNames;

    public static void registerPieceTypes()
    {
        ObjectRegistry.registerPiece(StartRoomPiece.class,pieceNames[6]);
        ObjectRegistry.registerPiece(FarmhousePiece.class,pieceNames[3]);
        ObjectRegistry.registerPiece(TowerPiece2.class,pieceNames[12]);
        ObjectRegistry.registerPiece(StructureHut.class,pieceNames[8]);
        ObjectRegistry.registerPiece(VillageHouse.class,pieceNames[7]);
        ObjectRegistry.registerPiece(RoomPiece5.class,pieceNames[0]);
        ObjectRegistry.registerPiece(RoomPiece6.class,pieceNames[1]);
        ObjectRegistry.registerPiece(ShrinePiece2.class,pieceNames[10]);
        ObjectRegistry.registerPiece(StorehousePiece.class,pieceNames[9]);
        ObjectRegistry.registerPiece(WorldGenStartPiece.class,pieceNames[11]);
        ObjectRegistry.registerPiece(StructureBranch.class,pieceNames[4]);
        ObjectRegistry.registerPiece(SmallHouse.class,pieceNames[2]);
        ObjectRegistry.registerPiece(StructureBridgePiece.class,pieceNames[5]);
    }

    public static List<SpawnEntry2> buildPieceList(Random random, int start)
    {
        List<SpawnEntry2> entries = Lists.newArrayList();
        entries.add(new SpawnEntry2(RoomPiece5.class,4, MathHelper.randomRange(random,2+start,4+start*2)));
        entries.add(new SpawnEntry2(ShrinePiece2.class,20, MathHelper.randomRange(random,0+start,1+start)));
        entries.add(new SpawnEntry2(StartRoomPiece.class,20, MathHelper.randomRange(random,0+start,2+start)));
        String opaque = StructureComponent.opaque();

        entries.add(new SpawnEntry2(RoomPiece6.class,3,MathHelper.randomRange(random,2+start,5+start*3)));
        entries.add(new SpawnEntry2(VillageHouse.class,15,MathHelper.randomRange(random,0+start,2+start)));
        entries.add(new SpawnEntry2(FarmhousePiece.class,3,MathHelper.randomRange(random,1+start,4+start)));
        entries.add(new SpawnEntry2(TowerPiece2.class,3,MathHelper.randomRange(random,2+start,4+start*2)));
        entries.add(new SpawnEntry2(StorehousePiece.class,15,MathHelper.randomRange(random,0,1+start)));
        entries.add(new SpawnEntry2(SmallHouse.class,8,MathHelper.randomRange(random,0+start,3+start*2)));
        Iterator iterator = entries.iterator();

        while (iterator.hasNext())
        {
            try
            {
                if (opaque != null)
                {
                    SpawnEntry2 entry = (SpawnEntry2)iterator.next();

                    if (entry.maxCount != 0)
                    {
                        continue;
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            iterator.remove();

            if (opaque == null)
            {
                break;
            }
        }

        return entries;
    }

    /**
     * Returns the total weight of the given entries, or -1 when no limited entry is still below its maximum count.
     */
    private static int computeTotalWeight(List<SpawnEntry2> entries)
    {
        String opaque = StructureComponent.opaque();
        boolean hasRoom = false;
        int total = 0;
        SpawnEntry2 entry;

        for (Iterator iterator = entries.iterator(); iterator.hasNext(); total += entry.weight)
        {
            entry = (SpawnEntry2)iterator.next();

            try
            {
                if (opaque != null)
                {
                    if (entry.maxCount > 0)
                    {
                        if (entry.tick < entry.maxCount)
                        {
                            hasRoom = true;
                        }
                    }

                    continue;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            return entry.maxCount;
        }

        try
        {
            if (opaque != null)
            {
                return hasRoom ? total : -1;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        return total;
    }

    private static BranchingStructurePiece tryCreatePiece(WorldGenStartPiece world, SpawnEntry2 entry, List<StructureComponent> list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        String opaque = StructureComponent.opaque();
        Class pieceClass = entry.entityClass;
        BranchingStructurePiece piece = null;

        if (opaque != null)
        {
            try
            {
                if (pieceClass == RoomPiece5.class)
                {
                    if (opaque != null)
                    {
                        return RoomPiece5.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == ShrinePiece2.class)
                {
                    if (opaque != null)
                    {
                        return ShrinePiece2.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == StartRoomPiece.class)
                {
                    if (opaque != null)
                    {
                        return StartRoomPiece.createPiece(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == RoomPiece6.class)
                {
                    if (opaque != null)
                    {
                        return RoomPiece6.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == VillageHouse.class)
                {
                    if (opaque != null)
                    {
                        return VillageHouse.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == FarmhousePiece.class)
                {
                    if (opaque != null)
                    {
                        return FarmhousePiece.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == TowerPiece2.class)
                {
                    if (opaque != null)
                    {
                        return TowerPiece2.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (opaque != null)
        {
            try
            {
                if (pieceClass == StorehousePiece.class)
                {
                    if (opaque != null)
                    {
                        return StorehousePiece.create(world, list, random, x, y, z, direction, depth);
                    }
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }

            pieceClass = entry.entityClass;
        }

        if (pieceClass == SmallHouse.class)
        {
            piece = SmallHouse.createPiece(world, list, random, x, y, z, direction, depth);
        }

        return piece;
    }

    private static BranchingStructurePiece pickPiece(WorldGenStartPiece world, List<StructureComponent> list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        String opaque = StructureComponent.opaque();
        int totalWeight = computeTotalWeight(world.pieces);

        try
        {
            if (opaque != null && totalWeight <= 0)
            {
                return null;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        int attempts = 0;

        attempt:
        while (attempts < 5)
        {
            ++attempts;
            int remaining = random.nextInt(totalWeight);

            if (opaque == null)
            {
                break;
            }

            for (SpawnEntry2 entry : world.pieces)
            {
                remaining -= entry.weight;

                if (remaining >= 0)
                {
                    continue;
                }

                try
                {
                    if (!entry.isReadyAt(depth))
                    {
                        continue attempt;
                    }

                    // Avoid repeating the previously placed piece type while others remain
                    if (entry == world.parentPiece && world.pieces.size() > 1)
                    {
                        continue attempt;
                    }
                }
                catch (WrappedException e)
                {
                    throw unwrap(e);
                }

                BranchingStructurePiece piece = tryCreatePiece(world, entry, list, random, x, y, z, direction, depth);

                try
                {
                    if (piece == null)
                    {
                        continue;
                    }
                }
                catch (WrappedException e)
                {
                    throw unwrap(e);
                }

                ++entry.tick;
                world.parentPiece = entry;

                try
                {
                    if (!entry.isReady())
                    {
                        world.pieces.remove(entry);
                    }
                }
                catch (WrappedException e)
                {
                    throw unwrap(e);
                }

                return piece;
            }
        }

        IntBounds bounds = StructureHut.findBounds(world, list, random, x, y, z, direction);

        try
        {
            if (bounds != null)
            {
                return new StructureHut(world, depth, random, bounds, direction);
            }

            return null;
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }
    }

    private static StructureComponent tryPlaceBranch(WorldGenStartPiece world, List<StructureComponent> list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        String opaque = StructureComponent.opaque();
        boolean inRange = depth <= 50;

        if (opaque != null)
        {
            try
            {
                if (inRange)
                {
                    inRange = Math.abs(x - world.getBoundingBox().minX) <= 112;
                }

                if (inRange)
                {
                    inRange = Math.abs(z - world.getBoundingBox().minZ) <= 112;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }
        }

        if (!inRange)
        {
            return null;
        }

        StructureComponent piece = pickPiece(world, list, random, x, y, z, direction, depth + 1);

        try
        {
            if (opaque != null)
            {
                if (piece == null)
                {
                    return null;
                }
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        int centerX = (piece.boundingBox.minX + piece.boundingBox.maxX) / 2;
        int centerZ = (piece.boundingBox.minZ + piece.boundingBox.maxZ) / 2;
        int sizeX = piece.boundingBox.maxX - piece.boundingBox.minX;
        int sizeZ = piece.boundingBox.maxZ - piece.boundingBox.minZ;
        int size = sizeX;

        if (opaque != null)
        {
            try
            {
                size = sizeX > sizeZ ? sizeX : sizeZ;
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }
        }

        boolean valid = world.getWorld().isAreaWithin(centerX, centerZ, size / 2 + 4, ScatteredFeature.validBiomes);

        try
        {
            if (opaque == null)
            {
                return piece;
            }

            if (!valid)
            {
                return null;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        try
        {
            list.add(piece);
            world.children.add(piece);
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        return piece;
    }

    private static StructureComponent tryPlaceRoom(WorldGenStartPiece world, List<StructureComponent> list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        String opaque = StructureComponent.opaque();
        boolean inRange = depth <= 3 + world.depth;

        if (opaque != null)
        {
            try
            {
                if (inRange)
                {
                    inRange = Math.abs(x - world.getBoundingBox().minX) <= 112;
                }

                if (inRange)
                {
                    inRange = Math.abs(z - world.getBoundingBox().minZ) <= 112;
                }
            }
            catch (WrappedException e)
            {
                throw unwrap(e);
            }
        }

        if (!inRange)
        {
            return null;
        }

        IntBounds bounds = StructureBranch.findPieceBox(world, list, random, x, y, z, direction);

        try
        {
            if (opaque != null)
            {
                if (bounds == null)
                {
                    return null;
                }
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        if (bounds.minY <= 10)
        {
            return null;
        }

        StructureBranch branch = new StructureBranch(world, depth, random, bounds, direction);
        int centerX = (branch.boundingBox.minX + branch.boundingBox.maxX) / 2;
        int centerZ = (branch.boundingBox.minZ + branch.boundingBox.maxZ) / 2;
        int sizeX = branch.boundingBox.maxX - branch.boundingBox.minX;
        int sizeZ = branch.boundingBox.maxZ - branch.boundingBox.minZ;
        int size = sizeX;

        try
        {
            if (opaque != null)
            {
                size = sizeX > sizeZ ? sizeX : sizeZ;
            }
        }
        catch (WrappedException e)
        {
            try
            {
                throw unwrap(e);
            }
            catch (WrappedException inner)
            {
                throw unwrap(inner);
            }
        }

        try
        {
            boolean valid = world.getWorld().isAreaWithin(centerX, centerZ, size / 2 + 4, ScatteredFeature.validBiomes);

            if (opaque == null)
            {
                return branch;
            }

            if (!valid)
            {
                return null;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }

        list.add(branch);
        world.pendingChildren.add(branch);
        return branch;
    }

    static StructureComponent placeRoomPiece(WorldGenStartPiece world, List list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        return tryPlaceRoom(world, list, random, x, y, z, direction, depth);
    }

    static StructureComponent placeBranchPiece(WorldGenStartPiece world, List list, Random random, int x, int y, int z, Direction direction, int depth)
    {
        return tryPlaceBranch(world, list, random, x, y, z, direction, depth);
    }

    private static WrappedException unwrap(WrappedException e)
    {
        return e;
    }

    static
    {
        // Decodes the piece identifiers chunk by chunk
        String[] names = new String[13];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;

        decode:
        while (true)
        {
            int key = 125;
            ++offset;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int currentKey = key;
                int index = 0;

                while (true)
                {
                    if (charCount <= index)
                    {
                        String decoded = new String(chars).intern();

                        switch (currentStage)
                        {
                            case 0:
                                names[count++] = decoded;

                                if ((offset += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(offset);
                                    break;
                                }

                                break decode;

                            default:
                                names[count++] = decoded;

                                if ((offset += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(offset);
                                    continue decode;
                                }

                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0007';
                                offset = -1;
                                break;
                        }

                        key = 62;
                        ++offset;
                        chunk = encoded.substring(offset, offset + chunkLength);
                        stage = 0;
                        break;
                    }

                    char current = chars[index];
                    int mask;

                    switch (index % 7)
                    {
                        case 0:
                            mask = 91;
                            break;

                        case 1:
                            mask = 24;
                            break;

                        case 2:
                            mask = 42;
                            break;

                        case 3:
                            mask = 62;
                            break;

                        case 4:
                            mask = 100;
                            break;

                        case 5:
                            mask = 106;
                            break;

                        default:
                            mask = 49;
                    }

                    chars[index] = (char)(current ^ (currentKey ^ mask));
                    ++index;
                }
            }
        }

        pieceNames = names;
    }
}
