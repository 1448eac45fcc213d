/*
 * On a status packet, moves the connection to the packet's state and then installs a new login
 * handler bound to the same server and connection. onSelect ignores its component.
 */
package net;

public class EventRelay implements PacketHandler3
{
    private final MinecraftServer world;
    private final NetConnection listener;
    
    public EventRelay(final MinecraftServer world, final NetConnection listener) {
        this.world = world;
        this.listener = listener;
    }
    
    @Override
    public void handle(final StatusPacket2 packet) {
        this.listener.setConnectionState(packet.getStatus());
        this.listener.setPacketListener(new ServerLoginHandler(this.world, this.listener));
    }
    
    @Override
    public void onSelect(final ChatComponent component) {
    }
}
