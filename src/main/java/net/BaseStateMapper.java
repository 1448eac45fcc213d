/*
 * Maps each of a block's states to a variant through the subclass's createModel, keeping results
 * in an insertion-ordered map, and formats property maps into variant strings. A static flag, made
 * nonzero when the class loads, decides both whether getBlocks adds states and how many properties
 * formatProperties writes.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class BaseStateMapper implements PaletteProvider {
    protected Map<PropertyHolder, VariantId> stateMap = Maps.newLinkedHashMap();
    private static int initFlag;
    static {
        if (getInitFlag() == 0) setInitFlag(0x0000000e);
    }
    private static final String separator = "".intern();

    public static void setInitFlag(int flag) {
        BaseStateMapper.initFlag = flag;
    }

    public static int getInitFlag() {
        return initFlag;
    }

    public String formatProperties(Map<Registry, Comparable> properties) {
        int defaultLength = getDefaultLength();
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Registry, Comparable> entry : properties.entrySet()) {
            if (builder.length() != 0) builder.append("");

            Registry property = entry.getKey();
            Comparable value = entry.getValue();

            builder.append(property.getName());
            builder.append("");
            builder.append(property.format(value));

            // With flag 0, defaultLength is 50 and only the first entry is written; with any other
            // flag it is 0 and all entries are written.
            if (defaultLength != 0) break;
        }
        if (builder.length() == 0) {
            builder.append(separator);
        }
        String result = builder.toString();
        if (Entity2.getWorldTime() != null) {
            // Example: flag 14 gives defaultLength 0 and sets the flag to 1.
            setInitFlag(defaultLength + 1);
        }
        return result;
    }

    public static int getDefaultLength() {
        return getInitFlag() == 0 ? 50 : 0;
    }

    @Override
    public Map<PropertyHolder, VariantId> getBlocks(Block block) {
        int flag = getInitFlag();
        for (PropertyHolder state : block.getBlockStates().getResults()) {
            // The flag is read once before the loop; when it is 0, no state is added.
            if (flag == 0) return this.stateMap;
            this.stateMap.put(state, createModel(state));
        }
        return this.stateMap;
    }

    protected abstract VariantId createModel(PropertyHolder state);
}
