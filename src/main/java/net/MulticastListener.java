package net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class MulticastListener extends Thread {

    /** The port that LAN games announce themselves on. */
    static final int PORT = 4445;

    private final ConnectionRegistry listener;
    private final InetAddress group;
    private final MulticastSocket socket;

    public MulticastListener(ConnectionRegistry listener) throws IOException {
        super(strings[3] + NetGlobals.getCounter().incrementAndGet());
        this.listener = listener;
        this.setDaemon(true);
        socket = new MulticastSocket(PORT);
        group = InetAddress.getByName(strings[0]);
        socket.setSoTimeout(5000);
        socket.joinGroup(group);
    }

    @Override
    public void run() {
        int[] flags = FlowFlags.getFlags();
        byte[] data = new byte[1024];
        while (!isInterrupted()) {
            DatagramPacket pack = new DatagramPacket(data, data.length);
            boolean received = false;
            try {
                socket.receive(pack);
                received = true;
            } catch (SocketTimeoutException ignore) {
                continue;
            } catch (IOException e) {
                NetGlobals.getLogger().error(strings[1], (Throwable) e);
            }
            // with flags set, a received packet ends the loop without leaving the group
            if (received && flags != null) {
                socket.close();
                return;
            }
            // a receive error stops listening
            if (!received && flags == null) {
                break;
            }
            String msg = new String(pack.getData(), pack.getOffset(), pack.getLength());
            NetGlobals.getLogger().debug(pack.getAddress() + strings[2] + msg);
            listener.register(msg, pack.getAddress());
            if (flags != null) {
                break;
            }
        }
        try {
            socket.leaveGroup(group);
        } catch (IOException ignored) {
        }
        socket.close();
    }

    /** The group that LAN games announce themselves to. */
    static String getGroupAddress() {
        return strings[0];
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[4];
        int index = 0;
        String source = "";
        int length = "".length();
        int segmentLength = 10;
        int position = -1;
        boolean secondSource = false;
        while (true) {
            ++position;
            char[] chars = source.substring(position, position + segmentLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 7) {
                    case 0: {
                        key = 62;
                        break;
                    }
                    case 1: {
                        key = 54;
                        break;
                    }
                    case 2: {
                        key = 65;
                        break;
                    }
                    case 3: {
                        key = 119;
                        break;
                    }
                    case 4: {
                        key = 66;
                        break;
                    }
                    case 5: {
                        key = 100;
                        break;
                    }
                    default: {
                        key = 41;
                    }
                }
                chars[i] = (char) (chars[i] ^ (59 ^ key));
            }
            decoded[index++] = new String(chars).intern();
            if ((position += segmentLength) < length) {
                segmentLength = source.charAt(position);
                continue;
            }
            if (secondSource) break;
            // continue with the second encoded source
            secondSource = true;
            source = "";
            length = "".length();
            segmentLength = 2;
            position = -1;
        }
        strings = decoded;
    }
}
