package net;

public class LeatherArmorItem extends Item {
	public static final String[] ARMOR_NAMES;
	private final ArmorMaterial material;
	public final int slot;
	public final int durability;
	public final int tier;
	private static final String[] STRINGS;
	private static final Effect listener;
	private static final int[] EMPTY_INTS;

	// Decodes the string table: two packed sections of length-prefixed chunks, each XOR-ed with its section's key.
	static {
		String[] decoded = new String[9];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u0007';
		int pos = -1;
		int key = 2;
		boolean lastSection = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 97;
						break;
					case 1:
						mask = 99;
						break;
					case 2:
						mask = 100;
						break;
					case 3:
						mask = 46;
						break;
					case 4:
						mask = 81;
						break;
					case 5:
						mask = 17;
						break;
					default:
						mask = 70;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastSection) {
				break;
			}
			packed = "";
			packedLength = packed.length();
			chunkLength = '\u0016';
			pos = -1;
			key = 25;
			lastSection = true;
		}
		STRINGS = decoded;
		EMPTY_INTS = new int[] {};
		ARMOR_NAMES = new String[] { STRINGS[1], STRINGS[2], STRINGS[5], STRINGS[8] };
		listener = new EntityInteractAction();
	}
	
	public LeatherArmorItem(ArmorMaterial mat, int tier, int slot) {
		material = mat;
		this.slot = slot;
		this.tier = tier;
		
		durability = mat.getDurability(slot);
		setMaxDamage(mat.getProtection(slot));
		
		maxStackSize = 1;
		setCreativeTab(ItemType.EQUIPMENT);
		EntityUtil.REGISTRY.register(this, listener);
	}
	
	@Override
	public int getColorFromItemStack(ItemStack s, int pass) {
		if(pass <= 0) {
			int color = getDisplayColor(s);
			return color < 0 ? 16777215 : color;
		}
		return 16777215;
	}

	@Override
	public int getItemEnchantability() {
		return material.getEnchantability();
	}
	
	public ArmorMaterial getMaterial() {
		return material;
	}
	
	public boolean hasCustomColor(ItemStack stack)
    {
        if (material != ArmorMaterial.LEATHER) return false;
        
        return stack.hasTagCompound() && stack.getTagCompound().hasType(STRINGS[0], 10) && stack.getTagCompound().getCompound(STRINGS[0]).hasType(STRINGS[4], 3);
    }
    
    public int getDisplayColor(ItemStack stack) {
        if (material != ArmorMaterial.LEATHER) return -1;
        NBTTagCompound compoundTag = stack.getTagCompound();
        if (compoundTag == null) return 10511680;
        NBTTagCompound display = compoundTag.getCompound(STRINGS[0]);
        if (display == null) return 10511680;
        return display.hasType(STRINGS[4], 3) ? display.getInt(STRINGS[4]) : 10511680;
    }
    
    public void removeCustomColor(ItemStack stack)
    {
        if (material == ArmorMaterial.LEATHER)
        {
            NBTTagCompound tag = stack.getTagCompound();

            if (tag != null)
            {
                NBTTagCompound display = tag.getCompound(STRINGS[0]);

                if (display.contains(STRINGS[4]))
                {
                    display.remove(STRINGS[4]);
                }
            }
        }
    }
    
    public void setColor(ItemStack stack, int color) {
        if (material != ArmorMaterial.LEATHER) throw new UnsupportedOperationException(STRINGS[7]);
        NBTTagCompound compound = stack.getTagCompound();
        if (compound == null) {
            compound = new NBTTagCompound();
            stack.setTagCompound(compound);
        }
        NBTTagCompound display = compound.getCompound(STRINGS[3]);
        if (!compound.hasType(STRINGS[0], 10)) {
            compound.put(STRINGS[0], display);
        }
        display.putInt(STRINGS[6], color);
    }
    
	@Override
    public boolean isRepairable(ItemStack stack, ItemStack stack2)
    {
		return material.getRepairItem() == stack2.getItem() ? true : super.isRepairable(stack, stack2);
    }

	@Override
	public ItemStack onItemRightClick(ItemStack stack, World worldIn, Player playerIn) {
		int i = Entity4.getArmorPosition(stack) - 1;
        ItemStack itemstack1 = playerIn.getCurrentArmor(i);
        if (itemstack1 == null)
        {
            playerIn.setCurrentItemOrArmor(i + 1, stack.copy());
            stack.stackSize = 0;
        }
		return stack;
	}
	static int[] getEmptyInts() { return EMPTY_INTS; }

}
