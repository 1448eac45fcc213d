package net;

public class EntryBuilder extends BaseEntry {
	
	public EntryBuilder(String name, ChatComponent component, IdTranslator translator) {
		super(name, component, translator);
	}
	
	public EntryBuilder(String nullable, ChatComponent component) {
		super(nullable, component);
	}
	
	@Override
	public BaseEntry register() {
		super.register();
		EntryRegistry.pendingEntries.add(this);
		return this;
	}
}
