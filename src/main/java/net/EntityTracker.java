package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker
{
    private static final Logger logger = LogManager.getLogger();
    private final World2 server;
    /** Set of tracked entities, used for iteration operations on tracked entities. */
    private Set<EntityTrackerEntry> trackers = Sets.<EntityTrackerEntry>newHashSet();
    /**
     * Each entity ID points to a tracker for that entity, used for quick retrieval for update procedures.
     */
    private IntHashMap<EntityTrackerEntry> trackerMap = new IntHashMap();
    /** The farthest an entity is tracked, in blocks: as far as the chunks sent around each player reach. */
    private int viewDistance;
    private static final String[] messages;
    /** Flag read by ServerAddress to pick its branch; present (non-null) on the normal path. */
    private static int[] noParent = new int[0];

    public static int[] getNoParent()
    {
        return noParent;
    }

    static
    {
        // Decodes the packed message strings
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u001a';
        int offset = -1;
        outer: while (true)
        {
            int key = 7;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true)
            {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                while (true)
                {
                    if (charCount <= index)
                    {
                        String value = new String(chars).intern();
                        switch (mode)
                        {
                            case 0:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(offset);
                                    break;
                                }
                                messages = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if ((offset += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(offset);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = ""
                                        .length();
                                chunkLength = '\u000e';
                                offset = -1;
                                break;
                        }
                        key = 81;
                        offset++;
                        chunk = packed.substring(offset, offset + chunkLength);
                        mode = 0;
                        break;
                    }
                    int salt;
                    switch (index % 7)
                    {
                        case 0:
                            salt = 42;
                            break;
                        case 1:
                            salt = 29;
                            break;
                        case 2:
                            salt = 10;
                            break;
                        case 3:
                            salt = 16;
                            break;
                        case 4:
                            salt = 32;
                            break;
                        case 5:
                            salt = 44;
                            break;
                        default:
                            salt = 2;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ salt));
                    index++;
                }
            }
        }
    }

    public EntityTracker(World2 theServer)
    {
        this.server = theServer;
        this.viewDistance = theServer.getServer().getPlayerList().getEffectiveViewDistance() * 16;
    }

    public void trackEntity(Entity2 entityIn)
    {
        if (entityIn instanceof Player2)
        {
            this.addTracker(entityIn, 512, 2);
            Player2 entityplayermp = (Player2)entityIn;

            for (EntityTrackerEntry entitytrackerentry : this.trackers)
            {
                if (entitytrackerentry.trackedEntity != entityplayermp)
                {
                    entitytrackerentry.updatePlayer(entityplayermp);
                }
            }
        }
        else if (entityIn instanceof FishHook)
        {
            this.addTracker(entityIn, 64, 5, true);
        }
        else if (entityIn instanceof Projectile)
        {
            this.addTracker(entityIn, 64, 20, false);
        }
        else if (entityIn instanceof ProjectileEntity)
        {
            this.addTracker(entityIn, 64, 10, false);
        }
        else if (entityIn instanceof Player3)
        {
            this.addTracker(entityIn, 64, 10, false);
        }
        else if (entityIn instanceof ThrownSnowball)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof ThrownEnderPearl)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof SeekerEntity)
        {
            this.addTracker(entityIn, 64, 4, true);
        }
        else if (entityIn instanceof ParticleMinecart)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof ItemAttractor)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof ParticleBurst)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof FireworkRocket)
        {
            this.addTracker(entityIn, 64, 10, true);
        }
        else if (entityIn instanceof ItemEntity2)
        {
            this.addTracker(entityIn, 64, 20, true);
        }
        else if (entityIn instanceof AbstractMinecart)
        {
            this.addTracker(entityIn, 80, 3, true);
        }
        else if (entityIn instanceof BoatEntity)
        {
            this.addTracker(entityIn, 80, 3, true);
        }
        else if (entityIn instanceof Squid)
        {
            this.addTracker(entityIn, 64, 3, true);
        }
        else if (entityIn instanceof AgeableEntity)
        {
            this.addTracker(entityIn, 80, 3, false);
        }
        else if (entityIn instanceof FlyingHangingMob)
        {
            this.addTracker(entityIn, 80, 3, false);
        }
        else if (entityIn instanceof Marker5)
        {
            this.addTracker(entityIn, 160, 3, true);
        }
        else if (entityIn instanceof Entity4)
        {
            this.addTracker(entityIn, 80, 3, true);
        }
        else if (entityIn instanceof FallingParticle3)
        {
            this.addTracker(entityIn, 160, 10, true);
        }
        else if (entityIn instanceof DroppedItem)
        {
            this.addTracker(entityIn, 160, 20, true);
        }
        else if (entityIn instanceof HangingEntity)
        {
            this.addTracker(entityIn, 160, Integer.MAX_VALUE, false);
        }
        else if (entityIn instanceof EntityPlayer2)
        {
            this.addTracker(entityIn, 160, 3, true);
        }
        else if (entityIn instanceof XpOrb)
        {
            this.addTracker(entityIn, 160, 20, true);
        }
        else if (entityIn instanceof WispEntity)
        {
            this.addTracker(entityIn, 256, Integer.MAX_VALUE, false);
        }
    }

    public void addTracker(Entity2 entityIn, int trackingRange, int updateFrequency)
    {
        this.addTracker(entityIn, trackingRange, updateFrequency, false);
    }

    public void addTracker(Entity2 entityIn, int trackingRange, int updateFrequency, boolean sendVelocityUpdates)
    {
        if (trackingRange > this.viewDistance)
        {
            trackingRange = this.viewDistance;
        }

        try
        {
            if (trackerMap.containsKey(entityIn.getEntityId())) {
            	throw new IllegalStateException(messages[0]);
            }

            EntityTrackerEntry entitytrackerentry = new EntityTrackerEntry(entityIn, trackingRange, updateFrequency, sendVelocityUpdates);
            this.trackers.add(entitytrackerentry);
            this.trackerMap.put(entityIn.getEntityId(), entitytrackerentry);
            entitytrackerentry.init(this.server.players);
        }
        catch (Throwable throwable)
        {
            CrashReport2 crashreport = CrashReport2.forThrowable(throwable, messages[2]);
            CrashReport crashreportcategory = crashreport.addCategory(messages[7]);
            crashreportcategory.addEntry(messages[6], trackingRange + messages[4]);
            crashreportcategory.addDetail(messages[5], new TrackerDetailCallable(this, updateFrequency));
            entityIn.addEntityCrashInfo(crashreportcategory);
            CrashReport crashreportcategory1 = crashreport.addCategory(messages[3]);
            trackerMap.get(entityIn.getEntityId()).trackedEntity.addEntityCrashInfo(crashreportcategory1);

            try {
				throw new DetailedException(crashreport);
			} catch (DetailedException e) {
				logger.error(messages[1], e);
			}
        }
    }

    public void untrackEntity(Entity2 entityIn)
    {
        if (entityIn instanceof Player2)
        {
            Player2 entityplayermp = (Player2)entityIn;

            for (EntityTrackerEntry entitytrackerentry : this.trackers)
            {
                entitytrackerentry.removePlayer(entityplayermp);
            }
        }

        EntityTrackerEntry entitytrackerentry1 = (EntityTrackerEntry)this.trackerMap.remove(entityIn.getEntityId());
        if (entitytrackerentry1 != null)
        {
            this.trackers.remove(entitytrackerentry1);
            entitytrackerentry1.dispose();
        }
    }

    public void updateTrackers()
    {
        List<Player2> list = Lists.<Player2>newArrayList();

        for (EntityTrackerEntry entitytrackerentry : this.trackers)
        {
            entitytrackerentry.update(this.server.players);

            if (entitytrackerentry.visible && entitytrackerentry.trackedEntity instanceof Player2)
            {
                list.add((Player2)entitytrackerentry.trackedEntity);
            }
        }

        for (int i = 0; i < list.size(); ++i)
        {
            Player2 entityplayermp = (Player2)list.get(i);

            for (EntityTrackerEntry entitytrackerentry1 : this.trackers)
            {
                if (entitytrackerentry1.trackedEntity != entityplayermp)
                {
                    entitytrackerentry1.updatePlayer(entityplayermp);
                }
            }
        }
    }

    public void untrackPlayer(Player2 player)
    {
        for (EntityTrackerEntry entitytrackerentry : this.trackers)
        {
            if (entitytrackerentry.trackedEntity == player)
            {
                entitytrackerentry.init(this.server.players);
            }
            else
            {
                entitytrackerentry.updatePlayer(player);
            }
        }
    }

    /**
     * Sends the specified packet through the tracker entry of the given entity, if it is tracked.
     */
    public void trackEntityForSend(Entity2 entityIn, Codec packet)
    {
        EntityTrackerEntry entitytrackerentry = (EntityTrackerEntry)this.trackerMap.get(entityIn.getEntityId());

        if (entitytrackerentry != null)
        {
            entitytrackerentry.sendPacket(packet);
        }
    }

    public void sendPacketTo(Entity2 entityIn, Codec packet)
    {
        EntityTrackerEntry entitytrackerentry = (EntityTrackerEntry)this.trackerMap.get(entityIn.getEntityId());

        if (entitytrackerentry != null)
        {
            entitytrackerentry.broadcastPacket(packet);
        }
    }

    public void sendToTrackers(Player2 thePlayer)
    {
        for (EntityTrackerEntry entitytrackerentry : this.trackers)
        {
            entitytrackerentry.sendToPlayer(thePlayer);
        }
    }

    public void updateChunkTrackers(Player2 thePlayer, Chunk chunkIn)
    {
        for (EntityTrackerEntry entitytrackerentry : this.trackers)
        {
            if (entitytrackerentry.trackedEntity != thePlayer && entitytrackerentry.trackedEntity.chunkCoordX == chunkIn.xPosition && entitytrackerentry.trackedEntity.chunkCoordZ == chunkIn.zPosition)
            {
                entitytrackerentry.updatePlayer(thePlayer);
            }
        }
    }
}
