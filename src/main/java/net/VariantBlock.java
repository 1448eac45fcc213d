/*
 * Places a banner item as a standing or wall banner and describes it from the item's tag data. Tag
 * keys and translation-key fragments come from the strings table, filled once by the static
 * initializer. onItemUse places the block and loads the stack into the new tile entity. The name,
 * tooltip, colour and creative-list methods read or write the base colour and pattern list under
 * those keys.
 */
package net;

import java.util.List;

public class VariantBlock extends ItemBlock
{
    /**
     * Filled by the static initializer before any instance method reads it, and indexed by
     * position.
     */
    private static final String[] strings;
    
    // The strings are stored as length-prefixed chunks in two blocks, each with its own seed.
    static {
        final String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 8;
        int seed = 51;
        boolean secondPart = false;
        // Starting at -1 lets the ++pos at the loop top land on the first chunk; each later chunk
        // is preceded by one char whose code gives that chunk's length.
        int pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decode(data.substring(pos, pos + chunkLength), seed);
            pos += chunkLength;
            // Reaching the end of the data switches the first pass to the second block, and the
            // second pass ends the loop.
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 12;
            seed = 127;
            secondPart = true;
            pos = -1;
        }
        strings = decoded;
    }
    
    /**
     * Each char is XORed with seed ^ a key picked by position mod 7, so the key cycle repeats
     * every seven chars; index 9 uses key 85. Running the same seed over the output restores the
     * input, and the result is interned.
     */
    private static String decode(final String chunk, final int seed) {
        final char[] chars = chunk.toCharArray();
        for (int index = 0; index < chars.length; ++index) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 115;
                    break;
                case 5:
                    key = 83;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    public VariantBlock()
    {
        super(Blocks.STANDING_BANNER);
        // Subtypes with no damage let the metadata act as the colour that getBaseColor falls back
        // to.
        this.maxStackSize = 16;
        this.setCreativeTab(ItemType.BLOCK);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
    }
    
    @Override
    public boolean onItemUse(final ItemStack itemStack, final Player player, final World world, BlockPos pos, final Direction enumFacing, final float hitX, final float hitY, final float hitZ) {
        // The bottom face and non-solid clicked blocks are refused; the banner goes into the
        // neighbouring block on the clicked face.
        if (enumFacing == Direction.DOWN) {
            return false;
        }
        if (!world.getState(pos).getBlockType().getMaterial().isSolid()) {
            return false;
        }
        pos = pos.offset(enumFacing);
        if (!player.canPlayerEdit(pos, enumFacing, itemStack)) {
            return false;
        }
        if (!Blocks.STANDING_BANNER.canPlaceBlockAt(world, pos)) {
            return false;
        }
        if (!world.isRemote) {
            // Yaw 0 gives (0 + 180) * 16 / 360 + 0.5 = 8.5, which floors to 8, and & 0xF keeps the
            // result in 0..15. A side face gives a wall banner facing that face's direction.
            if (enumFacing == Direction.UP) {
                // rotation in 16 steps from the player's yaw
                world.setBlockState(pos, Blocks.STANDING_BANNER.getDefaultState().withValue(CropBlock3.ROTATION, MathHelper.floor((player.rotationYaw + 180.0f) * 16.0f / 360.0f + 0.5) & 0xF), 3);
            }
            else {
                world.setBlockState(pos, Blocks.WALL_BANNER.getDefaultState().withValue(FacingPanelBlock.FACING, enumFacing), 3);
            }
            // The stack shrinks and the tile entity is loaded only on the server, so the client
            // returns true without changing the stack.
            --itemStack.stackSize;
            final TileEntityBase tileEntity = world.getTileEntity(pos);
            if (tileEntity instanceof BannerLayer) {
                ((BannerLayer)tileEntity).load(itemStack);
            }
        }
        return true;
    }
    
    @Override
    public String getDisplayName(final ItemStack itemStack) {
        final String prefix = VariantBlock.strings[5];
        return Localization.translateKey(prefix + this.getBaseColor(itemStack).getName() + VariantBlock.strings[3]);
    }
    
    @Override
    public void addInformation(final ItemStack itemStack, final Player player, final List<String> list, final boolean b) {
        final NBTTagCompound tag = itemStack.getSubCompound(VariantBlock.strings[2], false);
        if (tag != null && tag.contains(VariantBlock.strings[7])) {
            final ListTag patterns = tag.getList(VariantBlock.strings[0], 10);
            // At most six patterns are listed, and entries whose name matches no pattern are
            // skipped; type 10 asks for a list of compound entries.
            for (int i = 0; i < patterns.size() && i < 6; ++i) {
                final NBTTagCompound patternTag = patterns.getCompound(i);
                final DyeColor color = DyeColor.byDyeDamage(patternTag.getInt(VariantBlock.strings[10]));
                final BannerPattern pattern = BannerPattern.byName(patternTag.getString(VariantBlock.strings[8]));
                if (pattern != null) {
                    list.add(Localization.translateKey(VariantBlock.strings[9] + pattern.getName() + "" + color.getName()));
                }
            }
        }
    }
    
    @Override
    public int getColorFromItemStack(final ItemStack itemStack, final int renderPass) {
        // Pass 0 returns 16777215, which is 0xFFFFFF (white), so that layer is not tinted; every
        // other pass uses the base colour's map colour.
        if (renderPass != 0) {
            return this.getBaseColor(itemStack).getMapColor().rgb;
        }
        return 16777215;
    }
    
    @Override
    public void getSubItems(final Item item, final ItemType tabCreativeTab, final List<ItemStack> list) {
        // Adds one stack per dye colour, with metadata equal to the colour's dye damage and a tag
        // holding that base colour with no patterns.
        for (final DyeColor dyeColor : DyeColor.values()) {
            final NBTTagCompound compoundTag = new NBTTagCompound();
            BannerLayer.writeBanner(compoundTag, dyeColor.getDyeDamage(), (ListTag)null);
            final NBTTagCompound compoundTag2 = new NBTTagCompound();
            compoundTag2.put(VariantBlock.strings[4], compoundTag);
            final ItemStack itemStack = new ItemStack(item, 1, dyeColor.getDyeDamage());
            itemStack.setTagCompound(compoundTag2);
            list.add(itemStack);
        }
    }
    
    @Override
    public ItemType getCreativeTab() {
        return ItemType.BLOCK;
    }
    
    private DyeColor getBaseColor(final ItemStack itemStack) {
        // The colour comes from the tag when the checked key is present; otherwise the item
        // metadata is used.
        final NBTTagCompound tag = itemStack.getSubCompound(VariantBlock.strings[4], false);
        int damage;
        if (tag != null && tag.contains(VariantBlock.strings[6])) {
            damage = tag.getInt(VariantBlock.strings[1]);
        }
        else {
            damage = itemStack.getMetadata();
        }
        return DyeColor.byDyeDamage(damage);
    }
}
