package net;

import java.lang.reflect.Field;

/** Finds a field by reflection: the field, or null where it is not there. */
public interface FieldHolder {
	Field getField();
}
