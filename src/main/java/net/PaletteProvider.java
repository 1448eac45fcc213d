/*
 * Supplies, for a given block, a map from property holders to variant ids.
 */
package net;

import java.util.Map;

public interface PaletteProvider {

    Map<PropertyHolder, VariantId> getBlocks(Block b);

}
