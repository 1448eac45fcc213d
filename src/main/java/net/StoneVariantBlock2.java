package net;

import java.util.List;

public class StoneVariantBlock2 extends Block {

    public static final EnumOptions<ProfileLookup> stoneType;

    public static final int ROUGH_META;
    public static final int BRICKS_META;
    public static final int DARK_META;

    private static final String[] lookupNames;

    // the names are kept packed and encoded and decoded on class load
    static {
        String[] decoded = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 99;
                        break;
                    case 2:
                        mask = 115;
                        break;
                    case 3:
                        mask = 36;
                        break;
                    case 4:
                        mask = 55;
                        break;
                    case 5:
                        mask = 20;
                        break;
                    default:
                        mask = 67;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (125 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        lookupNames = decoded;
        stoneType = EnumOptions.ofEnum(StoneVariantBlock2.lookupNames[0], ProfileLookup.class);
        ROUGH_META = ProfileLookup.ROUGH.getMeta();
        BRICKS_META = ProfileLookup.BRICKS.getMeta();
        DARK_META = ProfileLookup.DARK.getMeta();
    }

    public StoneVariantBlock2() {
        super(BlockBehavior.SEMI_SOLID);
        this.setDefaultState(this.blockState.getFirstResult().withValue(stoneType, ProfileLookup.ROUGH));
        this.setCreativeTab(ItemType.EMPTY);
    }

    @Override
    public String getDescriptionId() {
        return Localization.translateKey(getTranslationKey() + "" + ProfileLookup.ROUGH.getName() + lookupNames[1]);
    }

    @Override
    public MapColor getMapColor(PropertyHolder state) {
        return state.getValue(stoneType) == ProfileLookup.ROUGH ? MapColor.COLOR_23 : MapColor.COLOR_31;
    }

    @Override
    public int getMetaValue(PropertyHolder state) {
        return state.getValue(stoneType).getMeta();
    }

    @Override
    public int getMetaFromState(PropertyHolder state) {
        return state.getValue(stoneType).getMeta();
    }

    @Override
    protected WorldVariants createBlockState() {
        return new WorldVariants(this, stoneType);
    }

    @Override
    public PropertyHolder getStateFromMeta(int meta) {
        return this.getDefaultState().withValue(stoneType, ProfileLookup.fromMeta(meta));
    }

    @Override
    public void addSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, ROUGH_META));
        list.add(new ItemStack(item, 1, BRICKS_META));
        list.add(new ItemStack(item, 1, DARK_META));
    }
}
