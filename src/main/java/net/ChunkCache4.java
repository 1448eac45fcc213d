package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChunkCache4 implements Board {
    private static final Logger LOGGER = LogManager.getLogger();
    private Set<Long> pendingKeys = Collections.<Long>newSetFromMap(new ConcurrentHashMap());
    private Chunk emptyChunk;
    private Board parent;
    private WorldTickable loader;
    public boolean generateEnabled = true;
    private LongHashMap chunkMap = new LongHashMap();
    private List<Chunk> loadedChunks = Lists.<Chunk>newArrayList();
    private World2 world;
    private static final String[] STRINGS;

    // Decodes the log and crash report strings
    static {
        String[] decoded = new String[12];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '\u001e';
        int pos = -1;
        outer:
        while (true) {
            int key = 10;
            pos++;
            String part = blob.substring(pos, pos + partLength);
            int stage = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 81;
                            break;
                        case 1:
                            mask = 91;
                            break;
                        case 2:
                            mask = 105;
                            break;
                        case 3:
                            mask = 26;
                            break;
                        case 4:
                            mask = 50;
                            break;
                        case 5:
                            mask = 61;
                            break;
                        default:
                            mask = 17;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((pos += partLength) < blobLength) {
                        partLength = blob.charAt(pos);
                    } else {
                        break outer;
                    }
                } else {
                    decoded[count++] = value;
                    if ((pos += partLength) < blobLength) {
                        partLength = blob.charAt(pos);
                        continue outer;
                    }
                    blob = "";
                    blobLength = "".length();
                    partLength = '\u0007';
                    pos = -1;
                }
                key = 27;
                pos++;
                part = blob.substring(pos, pos + partLength);
                stage = 0;
            }
        }
        STRINGS = decoded;
    }

    public ChunkCache4(World2 world, WorldTickable loader, Board parent) {
        this.world = world;
        this.loader = loader;
        this.parent = parent;
        this.emptyChunk = new DefaultWorldProvider(world, 0, 0);
    }

    @Override
    public boolean isInBounds(int x, int z) {
        return this.chunkMap.containsKey(ChunkPos.packCoords(x, z));
    }

    @Override
    public Chunk getCellByKey(BlockPos pos) {
        return this.getCellAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public List<Chunk> getLoadedChunks() {
        return this.loadedChunks;
    }

    public void queueChunk(int x, int z) {
        if (!this.world.provider.hasSunlight() || !this.world.isSpawnChunk(x, z)) {
            this.pendingKeys.add(Long.valueOf(ChunkPos.packCoords(x, z)));
        }
    }

    public void queueLoadedChunks() {
        for (Chunk chunk : this.loadedChunks) {
            this.queueChunk(chunk.xPosition, chunk.zPosition);
        }
    }

    public Chunk loadChunk(int x, int z) {
        long key = ChunkPos.packCoords(x, z);
        this.pendingKeys.remove(Long.valueOf(key));
        Chunk chunk = (Chunk) this.chunkMap.get(key);

        if (chunk == null) {
            chunk = this.createChunk(x, z);

            if (chunk == null) {
                if (this.parent == null) {
                    chunk = this.emptyChunk;
                } else {
                    try {
                        chunk = this.parent.getCellAt(x, z);
                    } catch (Throwable throwable) {
                        CrashReport2 report = CrashReport2.forThrowable(throwable,
                                STRINGS[0]);
                        CrashReport crashreportcategory = report
                                .addCategory(STRINGS[11]);
                        crashreportcategory.addEntry(
                                STRINGS[4],
                                String.format(STRINGS[2], new Object[] {
                                        Integer.valueOf(x),
                                        Integer.valueOf(z) }));
                        crashreportcategory.addEntry(STRINGS[8],
                                Long.valueOf(key));
                        crashreportcategory.addEntry(STRINGS[6],
                                this.parent.getStatusText());
                        throw new DetailedException(report);
                    }
                }
            }

            this.chunkMap.put(key, chunk);
            this.loadedChunks.add(chunk);
            chunk.onLoad();
            chunk.init(this, this, x, z);
        }

        return chunk;
    }

    @Override
    public Chunk getCellAt(int x, int z) {
        Chunk chunk = (Chunk) this.chunkMap.get(ChunkPos.packCoords(x, z));
        return chunk != null ? chunk
                : (this.world.isRemote() || this.generateEnabled ? this
                        .loadChunk(x, z) : this.emptyChunk);
    }

    private Chunk createChunk(int x, int z) {
        if (this.loader == null) {
            return null;
        } else {
            try {
                Chunk chunk = this.loader.createTile(this.world, x, z);

                if (chunk != null) {
                    chunk.setLastUpdate(this.world.getTotalWorldTime());

                    if (this.parent != null) {
                        this.parent.setCellAt(chunk, x, z);
                    }
                }

                return chunk;
            } catch (Exception e) {
                LOGGER.error(STRINGS[1], e);
                return null;
            }
        }
    }

    private void saveChunk(Chunk chunk) {
        if (this.loader != null) {
            try {
                this.loader.readTile(this.world, chunk);
            } catch (Exception e) {
                LOGGER.error(STRINGS[7], e);
            }
        }
    }

    private void writeChunk(Chunk chunk) {
        if (this.loader != null) {
            try {
                chunk.setLastUpdate(this.world.getTotalWorldTime());
                this.loader.writeTile(this.world, chunk);
            } catch (IOException e) {
                LOGGER.error(STRINGS[3], e);
            } catch (ResourceException e) {
                LOGGER.error(STRINGS[9], e);
            }
        }
    }

    @Override
    public void setCellAt(Chunk chunk, int x, int z) {
    }

    @Override
    public void swapCells(Board board, int x, int z) {
        Chunk chunk = this.getCellAt(x, z);

        if (!chunk.isPopulated()) {
            chunk.checkLight();

            if (this.parent != null) {
                this.parent.swapCells(board, x, z);
                chunk.notifyPopulated();
            }
        }
    }

    @Override
    public boolean canPlaceAt(Board board, Chunk chunk, int x, int z) {
        if (this.parent == null) {
            return false;
        }
        else if (!this.parent.canPlaceAt(board, chunk, x, z)) {
            return false;
        }
        else {
            this.getCellAt(x, z).notifyPopulated();
            return true;
        }
    }

    @Override
    public boolean applyAction(boolean saveAll, ChatListener listener) {
        int written = 0;

        for (Chunk chunk : Lists.newArrayList(this.loadedChunks)) {
            if (saveAll) {
                this.saveChunk(chunk);
            }

            if (chunk.applyAction(saveAll)) {
                this.writeChunk(chunk);
                chunk.setDirty(false);
                written++;

                // Without saveAll, stop after a batch of 24 written chunks
                if (written == 24 && !saveAll) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void reset() {
        if (this.loader != null) {
            this.loader.reset();
        }
    }

    @Override
    public boolean isReady() {
        if (!this.world.saveDisabled) {
            for (int attempt = 0; attempt < 100; ++attempt) {
                if (!this.pendingKeys.isEmpty()) {
                    Long key = (Long) this.pendingKeys.iterator().next();
                    Chunk chunk = (Chunk) this.chunkMap.get(key);

                    if (chunk != null) {
                        chunk.onUnload();
                        this.writeChunk(chunk);
                        this.saveChunk(chunk);
                        this.chunkMap.get2(key);
                        this.loadedChunks.remove(chunk);
                    }

                    this.pendingKeys.remove(key);
                }
            }

            if (this.loader != null) {
                this.loader.init();
            }
        }

        return this.parent.isReady();
    }

    @Override
    public boolean isFinished() {
        return !this.world.saveDisabled;
    }

    @Override
    public String getStatusText() {
        return (new StringBuilder()).append(STRINGS[5]).append(this.chunkMap.size()).append(STRINGS[10]).append(this.pendingKeys.size()).toString();
    }

    @Override
    public List<SpawnEntry> findPieces(EnumCreatureType enumcreaturetype, BlockPos blockpos) {
        return this.parent.findPieces(enumcreaturetype, blockpos);
    }

    @Override
    public BlockPos resolveTarget(World worldIn, String s,
            BlockPos position) {
        return this.parent.resolveTarget(worldIn, s, position);
    }

    @Override
    public int getCount() {
        return this.chunkMap.size();
    }
}
