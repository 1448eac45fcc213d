/*
 * Extends the scoreboard so that each change is also broadcast as packets to every player in the
 * server's player list, after which notifyListener flags the save listener through enable.
 * trackedPositions holds the objectives sent to players by startTracking and not yet withdrawn by
 * stopTracking; score and objective updates go out only for those. setDisplaySlot starts tracking
 * an objective when it gets a slot and stops tracking the old one when it has no slot left. Every
 * override lets the superclass apply the change before any packet is built.
 */
package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TrackingPlayerHandler extends Scoreboard {
    private final MinecraftServer server;
    private final Set<ScoreObjective> trackedPositions = Sets.newHashSet();
    private ScoreboardSaveData listener;

    public TrackingPlayerHandler(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public void onScoreUpdated(Counter score) {
        super.onScoreUpdated(score);
        // Only scores whose owner is in the tracked set are broadcast, but the listener is
        // notified on every update.
        if (trackedPositions.contains(score.getOwner())) {
            server.getPlayerList().sendPacketToAll(new ScorePacket(score));
        }

        notifyListener();
    }

    @Override
    public void onPlayerRemoved(String objectiveName) {
        super.onPlayerRemoved(objectiveName);
        server.getPlayerList().sendPacketToAll(new ScorePacket(objectiveName));
        notifyListener();
    }

    @Override
    public void onPlayerObjectiveRemoved(String objectiveName, ScoreObjective objective) {
        super.onPlayerObjectiveRemoved(objectiveName, objective);
        server.getPlayerList().sendPacketToAll(new ScorePacket(objectiveName, objective));
        notifyListener();
    }

    @Override
    public void setDisplaySlot(int position, ScoreObjective objective) {
        // The previous objective must be read before super replaces it; afterwards
        // countMatchingSlots sees the new layout, so a count above zero means the previous
        // objective still fills another slot.
        ScoreObjective previousObjective = getObjectiveInDisplaySlot(position);
        super.setDisplaySlot(position, objective);

        if (previousObjective != objective && previousObjective != null) {
            // For example, with objective A in slots 0 and 1, putting B in slot 0 leaves A one
            // slot, so only the slot packet goes out; B, if untracked, is then sent in full by
            // startTracking, whose slot scan already finds it in slot 0.
            if (countMatchingSlots(previousObjective) > 0) {
                server.getPlayerList().sendPacketToAll(new TypedPayload(position, objective));
            } else {
                stopTracking(previousObjective);
            }
        }

        if (objective != null) {
            if (trackedPositions.contains(objective)) {
                server.getPlayerList().sendPacketToAll(new TypedPayload(position, objective));
            } else {
                startTracking(objective);
            }
        }

        notifyListener();
    }

    @Override
    public boolean addPlayerToTeam(String playerName, String teamName) {
        // Nothing is sent or flagged when the superclass rejects the join.
        if (super.addPlayerToTeam(playerName, teamName)) {
            Team team = getTeam(teamName);
            server.getPlayerList().sendPacketToAll(new StreamRecord(team, Arrays.asList(new String[] { playerName }), 3));
            notifyListener();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removePlayerFromTeam(String playerName, Team team) {
        super.removePlayerFromTeam(playerName, team);
        server.getPlayerList().sendPacketToAll(new StreamRecord(team, Arrays.asList(new String[] { playerName }), 4));
        notifyListener();
    }

    @Override
    public void onObjectiveAdded(ScoreObjective objective) {
        super.onObjectiveAdded(objective);
        notifyListener();
    }

    @Override
    public void onObjectiveChanged(ScoreObjective objective) {
        super.onObjectiveChanged(objective);
        if (trackedPositions.contains(objective)) {
            server.getPlayerList().sendPacketToAll(new PacketSession(objective, 2));
        }

        notifyListener();
    }

    @Override
    public void onObjectiveRemoved(ScoreObjective objective) {
        super.onObjectiveRemoved(objective);
        // A tracked objective that is removed is withdrawn from every player and dropped from the
        // set.
        if (trackedPositions.contains(objective)) {
            stopTracking(objective);
        }

        notifyListener();
    }

    @Override
    public void onTeamAdded(Team team) {
        super.onTeamAdded(team);
        server.getPlayerList().sendPacketToAll(new StreamRecord(team, 0));
        notifyListener();
    }

    @Override
    public void onTeamChanged(Team team) {
        super.onTeamChanged(team);
        server.getPlayerList().sendPacketToAll(new StreamRecord(team, 2));
        notifyListener();
    }

    @Override
    public void onTeamRemoved(Team team) {
        super.onTeamRemoved(team);
        server.getPlayerList().sendPacketToAll(new StreamRecord(team, 1));
        notifyListener();
    }

    public void setListener(ScoreboardSaveData listener) {
        this.listener = listener;
    }

    protected void notifyListener() {
        // Until setListener is given a non-null listener, changes are only broadcast.
        if (listener != null) {
            listener.enable();
        }
    }

    /**
     * Builds the full state of one objective in send order: a mode 0 PacketSession, a slot packet
     * for each slot from 0 to 18 that holds it (compared by identity), then one packet per score.
     */
    public List<Codec> createChangePackets(ScoreObjective objective) {
        List<Codec> packets = Lists.newArrayList();
        packets.add(new PacketSession(objective, 0));

        int slot = 0;
        while (slot < 19) {
            if (getObjectiveInDisplaySlot(slot) == objective) {
                packets.add(new TypedPayload(slot, objective));
            }
            ++slot;
        }

        for (Counter score : getScores(objective)) {
            packets.add(new ScorePacket(score));
        }

        return packets;
    }

    public void startTracking(ScoreObjective objective) {
        List packets = createChangePackets(objective);
        Iterator playerIter = server.getPlayerList().getPlayers().iterator();

        while (playerIter.hasNext()) {
            Player2 player = (Player2) playerIter.next();
            Iterator iter = packets.iterator();

            while (iter.hasNext()) {
                Codec packet = (Codec) iter.next();
                player.connection.sendPacket(packet);
            }
        }

        // The objective is added only after every player has been sent all packets, in the same
        // order for each.
        trackedPositions.add(objective);
    }

    /**
     * Same slot scan as createChangePackets, but led by a mode 1 PacketSession and with no score
     * packets.
     */
    public List<Codec> buildChangePackets(ScoreObjective objective) {
        List packets = Lists.newArrayList();
        packets.add(new PacketSession(objective, 1));

        int slot = 0;
        while (slot < 19) {
            if (getObjectiveInDisplaySlot(slot) == objective) {
                packets.add(new TypedPayload(slot, objective));
            }
            ++slot;
        }

        return packets;
    }

    public void stopTracking(ScoreObjective objective) {
        List packets = buildChangePackets(objective);
        Iterator playerIter = server.getPlayerList().getPlayers().iterator();

        while (playerIter.hasNext()) {
            Player2 player = (Player2) playerIter.next();
            Iterator iter = packets.iterator();

            while (iter.hasNext()) {
                Codec packet = (Codec) iter.next();
                player.connection.sendPacket(packet);
            }
        }

        trackedPositions.remove(objective);
    }

    /**
     * Counts by identity over slots 0 to 18, so the result lies between 0 and 19.
     */
    public int countMatchingSlots(ScoreObjective objective) {
        int count = 0;

        int slot = 0;
        while (slot < 19) {
            if (getObjectiveInDisplaySlot(slot) == objective) {
                ++count;
            }
            ++slot;
        }

        return count;
    }
}
