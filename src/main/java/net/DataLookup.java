package net;

class DataLookup implements IndexedValue2<AnchorPoint> {

	final NamespacedId key;
	final String name;
	final SoundSourceSettings source;
	final EntityRegistry2 owner;

	DataLookup(EntityRegistry2 owner, String name, SoundSourceSettings source) {
		this.owner = owner;
		this.name = name;
		this.source = source;
		this.key = new NamespacedId(name, source.getName());
	}

	public int getIndex() {
		boolean overridden = EntityRegistry2.getOverrides() != null;
		WeightedTable table = EntityRegistry2.getCache(this.owner).getModel(this.key);
		if(!overridden && table == null) return 0;
		return table.getIndex();
	}

	public AnchorPoint getValue5() {
		boolean overridden = EntityRegistry2.getOverrides() != null;
		WeightedTable table = EntityRegistry2.getCache(this.owner).getModel(this.key);
		if(!overridden && table == null) return EntityRegistry2.DEFAULT_SPRITE;
		return table.pickRandom();
	}

	@Override
	public AnchorPoint getValue() {
		return this.getValue5();
	}

}
