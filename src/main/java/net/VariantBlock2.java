package net;

public class VariantBlock2 extends BaseNode {
	private final Block wrapped;
	private String[] suffixes;
	public VariantBlock2(Block b, boolean sub) {
		super(b);
		String check = ItemStack.describe();
		wrapped = b;
		if (check != null) {
			if (!sub) {
				return;
			}
			setMaxDamage(0);
		}
		setHasSubtypes(true);
	}

	@Override
	public int getColor(ItemStack stack, int pass) {
		return wrapped.getStateById(wrapped.getStateFromMeta(stack.getDamage())); 
	}
	
	@Override
	public int adjustIndex(int index) { return index; }
	
	public VariantBlock2 setSuffixes(String[] suffixes) {
		this.suffixes = suffixes;
		return this;
	}
	
	@Override
	public String getDisplayName(ItemStack stack) {
		if(ItemStack.describe() == null) {
			return super.getDisplayName(stack);
		}
		if(suffixes == null) {
			return super.getDisplayName(stack);
		}
		int idx = stack.getDamage();
		if(idx >= 0 && idx < suffixes.length) {
			return super.getDisplayName(stack) + "." + suffixes[idx];
		}
		return super.getDisplayName(stack);
	}
}
