/*
 * Names each block state's model after the block's registry key plus its formatted property
 * values.
 */
package net;

public class DefaultBlockSerializer extends BaseStateMapper
{
    @Override
    protected VariantId createModel(final PropertyHolder propertyHolder) {
        return new VariantId(Block.REGISTRY.getKey(propertyHolder.getBlockType()), this.formatProperties(propertyHolder.getValueMap()));
    }
}
