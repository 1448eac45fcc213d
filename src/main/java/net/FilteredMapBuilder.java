package net;

import com.google.common.collect.Maps;

import java.util.Map;

class FilteredMapBuilder extends BaseStateMapper
{
    final RenderRegistry context;

    FilteredMapBuilder(RenderRegistry ctxIn)
    {
        this.context = ctxIn;
    }

    protected VariantId createModel(PropertyHolder state)
    {
        String flag = VertexBuffer2.getTag();
        // The state's properties are copied into a linked map, so removal leaves the state
        // untouched and iteration order matches the source.
        Map properties = Maps.newLinkedHashMap(state.getValueMap());
        Comparable facing = state.getValue(StemCrop.FACING);

        // Facing is compared by reference against Direction.UP.
        if (flag != null && facing != Direction.UP)
        {
            properties.remove(StemCrop.AGE);
        }

        return new VariantId(Block.REGISTRY.getKey(state.getBlockType()), formatProperties(properties));
    }
}
