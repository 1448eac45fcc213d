package net;

import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public final class ItemStack {
    public static final DecimalFormat FORMATTER = new DecimalFormat("#.###");
    private static final Random RANDOM = new Random();
    private static String controlString = "";
    public int stackSize;
    public int animationsToGo;
    private Item item;
    private NBTTagCompound stackTagCompound;
    private int itemDamage;
    private ItemEntity itemFrame;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Block block, int amount, int meta) {
        this(Item.fromBlock(block), amount, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this.item = item;
        this.stackSize = amount;
        this.itemDamage = meta < 0 ? 0 : meta;
    }

    private ItemStack() {
    }

    public static ItemStack loadItemStackFromNBT(NBTTagCompound tag) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(tag);
        return stack.getItem() != null ? stack : null;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        NamespacedId key = Item.REGISTRY.getKey(this.item);
        tag.putString("id", key == null ? "" : key.toString());
        tag.putByte("Count", (byte)this.stackSize);
        tag.putShort("Damage", (short)this.itemDamage);
        if (this.stackTagCompound != null) {
            tag.put("tag", this.stackTagCompound);
        }
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        if (tag.hasType("id", 8)) {
            this.item = Item.byName(tag.getString("id"));
        } else {
            this.item = Item.getItemById(tag.getShort("id"));
        }
        this.stackSize = tag.getByte("Count");
        this.itemDamage = Math.max(0, tag.getShort("Damage"));
        if (tag.hasType("tag", 10)) {
            this.stackTagCompound = tag.getCompound("tag");
            if (this.item != null) {
                this.item.updateItemStackNBT(this.stackTagCompound);
            }
        }
    }

    public Item getItem() {
        return this.item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public ItemStack splitStack(int amount) {
        ItemStack split = new ItemStack(this.item, amount, this.itemDamage);
        if (this.stackTagCompound != null) {
            split.stackTagCompound = (NBTTagCompound)this.stackTagCompound.copy();
        }
        this.stackSize -= amount;
        return split;
    }

    public boolean onItemUse(Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return this.item.onItemUse(this, player, world, pos, side, hitX, hitY, hitZ);
    }

    public float getDestroySpeed(Block block) {
        return this.item.getDestroySpeed(this, block);
    }

    public ItemStack useItemRightClick(World world, Player player) {
        return this.item.onItemRightClick(this, world, player);
    }

    public ItemStack onItemUseFinish(World world, Player player) {
        return this.item.finishUsing(this, world, player);
    }

    public void onPlayerStoppedUsing(World world, Player player, int timeLeft) {
        this.item.onPlayerStoppedUsing(this, world, player, timeLeft);
    }

    public int getMaxStackSize() {
        return this.item.getItemStackLimit();
    }

    public boolean isStackable() {
        return this.getMaxStackSize() > 1 && (!this.isItemStackDamageable() || !this.isItemDamaged());
    }

    public boolean isItemStackDamageable() {
        return this.item != null && this.item.getMaxDamage() > 0 && (!this.hasTagCompound() || !this.getTagCompound().getBoolean("Unbreakable"));
    }

    public boolean getHasSubtypes() {
        return this.item.getHasSubtypes();
    }

    public boolean isItemDamaged() {
        return this.isItemStackDamageable() && this.itemDamage > 0;
    }

    public int getMetadata() {
        return this.itemDamage;
    }

    public int getItemDamage() {
        return this.itemDamage;
    }

    public void setItemDamage(int meta) {
        this.itemDamage = meta < 0 ? 0 : meta;
    }

    public int getMaxDamage() {
        return this.item.getMaxDamage();
    }

    public boolean attemptDamageItem(int amount, Random rand) {
        if (!this.isItemStackDamageable()) {
            return false;
        }
        int level = amount > 0 ? EnchantmentHelper.getEnchantLevel(Enchantment.ENCHANTMENT_ID_34.id, this) : 0;
        for (int i = amount; level > 0 && i > 0; --i) {
            if (EnchantmentId34.negateDamage(this, level, rand)) {
                --amount;
            }
        }
        this.itemDamage += amount;
        return this.itemDamage > this.getMaxDamage();
    }

    public void damageItem(int amount, Entity3 entity) {
        if ((!(entity instanceof Player) || !((Player)entity).abilities.creativeMode) && this.isItemStackDamageable()) {
            if (this.attemptDamageItem(amount, RANDOM)) {
                entity.renderBrokenItemStack(this);
                --this.stackSize;
                if (this.stackSize < 0) {
                    this.stackSize = 0;
                }
                this.itemDamage = 0;
            }
        }
    }

    public void hitEntity(Entity3 target, Player attacker) {
        this.item.hitEntity(this, target, attacker);
    }

    public void onBlockDestroyed(World world, Block block, BlockPos pos, Player player) {
        this.item.onBlockDestroyed(this, world, block, pos, player);
    }

    public boolean canHarvestBlock(Block block) {
        return this.item.canHarvestBlock(block);
    }

    public boolean interactWithEntity(Player player, Entity3 entity) {
        return this.item.itemInteractionForEntity(this, player, entity);
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(this.item, this.stackSize, this.itemDamage);
        if (this.stackTagCompound != null) {
            copy.stackTagCompound = (NBTTagCompound)this.stackTagCompound.copy();
        }
        return copy;
    }

    public static boolean areItemStackTagsEqual(ItemStack a, ItemStack b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.stackTagCompound == null && b.stackTagCompound != null) {
            return false;
        }
        return a.stackTagCompound == null || a.stackTagCompound.equals(b.stackTagCompound);
    }

    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        return a == null && b == null || a != null && b != null && a.isItemStackEqual(b);
    }

    private boolean isItemStackEqual(ItemStack other) {
        return this.stackSize == other.stackSize && this.isItemEqual(other) && areItemStackTagsEqual(this, other);
    }

    public static boolean areItemsEqual(ItemStack a, ItemStack b) {
        return a == null && b == null || a != null && b != null && a.isItemEqual(b);
    }

    public boolean isItemEqual(ItemStack other) {
        return other != null && this.item == other.item && this.itemDamage == other.itemDamage;
    }

    public String getUnlocalizedName() {
        return this.item.getUnlocalizedName(this);
    }

    public void updateAnimation(World world, Entity2 entity, int slot, boolean selected) {
        if (this.animationsToGo > 0) {
            --this.animationsToGo;
        }
        this.item.onUpdate(this, world, entity, slot, selected);
    }

    public void onCrafting(World world, Player player, int amount) {
        this.item.onCreated(this, world, player);
    }

    public int getMaxItemUseDuration() {
        return this.item.getMaxItemUseDuration(this);
    }

    public UseAction getItemUseAction() {
        return this.item.getUseAction(this);
    }

    public boolean hasTagCompound() {
        return this.stackTagCompound != null;
    }

    public NBTTagCompound getTagCompound() {
        return this.stackTagCompound;
    }

    public NBTTagCompound getSubCompound(String key, boolean create) {
        if (this.stackTagCompound != null && this.stackTagCompound.hasType(key, 10)) {
            return this.stackTagCompound.getCompound(key);
        }
        if (create) {
            NBTTagCompound sub = new NBTTagCompound();
            this.setTagInfo(key, sub);
            return sub;
        }
        return null;
    }

    public ListTag getEnchantmentTagList() {
        return this.stackTagCompound == null ? null : this.stackTagCompound.getList("ench", 10);
    }

    public void setTagCompound(NBTTagCompound tag) {
        this.stackTagCompound = tag;
    }

    public NBTTagCompound getTag() {
        return this.stackTagCompound;
    }

    public void setTag(NBTTagCompound tag) {
        this.stackTagCompound = tag;
    }

    public String getDisplayName() {
        String name = this.item.getDisplayName(this);
        if (this.stackTagCompound != null && this.stackTagCompound.hasType("display", 10)) {
            NBTTagCompound display = this.stackTagCompound.getCompound("display");
            if (display.hasType("Name", 8)) {
                name = display.getString("Name");
            }
        }
        return name;
    }

    public ItemStack setStackDisplayName(String displayName) {
        if (this.stackTagCompound == null) {
            this.stackTagCompound = new NBTTagCompound();
        }
        if (!this.stackTagCompound.hasType("display", 10)) {
            this.stackTagCompound.put("display", new NBTTagCompound());
        }
        this.stackTagCompound.getCompound("display").putString("Name", displayName);
        return this;
    }

    public void clearCustomName() {
        if (this.stackTagCompound != null && this.stackTagCompound.hasType("display", 10)) {
            NBTTagCompound display = this.stackTagCompound.getCompound("display");
            display.remove("Name");
            if (display.isEmpty()) {
                this.stackTagCompound.remove("display");
                if (this.stackTagCompound.isEmpty()) {
                    this.setTagCompound(null);
                }
            }
        }
    }

    public boolean hasDisplayName() {
        return this.stackTagCompound != null && this.stackTagCompound.hasType("display", 10) && this.stackTagCompound.getCompound("display").hasType("Name", 8);
    }

    public List<String> getTooltip(Player player, boolean advanced) {
        List<String> lines = new java.util.ArrayList<String>();
        lines.add(this.getDisplayName());
        this.item.addInformation(this, player, lines, advanced);
        return lines;
    }

    public boolean hasEffect() {
        return this.item.hasEffect(this);
    }

    public EnumRarity getRarity() {
        return this.item.getRarity(this);
    }

    public boolean isItemEnchantable() {
        return this.item.isEnchantable(this) && !this.isItemEnchanted();
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        if (this.stackTagCompound == null) {
            this.setTagCompound(new NBTTagCompound());
        }
        if (!this.stackTagCompound.hasType("ench", 9)) {
            this.stackTagCompound.put("ench", new ListTag());
        }
        ListTag list = this.stackTagCompound.getList("ench", 10);
        NBTTagCompound entry = new NBTTagCompound();
        entry.putShort("id", (short)enchantment.id);
        entry.putShort("lvl", (short)((byte)level));
        list.add(entry);
    }

    public boolean isItemEnchanted() {
        return this.stackTagCompound != null && this.stackTagCompound.hasType("ench", 9);
    }

    /** The work already done on this stack at an anvil: it makes the next repair or merge dearer. */
    public int getRepairCost() {
        return this.hasTagCompound() && this.stackTagCompound.hasType("RepairCost", 3) ? this.stackTagCompound.getInt("RepairCost") : 0;
    }

    public void setRepairCost(int cost) {
        if (!this.hasTagCompound()) {
            this.setTagCompound(new NBTTagCompound());
        }
        this.stackTagCompound.putInt("RepairCost", cost);
    }

    public void setTagInfo(String key, Tag value) {
        if (this.stackTagCompound == null) {
            this.setTagCompound(new NBTTagCompound());
        }
        this.stackTagCompound.put(key, value);
    }

    public boolean isOnItemFrame() {
        return this.itemFrame != null;
    }

    public void setItemFrame(ItemEntity frame) {
        this.itemFrame = frame;
    }

    public ItemEntity getItemFrame() {
        return this.itemFrame;
    }

    public Multimap<String, Profile> getAttributeModifiers() {
        return this.item.getAttributeModifiers();
    }

    public ChatComponent getDisplayComponent() {
        return new NamedTag(this.getDisplayName());
    }

    @Override
    public String toString() {
        return this.stackSize + "x" + this.item.getUnlocalizedName() + "@" + this.itemDamage;
    }

    public static String controlString() {
        return controlString;
    }

    public static String getControlString() {
        return controlString;
    }

    public static String getControlFlag() {
        return controlString;
    }

    public static String describeState() {
        return controlString;
    }

    public static String describe() {
        return controlString;
    }

    public static String marker() {
        return controlString;
    }

    public static String getName() {
        return controlString;
    }

    public static String getFlag() {
        return controlString;
    }

    public static String getSharedKey() {
        return controlString;
    }

    public static String c_3() {
        return controlString;
    }

    public static void setDisplayName(String value) {
        controlString = value;
    }
}
