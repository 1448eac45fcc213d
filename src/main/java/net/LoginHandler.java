/*
 * Player manager for an integrated server that keeps a snapshot of the host player's data and
 * guards the host's name at login. Saving the host's player file records its NBT, which
 * getDefaultSpawn later returns. A second login under the host's name is refused while the host is
 * still present. Neither path applies once the server reports it is shutting down.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class LoginHandler extends PlayerManager {

    private static final String disconnectMessage;
    /**
     * Stays null until the host player is first saved, and getDefaultSpawn returns it as is.
     */
    private NBTTagCompound loginPacket;

    static {
        // The rejection message is stored XOR-encoded
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 33;
                    break;
                case 4:
                    key = 70;
                    break;
                case 5:
                    key = 49;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (84 ^ key));
        }
        disconnectMessage = new String(chars).intern();
    }

    public LoginHandler(IntegratedServer server) {
        super(server);
        setViewDistance(10);
    }

    @Override
    protected void savePlayerFile(Player2 player) {
        // During shutdown, neither the snapshot nor the normal save happens.
        if (IntegratedServer.isShuttingDown()) {
            return;
        }
        // The name is matched case-sensitively here, whereas canPlayerLogin compares the host name
        // ignoring case.
        if (player.getName().equals(getServer().getHostName())) {
            loginPacket = new NBTTagCompound();
            player.writeToNBT(loginPacket);
        }
        super.savePlayerFile(player);
    }

    @Override
    public String canPlayerLogin(SocketAddress address, GameProfile profile) {
        boolean shuttingDown = IntegratedServer.isShuttingDown();
        if (profile.getName().equalsIgnoreCase(getServer().getHostName()) && !shuttingDown
                && this.getPlayerByName(profile.getName()) != null) {
            return disconnectMessage;
        }
        return super.canPlayerLogin(address, profile);
    }

    @Override
    public IntegratedServer getServer() {
        return (IntegratedServer) super.getServer();
    }

    @Override
    public NBTTagCompound getDefaultSpawn() {
        return loginPacket;
    }
}
