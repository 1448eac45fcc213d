/*
 * Keeps one LightMap per map name, created on first request, and forwards update and render calls
 * to it; flushAll deletes each tracker's texture through the TextureManager and then forgets every
 * tracker.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public class TrackerMap {
    private static final NamespacedId KEY = new NamespacedId("");
    private final TextureManager connection;
    private final Map<String, LightMap> trackers = Maps.newHashMap();

    public TrackerMap(TextureManager connection) {
        this.connection = connection;
    }

    public void flushTracker(MapData mapData) {
        LightMap.updateLightMap(getOrCreateTracker(mapData));
    }

    public void flushTracker(MapData mapData, boolean j) {
        LightMap.renderLightMap(getOrCreateTracker(mapData), j);
    }

    private LightMap getOrCreateTracker(MapData mapData) {
        // Lookup is by mapData.name, so two MapData objects with the same name share one tracker.
        LightMap trackersTex = this.trackers.get(mapData.name);
        if (trackersTex == null) {
            trackersTex = new LightMap(this, mapData, null);
            this.trackers.put(mapData.name, trackersTex);
        }
        return trackersTex;
    }

    public void flushAll() {
        for (LightMap trackersTex : this.trackers.values())
            this.connection.deleteTexture(LightMap.getRenderer(trackersTex));
        // Clearing after deletion means the next flushTracker call builds a fresh tracker.
        this.trackers.clear();
    }

    static TextureManager getConnection(TrackerMap trackerMap) {
        return trackerMap.connection;
    }

    static NamespacedId getKey() {
        return KEY;
    }
}
