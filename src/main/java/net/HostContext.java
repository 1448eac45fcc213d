/*
 * Declares world, player, network and settings accessors, plus readiness and state-application
 * hooks, for a host to implement.
 */
package net;

public interface HostContext {

    String getWorldName();

    ChatComponent getSettings();

    void setSettings(ChatComponent entityequipment);

    boolean matchesEntry(int i, String s);

    BlockPos getPlayer();

    BlockBuilder getWorld();

    World getNetwork();

    Entity2 getServerInfo();

    boolean isReady();

    void applyState(CommandOutputType animationtype, int i);
}
