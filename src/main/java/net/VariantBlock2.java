/*
 * Wraps a block as an item. The item's metadata picks the block state used for its colour and,
 * through optional suffixes, extends its display name.
 */
package net;

public class VariantBlock2 extends ItemBlock {
	private final Block wrapped;
	private String[] suffixes;
	public VariantBlock2(Block b, boolean sub) {
		super(b);
		String check = ItemStack.describe();
		wrapped = b;
		// Subtypes are set unless describe() is non-null and sub is false. In that case the
		// constructor returns early.
		if (check != null) {
			if (!sub) {
				return;
			}
			setMaxDamage(0);
		}
		setHasSubtypes(true);
	}

	@Override
	public int getColorFromItemStack(ItemStack stack, int pass) {
		return wrapped.getColorForState(wrapped.getStateFromMeta(stack.getMetadata())); 
	}
	
	@Override
	public int getMetadata(int index) { return index; }
	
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
		int idx = stack.getMetadata();
		// Out-of-range metadata falls back to the plain name. For example, metadata 3 with two
		// suffixes gets no suffix.
		if(idx >= 0 && idx < suffixes.length) {
			return super.getDisplayName(stack) + "." + suffixes[idx];
		}
		return super.getDisplayName(stack);
	}
}
