/*
 * Achievement variant that, when registered, also queues itself in EntryRegistry.pendingEntries
 * after the normal registration has run.
 */
package net;

public class EntryBuilder extends Achievement {
	
	public EntryBuilder(String name, ChatComponent component, IdTranslator translator) {
		super(name, component, translator);
	}
	
	public EntryBuilder(String nullable, ChatComponent component) {
		super(nullable, component);
	}
	
	@Override
	public Achievement register() {
		// Returns this so calls can be chained.
		super.register();
		EntryRegistry.pendingEntries.add(this);
		return this;
	}
}
