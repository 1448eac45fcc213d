package net;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

public class Item {
    public static final NamespacedRegistry<NamespacedId, Item> REGISTRY = new NamespacedRegistry<NamespacedId, Item>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = Maps.newHashMap();
    protected static final Random random = new Random();
    /** The id of the attack damage modifier a held weapon or tool adds. */
    protected static final UUID modifierUuid = UUID.nameUUIDFromBytes("item.attackDamage".getBytes());
    /** Read by MenuScreen2 only to pick a branch; null keeps the click GUI on its normal path. */
    private static String marker;
    private ItemType creativeTab;
    protected int maxStackSize = 64;
    private int maxDamage;
    protected boolean full3D;
    protected boolean hasSubtypes;
    private Item containerItem;
    private String unlocalizedName;
    /** The brewing string that BitFlags holds for this ingredient, read from it when first asked for. */
    private Supplier<String> brewingEffect;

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

    /** What the player looks at within reach (5 blocks), stopping at liquids where asked. */
    protected PlacementEntry rayTrace(World world, Player player, boolean useLiquids) {
        float pitch = player.rotationPitch;
        float yaw = player.rotationYaw;
        BlockBuilder eyes = new BlockBuilder(player.posX, player.posY + player.getEyeHeight(), player.posZ);
        float cosYaw = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        float cosPitch = -MathHelper.cos(-pitch * 0.017453292F);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292F);
        double reach = 5.0D;
        BlockBuilder end = eyes.add(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        return world.rayTraceBlocks(eyes, end, useLiquids, !useLiquids, false);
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

    /** The brewing effect this item adds as a potion ingredient; null where it adds none. */
    public String getSpecialTooltip(ItemStack stack) {
        return this.brewingEffect == null ? null : this.brewingEffect.get();
    }

    public Item setBrewingEffect(Supplier<String> brewingEffect) {
        this.brewingEffect = brewingEffect;
        return this;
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

    /** Whether the brewing stand takes this as an ingredient: it adds a brewing effect. */
    public boolean isValidFor(ItemStack stack) {
        return this.getSpecialTooltip(stack) != null;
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
        registerItemBlock(Blocks.PISTON, new FixedStackItem(Blocks.PISTON));
        registerItemBlock(Blocks.STICKY_PISTON, new FixedStackItem(Blocks.STICKY_PISTON));
        registerItemBlock(Blocks.WOOL, new NamedItem(Blocks.WOOL));
        registerItemBlock(Blocks.CARPET, new NamedItem(Blocks.CARPET));
        registerItemBlock(Blocks.STAINED_GLASS, new NamedItem(Blocks.STAINED_GLASS));
        registerItemBlock(Blocks.STAINED_GLASS_PANE, new NamedItem(Blocks.STAINED_GLASS_PANE));
        registerItemBlock(Blocks.STAINED_HARDENED_CLAY, new NamedItem(Blocks.STAINED_HARDENED_CLAY));
        registerItemBlock(Blocks.TALLGRASS, new VariantBlock2(Blocks.TALLGRASS, true));
        registerItemBlock(Blocks.VINE, new VariantBlock2(Blocks.VINE, false));
        registerItemBlock(Blocks.WATERLILY, new HarvestAction(Blocks.WATERLILY));
        registerItemBlock(Blocks.ANVIL, new ItemStackFactory(Blocks.ANVIL));
        registerItemBlock(Blocks.STONE, new NamedVariantItem(Blocks.STONE, Blocks.STONE, new NameFunction2()));
        registerItemBlock(Blocks.DIRT, new NamedVariantItem(Blocks.DIRT, Blocks.DIRT, new NameFunction4()));
        registerItemBlock(Blocks.PLANKS, new NamedVariantItem(Blocks.PLANKS, Blocks.PLANKS, new NameExtractor3()));
        registerItemBlock(Blocks.SAPLING, new NamedVariantItem(Blocks.SAPLING, Blocks.SAPLING, new NameExtractor3()));
        registerItemBlock(Blocks.SAND, new NamedVariantItem(Blocks.SAND, Blocks.SAND, new BlockNameFunction()));
        registerItemBlock(Blocks.SANDSTONE, new NamedVariantItem(Blocks.SANDSTONE, Blocks.SANDSTONE, new ComponentNameFunction()));
        registerItemBlock(Blocks.PRISMARINE, new NamedVariantItem(Blocks.PRISMARINE, Blocks.PRISMARINE, new NameFunction3()));
        registerItemBlock(Blocks.LOG, new NamedVariantItem(Blocks.LOG, Blocks.LOG, new NameExtractor3()));
        registerItemBlock(Blocks.LOG2, new NamedVariantItem(Blocks.LOG2, Blocks.LOG2, new StackNameFunction2()));
        registerItemBlock(Blocks.LEAVES, new BlockItemVariant(Blocks.LEAVES));
        registerItemBlock(Blocks.LEAVES2, new BlockItemVariant(Blocks.LEAVES2));
        registerItemBlock(Blocks.STONE_SLAB, new BlockStepNode(Blocks.STONE_SLAB, Blocks.STONE_SLAB, Blocks.DOUBLE_STONE_SLAB));
        registerItemBlock(Blocks.STONE_SLAB2, new BlockStepNode(Blocks.STONE_SLAB2, Blocks.STONE_SLAB2, Blocks.DOUBLE_STONE_SLAB2));
        registerItemBlock(Blocks.WOODEN_SLAB, new BlockStepNode(Blocks.WOODEN_SLAB, Blocks.WOODEN_SLAB, Blocks.DOUBLE_WOODEN_SLAB));
        registerItemBlock(Blocks.STONEBRICK, new NamedVariantItem(Blocks.STONEBRICK, Blocks.STONEBRICK, new NameFunction5()));
        registerItemBlock(Blocks.MONSTER_EGG, new NamedVariantItem(Blocks.MONSTER_EGG, Blocks.MONSTER_EGG, new NameExtractor()));
        // the variant blocks whose name function has no class of its own
        registerItemBlock(Blocks.SPONGE, new NamedVariantItem(Blocks.SPONGE, Blocks.SPONGE, stack -> (stack.getMetadata() & 1) == 1 ? "wet" : "dry"));
        registerItemBlock(Blocks.QUARTZ_BLOCK, new NamedVariantItem(Blocks.QUARTZ_BLOCK, Blocks.QUARTZ_BLOCK, stack -> BlockVariant.byMetadata(stack.getMetadata()).getUnlocalizedName()));
        registerItemBlock(Blocks.RED_SANDSTONE, new NamedVariantItem(Blocks.RED_SANDSTONE, Blocks.RED_SANDSTONE, stack -> NameRegistry.fromMeta(stack.getMetadata()).getName()));
        registerItemBlock(Blocks.COBBLESTONE_WALL, new NamedVariantItem(Blocks.COBBLESTONE_WALL, Blocks.COBBLESTONE_WALL, stack -> WallVariant.fromMeta(stack.getMetadata()).getName()));
        registerItemBlock(Blocks.RED_FLOWER, new NamedVariantItem(Blocks.RED_FLOWER, Blocks.RED_FLOWER, stack -> FlowerType.fromMeta(DyeColor.RED, stack.getMetadata()).getName()));
        registerItemBlock(Blocks.DOUBLE_PLANT, new FernGrassBlock(Blocks.DOUBLE_PLANT, Blocks.DOUBLE_PLANT, stack -> PlantType.byMeta(stack.getMetadata()).getUnlocalizedName()));
        for (Block block : Block.REGISTRY) {
            if (!BLOCK_TO_ITEM.containsKey(block)) {
                registerItemBlock(block, new ItemBlock(block));
            }
        }
        registerItem(256, "iron_shovel", new EffectiveBlockTool(ToolMaterial.IRON));
        registerItem(257, "iron_pickaxe", new ToolEffectiveFilter(ToolMaterial.IRON));
        registerItem(258, "iron_axe", new EfficientBlockTool(ToolMaterial.IRON));
        registerItem(259, "flint_and_steel", new TillingItem());
        registerItem(260, "apple", new FoodItem(4, 0.3F, false));
        registerItem(261, "bow", new BowItem());
        registerItem(262, "arrow", new Item().setCreativeTab(ItemType.EQUIPMENT));
        registerItem(263, "coal", new DualStateNode());
        registerItem(264, "diamond", new Item().setCreativeTab(ItemType.MISC));
        registerItem(265, "iron_ingot", new Item().setCreativeTab(ItemType.MISC));
        registerItem(266, "gold_ingot", new Item().setCreativeTab(ItemType.MISC));
        registerItem(267, "iron_sword", new SwordItem(ToolMaterial.IRON));
        registerItem(268, "wooden_sword", new SwordItem(ToolMaterial.WOOD));
        registerItem(269, "wooden_shovel", new EffectiveBlockTool(ToolMaterial.WOOD));
        registerItem(270, "wooden_pickaxe", new ToolEffectiveFilter(ToolMaterial.WOOD));
        registerItem(271, "wooden_axe", new EfficientBlockTool(ToolMaterial.WOOD));
        registerItem(272, "stone_sword", new SwordItem(ToolMaterial.STONE));
        registerItem(273, "stone_shovel", new EffectiveBlockTool(ToolMaterial.STONE));
        registerItem(274, "stone_pickaxe", new ToolEffectiveFilter(ToolMaterial.STONE));
        registerItem(275, "stone_axe", new EfficientBlockTool(ToolMaterial.STONE));
        registerItem(276, "diamond_sword", new SwordItem(ToolMaterial.EMERALD));
        registerItem(277, "diamond_shovel", new EffectiveBlockTool(ToolMaterial.EMERALD));
        registerItem(278, "diamond_pickaxe", new ToolEffectiveFilter(ToolMaterial.EMERALD));
        registerItem(279, "diamond_axe", new EfficientBlockTool(ToolMaterial.EMERALD));
        registerItem(280, "stick", new Item().setFull3D().setCreativeTab(ItemType.MISC));
        registerItem(281, "bowl", new Item().setCreativeTab(ItemType.MISC));
        registerItem(282, "mushroom_stew", new MilkItem(6));
        registerItem(283, "golden_sword", new SwordItem(ToolMaterial.GOLD));
        registerItem(284, "golden_shovel", new EffectiveBlockTool(ToolMaterial.GOLD));
        registerItem(285, "golden_pickaxe", new ToolEffectiveFilter(ToolMaterial.GOLD));
        registerItem(286, "golden_axe", new EfficientBlockTool(ToolMaterial.GOLD));
        registerItem(287, "string", new PlacingItem(Blocks.TRIPWIRE).setCreativeTab(ItemType.MISC));
        registerItem(288, "feather", new Item().setCreativeTab(ItemType.MISC));
        registerItem(289, "gunpowder", new Item().setBrewingEffect(() -> BitFlags.labelS).setCreativeTab(ItemType.MISC));
        registerItem(290, "wooden_hoe", new BlockPlacingItem(ToolMaterial.WOOD));
        registerItem(291, "stone_hoe", new BlockPlacingItem(ToolMaterial.STONE));
        registerItem(292, "iron_hoe", new BlockPlacingItem(ToolMaterial.IRON));
        registerItem(293, "diamond_hoe", new BlockPlacingItem(ToolMaterial.EMERALD));
        registerItem(294, "golden_hoe", new BlockPlacingItem(ToolMaterial.GOLD));
        registerItem(295, "wheat_seeds", new BlockPlacerItem(Blocks.WHEAT, Blocks.FARMLAND));
        registerItem(296, "wheat", new Item().setCreativeTab(ItemType.MISC));
        registerItem(297, "bread", new FoodItem(5, 0.6F, false));
        registerItem(298, "leather_helmet", new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 0));
        registerItem(299, "leather_chestplate", new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 1));
        registerItem(300, "leather_leggings", new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 2));
        registerItem(301, "leather_boots", new LeatherArmorItem(ArmorMaterial.LEATHER, 0, 3));
        registerItem(302, "chainmail_helmet", new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 0));
        registerItem(303, "chainmail_chestplate", new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 1));
        registerItem(304, "chainmail_leggings", new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 2));
        registerItem(305, "chainmail_boots", new LeatherArmorItem(ArmorMaterial.CHAIN, 1, 3));
        registerItem(306, "iron_helmet", new LeatherArmorItem(ArmorMaterial.IRON, 2, 0));
        registerItem(307, "iron_chestplate", new LeatherArmorItem(ArmorMaterial.IRON, 2, 1));
        registerItem(308, "iron_leggings", new LeatherArmorItem(ArmorMaterial.IRON, 2, 2));
        registerItem(309, "iron_boots", new LeatherArmorItem(ArmorMaterial.IRON, 2, 3));
        registerItem(310, "diamond_helmet", new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 0));
        registerItem(311, "diamond_chestplate", new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 1));
        registerItem(312, "diamond_leggings", new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 2));
        registerItem(313, "diamond_boots", new LeatherArmorItem(ArmorMaterial.DIAMOND, 3, 3));
        registerItem(314, "golden_helmet", new LeatherArmorItem(ArmorMaterial.GOLD, 4, 0));
        registerItem(315, "golden_chestplate", new LeatherArmorItem(ArmorMaterial.GOLD, 4, 1));
        registerItem(316, "golden_leggings", new LeatherArmorItem(ArmorMaterial.GOLD, 4, 2));
        registerItem(317, "golden_boots", new LeatherArmorItem(ArmorMaterial.GOLD, 4, 3));
        registerItem(318, "flint", new Item().setCreativeTab(ItemType.MISC));
        registerItem(319, "porkchop", new FoodItem(3, 0.3F, true));
        registerItem(320, "cooked_porkchop", new FoodItem(8, 0.8F, true));
        registerItem(321, "painting", new EntityPlacementItem(EntityPainting.class));
        registerItem(322, "golden_apple", new EffectFoodItem(4, 1.2F, false).setAlwaysEdible().setEffect(Potion.regeneration.id, 5, 1, 1.0F));
        registerItem(323, "sign", new SignItem().setMaxStackSize(16).setCreativeTab(ItemType.BLOCK));
        registerItem(324, "oak_door", new SlabItem(Blocks.OAK_DOOR));
        registerItem(325, "bucket", new PortalEntryAction(Blocks.AIR).setMaxStackSize(16));
        registerItem(326, "water_bucket", new PortalEntryAction(Blocks.WATER).setContainerItem(getItemById(325)));
        registerItem(327, "lava_bucket", new PortalEntryAction(Blocks.FLOWING_LAVA).setContainerItem(getItemById(325)));
        registerItem(328, "minecart", new TorchPlacingItem(Guard.RIDEABLE));
        registerItem(329, "saddle", new ItemSaddle());
        registerItem(330, "iron_door", new SlabItem(Blocks.IRON_DOOR));
        registerItem(331, "redstone", new PlacingItem(Blocks.REDSTONE_WIRE).setBrewingEffect(() -> BitFlags.labelD).setCreativeTab(ItemType.CONSUMABLE));
        registerItem(332, "snowball", new PlaySoundBehavior());
        registerItem(333, "boat", new ProximityTrap());
        registerItem(334, "leather", new Item().setCreativeTab(ItemType.MISC));
        registerItem(335, "milk_bucket", new DrinkItem().setContainerItem(getItemById(325)));
        registerItem(336, "brick", new Item().setCreativeTab(ItemType.MISC));
        registerItem(337, "clay_ball", new Item().setCreativeTab(ItemType.MISC));
        registerItem(338, "reeds", new PlacingItem(Blocks.REEDS).setCreativeTab(ItemType.MISC));
        registerItem(339, "paper", new Item().setCreativeTab(ItemType.MISC));
        registerItem(340, "book", new ConditionalNode());
        registerItem(341, "slime_ball", new Item().setCreativeTab(ItemType.MISC));
        registerItem(342, "chest_minecart", new TorchPlacingItem(Guard.CHEST));
        registerItem(343, "furnace_minecart", new TorchPlacingItem(Guard.FURNACE));
        registerItem(344, "egg", new PlaySoundOnUse());
        registerItem(345, "compass", new Item().setCreativeTab(ItemType.TOOL));
        registerItem(346, "fishing_rod", new ChargedBlockItem());
        registerItem(347, "clock", new Item().setCreativeTab(ItemType.TOOL));
        registerItem(348, "glowstone_dust", new Item().setBrewingEffect(() -> BitFlags.labelN).setCreativeTab(ItemType.MISC));
        registerItem(349, "fish", new ItemFish(false));
        registerItem(350, "cooked_fish", new ItemFish(true));
        registerItem(351, "dye", new ItemDye());
        registerItem(352, "bone", new Item().setFull3D().setCreativeTab(ItemType.MISC));
        registerItem(353, "sugar", new Item().setBrewingEffect(() -> BitFlags.labelA).setCreativeTab(ItemType.POTION));
        registerItem(354, "cake", new PlacingItem(Blocks.CAKE).setMaxStackSize(1).setCreativeTab(ItemType.FOOD));
        registerItem(355, "bed", new DoorBlock2());
        registerItem(356, "repeater", new PlacingItem(Blocks.UNPOWERED_REPEATER).setCreativeTab(ItemType.CONSUMABLE));
        registerItem(357, "cookie", new FoodItem(2, 0.1F, false));
        registerItem(358, "filled_map", new ChunkFeatureGenerator());
        registerItem(359, "shears", new FluidWalkerItem());
        registerItem(360, "melon", new FoodItem(2, 0.3F, false));
        registerItem(361, "pumpkin_seeds", new BlockPlacerItem(Blocks.PUMPKIN_STEM, Blocks.FARMLAND));
        registerItem(362, "melon_seeds", new BlockPlacerItem(Blocks.MELON_STEM, Blocks.FARMLAND));
        registerItem(363, "beef", new FoodItem(3, 0.3F, true));
        registerItem(364, "cooked_beef", new FoodItem(8, 0.8F, true));
        registerItem(365, "chicken", new FoodItem(2, 0.3F, true).setEffect(Potion.hunger.id, 30, 0, 0.3F));
        registerItem(366, "cooked_chicken", new FoodItem(6, 0.6F, true));
        registerItem(367, "rotten_flesh", new FoodItem(4, 0.1F, true).setEffect(Potion.hunger.id, 30, 0, 0.8F));
        registerItem(368, "ender_pearl", new ConsumableItem());
        registerItem(369, "blaze_rod", new Item().setCreativeTab(ItemType.MISC));
        registerItem(370, "ghast_tear", new Item().setBrewingEffect(() -> BitFlags.labelB).setCreativeTab(ItemType.POTION));
        registerItem(371, "gold_nugget", new Item().setCreativeTab(ItemType.MISC));
        registerItem(372, "nether_wart", new BlockPlacerItem(Blocks.NETHER_WART, Blocks.SOUL_SAND));
        registerItem(373, "potion", new PotionItem());
        registerItem(374, "glass_bottle", new SleepItem());
        registerItem(375, "spider_eye", new FoodItem(2, 0.8F, false).setEffect(Potion.poison.id, 5, 0, 1.0F).setBrewingEffect(() -> BitFlags.labelG));
        registerItem(376, "fermented_spider_eye", new Item().setBrewingEffect(() -> BitFlags.labelE).setCreativeTab(ItemType.POTION));
        registerItem(377, "blaze_powder", new Item().setBrewingEffect(() -> BitFlags.labelP).setCreativeTab(ItemType.POTION));
        registerItem(378, "magma_cream", new Item().setBrewingEffect(() -> BitFlags.labelL).setCreativeTab(ItemType.POTION));
        registerItem(379, "brewing_stand", new PlacingItem(Blocks.BREWING_STAND).setCreativeTab(ItemType.POTION));
        registerItem(380, "cauldron", new PlacingItem(Blocks.CAULDRON).setCreativeTab(ItemType.POTION));
        registerItem(381, "ender_eye", new CandleBlock());
        registerItem(382, "speckled_melon", new Item().setBrewingEffect(() -> BitFlags.labelH).setCreativeTab(ItemType.POTION));
        registerItem(383, "spawn_egg", new ItemSpawnEgg());
        registerItem(384, "experience_bottle", new ShootSoundAction());
        registerItem(385, "fire_charge", new ItemFlintAndSteel());
        registerItem(386, "writable_book", new TagChecker());
        registerItem(387, "written_book", new SaddleItem());
        registerItem(388, "emerald", new Item().setCreativeTab(ItemType.MISC));
        registerItem(389, "item_frame", new EntityPlacementItem(ItemEntity.class));
        registerItem(390, "flower_pot", new PlacingItem(Blocks.FLOWER_POT).setCreativeTab(ItemType.BLOCK));
        registerItem(391, "carrot", new SeedFoodItem(3, 0.6F, Blocks.CARROTS, Blocks.FARMLAND));
        registerItem(392, "potato", new SeedFoodItem(1, 0.3F, Blocks.POTATOES, Blocks.FARMLAND));
        registerItem(393, "baked_potato", new FoodItem(5, 0.6F, false));
        registerItem(394, "poisonous_potato", new FoodItem(2, 0.3F, false).setEffect(Potion.poison.id, 5, 0, 0.6F));
        registerItem(395, "map", new SpawnEggDispenseBehavior());
        registerItem(396, "golden_carrot", new FoodItem(6, 1.2F, false).setBrewingEffect(() -> BitFlags.labelJ));
        registerItem(397, "skull", new SkullBlock());
        registerItem(398, "carrot_on_a_stick", new ConsumableItem2());
        registerItem(399, "nether_star", new Item().setCreativeTab(ItemType.MISC));
        registerItem(400, "pumpkin_pie", new FoodItem(8, 0.3F, false));
        registerItem(401, "fireworks", new ItemInfoAction());
        registerItem(402, "firework_charge", new ScrambledStringLookup());
        registerItem(403, "enchanted_book", new EnchantedBookItem());
        registerItem(404, "comparator", new PlacingItem(Blocks.UNPOWERED_COMPARATOR).setCreativeTab(ItemType.CONSUMABLE));
        registerItem(405, "netherbrick", new Item().setCreativeTab(ItemType.MISC));
        registerItem(406, "quartz", new Item().setCreativeTab(ItemType.MISC));
        registerItem(407, "tnt_minecart", new TorchPlacingItem(Guard.TNT));
        registerItem(408, "hopper_minecart", new TorchPlacingItem(Guard.HOPPER));
        registerItem(409, "prismarine_shard", new Item().setCreativeTab(ItemType.MISC));
        registerItem(410, "prismarine_crystals", new Item().setCreativeTab(ItemType.MISC));
        registerItem(411, "rabbit", new FoodItem(3, 0.3F, true));
        registerItem(412, "cooked_rabbit", new FoodItem(5, 0.6F, true));
        registerItem(413, "rabbit_stew", new MilkItem(10));
        registerItem(414, "rabbit_foot", new Item().setBrewingEffect(() -> BitFlags.labelO).setCreativeTab(ItemType.POTION));
        registerItem(415, "rabbit_hide", new Item().setCreativeTab(ItemType.MISC));
        registerItem(416, "armor_stand", new ArmorStandItem().setMaxStackSize(16));
        registerItem(417, "iron_horse_armor", new Item().setMaxStackSize(1).setCreativeTab(ItemType.ANY_CATEGORY));
        registerItem(418, "golden_horse_armor", new Item().setMaxStackSize(1).setCreativeTab(ItemType.ANY_CATEGORY));
        registerItem(419, "diamond_horse_armor", new Item().setMaxStackSize(1).setCreativeTab(ItemType.ANY_CATEGORY));
        registerItem(420, "lead", new LeashItem());
        registerItem(421, "name_tag", new BucketFillItem());
        registerItem(422, "command_block_minecart", new TorchPlacingItem(Guard.COMMAND_BLOCK));
        registerItem(423, "mutton", new FoodItem(2, 0.3F, true));
        registerItem(424, "cooked_mutton", new FoodItem(6, 0.8F, true));
        registerItem(425, "banner", new VariantBlock());
        registerItem(427, "spruce_door", new SlabItem(Blocks.SPRUCE_DOOR));
        registerItem(428, "birch_door", new SlabItem(Blocks.BIRCH_DOOR));
        registerItem(429, "jungle_door", new SlabItem(Blocks.JUNGLE_DOOR));
        registerItem(430, "acacia_door", new SlabItem(Blocks.ACACIA_DOOR));
        registerItem(431, "dark_oak_door", new SlabItem(Blocks.DARK_OAK_DOOR));
        registerItem(2256, "record_1", new RegisteredItem("1"));
        registerItem(2257, "record_2", new RegisteredItem("2"));
        registerItem(2258, "record_3", new RegisteredItem("3"));
        registerItem(2259, "record_4", new RegisteredItem("4"));
        registerItem(2260, "record_5", new RegisteredItem("5"));
        registerItem(2261, "record_6", new RegisteredItem("6"));
        registerItem(2262, "record_7", new RegisteredItem("7"));
        registerItem(2263, "record_8", new RegisteredItem("8"));
        registerItem(2264, "record_9", new RegisteredItem("9"));
        registerItem(2265, "record_10", new RegisteredItem("10"));
        registerItem(2266, "record_11", new RegisteredItem("11"));
        registerItem(2267, "record_12", new RegisteredItem("12"));
    }

    private static void registerItemBlock(Block block, Item item) {
        registerItem(Block.getId(block), Block.REGISTRY.getKey(block), item);
        BLOCK_TO_ITEM.put(block, item);
    }

    private static void registerItem(int id, NamespacedId key, Item item) {
        REGISTRY.put(id, key, item);
    }

    private static void registerItem(int id, String name, Item item) {
        registerItem(id, new NamespacedId(name), item.setUnlocalizedName(name));
    }
}
