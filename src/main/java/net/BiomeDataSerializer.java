/*
 * Names a dirt block state's model after its formatted variant, with the other properties as the
 * property string.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

class BiomeDataSerializer extends BaseStateMapper
{
    final RenderRegistry owner;
    
    BiomeDataSerializer(final RenderRegistry owner) {
        this.owner = owner;
    }
    
    @Override
    protected VariantId createModel(final PropertyHolder propertyHolder) {
        // Works on an ordered copy, so the holder's own map is untouched when properties are
        // removed.
        final Map linkedHashMap = Maps.newLinkedHashMap(propertyHolder.getValueMap());
        final String tag = VertexBuffer2.getTag();
        final String variantName = DirtBlock.VARIANT.format((DirtVariant)linkedHashMap.remove(DirtBlock.VARIANT));
        // Reads the variant from the holder because the copy no longer holds it; non-podzol
        // variants drop the snowy flag when a tag is set.
        if (tag != null && DirtVariant.PODZOL != propertyHolder.getValue(DirtBlock.VARIANT)) {
            linkedHashMap.remove(DirtBlock.SNOWY);
        }
        return new VariantId(variantName, this.formatProperties(linkedHashMap));
    }
}
