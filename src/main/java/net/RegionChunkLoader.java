package net;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegionChunkLoader implements WorldTickable, Readiness
{
    private static final Logger LOGGER;
    private Map<ChunkPos, NBTTagCompound> pendingChunks;
    private Set<ChunkPos> savingChunks;
    private final File directory;
    private boolean flushing;
    private static final String[] STRINGS;
    
    public RegionChunkLoader(final File dir) {
        this.pendingChunks = new ConcurrentHashMap<ChunkPos, NBTTagCompound>();
        this.savingChunks = Collections.newSetFromMap(new ConcurrentHashMap<ChunkPos, Boolean>());
        this.flushing = false;
        this.directory = dir;
    }
    
    @Override
    public Chunk createTile(final World world, final int chunkX, final int chunkZ) throws IOException {
        final Entity2[] cache = ChunkBlockStorage.getCache();
        final ChunkPos chunkCoordinates = new ChunkPos(chunkX, chunkZ);
        NBTTagCompound nbttagcompound = this.pendingChunks.get(chunkCoordinates);
        if (nbttagcompound == null) {
            final DataInputStream datainputstream = RegionFileCache.getDataInputStream(this.directory, chunkX, chunkZ);
            if (cache == null && datainputstream == null) {
                return null;
            }
            nbttagcompound = DataStore.readStream(datainputstream);
        }
        return this.readChunk(world, chunkX, chunkZ, nbttagcompound);
    }
    
    protected Chunk readChunk(final World world, final int chunkX, final int chunkZ, final NBTTagCompound tag) {
        final Entity2[] cache = ChunkBlockStorage.getCache();
        if (cache == null) {
            if (!tag.hasType(RegionChunkLoader.STRINGS[33], 10)) {
                RegionChunkLoader.LOGGER.error(RegionChunkLoader.STRINGS[6] + chunkX + "" + chunkZ + RegionChunkLoader.STRINGS[15]);
                return null;
            }
        }
        final NBTTagCompound levelTag = tag.getCompound(RegionChunkLoader.STRINGS[33]);
        if (cache != null) {
            return null;
        }
        if (!levelTag.hasType(RegionChunkLoader.STRINGS[7], 9)) {
            RegionChunkLoader.LOGGER.error(RegionChunkLoader.STRINGS[40] + chunkX + "" + chunkZ + RegionChunkLoader.STRINGS[9]);
            return null;
        }
        Chunk chunk = this.readChunkFromTag(world, levelTag);
        if (!chunk.isAt(chunkX, chunkZ)) {
            RegionChunkLoader.LOGGER.error(RegionChunkLoader.STRINGS[40] + chunkX + "" + chunkZ + RegionChunkLoader.STRINGS[42] + chunkX + RegionChunkLoader.STRINGS[29] + chunkZ + RegionChunkLoader.STRINGS[8] + chunk.xPosition + RegionChunkLoader.STRINGS[11] + chunk.zPosition + "");
            levelTag.putInt(RegionChunkLoader.STRINGS[25], chunkX);
            levelTag.putInt(RegionChunkLoader.STRINGS[46], chunkZ);
            chunk = this.readChunkFromTag(world, levelTag);
        }
        return chunk;
    }
    
    @Override
    public void writeTile(final World world, final Chunk chunk) throws ResourceException, IOException {
        world.checkSessionLock();
        try {
            final NBTTagCompound nbttagcompound = new NBTTagCompound();
            final NBTTagCompound nbttagcompound2 = new NBTTagCompound();
            nbttagcompound.put(RegionChunkLoader.STRINGS[45], nbttagcompound2);
            this.writeChunkToTag(chunk, world, nbttagcompound2);
            this.queueChunkSave(chunk.getPos(), nbttagcompound);
        }
        catch (Exception exception) {
            RegionChunkLoader.LOGGER.error(RegionChunkLoader.STRINGS[14], exception);
        }
    }
    
    protected void queueChunkSave(final ChunkPos chunkcoordinates, final NBTTagCompound nbttagcompound) {
        final Entity2[] cache = ChunkBlockStorage.getCache();
        if (cache != null) {
            return;
        }
        this.pendingChunks.put(chunkcoordinates, nbttagcompound);
        AsyncTaskQueue.getInstance().register(this);
    }
    
    @Override
    public boolean isReady() {
        final Entity2[] cache = ChunkBlockStorage.getCache();
        if (cache == null && this.pendingChunks.isEmpty()) {
            if (this.flushing) {
                RegionChunkLoader.LOGGER.info(RegionChunkLoader.STRINGS[27], new Object[] { this.directory.getName() });
            }
            return false;
        }
        // with a set cache the map itself is cast, which fails
        final ChunkPos chunkcoordinates = (ChunkPos) (cache != null ? (Object) this.pendingChunks : this.pendingChunks.keySet().iterator().next());
        try {
            this.savingChunks.add(chunkcoordinates);
            final NBTTagCompound nbttagcompound = this.pendingChunks.remove(chunkcoordinates);
            if (nbttagcompound == null) {
                return true;
            }
            try {
                this.writeChunkFile(chunkcoordinates, nbttagcompound);
            }
            catch (Exception exception) {
                RegionChunkLoader.LOGGER.error(RegionChunkLoader.STRINGS[37], exception);
            }
            return true;
        }
        finally {
            this.savingChunks.remove(chunkcoordinates);
        }
    }
    
    private void writeChunkFile(final ChunkPos chunkcoordinates, final NBTTagCompound nbttagcompound) throws IOException {
        final DataOutputStream dataoutputstream = RegionFileCache.getDataOutputStream(this.directory, chunkcoordinates.chunkX, chunkcoordinates.chunkZ);
        DataStore.writeData(nbttagcompound, (DataOutput) dataoutputstream);
        dataoutputstream.close();
    }
    
    @Override
    public void readTile(final World world, final Chunk chunk) throws IOException {
    }
    
    @Override
    public void init() {
    }
    
    @Override
    public void reset() {
        try {
            this.flushing = true;
            while (this.isReady()) {}
        }
        finally {
            this.flushing = false;
        }
    }
    
    private void writeChunkToTag(final Chunk chunk, final World world, final NBTTagCompound tag) {
        tag.putByte("", (byte)1);
        tag.putInt(RegionChunkLoader.STRINGS[19], chunk.xPosition);
        final Entity2[] cache = ChunkBlockStorage.getCache();
        tag.putInt(RegionChunkLoader.STRINGS[17], chunk.zPosition);
        tag.putLong(RegionChunkLoader.STRINGS[4], world.getTime());
        tag.putLong(RegionChunkLoader.STRINGS[13], chunk.getLastUpdate());
        tag.putLong(RegionChunkLoader.STRINGS[34], chunk.getInhabitedTime());
        tag.putBoolean(RegionChunkLoader.STRINGS[18], chunk.isLightPopulated());
        tag.putBoolean(RegionChunkLoader.STRINGS[32], chunk.isTerrainPopulated());
        final ChunkBlockStorage[] storages = chunk.getBlockStorage();
        final ListTag sectionList = new ListTag();
        final boolean hardcore = world.provider.hasCeiling();
        final boolean flag = cache == null ? !hardcore : hardcore;
        sections: {
            for (final ChunkBlockStorage storage : storages) {
                if (cache != null) {
                    break sections;
                }
                if (storage == null) {
                    continue;
                }
                final NBTTagCompound sectionTag = new NBTTagCompound();
                sectionTag.putByte("", (byte)(storage.getSectionY() >> 4 & 0xFF));
                final byte[] blocks = new byte[storage.getBlockIds().length];
                final NibbleArray2 data = new NibbleArray2();
                NibbleArray2 add = null;
                for (int index = 0; index < storage.getBlockIds().length; ++index) {
                    final char blockId = storage.getBlockIds()[index];
                    final int x = index & 0xF;
                    final int y = index >> 8 & 0xF;
                    final int z = index >> 4 & 0xF;
                    if (blockId >> 12 != 0) {
                        if (add == null) {
                            add = new NibbleArray2();
                        }
                        add.setNibble(x, y, z, blockId >> 12);
                    }
                    blocks[index] = (byte)(blockId >> 4 & 0xFF);
                    data.setNibble(x, y, z, blockId & 0xF);
                }
                sectionTag.putByteArray(RegionChunkLoader.STRINGS[43], blocks);
                sectionTag.putByteArray(RegionChunkLoader.STRINGS[10], data.getData());
                if (add != null) {
                    sectionTag.putByteArray(RegionChunkLoader.STRINGS[30], add.getData());
                }
                sectionTag.putByteArray(RegionChunkLoader.STRINGS[39], storage.getBlockLightArray().getData());
                if (flag) {
                    sectionTag.putByteArray(RegionChunkLoader.STRINGS[44], storage.getSkyLightArray().getData());
                }
                else {
                    sectionTag.putByteArray(RegionChunkLoader.STRINGS[1], new byte[storage.getBlockLightArray().getData().length]);
                }
                sectionList.add(sectionTag);
            }
            tag.put(RegionChunkLoader.STRINGS[36], sectionList);
            tag.putIntArray(RegionChunkLoader.STRINGS[31], chunk.getHeightMap());
            chunk.setHasEntities(false);
        }
        final ListTag entityList = new ListTag();
        entities: {
            for (int m = 0; m < chunk.getEntityLists().length; ++m) {
                if (cache != null) {
                    break entities;
                }
                for (final Entity2 entity : chunk.getEntityLists()[m]) {
                    final NBTTagCompound entityTag = new NBTTagCompound();
                    if (entity.riddenByEntity == null && entity.writeMountToNBT(entityTag)) {
                        chunk.setHasEntities(true);
                        entityList.add(entityTag);
                    }
                }
            }
            tag.put(RegionChunkLoader.STRINGS[38], entityList);
        }
        final ListTag tileList = new ListTag();
        final Iterator<TileEntityBase> tileIterator = chunk.getTileEntityMap().values().iterator();
        while (tileIterator.hasNext()) {
            final TileEntityBase tileentity = tileIterator.next();
            final NBTTagCompound tileTag = new NBTTagCompound();
            tileentity.writeToNBT(tileTag);
            tileList.add(tileTag);
            if (cache != null) {
                break;
            }
        }
        tag.put(RegionChunkLoader.STRINGS[24], tileList);
        final List<OrderedEntry> list = world.getPendingTicks(chunk, false);
        if (list != null) {
            final long time = world.getTime();
            final ListTag tickList = new ListTag();
            final Iterator<OrderedEntry> tickIterator = list.iterator();
            while (tickIterator.hasNext()) {
                final OrderedEntry nextticklistentry = tickIterator.next();
                final NBTTagCompound tickTag = new NBTTagCompound();
                final NamespacedId resourcelocation = Block.REGISTRY.getKey(nextticklistentry.getValue());
                if (cache != null) {
                    tickTag.put("", tickList);
                    return;
                }
                tickTag.putString("", resourcelocation == null ? "" : resourcelocation.toString());
                tickTag.putInt("", nextticklistentry.position.getX());
                tickTag.putInt("", nextticklistentry.position.getY());
                tickTag.putInt("", nextticklistentry.position.getZ());
                tickTag.putInt("", (int)(nextticklistentry.time - time));
                tickTag.putInt("", nextticklistentry.priority);
                tickList.add(tickTag);
            }
            tag.put(RegionChunkLoader.STRINGS[5], tickList);
        }
    }
    
    private Chunk readChunkFromTag(final World world, final NBTTagCompound tag) {
        final int chunkX = tag.getInt(RegionChunkLoader.STRINGS[25]);
        final Entity2[] cache = ChunkBlockStorage.getCache();
        final int chunkZ = tag.getInt(RegionChunkLoader.STRINGS[46]);
        final Chunk chunk = new Chunk(world, chunkX, chunkZ);
        chunk.setBiomes(tag.getIntArray(RegionChunkLoader.STRINGS[23]));
        chunk.setLightPopulated(tag.getBoolean(RegionChunkLoader.STRINGS[47]));
        chunk.setTerrainPopulated(tag.getBoolean(RegionChunkLoader.STRINGS[2]));
        chunk.setInhabitedTime(tag.getLong(RegionChunkLoader.STRINGS[20]));
        final ListTag sectionList = tag.getList(RegionChunkLoader.STRINGS[7], 10);
        final ChunkBlockStorage[] storages = new ChunkBlockStorage[16];
        final boolean hardcore = world.provider.hasCeiling();
        final boolean flag = cache == null ? !hardcore : hardcore;
        String entityKey = RegionChunkLoader.STRINGS[21];
        int entityType = 10;
        boolean hasLightData;
        sections: {
            for (int k = 0; k < sectionList.size(); ++k) {
                final NBTTagCompound sectionTag = sectionList.getCompound(k);
                final byte sectionY = sectionTag.getByte("");
                final ChunkBlockStorage storage = new ChunkBlockStorage(sectionY << 4, flag);
                final byte[] blocks = sectionTag.getByteArray(RegionChunkLoader.STRINGS[3]);
                final NibbleArray2 data = new NibbleArray2(sectionTag.getByteArray(RegionChunkLoader.STRINGS[35]));
                final boolean hasAdd = sectionTag.hasType(RegionChunkLoader.STRINGS[26], 7);
                if (cache != null) {
                    hasLightData = hasAdd;
                    break sections;
                }
                final NibbleArray2 add = hasAdd ? new NibbleArray2(sectionTag.getByteArray(RegionChunkLoader.STRINGS[26])) : null;
                final char[] blockIds = new char[blocks.length];
                for (int index = 0; index < blockIds.length; ++index) {
                    final int x = index & 0xF;
                    final int y = index >> 8 & 0xF;
                    final int z = index >> 4 & 0xF;
                    final int high = add == null ? 0 : add.getNibble(x, y, z);
                    blockIds[index] = (char)(high << 12 | (blocks[index] & 0xFF) << 4 | data.getNibble(x, y, z));
                }
                storage.setBlockIds(blockIds);
                storage.setBlockLightArray(new NibbleArray2(sectionTag.getByteArray(RegionChunkLoader.STRINGS[16])));
                if (flag) {
                    storage.setSkyLightArray(new NibbleArray2(sectionTag.getByteArray(RegionChunkLoader.STRINGS[1])));
                }
                storage.recalculateCounts();
                storages[sectionY] = storage;
            }
            chunk.setBlockStorage(storages);
            if (cache != null) {
                entityKey = RegionChunkLoader.STRINGS[28];
                entityType = 7;
                hasLightData = false;
            }
            else {
                hasLightData = tag.hasType(RegionChunkLoader.STRINGS[28], 7);
            }
        }
        if (hasLightData) {
            chunk.setLightData(tag.getByteArray(RegionChunkLoader.STRINGS[28]));
        }
        final ListTag entityList = tag.getList(entityKey, entityType);
        final ListTag tileList;
        if (cache != null) {
            tileList = entityList;
        }
        else {
            if (entityList != null) {
                for (int m = 0; m < entityList.size(); ++m) {
                    final NBTTagCompound entityTag = entityList.getCompound(m);
                    final Entity2 entity = EntityRegistry.createEntityFromNbt(entityTag, world);
                    chunk.setHasEntities(true);
                    if (entity == null) {
                        continue;
                    }
                    chunk.addEntity(entity);
                    Entity2 rider = entity;
                    for (NBTTagCompound ridingTag = entityTag; ridingTag.hasType(RegionChunkLoader.STRINGS[41], 10); ridingTag = ridingTag.getCompound(RegionChunkLoader.STRINGS[0])) {
                        final Entity2 mount = EntityRegistry.createEntityFromNbt(ridingTag.getCompound(RegionChunkLoader.STRINGS[0]), world);
                        if (mount != null) {
                            chunk.addEntity(mount);
                            rider.mountEntity(mount);
                        }
                        rider = mount;
                    }
                }
            }
            tileList = tag.getList(RegionChunkLoader.STRINGS[22], 10);
        }
        if (tileList != null) {
            for (int m = 0; m < tileList.size(); ++m) {
                final TileEntityBase tileentity = TileEntityBase.createFromNBT(tileList.getCompound(m));
                if (cache != null) {
                    return chunk;
                }
                if (tileentity != null) {
                    chunk.addTileEntity(tileentity);
                }
            }
        }
        if (cache == null && !tag.hasType(RegionChunkLoader.STRINGS[12], 9)) {
            return chunk;
        }
        final ListTag tickList = tag.getList(RegionChunkLoader.STRINGS[12], cache != null ? 9 : 10);
        if (tickList != null) {
            for (int index = 0; index < tickList.size(); ++index) {
                final NBTTagCompound tickTag = tickList.getCompound(index);
                final boolean named = tickTag.hasType("", 8);
                final Block block;
                if (cache != null) {
                    block = Block.getBlockById(named ? 1 : 0);
                }
                else if (named) {
                    block = Block.getBlockByName(tickTag.getString(""));
                }
                else {
                    block = Block.getBlockById(tickTag.getInt(""));
                }
                world.scheduleBlockUpdate(new BlockPos(tickTag.getInt(""), tickTag.getInt(""), tickTag.getInt("")), block, tickTag.getInt(""), tickTag.getInt(""));
                if (cache != null) {
                    break;
                }
            }
        }
        return chunk;
    }
    
    // Fills the string table
    static {
        final String[] decoded = new String[48];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char partLength = '\u0006';
        int offset = -1;
        int seed = 118;
        boolean lastPart = false;
        while (true) {
            ++offset;
            final char[] chars = source.substring(offset, offset + partLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 38;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 108;
                        break;
                    case 5:
                        mask = 64;
                        break;
                    default:
                        mask = 108;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            offset += partLength;
            if (offset < sourceLength) {
                partLength = source.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            source = "";
            sourceLength = "".length();
            partLength = '\u0004';
            offset = -1;
            seed = 55;
            lastPart = true;
        }
        STRINGS = decoded;
        LOGGER = LogManager.getLogger();
    }
}
