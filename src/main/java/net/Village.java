package net;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village
{
    private World world;
    private final List<DirectedLink> doors = Lists.newArrayList();
    private BlockPos doorPositionSum = BlockPos.ORIGIN;
    private BlockPos center = BlockPos.ORIGIN;
    private int radius;
    private int lastDoorUpdate;
    private int tick;
    private int ironGolemCount;
    private int lastAttackTime;
    private TreeMap<String, Integer> reputations = new TreeMap<>();
    private List<RenderJob> aggressors = Lists.newArrayList();
    private int villagerCount;
    // Once set, every method takes its alternate branch.
    private static String[] stringTable;
    private static final String[] stringKeys;

    public static void setStringTable(final String[] stringTable) {
        Village.stringTable = stringTable;
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    public Village() {
    }

    public Village(final World world) {
        this.world = world;
    }

    public void setWorld(final World world) {
        this.world = world;
    }

    public void tick(final int tick) {
        this.tick = tick;
        final String[] stringTable = getStringTable();
        this.refreshDoors();
        this.removeOldAggressors();
        if (stringTable == null) {
            if (tick % 20 == 0) {
                this.updateIronGolemCount();
            }
            if (tick % 30 == 0) {
                this.updateVillagerCount();
            }
            if (this.villagerCount >= this.ironGolemCount / 10 || this.doors.size() <= 20 || this.world.random.nextInt(7000) != 0) {
                return;
            }
        }
        else if (this.villagerCount <= tick % 20) {
            return;
        }
        final BlockBuilder spawnPosition = this.findSpawnPosition(this.center, 2, 4, 2);
        if (spawnPosition != null) {
            final PoppyAnimal poppyAnimal = new PoppyAnimal(this.world);
            poppyAnimal.setPosition(spawnPosition.x, spawnPosition.y, spawnPosition.z);
            this.world.spawnEntity(poppyAnimal);
            ++this.villagerCount;
        }
    }

    private BlockBuilder findSpawnPosition(final BlockPos origin, final int sizeX, final int sizeY, final int sizeZ) {
        final String[] stringTable = getStringTable();
        int attempt = 0;
        while (attempt < 10) {
            final BlockPos candidate = origin.add(this.world.random.nextInt(16) - 8, this.world.random.nextInt(6) - 3, this.world.random.nextInt(16) - 8);
            if (stringTable != null) {
                break;
            }
            if (this.isInRadius(candidate) && this.canSpawnAt(new BlockPos(sizeX, sizeY, sizeZ), candidate)) {
                return new BlockBuilder(candidate.getX(), candidate.getY(), candidate.getZ());
            }
            ++attempt;
        }
        return null;
    }

    private boolean canSpawnAt(final BlockPos size, final BlockPos origin) {
        final String[] stringTable = getStringTable();
        final boolean solidBelow = World.hasSolidTop(this.world, origin.down());
        if (stringTable != null) {
            final int start = solidBelow ? 1 : 0;
            if (start < start + size.getX()) {
                return (origin.getY() & 1) != 0;
            }
            return true;
        }
        if (!solidBelow) {
            return false;
        }
        final int startX = origin.getX() - size.getX() / 2;
        final int startZ = origin.getZ() - size.getZ() / 2;
        for (int x = startX; x < startX + size.getX(); ++x) {
            for (int y = origin.getY(); y < origin.getY() + size.getY(); ++y) {
                for (int z = startZ; z < startZ + size.getZ(); ++z) {
                    if (this.world.getBlockState(new BlockPos(x, y, z)).getBlockType().isNormalCube()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void updateVillagerCount() {
        this.villagerCount = this.world.getEntitiesWithinBox(PoppyAnimal.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius)).size();
    }

    private void updateIronGolemCount() {
        final String[] stringTable = getStringTable();
        this.ironGolemCount = this.world.getEntitiesWithinBox(VillagerEntity.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius)).size();
        if (stringTable != null || this.ironGolemCount == 0) {
            this.reputations.clear();
        }
    }

    public BlockPos getCenter() {
        return this.center;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getDoorCount() {
        return this.doors.size();
    }

    public int getIdleTime() {
        return this.tick - this.lastDoorUpdate;
    }

    public int getIronGolemCount() {
        return this.ironGolemCount;
    }

    public boolean isInRadius(final BlockPos blockPos) {
        final String[] stringTable = getStringTable();
        final double distance = this.center.distanceSq(blockPos);
        final double limit = this.radius * this.radius;
        if (stringTable != null) {
            return distance != limit;
        }
        return distance < limit;
    }

    public List<DirectedLink> getDoors() {
        return this.doors;
    }

    public DirectedLink getNearestDoor(final BlockPos blockPos) {
        final String[] stringTable = getStringTable();
        DirectedLink nearestDoor = null;
        int bestDistance = Integer.MAX_VALUE;
        for (final DirectedLink directedLink : this.doors) {
            if (stringTable != null) {
                return directedLink;
            }
            final int distanceFrom = directedLink.distanceFrom(blockPos);
            if (distanceFrom < bestDistance) {
                nearestDoor = directedLink;
                bestDistance = distanceFrom;
            }
        }
        return nearestDoor;
    }

    public DirectedLink getBestDoor(final BlockPos blockPos) {
        final String[] stringTable = getStringTable();
        DirectedLink bestDoor = null;
        int bestScore = Integer.MAX_VALUE;
        for (final DirectedLink directedLink : this.doors) {
            if (stringTable != null) {
                return directedLink;
            }
            final int distanceFrom = directedLink.distanceFrom(blockPos);
            final int score;
            if (distanceFrom > 256) {
                score = distanceFrom * 1000;
            }
            else {
                score = directedLink.getCounter();
            }
            if (score < bestScore) {
                bestDoor = directedLink;
                bestScore = score;
            }
        }
        return bestDoor;
    }

    public DirectedLink findDoorAt(final BlockPos blockPos) {
        final String[] stringTable = getStringTable();
        if (stringTable == null && this.center.distanceSq(blockPos) > this.radius * this.radius) {
            return null;
        }
        for (final DirectedLink directedLink : this.doors) {
            if (stringTable != null) {
                if (directedLink.getOrigin().getX() <= blockPos.getX()) {
                    return directedLink;
                }
                break;
            }
            if (directedLink.getOrigin().getX() == blockPos.getX()
                    && directedLink.getOrigin().getZ() == blockPos.getZ()
                    && Math.abs(directedLink.getOrigin().getY() - blockPos.getY()) <= 1) {
                return directedLink;
            }
        }
        return null;
    }

    public void addDoor(final DirectedLink door) {
        this.doors.add(door);
        this.doorPositionSum = this.doorPositionSum.add(door.getOrigin());
        this.updateBounds();
        this.lastDoorUpdate = door.getIndex();
    }

    public boolean hasNoDoors() {
        return this.doors.isEmpty();
    }

    public void addAggressor(final Entity3 entity) {
        final String[] stringTable = getStringTable();
        for (final RenderJob renderJob : this.aggressors) {
            if (stringTable != null) {
                return;
            }
            if (renderJob.target == entity) {
                renderJob.priority = this.tick;
                return;
            }
        }
        this.aggressors.add(new RenderJob(this, entity, this.tick));
    }

    public Entity3 getClosestAggressor(final Entity3 entity) {
        double closestDistance = Double.MAX_VALUE;
        final String[] stringTable = getStringTable();
        RenderJob closest = null;
        for (int i = 0; i < this.aggressors.size(); ++i) {
            final RenderJob renderJob = this.aggressors.get(i);
            final double distance = renderJob.target.getDistanceSqToEntity(entity);
            if (stringTable != null) {
                return null;
            }
            if (distance <= closestDistance) {
                closest = renderJob;
                closestDistance = distance;
            }
        }
        if (stringTable == null && closest == null) {
            return null;
        }
        return closest.target;
    }

    public Player getNearestHostilePlayer(final Entity3 entity) {
        final String[] stringTable = getStringTable();
        double closestDistance = Double.MAX_VALUE;
        Player nearest = null;
        for (final String name : this.reputations.keySet()) {
            if (stringTable == null && !this.isHostile(name)) {
                continue;
            }
            final Player player = this.world.getPlayerByName(name);
            if (stringTable == null && player == null) {
                continue;
            }
            final double distance = player.getDistanceSqToEntity(entity);
            if (stringTable != null) {
                break;
            }
            if (distance <= closestDistance) {
                nearest = player;
                closestDistance = distance;
            }
        }
        return nearest;
    }

    private void removeOldAggressors() {
        final String[] stringTable = getStringTable();
        final Iterator<RenderJob> iterator = this.aggressors.iterator();
        while (iterator.hasNext()) {
            final RenderJob renderJob = iterator.next();
            final boolean alive = renderJob.target.isEntityAlive();
            if (stringTable != null) {
                break;
            }
            if (!alive || Math.abs(this.tick - renderJob.priority) > 300) {
                iterator.remove();
            }
        }
    }

    private void refreshDoors() {
        final String[] stringTable = getStringTable();
        boolean changed = false;
        int roll = this.world.random.nextInt(50);
        if (stringTable == null) {
            roll = roll == 0 ? 1 : 0;
        }
        final Iterator<DirectedLink> iterator = this.doors.iterator();
        while (iterator.hasNext()) {
            final DirectedLink directedLink = iterator.next();
            if (stringTable != null) {
                if (roll != 0) {
                    this.updateBounds();
                }
                return;
            }
            if (roll != 0) {
                directedLink.resetCounter();
            }
            if (!this.isWoodenDoorAt(directedLink.getOrigin()) || Math.abs(this.tick - directedLink.getIndex()) > 1200) {
                this.doorPositionSum = this.doorPositionSum.subtract(directedLink.getOrigin());
                changed = true;
                directedLink.setActive(true);
                iterator.remove();
            }
        }
        if (changed) {
            this.updateBounds();
        }
    }

    private boolean isWoodenDoorAt(final BlockPos blockPos) {
        final String[] stringTable = getStringTable();
        final Block block = this.world.getBlockState(blockPos).getBlockType();
        if (stringTable == null && !(block instanceof DoorBlock)) {
            return false;
        }
        return block.getMaterial() == BlockBehavior.SUPPORTED;
    }

    private void updateBounds() {
        final String[] stringTable = getStringTable();
        final int size = this.doors.size();
        int maxDistance = size;
        if (stringTable == null) {
            if (size == 0) {
                this.center = new BlockPos(0, 0, 0);
                this.radius = 0;
                return;
            }
            this.center = new BlockPos(this.doorPositionSum.getX() / size, this.doorPositionSum.getY() / size, this.doorPositionSum.getZ() / size);
            maxDistance = 0;
        }
        for (final DirectedLink directedLink : this.doors) {
            maxDistance = Math.max(directedLink.distanceFrom(this.center), maxDistance);
            if (stringTable != null) {
                return;
            }
        }
        this.radius = Math.max(32, (int)Math.sqrt(maxDistance) + 1);
    }

    public int getReputation(final String name) {
        final String[] stringTable = getStringTable();
        final Integer reputation = this.reputations.get(name);
        if (stringTable != null || reputation != null) {
            return reputation;
        }
        return 0;
    }

    public int modifyReputation(final String name, final int amount) {
        final int clamp = MathHelper.clamp(this.getReputation(name) + amount, -30, 10);
        this.reputations.put(name, clamp);
        return clamp;
    }

    public boolean isHostile(final String name) {
        final String[] stringTable = getStringTable();
        int reputation = this.getReputation(name);
        if (stringTable == null) {
            reputation = reputation <= -15 ? 1 : 0;
        }
        return (reputation & 1) != 0;
    }

    public void readFromNbt(final NBTTagCompound compoundTag) {
        final String[] stringKeys = Village.stringKeys;
        this.ironGolemCount = compoundTag.getInt(stringKeys[8]);
        this.radius = compoundTag.getInt(stringKeys[17]);
        this.villagerCount = compoundTag.getInt(stringKeys[28]);
        final String[] stringTable = getStringTable();
        this.lastDoorUpdate = compoundTag.getInt(stringKeys[26]);
        this.tick = compoundTag.getInt(stringKeys[14]);
        this.lastAttackTime = compoundTag.getInt(stringKeys[13]);
        this.center = new BlockPos(compoundTag.getInt(stringKeys[29]), compoundTag.getInt(stringKeys[7]), compoundTag.getInt(stringKeys[9]));
        this.doorPositionSum = new BlockPos(compoundTag.getInt(stringKeys[21]), compoundTag.getInt(stringKeys[16]), compoundTag.getInt(stringKeys[15]));
        final ListTag list = compoundTag.getList(stringKeys[33], 10);
        NBTTagCompound source = compoundTag;
        for (int i = 0; i < list.size(); ++i) {
            final NBTTagCompound compound = list.getCompound(i);
            if (stringTable != null) {
                source = compound;
                break;
            }
            final BlockPos blockPos = new BlockPos(compound.getInt(""), compound.getInt(""), compound.getInt(""));
            final DirectedLink door = new DirectedLink(blockPos, compound.getInt(stringKeys[11]), compound.getInt(stringKeys[6]), compound.getInt(stringKeys[18]));
            this.doors.add(door);
        }
        final ListTag list2 = source.getList(stringKeys[12], 10);
        for (int i2 = 0; i2 < list2.size(); ++i2) {
            final NBTTagCompound compound2 = list2.getCompound(i2);
            if (stringTable != null) {
                break;
            }
            if (compound2.contains(stringKeys[5])) {
                final GameProfile profile = MinecraftServer.getServer().getProfileCache().getProfileByUuid(UUID.fromString(compound2.getString(stringKeys[5])));
                if (profile != null) {
                    this.reputations.put(profile.getName(), compound2.getInt(""));
                }
            }
            else {
                this.reputations.put(compound2.getString(stringKeys[20]), compound2.getInt(""));
            }
        }
        if (Entity2.getStringTable() != null) {
            setStringTable(new String[4]);
        }
    }

    public void writeToNbt(final NBTTagCompound compoundTag) {
        final String[] stringKeys = Village.stringKeys;
        compoundTag.putInt(stringKeys[36], this.ironGolemCount);
        compoundTag.putInt(stringKeys[23], this.radius);
        compoundTag.putInt(stringKeys[0], this.villagerCount);
        compoundTag.putInt(stringKeys[30], this.lastDoorUpdate);
        final String[] stringTable = getStringTable();
        compoundTag.putInt(stringKeys[35], this.tick);
        compoundTag.putInt(stringKeys[1], this.lastAttackTime);
        compoundTag.putInt(stringKeys[25], this.center.getX());
        compoundTag.putInt(stringKeys[3], this.center.getY());
        compoundTag.putInt(stringKeys[2], this.center.getZ());
        compoundTag.putInt(stringKeys[32], this.doorPositionSum.getX());
        compoundTag.putInt(stringKeys[27], this.doorPositionSum.getY());
        compoundTag.putInt(stringKeys[34], this.doorPositionSum.getZ());
        final ListTag list = new ListTag();
        boolean writeDoors = true;
        final Iterator<DirectedLink> iterator = this.doors.iterator();
        while (iterator.hasNext()) {
            final DirectedLink directedLink = iterator.next();
            final NBTTagCompound compoundTag2 = new NBTTagCompound();
            compoundTag2.putInt("", directedLink.getOrigin().getX());
            compoundTag2.putInt("", directedLink.getOrigin().getY());
            compoundTag2.putInt("", directedLink.getOrigin().getZ());
            compoundTag2.putInt(stringKeys[10], directedLink.getWidth());
            compoundTag2.putInt(stringKeys[31], directedLink.getHeight());
            compoundTag2.putInt(stringKeys[22], directedLink.getIndex());
            list.add(compoundTag2);
            if (stringTable != null) {
                writeDoors = false;
                break;
            }
            if (stringTable == null) {
                continue;
            }
            Entity2.setStringTable(new String[3]);
        }
        if (writeDoors) {
            compoundTag.put(stringKeys[24], list);
        }
        final ListTag list2 = new ListTag();
        for (final String name : this.reputations.keySet()) {
            final NBTTagCompound compoundTag3 = new NBTTagCompound();
            final GameProfile profile = MinecraftServer.getServer().getProfileCache().getProfileByName(name);
            if (stringTable != null) {
                return;
            }
            if (profile == null) {
                continue;
            }
            compoundTag3.putString(stringKeys[19], profile.getId().toString());
            compoundTag3.putInt("", this.reputations.get(name).intValue());
            list2.add(compoundTag3);
        }
        compoundTag.put(stringKeys[4], list2);
    }

    public void markAttacked() {
        this.lastAttackTime = this.tick;
    }

    public boolean isReadyForGolem() {
        final String[] stringTable = getStringTable();
        if (stringTable != null) {
            return (this.lastAttackTime & 1) != 0;
        }
        return this.lastAttackTime == 0 || this.tick - this.lastAttackTime >= 3600;
    }

    public void decayReputations(final int amount) {
        final String[] stringTable = getStringTable();
        final Iterator<String> iterator = this.reputations.keySet().iterator();
        while (iterator.hasNext()) {
            this.modifyReputation(iterator.next(), amount);
            if (stringTable != null) {
                break;
            }
        }
    }

    // Decodes the NBT key table from two length-prefixed blocks.
    static {
        final String[] keys = new String[37];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        setStringTable(null);
        int salt = 88;
        boolean lastBlock = false;
        while (true) {
            ++position;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; ++index) {
                final int mask;
                switch (index % 7) {
                    case 0:
                        mask = 53;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 14;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 127;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (salt ^ mask));
            }
            keys[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0004';
            position = -1;
            salt = 121;
            lastBlock = true;
        }
        stringKeys = keys;
    }
}
