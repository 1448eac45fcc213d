package net;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class ConnectionRegistry {
    
    private List<NamedTimestamp> connections = Lists.newArrayList();
    boolean active;
    
    public synchronized boolean isActive() {
        return active;
    }
    
    public synchronized void deactivate() {
        active = false;
    }
    
    public synchronized List<NamedTimestamp> getConnections() {
        // The list is a read-only snapshot, so registrations made later do not show through it.
        return Collections.unmodifiableList(Lists.newArrayList(connections));
    }
    
    public synchronized void register(String hostname, InetAddress address) {
        Entity2[] entities = EntityList.getEntities();
        String name = UrlParts.getName(hostname);
        String id = UrlParts.getPort(hostname);
        if (entities == null) {
            // If the ID cannot be parsed, we can't register
            if(id == null) {
                return;
            }

            // Construct a comparable value from the address and ID
            id = address.getHostAddress() + ":" + id;
        }
        
        // Refresh a known connection, or register this one if it is new
        for(NamedTimestamp timestamp : connections) {
            boolean exists = timestamp.getValue().equals(id);
            if (entities != null) {
                break;
            }
            if (exists) {
                timestamp.touch();
                // Returning here skips setting active, so a refresh alone never reactivates the
                // registry.
                return;
            }
        }
        if (entities == null) {
            connections.add(new NamedTimestamp(name, id));
        }
        
        active = true;
    }
}
