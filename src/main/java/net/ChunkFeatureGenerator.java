/*
 * Keeps per-item map data in the world's saved-data store under keys made from a prefix in the
 * string table plus the item's metadata, and paints that data from the terrain around the holder.
 * onUpdate runs only on the server: it calls getOrCreate, registers the holding player, and calls
 * populate when the gate allows. populate fills a 128 by 128 byte array one column slice per call
 * and notifies trackers of each changed pixel. onCreated copies a map into a fresh id at the next
 * scale, and addInformation reports the scale. The result of ItemStack.marker() gates most
 * branches.
 */
package net;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

public class ChunkFeatureGenerator extends EntityFactoryItem
{
    /**
     * Filled once by the static initializer; its eight entries are the data-key prefixes and the
     * tooltip text used below.
     */
    private static final String[] strings;

    /**
     * Returns its argument unchanged, so the catch blocks can write throw rethrow(e).
     */
    private static WrappedException rethrow(WrappedException e1)
    {
        return e1;
    }

    protected ChunkFeatureGenerator()
    {
        // Subtypes matter because the metadata is appended to the data key, so each damage value
        // points at its own saved map.
        setHasSubtypes(true);
    }

    /**
     * Loads by explicit id. When the marker is present and nothing is stored, it registers an
     * empty MapData under the same key, so later loads find it. Unlike getOrCreate, it sets no
     * scale or center.
     */
    public static MapData getOrCreateByIndex(int id, World world)
    {
        String s = strings[0] + id;
        String marker = ItemStack.marker();
        MapData mapData = (MapData)world.loadData(MapData.class, s);
        if(marker != null)
        {
            if(mapData == null)
            {
                mapData = new MapData(s);
                world.setData(s, mapData);
            }
        }
        return mapData;
    }

    /**
     * Returns stored data unchanged, and never creates data on the client. Only on the server,
     * with the marker present and nothing stored, does it allocate a new id and initialise the
     * data.
     */
    public MapData getOrCreate(ItemStack stack, World world)
    {
        String s = (strings[7] + stack.getMetadata());
        String marker = ItemStack.marker();
        MapData mapData = (MapData)world.loadData(MapData.class, s);
        try
        {
            if(marker == null)
                return mapData;
            if(mapData != null)
                return mapData;
            if(world.isRemote)
                return mapData;
            // The new unique id becomes the item's damage, so the metadata changes here.
            stack.setItemDamage(world.getUniqueDataId(strings[3]));
            // The key must be rebuilt after setItemDamage. Otherwise the new data would be saved
            // under the old, empty id.
            s = (strings[7] + stack.getMetadata());

            mapData = new MapData(s);
            // Scale 3 means 1 << 3 = 8 blocks per pixel, so the 128-pixel map spans 1024 blocks.
            mapData.scale = 3;
            mapData.setCenter(world.getWorldInfo().getBlockX(), world.getWorldInfo().getBlockZ(), mapData.scale);
            mapData.dimension = (byte) world.provider.getDimensionId();
            mapData.enable();
            world.setData(s, mapData);
        }
        catch (WrappedException e)
        {
            throw rethrow(e);
        }
        return mapData;
    }

    public void populate(World world, Entity2 entity, MapData mapData)
    {
        String marker = ItemStack.marker();
        int value = world.provider.getDimensionId();
        if(marker != null)
        {
            if(value != mapData.dimension)
            {
                return;
            }
            if(!(entity instanceof Player))
            {
                return;
            }
            // Blocks per pixel, for example 8 at scale 3. Without the marker the value stays the
            // dimension id, which is then used as the divisor.
            value = 1 << mapData.scale;
        }
        final int i = value;
        final int centerX = mapData.centerX;
        final int centerZ = mapData.centerZ;
        // Player position in map pixels, with the center at pixel 64. For example, 100 blocks east
        // of the center at i = 8 gives 100 / 8 + 64 = 76.
        final int playerPixelX = MathHelper.floor(entity.posX - (double) centerX) / i + 64;
        final int playerPixelZ = MathHelper.floor(entity.posZ - (double) centerZ) / i + 64;
        // At i = 8 this is 16 pixels; a world with a ceiling halves it to 8.
        int radius = 128 / i;
        if(marker == null)
        {
            radius = world.provider.hasCeiling() ? 1 : 0;
        }
        else if(world.provider.hasCeiling())
        {
            radius /= 2;
        }
        final RegionTracker tracker = mapData.getOrCreateTracker((Player)entity);
        ++tracker.index;
        boolean flag = false;
        // The low four bits pick which column residue is refreshed on this call. For example,
        // index 35 gives 3, so columns 3, 19, 35 and so on are scanned.
        int indexMask = tracker.index & 0xf;
        for(int pixelX = playerPixelX - radius + 1; pixelX < playerPixelX + radius; ++pixelX)
        {
            if(marker == null)
            {
                // without the marker the scan never moves past this column
                while(true)
                {
                }
            }
            // only every 16th column is refreshed per tick, plus the one after a change
            if(((pixelX & 0xf) == indexMask) || flag)
            {
                flag = false;
                // Reset per column. Each pixel is shaded against the pixel above it in the same
                // column.
                double previousHeight = 0.0D;
                for(int pixelZ = playerPixelZ - radius - 1; pixelZ < playerPixelZ + radius; ++pixelZ)
                {
                    if(pixelX >= 0 && pixelZ >= -1 && pixelX < 128 && pixelZ < 128)
                    {
                        final int dx = pixelX - playerPixelX;
                        final int dz = pixelZ - playerPixelZ;
                        final boolean outsideInner = (dx * dx + dz * dz > (radius - 2) * (radius - 2));
                        // World block for this pixel. With centerX 0, i = 8 and pixelX 76, this is
                        // (0 + 76 - 64) * 8 = 96.
                        final int blockX = (centerX / i + pixelX - 64) * i;
                        final int blockZ = (centerZ / i + pixelZ - 64) * i;
                        final Multiset multiset = HashMultiset.create();
                        final Chunk chunk = world.getChunk(new BlockPos(blockX, 0, blockZ));
                        // An empty chunk leaves the pixel's old color and does not update
                        // previousHeight.
                        if(!chunk.isEmpty())
                        {
                            final int localX = blockX & 0xf;
                            final int localZ = blockZ & 0xf;
                            int waterDepth = 0;
                            double height = 0.0D;
                            if(world.provider.hasCeiling())
                            {
                                // no sky: a fixed dirt/stone pattern derived from the position
                                final int hash = blockX + blockZ * 231871;
                                // One bit of a position hash chooses dirt with 10 votes or stone
                                // with 100. Height is fixed at 100, so only the checkerboard term
                                // shades these pixels.
                                if(((hash * hash * 31287121 + hash * 11 >> 20) & 0x1) == 0)
                                {
                                    multiset.add(Blocks.DIRT.getMapColor(Blocks.DIRT.getDefaultState().withValue(DirtBlock.VARIANT, DirtVariant.DIRT)), 10);
                                }
                                else
                                {
                                    multiset.add(Blocks.STONE.getMapColor(Blocks.STONE.getDefaultState().withValue(StoneVariantBlock.VARIANT, StoneVariant2.STONE)), 100);
                                }
                                height = 100.0D;
                            }
                            else
                            {
                                final MutableBlockPos blockpos$mutableblockpos = new MutableBlockPos();
                                // Samples an i by i block area starting at localX and localZ. When
                                // i is a power of two no larger than 16, localX is a multiple of
                                // i, so the area stays inside this chunk.
                                for(int x = 0; x < i; ++x)
                                {
                                    for(int z = 0; z < i; ++z)
                                    {
                                        // One is added because the do-loop decrements before
                                        // reading, so the first block checked sits at the height
                                        // value. The walk continues down past COLOR_0 blocks until
                                        // a colored block is found or y reaches 0.
                                        int y = chunk.getHeightValue(x + localX, z + localZ) + 1;
                                        PropertyHolder iblockstate = Blocks.AIR.getDefaultState();
                                        if(y > 1)
                                        {
                                            do
                                            {
                                                --y;
                                                iblockstate = chunk.getBlockState(blockpos$mutableblockpos.set(x + localX, y, z + localZ));
                                            }
                                            while(iblockstate.getBlockType().getMapColor(iblockstate) == MapColor.COLOR_0 && y > 0);
                                            if(y > 0 && iblockstate.getBlockType().getMaterial().blocksLight())
                                            {
                                                // count the liquid column below the surface
                                                int depthY = y - 1;
                                                Block block;
                                                do
                                                {
                                                    // The post-decrement means at least one block is
                                                    // always counted, even when the first one fails the
                                                    // material test.
                                                    block = chunk.getBlock(x + localX, depthY--, z + localZ);
                                                    ++waterDepth;
                                                }
                                                while(depthY > 0 && block.getMaterial().blocksLight());
                                            }
                                        }
                                        // Each of the i * i samples adds y / (i * i), so height
                                        // ends as the average surface level.
                                        height += (double) y / (i * i);
                                        multiset.add(iblockstate.getBlockType().getMapColor(iblockstate));
                                    }
                                }
                            }
                            // Integer division averages the depth over the samples and drops any
                            // fraction.
                            waterDepth /= i * i;
                            // Slope plus a checkerboard term of plus or minus 0.2. For example,
                            // height 70 against 68 at i = 8 gives 2 * 4 / 12 = 0.667, so the
                            // result is 0.867 or 0.467, which means brightness 2 or 1.
                            final double shade = (height - previousHeight) * 4.0D / (i + 4) + ((pixelX + pixelZ & 0x1) - 0.5D) * 0.4D;
                            int brightness = 1;
                            if(shade > 0.6)
                            {
                                brightness = 2;
                            }
                            if(shade < -0.6)
                            {
                                brightness = 0;
                            }
                            // copyHighestCountFirst orders colors by vote count, so the first is
                            // the majority color. COLOR_0 is used if there are no votes.
                            final MapColor mapColor = (MapColor)Iterables.getFirst(Multisets.copyHighestCountFirst(multiset), MapColor.COLOR_0);
                            // For this color, brightness comes from depth instead of slope. Depth
                            // 0 on an even square gives 0, which is under 0.5, so brightness 2.
                            // Depth 3 on an odd square gives 0.5, so brightness 1.
                            if(mapColor == MapColor.COLOR_12)
                            {
                                double depthShade = waterDepth * 0.1D + (pixelX + pixelZ & 0x1) * 0.2D;
                                brightness = 1;
                                if(depthShade < 0.5)
                                {
                                    brightness = 2;
                                }
                                if(depthShade > 0.9)
                                {
                                    brightness = 0;
                                }
                            }
                            // Updated even when the pixel is not written, so the next row still
                            // compares against this one.
                            previousHeight = height;
                            if(pixelZ >= 0 && dx * dx + dz * dz < radius * radius &&
                                (!outsideInner || (pixelX + pixelZ & 0x1) != 0))
                            {
                                final byte oldColor = mapData.colors[pixelX + pixelZ * 128];
                                // Four shades per color index. For example, index 12 with
                                // brightness 2 stores 50.
                                final byte newColor = (byte) (mapColor.index * 4 + brightness);
                                if(oldColor != newColor)
                                {
                                    mapData.colors[pixelX + pixelZ * 128] = newColor;
                                    // Only changed pixels notify trackers, which limits update
                                    // traffic.
                                    mapData.updateTrackers(pixelX, pixelZ);
                                    flag = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Server only. With the marker, any player holding the item is registered with the map on
     * every call, but populate runs only while the item is selected.
     */
    @Override
    public void onUpdate(ItemStack stack, World world, Entity2 entity, int slot, boolean selected)
    {
        String marker = ItemStack.marker();
        if(!world.isRemote)
        {
            MapData mapData = getOrCreate(stack, world);
            boolean shouldPopulate = entity instanceof Player;
            if(marker != null)
            {
                if(shouldPopulate)
                {
                    Player entityPlayer = (Player) entity;
                    mapData.addPlayer(entityPlayer, stack);
                }
                shouldPopulate = selected;
            }
            if(shouldPopulate)
            {
                populate(world, entity, mapData);
            }
        }
    }

    @Override
    public Codec createEntity(ItemStack stack, World world, Player player)
    {
        MapData mapData = getOrCreate(stack, world);
        // The packet is built from data that getOrCreate may have just created and given a new id.
        return mapData.getUpdatePacket(stack, world, player);
    }

    /**
     * With the marker, scaling needs a tag compound whose boolean entry is true. Without it, any
     * tag compound triggers scaling.
     */
    @Override
    public void onCreated(ItemStack stack, World world, Player player)
    {
        String marker = ItemStack.marker();
        boolean scaleUp = stack.hasTagCompound();
        if(marker != null)
        {
            if(!scaleUp)
            {
                return;
            }
            scaleUp = stack.getTagCompound().getBoolean(strings[4]);
        }
        if(scaleUp)
        {
            // Read before setItemDamage, so the source data still comes from the old id.
            final MapData mapData = Items.FILLED_MAP.getOrCreate(stack, world);
            stack.setItemDamage(world.getUniqueDataId(strings[6]));
            final MapData mapData2 = new MapData((strings[7] + stack.getMetadata()));
            // One scale step up, capped at 4 when the marker is present. For example, 3 becomes 4,
            // and 4 stays 4.
            mapData2.scale = (byte)(mapData.scale + 1);
            if(marker != null)
            {
                if(mapData2.scale > 4)
                    mapData2.scale = 4;
                mapData2.setCenter(mapData.centerX, mapData.centerZ, mapData2.scale);
                mapData2.dimension = mapData.dimension;
            }
            mapData2.enable();
            // Saved under the key built from the new metadata, so the item now refers to the copy.
            world.setData(strings[7] + stack.getMetadata(), mapData2);
        }
    }

    @Override
    public void addInformation(ItemStack stack, Player player, List<String> list, boolean advanced)
    {
        String marker = ItemStack.marker();
        // Runs before the advanced check, so it can create data even when nothing is shown.
        MapData mapData = getOrCreate(stack, player.world);
        final boolean debug = advanced;
        try
        {
            if(!debug)
            {
                return;
            }
            if(mapData == null)
            {
                list.add(strings[1]);
                if(marker != null)
                {
                    return;
                }
            }
            // Blocks per pixel, for example 8 at scale 3.
            list.add(strings[5] + (1 << mapData.scale));
            list.add(strings[2] + mapData.scale + "" + 4 + "");
        }
        catch (WrappedException e)
        {
            throw rethrow(e);
        }
    }

    /**
     * Each character of a chunk is XORed with the key and a mask chosen by its position mod 7, and
     * the result is interned into the next slot. offset starts at -1 so the first chunk begins at
     * 0. After each chunk, offset lands on the next length character, which the following
     * increment skips. A second block with another key fills the remaining slots.
     */
    static
    {
        String[] decoded = new String[8];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 4;
        int offset = -1;
        int key = 92;
        while(true)
        {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            for(int j = 0; j < chars.length; j++)
            {
                int mask;
                switch(j % 7)
                {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 73;
                        break;
                    case 3:
                        mask = 124;
                        break;
                    case 4:
                        mask = 1;
                        break;
                    case 5:
                        mask = 79;
                        break;
                    default:
                        mask = 93;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if(offset < dataLength)
            {
                // the next chunk's length is stored right before it
                chunkLength = data.charAt(offset);
                continue;
            }
            if(key == 120)
            {
                break;
            }
            // second block of strings uses another key
            data = "";
            dataLength = data.length();
            chunkLength = 3;
            offset = -1;
            key = 120;
        }
        strings = decoded;
    }
}
