package net;

import com.google.common.base.Predicate;

/** Lets through the names that hold any text: null and empty ones are left out. */
final class StringFilter implements Predicate<String> {
	@Override
	public boolean apply(String name) {
		return name != null && !name.isEmpty();
	}
}
