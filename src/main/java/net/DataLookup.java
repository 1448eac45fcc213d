/*
 * Resolves a name and sound source pair to a RandomEntryGroup in the owner's cache. It answers
 * with that group's index, or with an AnchorPoint picked at random from it.
 */
package net;

class DataLookup implements IndexedValue<AnchorPoint> {

	final NamespacedId key;
	final String name;
	final SoundSourceSettings source;
	final SoundHandler owner;

	DataLookup(SoundHandler owner, String name, SoundSourceSettings source) {
		this.owner = owner;
		this.name = name;
		this.source = source;
		this.key = new NamespacedId(name, source.getName());
	}

	public int getIndex() {
		boolean overridden = SoundHandler.getOverrides() != null;
		RandomEntryGroup table = SoundHandler.getCache(this.owner).getModel(this.key);
		if(!overridden && table == null) return 0;
		return table.getIndex();
	}

	public AnchorPoint getValue5() {
		boolean overridden = SoundHandler.getOverrides() != null;
		RandomEntryGroup table = SoundHandler.getCache(this.owner).getModel(this.key);
		// When no group is cached, the lookup falls back to SoundHandler.DEFAULT_SPRITE, just as
		// getIndex falls back to 0.
		if(!overridden && table == null) return SoundHandler.DEFAULT_SPRITE;
		return table.pickRandom();
	}

	@Override
	public AnchorPoint getValue() {
		return this.getValue5();
	}

}
