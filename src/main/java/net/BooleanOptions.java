/*
 * Named boolean option whose allowed values are the fixed set of true and false, each formatted
 * with Boolean.toString.
 */
package net;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/**
 * {@link TypedNamedValue} consisting of a boolean.
 */
public class BooleanOptions extends TypedNamedValue< Boolean > {
	/**
	 * Built once per instance; ImmutableSet keeps insertion order, so getValues iterates true then
	 * false.
	 */
	private final ImmutableSet<Boolean> values;

	protected BooleanOptions(String name) {
		super(name, Boolean.class);
		this.values = ImmutableSet.of ( true, false );
	}

	@Override
	public Collection<Boolean> getValues() {
		return this.values;
	}

	public static BooleanOptions create(String name) {
		return new BooleanOptions(name);
	}

	@Override
	public String format(Boolean value) {
		return value.toString();
	}
}
