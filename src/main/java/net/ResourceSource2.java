/*
 * Resource lookup by namespace: lists known domain names and resolves a NamespacedId to one pack
 * or to every matching pack.
 */
package net;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface ResourceSource2 {
    Set<String> listDomains();

    /**
     * Declared to throw IOException, so callers must handle read failures.
     */
    ResourcePack getResource(NamespacedId location) throws IOException;

    List<ResourcePack> getResources(NamespacedId location) throws IOException;
}
