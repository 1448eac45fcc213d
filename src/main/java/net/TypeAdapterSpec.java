package net;

import com.google.gson.JsonDeserializer;

/** Reads one kind of metadata section from JSON; the section is found under its type name. */
public interface TypeAdapterSpec<T> extends JsonDeserializer<T> {
	String getTypeName();
}
