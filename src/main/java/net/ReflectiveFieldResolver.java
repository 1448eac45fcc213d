package net;

import java.lang.reflect.Field;

/** Finds a declared field by its name in a class that is looked up lazily; null where either is missing. */
public class ReflectiveFieldResolver implements FieldHolder {
	private final LazyClass source;
	private final String fieldName;

	public ReflectiveFieldResolver(LazyClass source, String fieldName) {
		this.source = source;
		this.fieldName = fieldName;
	}

	@Override
	public Field getField() {
		Class type = this.source.getType();

		if (type == null) {
			return null;
		}

		try {
			return type.getDeclaredField(this.fieldName);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
