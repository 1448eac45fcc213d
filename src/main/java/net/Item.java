package net;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class Item {
    public static final NamespacedRegistry<NamespacedId, Item> REGISTRY = new NamespacedRegistry<NamespacedId, Item>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = Maps.newHashMap();
    protected static final Random random = new Random();
    private static String marker = "";
    private ItemType creativeTab;
    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean full3D;
    protected boolean hasSubtypes;
    private Item containerItem;
    private String unlocalizedName;

    public static int getId(Item item) {
        return item == null ? 0 : REGISTRY.getId(item);
    }

    public static Item getItemById(int id) {
        return REGISTRY.get(id);
    }

    public static Item fromBlock(Block block) {
        return BLOCK_TO_ITEM.get(block);
    }

    public static Item byName(String id) {
        Item item = REGISTRY.get(new NamespacedId(id));
        if (item == null) {
            try {
                return getItemById(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return item;
    }

    public static String getMarker() {
        return marker;
    }

    public static void setMarker(String value) {
        marker = value;
    }

    public Item setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    public int getItemStackLimit() {
        return this.maxStackSize;
    }

    public int getMetadata(int damage) {
        return 0;
    }

    public boolean getHasSubtypes() {
        return this.hasSubtypes;
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public int getMaxDamage() {
        return this.maxDamage;
    }

    public Item setMaxDamage(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public boolean isDamageable() {
        return this.maxDamage > 0 && !this.hasSubtypes;
    }

    public Item setFull3D() {
        this.full3D = true;
        return this;
    }

    public boolean isFull3D() {
        return this.full3D;
    }

    public boolean rotatesWhenRendered() {
        return false;
    }

    public Item setUnlocalizedName(String unlocalizedName) {
        this.unlocalizedName = unlocalizedName;
        return this;
    }

    public String getUnlocalizedName() {
        return "item." + this.unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return this.getUnlocalizedName();
    }

    public String getDisplayName(ItemStack stack) {
        return Localization.translateKey(this.getUnlocalizedName(stack) + ".name").trim();
    }

    public Item setContainerItem(Item containerItem) {
        this.containerItem = containerItem;
        return this;
    }

    public Item getContainerItem() {
        return this.containerItem;
    }

    public boolean hasContainerItem() {
        return this.containerItem != null;
    }

    public Item setCreativeTab(ItemType tab) {
        this.creativeTab = tab;
        return this;
    }

    public ItemType getCreativeTab() {
        return this.creativeTab;
    }

    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public ItemStack onItemRightClick(ItemStack stack, World world, Player player) {
        return stack;
    }

    public ItemStack finishUsing(ItemStack stack, World world, Player player) {
        return stack;
    }

    public void onPlayerStoppedUsing(ItemStack stack, World world, Player player, int timeLeft) {
    }

    public UseAction getUseAction(ItemStack stack) {
        return UseAction.NONE;
    }

    public int getMaxItemUseDuration(ItemStack stack) {
        return 0;
    }

    public float getDestroySpeed(ItemStack stack, Block block) {
        return 1.0F;
    }

    public boolean canHarvestBlock(Block block) {
        return false;
    }

    public boolean hitEntity(ItemStack stack, Entity3 target, Entity3 attacker) {
        return false;
    }

    public boolean onBlockDestroyed(ItemStack stack, World world, Block block, BlockPos pos, Entity3 player) {
        return false;
    }

    public boolean itemInteractionForEntity(ItemStack stack, Player player, Entity3 target) {
        return false;
    }

    public void onUpdate(ItemStack stack, World world, Entity2 entity, int slot, boolean selected) {
    }

    public void onCreated(ItemStack stack, World world, Player player) {
    }

    public void addInformation(ItemStack stack, Player player, List<String> tooltip, boolean advanced) {
    }

    public boolean hasEffect(ItemStack stack) {
        return stack.isItemEnchanted();
    }

    public EnumRarity getRarity(ItemStack stack) {
        return stack.isItemEnchanted() ? EnumRarity.RARE : EnumRarity.COMMON;
    }

    public boolean isEnchantable(ItemStack stack) {
        return this.getItemStackLimit() == 1 && this.isDamageable();
    }

    public int getItemEnchantability() {
        return 0;
    }

    public boolean isRepairable(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    public int getColorFromItemStack(ItemStack stack, int renderPass) {
        return 16777215;
    }

    public void getSubItems(Item item, ItemType tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(item, 1, 0));
    }

    public boolean isValidFor(ItemStack stack) {
        return false;
    }

    public boolean canUseOffhand() {
        return false;
    }

    public boolean updateItemStackNBT(NBTTagCompound tag) {
        return false;
    }

    public Multimap<String, Profile> getAttributeModifiers() {
        return HashMultimap.create();
    }

    public static void registerItems() {
        for (Block block : Block.REGISTRY) {
            if (!BLOCK_TO_ITEM.containsKey(block)) {
                registerItemBlock(block, new ItemBlock(block));
            }
        }
    }

    private static void registerItemBlock(Block block, Item item) {
        registerItem(Block.getId(block), Block.REGISTRY.getKey(block), item);
        BLOCK_TO_ITEM.put(block, item);
    }

    private static void registerItem(int id, NamespacedId key, Item item) {
        REGISTRY.put(id, key, item);
    }
}
