package net;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Finds fields by their place and their values, where a field's name can't be relied on. */
public final class ReflectionHelper {
	private ReflectionHelper() {
	}

	/** The field of the type that comes index places after the given one among the class's own fields (0: the first after it); null for none. */
	public static Field findField(Class<?> owner, Field after, Class<?> type, int index) {
		Field[] fields = owner.getDeclaredFields();
		boolean passed = false;
		int count = 0;

		for (Field field : fields) {
			if (!passed) {
				passed = field.equals(after);
			} else if (field.getType() == type && count++ == index) {
				field.setAccessible(true);
				return field;
			}
		}

		return null;
	}

	/** Those of the fields of the type whose value on the object equals the given one. */
	public static Field[] findFieldsWithValue(Object target, Field[] fields, Class<?> type, Object value) {
		List<Field> found = new ArrayList<Field>();

		for (Field field : fields) {
			if (field.getType() != type) {
				continue;
			}

			try {
				field.setAccessible(true);
				if (Platform.equal(field.get(target), value)) {
					found.add(field);
				}
			} catch (IllegalAccessException | RuntimeException e) {
				Platform.warn("Cannot read field " + field.getName() + ": " + e);
			}
		}

		return found.toArray(new Field[found.size()]);
	}
}
