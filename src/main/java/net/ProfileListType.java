package net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/** The type List<ProfileTicket>, as the user cache's file is read with it. */
final class ProfileListType implements ParameterizedType {
	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] {ProfileTicket.class};
	}

	@Override
	public Type getRawType() {
		return List.class;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}
}
