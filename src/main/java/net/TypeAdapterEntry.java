package net;

/** A metadata section reader as the registry keeps it, with the class it reads into. */
class TypeAdapterEntry<T> {
	final JsonTypeRegistry registry;
	final TypeAdapterSpec<T> adapter;
	final Class<T> type;

	private TypeAdapterEntry(JsonTypeRegistry registry, TypeAdapterSpec<T> adapter, Class<T> type) {
		this.registry = registry;
		this.adapter = adapter;
		this.type = type;
	}

	TypeAdapterEntry(JsonTypeRegistry registry, TypeAdapterSpec<T> adapter, Class<T> type, ConstructorToken token) {
		this(registry, adapter, type);
	}
}
