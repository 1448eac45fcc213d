package net;

/**
 * One offer of a merchant: what it asks (one or two stacks) and what it gives. An offer wears out: after its
 * uses run out it is disabled until the merchant refreshes its offers.
 */
public class Page {
	private final ItemStack firstInput;
	private final ItemStack secondInput;
	private final ItemStack output;
	int uses;
	private int maxUses = 7;

	public Page(ItemStack firstInput, ItemStack secondInput, ItemStack output) {
		this.firstInput = firstInput;
		this.secondInput = secondInput;
		this.output = output;
	}

	public Page(ItemStack input, ItemStack output) {
		this(input, null, output);
	}

	public Page(ItemStack input, Item output) {
		this(input, new ItemStack(output));
	}

	public ItemStack getFirstInput() {
		return this.firstInput;
	}

	/** The second stack asked, or null for none. */
	public ItemStack getSecondInput() {
		return this.secondInput;
	}

	public ItemStack getOutput() {
		return this.output;
	}

	/** Counts one trade of this offer (the merchant calls it when the offer is used). */
	public void use() {
		++this.uses;
	}

	public boolean isDisabled() {
		return this.uses >= this.maxUses;
	}
}
