package net;

/**
 * A chunk section drawn through GL display lists, one list for each block layer (DisplayListRenderer calls them;
 * ProviderFactory creates these sections). The lists are made with the section and freed with its buffers.
 */
public class SlotIndexContainer extends ElementRenderer {
	private final int baseDisplayList = GlListUtil.createLists(BlockRenderLayer.values().length);

	public SlotIndexContainer(World level, Layout renderListener, BlockPos origin, int index) {
		super(level, renderListener, origin, index);
	}

	/** The display list of the layer, or -1 when the compiled section holds nothing in it. */
	public int slotFor(BlockRenderLayer layer, ProgressTracker layers) {
		return !layers.isCompleted(layer) ? this.baseDisplayList + layer.ordinal() : -1;
	}

	@Override
	public void clearBuffers() {
		super.clearBuffers();
		GlListUtil.deleteLists(this.baseDisplayList, BlockRenderLayer.values().length);
	}
}
