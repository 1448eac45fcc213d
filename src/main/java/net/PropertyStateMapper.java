/*
 * Builds a variant for a block state from a copy of its property values. One chosen property's
 * formatted value, or else the block's registry key, plus an optional suffix, names the variant.
 * The remaining properties, minus the ignored ones, are formatted by the base class.
 */
package net;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class PropertyStateMapper extends BaseStateMapper {
    private final Registry<?> property;
    private final String suffix;
    private final List<Registry<?>> ignoredProperties;

    PropertyStateMapper(Registry<?> property, String suffix, List<Registry<?>> ignoredProperties) {
        this.property = property;
        this.suffix = suffix;
        this.ignoredProperties = ignoredProperties;
    }

    @Override
    protected VariantId createModel(PropertyHolder state) {
        // The copy lets properties be removed without changing the state's own map.
        Map<Registry, Comparable> map = Maps.newLinkedHashMap(state.getValueMap());
        String blockId;

        if (this.property == null) {
            blockId = Block.REGISTRY.getKey(state.getBlockType()).toString();
        } else {
            blockId = ((Registry) this.property).format(map.remove(this.property));
        }
        if (this.suffix != null) {
            blockId = blockId + this.suffix;
        }
        for (Registry<?> property : this.ignoredProperties) {
            map.remove(property);
        }
        return new VariantId(blockId, formatProperties(map));
    }
}
