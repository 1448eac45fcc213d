/*
 * Drives a spawner anchored at a block position supplied by a subclass, which also supplies the
 * world and the broadcast of event 1. On a non-remote world, while a player is within
 * activationRange of the block, tick counts spawnDelay down. When it reaches zero, tick tries up
 * to spawnCount creatures around the block, then resetSpawnDelay picks a new random delay and
 * possibly a new weighted spawn entry. On a remote world tick only shows particles and turns the
 * display rotation, and triggerEvent resyncs the countdown when event 1 arrives. State passes
 * through readFromNbt and writeToNbt, and a static flag shared by all instances switches many
 * branches to shorter paths.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class MobSpawnerLogic {

    /**
     * Ticks left before the next spawn attempt; -1 tells the next non-remote tick to draw a fresh
     * random delay first.
     */
    private int spawnDelay;
    private String entityId;
    /**
     * Weighted entries that resetSpawnDelay draws nextSpawnData from; refilled only by
     * readFromNbt.
     */
    private final List < SettingsEntry > spawnPotentials;
    /**
     * When set, getEntityId returns this entry's label, and createEntity merges its settings into
     * every new creature.
     */
    private SettingsEntry nextSpawnData;
    /**
     * Display angle in degrees, advanced only on a remote world; prevMobRotation keeps the
     * previous tick's value so callers can read both.
     */
    private double mobRotation;
    private double prevMobRotation;
    /**
     * Bounds for the random delay in resetSpawnDelay, in ticks.
     */
    private int minSpawnDelay;
    private int maxSpawnDelay;
    private int spawnCount;
    /**
     * Built lazily by getEntity without being added to the world; dropped by readFromNbt so it is
     * rebuilt from the new settings.
     */
    private Entity2 cachedEntity;
    /**
     * A spawn round stops once this many entities of the creature's class are inside the spawn
     * box.
     */
    private int maxNearbyEntities;
    private int activationRange;
    /**
     * Used both as the horizontal scatter of spawn points and as the growth of the counting box on
     * each side.
     */
    private int spawnRange;
    /**
     * Static, so setting it changes the behaviour of every instance at once; zero selects the
     * normal path.
     */
    private static int globalFlag;
    /**
     * Filled once by the static initializer; entries serve as the default entity id and as NBT
     * keys.
     */
    private static final String[] strings;

    public MobSpawnerLogic() {
        this.spawnDelay = 20;
        this.entityId = strings[17];
        this.spawnPotentials = Lists.newArrayList();
        this.minSpawnDelay = 200;
        this.maxSpawnDelay = 800;
        this.spawnCount = 4;
        this.maxNearbyEntities = 6;
        this.activationRange = 16;
        this.spawnRange = 4;
    }

    /**
     * With the flag clear and no spawn entry, the stored id is returned, and one specific table
     * value is replaced by another in the field itself, so the swap persists and is saved by
     * writeToNbt.
     */
    private String getEntityId() {
        final int defaultOffset = getDefaultOffset();
        try {
            if (defaultOffset == 0 || this.getNextSpawnData() != null) {
                return SettingsEntry.getLabel(this.getNextSpawnData());
            }
            if (this.entityId != null && this.entityId.equals(MobSpawnerLogic.strings[8])) {
                this.entityId = MobSpawnerLogic.strings[25];
            }
            return this.entityId;
        } catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    public void setEntityId(final String entityId) {
        this.entityId = entityId;
    }

    private boolean isPlayerInRange() {
        final BlockPos spawnPos = this.getSpawnPos();
        // Adds 0.5 on each axis so range is measured from the centre of the block, not its corner.
        return this.getWorld().isAnyPlayerWithinRange(spawnPos.getX() + 0.5, spawnPos.getY() + 0.5, spawnPos.getZ() + 0.5, this.activationRange);
    }

    public void tick() {
        final int globalFlag = getGlobalFlag();
        try {
            // Without a nearby player nothing changes, not even the countdown, so an unwatched
            // spawner keeps its remaining delay.
            if (globalFlag == 0 && !this.isPlayerInRange()) {
                return;
            }
            final BlockPos spawnPos = this.getSpawnPos();
            int spawnState;
            // With the flag set, the loop below returns on its first pass at the flag check, so no
            // creature is made.
            if (globalFlag != 0) {
                spawnState = this.getWorld().isRemote ? 1 : 0;
            }
            else if (this.getWorld().isRemote) {
                final double particleX = spawnPos.getX() + this.getWorld().rand.nextFloat();
                final double particleY = spawnPos.getY() + this.getWorld().rand.nextFloat();
                final double particleZ = spawnPos.getZ() + this.getWorld().rand.nextFloat();
                this.getWorld().spawnParticle(ParticleType.SMOKE_NORMAL, particleX, particleY, particleZ, 0.0, 0.0, 0.0, new int[0]);
                this.getWorld().spawnParticle(ParticleType.FLAME, particleX, particleY, particleZ, 0.0, 0.0, 0.0, new int[0]);
                if (this.spawnDelay > 0) {
                    --this.spawnDelay;
                }
                this.prevMobRotation = this.mobRotation;
                // Turn speed is 1000/(spawnDelay+200) degrees per tick: delay 800 gives 1 degree,
                // delay 0 gives 5, so it spins faster as the spawn nears; the modulo keeps the
                // angle below 360.
                this.mobRotation = (this.mobRotation + 1000.0F / (this.spawnDelay + 200.0F)) % 360.0;
                return;
            }
            else {
                // The -1 sentinel is replaced before counting, so a spawner starts with a proper
                // random delay.
                if (this.spawnDelay == -1) {
                    this.resetSpawnDelay();
                }
                if (this.spawnDelay > 0) {
                    --this.spawnDelay;
                    return;
                }
                spawnState = 0;
            }
            boolean spawned = spawnState != 0;
            // A fresh creature is made each pass; an unknown id gives null and ends the round
            // without resetting the delay, so the next tick tries again at delay 0.
            for (int i = 0; i < this.spawnCount; ++i) {
                final Entity2 creature = EntityRegistry.createEntityByName(this.getEntityId(), this.getWorld());
                if (globalFlag != 0 || creature == null) {
                    return;
                }
                // Counts entities of the creature's exact class in the spawner's unit block grown
                // by spawnRange on every side; with spawnRange 4 that is a 9 by 9 by 9 box.
                final int size = this.getWorld().getEntitiesWithinAABB(creature.getClass(), new BoundingBox(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ(), spawnPos.getX() + 1, spawnPos.getY() + 1, spawnPos.getZ() + 1).expand(this.spawnRange, this.spawnRange, this.spawnRange)).size();
                // Hitting the cap still resets the delay, so a crowded spawner waits a full new
                // delay before checking again.
                if (size >= this.maxNearbyEntities) {
                    this.resetSpawnDelay();
                    return;
                }
                // A difference of two values in [0,1) lies in (-1,1) and clusters near zero, so x
                // and z fall within spawnRange of the block centre, most often close to it; y is
                // the block's level or one above or below.
                final double x = spawnPos.getX() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * this.spawnRange + 0.5;
                final double y = spawnPos.getY() + this.getWorld().rand.nextInt(3) - 1;
                final double z = spawnPos.getZ() + (this.getWorld().rand.nextDouble() - this.getWorld().rand.nextDouble()) * this.spawnRange + 0.5;
                final Entity4 entity4;
                if (creature instanceof Entity4) {
                    entity4 = (Entity4) creature;
                }
                else {
                    entity4 = null;
                }
                creature.setLocationAndAngles(x, y, z, this.getWorld().rand.nextFloat() * 360.0F, 0.0F);
                // Only Entity4 creatures are checked for a valid, uncolliding spot; other
                // creatures are placed at once.
                if (entity4 == null || (entity4.getCanSpawnHere() && entity4.isNotColliding())) {
                    // Passing true makes createEntity apply the spawn entry and add the creature
                    // and any riders to the world.
                    this.createEntity(creature, true);
                    this.getWorld().playEvent(2004, spawnPos, 0);
                    if (entity4 != null) {
                        entity4.spawnExplosionParticle();
                    }
                    spawned = true;
                }
            }
            // The delay is reset only if at least one creature was placed; otherwise spawnDelay
            // stays 0 and the whole round repeats next tick.
            if (spawned) {
                this.resetSpawnDelay();
            }
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    // Applies the stored spawn data to the entity, then builds the chain of nested entities it describes.
    private Entity2 createEntity(final Entity2 entity, final boolean spawn) {
        final int defaultOffset = getDefaultOffset();
        try {
            // The creature is written to a tag, each key of the entry's settings overwrites its
            // counterpart as a copy so the entry's own tags are never shared, and the merged tag
            // is read back.
            if (this.getNextSpawnData() != null) {
                NBTTagCompound nbtTagCompound = new NBTTagCompound();
                entity.writeToNBT(nbtTagCompound);
                final Iterator iterator = SettingsEntry.getSettings(this.getNextSpawnData()).getKeys().iterator();
                boolean copiedAll = true;
                while (iterator.hasNext()) {
                    final String key = (String) iterator.next();
                    final Tag tag = SettingsEntry.getSettings(this.getNextSpawnData()).get(key);
                    nbtTagCompound.put(key, tag.copy());
                    // With the flag set, only the first key is merged and the merged tag is not
                    // read back.
                    if (defaultOffset == 0) {
                        copiedAll = false;
                        break;
                    }
                }
                if (copiedAll) {
                    entity.readFromNBT(nbtTagCompound);
                }
                // The base creature joins the world before any nested ones, so each rider's world
                // spawn follows its mount's.
                if (defaultOffset != 0 && entity.world != null && spawn) {
                    entity.world.spawnEntity(entity);
                }
                Entity2 previous = entity;
                // Type 10 is the NBT compound type; each level makes a creature from the nested
                // id, gives it the previous one's position and facing, spawns it if asked, and
                // makes the previous creature mount it.
                while (nbtTagCompound.hasType(MobSpawnerLogic.strings[23], 10)) {
                    final NBTTagCompound nestedTag = nbtTagCompound.getCompound(MobSpawnerLogic.strings[13]);
                    final Entity2 nestedEntity = EntityRegistry.createEntityByName(nestedTag.getString(MobSpawnerLogic.strings[19]), entity.world);
                    // With the flag set, the first nested creature is returned instead of the base
                    // one and may be null.
                    if (defaultOffset == 0) {
                        return nestedEntity;
                    }
                    if (nestedEntity != null) {
                        final NBTTagCompound nestedEntityTag = new NBTTagCompound();
                        nestedEntity.writeToNBT(nestedEntityTag);
                        final Iterator nestedKeys = nestedTag.getKeys().iterator();
                        while (nestedKeys.hasNext()) {
                            final String key = (String) nestedKeys.next();
                            final Tag tag = nestedTag.get(key);
                            nestedEntityTag.put(key, tag.copy());
                        }
                        nestedEntity.readFromNBT(nestedEntityTag);
                        nestedEntity.setLocationAndAngles(previous.posX, previous.posY, previous.posZ, previous.rotationYaw, previous.rotationPitch);
                        if (entity.world != null && spawn) {
                            entity.world.spawnEntity(nestedEntity);
                        }
                        previous.mountEntity(nestedEntity);
                    }
                    previous = nestedEntity;
                    // The next level is looked up inside the nested tag just handled, so the chain
                    // can be any depth.
                    nbtTagCompound = nestedTag;
                }
                return entity;
            }
            // Without a spawn entry, only an Entity3 that has a world and is being spawned is
            // added; anything else is returned as built.
            if (defaultOffset == 0) {
                return entity;
            }
            if (!(entity instanceof Entity3)) {
                return entity;
            }
            if (entity.world == null) {
                return entity;
            }
            if (!spawn) {
                return entity;
            }
            // Entity4 creatures first get their initial-spawn setup using the difficulty at their
            // own block position.
            if (entity instanceof Entity4) {
                ((Entity4) entity).onInitialSpawn(entity.world.getDifficultyForLocation(new BlockPos(entity)), (Marker4) null);
            }
            entity.world.spawnEntity(entity);
            return entity;
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    /**
     * The delay is drawn from [minSpawnDelay, maxSpawnDelay); with 200 and 800 that is 200 to 799
     * ticks. With the flag clear and max not above min, min is used directly, since nextInt
     * rejects a bound of zero or less.
     */
    private void resetSpawnDelay() {
        final int defaultOffset = getDefaultOffset();
        try {
            if (defaultOffset != 0 && this.maxSpawnDelay <= this.minSpawnDelay) {
                this.spawnDelay = this.minSpawnDelay;
            }
            else {
                this.spawnDelay = this.minSpawnDelay + this.getWorld().rand.nextInt(this.maxSpawnDelay - this.minSpawnDelay);
            }
            // A new weighted entry is drawn each reset, so successive rounds can spawn different
            // creatures.
            if (defaultOffset != 0 && this.spawnPotentials.size() > 0) {
                this.setNextSpawnData(WeightedPicker.pick(this.getWorld().rand, this.spawnPotentials));
            }
            // Event 1 is what triggerEvent acts on remotely to restart the visual countdown.
            this.broadcastEvent(1);
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    public void readFromNbt(final NBTTagCompound nbtTagCompound) {
        final String[] strings = MobSpawnerLogic.strings;
        // The id and delay are read before anything else, and the potentials list is emptied
        // before refilling so a reload replaces it.
        this.entityId = nbtTagCompound.getString(strings[3]);
        this.spawnDelay = nbtTagCompound.getShort(strings[22]);
        final int defaultOffset = getDefaultOffset();
        this.spawnPotentials.clear();
        try {
            // Type 9 is the NBT list type; the flag later reuses the same boolean for the check on
            // the single spawn entry compound.
            boolean hasSpawnData = nbtTagCompound.hasType(strings[12], 9);
            if (defaultOffset != 0) {
                if (hasSpawnData) {
                    final ListTag list = nbtTagCompound.getList(strings[10], 10);
                    for (int i = 0; i < list.size(); ++i) {
                        this.spawnPotentials.add(new SettingsEntry(this, list.getCompound(i)));
                    }
                }
                hasSpawnData = nbtTagCompound.hasType(strings[4], 10);
            }
            if (hasSpawnData) {
                this.setNextSpawnData(new SettingsEntry(this, nbtTagCompound.getCompound(strings[2]), this.entityId));
            }
            // With the flag set, any spawn entry just built is cleared again.
            if (!hasSpawnData || defaultOffset == 0) {
                this.setNextSpawnData(null);
            }
            // The two delays and the count are read together under one check, and the nearby cap
            // and activation range under another, so each pair or triple changes as a group.
            boolean hasValue = nbtTagCompound.hasType(strings[15], 99);
            if (defaultOffset != 0) {
                if (hasValue) {
                    this.minSpawnDelay = nbtTagCompound.getShort(strings[9]);
                    this.maxSpawnDelay = nbtTagCompound.getShort(strings[6]);
                    this.spawnCount = nbtTagCompound.getShort(strings[1]);
                }
                if (nbtTagCompound.hasType(strings[5], 99)) {
                    this.maxNearbyEntities = nbtTagCompound.getShort(strings[20]);
                    this.activationRange = nbtTagCompound.getShort(strings[0]);
                }
                hasValue = nbtTagCompound.hasType(strings[7], 99);
            }
            if (hasValue) {
                this.spawnRange = nbtTagCompound.getShort(strings[21]);
            }
            // With the flag clear and no world yet, the cached entity is kept.
            if (defaultOffset == 0 || this.getWorld() != null) {
                this.cachedEntity = null;
            }
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    /**
     * Nothing is written when the id is empty, and with the flag set the scalar fields and spawn
     * entry are skipped.
     */
    public void writeToNbt(final NBTTagCompound nbtTagCompound) {
        final int globalFlag = getGlobalFlag();
        final String entityId = this.getEntityId();
        try {
            if (globalFlag == 0) {
                if (TextUtil.isEmptyString(entityId)) {
                    return;
                }
                nbtTagCompound.putString(MobSpawnerLogic.strings[11], entityId);
                // Each value is cast to short, keeping the low 16 bits, so a delay of 40000 is
                // stored as -25536.
                nbtTagCompound.putShort(MobSpawnerLogic.strings[16], (short) this.spawnDelay);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[9], (short) this.minSpawnDelay);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[24], (short) this.maxSpawnDelay);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[18], (short) this.spawnCount);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[20], (short) this.maxNearbyEntities);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[14], (short) this.activationRange);
                nbtTagCompound.putShort(MobSpawnerLogic.strings[21], (short) this.spawnRange);
                if (this.getNextSpawnData() != null) {
                    nbtTagCompound.put(MobSpawnerLogic.strings[2], SettingsEntry.getSettings(this.getNextSpawnData()).copy());
                }
            }
            // The list is written only if there is something to put in it.
            if (this.getNextSpawnData() == null && this.spawnPotentials.size() <= 0) {
                return;
            }
            final ListTag list = new ListTag();
            // With no potentials, the current entry becomes a one-element list, so a later
            // readFromNbt restores it as the only potential.
            if (this.spawnPotentials.size() > 0) {
                for (final SettingsEntry settingsEntry : this.spawnPotentials) {
                    list.add(settingsEntry.toSettings());
                    // With the flag set, only the first potential is written.
                    if (globalFlag != 0) {
                        break;
                    }
                }
            }
            else {
                list.add(this.getNextSpawnData().toSettings());
            }
            nbtTagCompound.put(MobSpawnerLogic.strings[10], list);
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    /**
     * With the flag set, the cache is returned as is without building anything.
     */
    public Entity2 getEntity(final World world) {
        final int globalFlag = getGlobalFlag();
        try {
            if (globalFlag != 0) {
                return this.cachedEntity;
            }
            // Built with spawn false, so the entity gets the entry's settings and riders but never
            // joins the world; a null creature leaves the cache empty and later calls retry.
            if (this.cachedEntity == null) {
                final Entity2 creature = EntityRegistry.createEntityByName(this.getEntityId(), world);
                if (creature != null) {
                    this.cachedEntity = this.createEntity(creature, false);
                }
            }
            return this.cachedEntity;
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    /**
     * Returns whether the event was handled; with the flag set only the lowest bit of the id
     * decides.
     */
    public boolean triggerEvent(final int eventId) {
        final int globalFlag = getGlobalFlag();
        try {
            if (globalFlag != 0) {
                return (eventId & 1) != 0;
            }
            // Setting the remote countdown to minSpawnDelay keeps the particle and rotation timing
            // in step with the new delay.
            if (eventId == 1 && this.getWorld().isRemote) {
                this.spawnDelay = this.minSpawnDelay;
                return true;
            }
            return false;
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    private SettingsEntry getNextSpawnData() {
        return this.nextSpawnData;
    }

    public void setNextSpawnData(final SettingsEntry nextSpawnData) {
        this.nextSpawnData = nextSpawnData;
    }

    /**
     * resetSpawnDelay passes 1 after every reset.
     */
    public abstract void broadcastEvent(final int p0);

    public abstract World getWorld();

    public abstract BlockPos getSpawnPos();

    public double getMobRotation() {
        return this.mobRotation;
    }

    public double getPrevMobRotation() {
        return this.prevMobRotation;
    }

    /**
     * Also called at the start of class initialisation, so the flag starts at zero.
     */
    public static void setGlobalFlag(final int flag) {
        MobSpawnerLogic.globalFlag = flag;
    }

    public static int getGlobalFlag() {
        return MobSpawnerLogic.globalFlag;
    }

    /** A flag holder that DelegatingSenderContext branches on: non-zero on its normal path. */
    private static int checkMode = 1;

    public static int getCheckMode() {
        return MobSpawnerLogic.checkMode;
    }

    // 64 while the global flag is clear, otherwise 0.
    public static int getDefaultOffset() {
        final int globalFlag = getGlobalFlag();
        try {
            if (globalFlag == 0) {
                return 64;
            }
            return 0;
        }
        catch (WrappedException ex) {
            throw wrapThrowable(ex);
        }
    }

    /**
     * Returns its argument unchanged, so every catch block rethrows the very exception it caught.
     */
    private static WrappedException wrapThrowable(final WrappedException ex) {
        return ex;
    }

    // Decodes the string table from two length-prefixed, XOR-encoded blocks.
    static {
        // 26 slots are filled across the two blocks, and the table is published only at the end.
        final String[] decoded = new String[26];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        setGlobalFlag(0);
        char chunkLength = '\u0013';
        int position = -1;
        int xorKey = 114;
        int mode = -1;
        // Each pass reads one chunk whose length comes from the preceding character, and position
        // was advanced past that length character first.
        while (true) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                final int key;
                switch (index % 7) {
                    case 0:
                        key = 58;
                        break;
                    case 1:
                        key = 10;
                        break;
                    case 2:
                        key = 82;
                        break;
                    case 3:
                        key = 16;
                        break;
                    case 4:
                        key = 108;
                        break;
                    case 5:
                        key = 118;
                        break;
                    default:
                        key = 58;
                        break;
                }
                // Each character is combined with the block's key mixed with a per-position key
                // that repeats every seven characters.
                chars[index] = (char) (chars[index] ^ (xorKey ^ key));
            }
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            // While data remains in the current block, the character right after the chunk gives
            // the next chunk's length.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // mode starts at -1 for the first block and becomes 0 for the second, so the loop ends
            // when the second block is used up.
            if (mode == 0) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\r';
            position = -1;
            xorKey = 31;
            mode = 0;
        }
        strings = decoded;
    }
}
