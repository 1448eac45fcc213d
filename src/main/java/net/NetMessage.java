package net;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetMessage {

    private int type = 0;
    private String channel = null;
    private Map<String, String> properties = new LinkedHashMap<String, String>();
    private byte[] payload = null;

    public NetMessage(int type, String channel, Map properties, byte[] payload) {
        this.type = type;
        this.channel = channel;
        this.properties = properties;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public Map getProperties() {
        return properties;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public byte[] getPayload() {
        return payload;
    }
}
