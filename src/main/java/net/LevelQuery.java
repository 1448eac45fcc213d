/*
 * Resolves names against a HostContext: an index lookup, names at a BlockPos, a NamedResource list
 * and a name-keyed map.
 */
package net;

import java.util.List;
import java.util.Map;

public interface LevelQuery {
    int getIndex(HostContext context, String name);

    List<String> getNames(HostContext context, String name, BlockPos pos);

    List<NamedResource> getBlocks(HostContext context);

    Map<String, NamedResource> getBlockMap();
}
