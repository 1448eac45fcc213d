/*
 * Option whose allowed values are a chosen set of enum constants, each also reachable through its
 * Named name. The constructor snapshots the constants and builds a name-to-constant map, rejecting
 * repeated names. The static factories take all constants, a predicate-filtered subset or explicit
 * values, and every one ends in ofEnumCollection. format writes a constant back out as that same
 * name.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

/**
 * Type naming thing using an enumerated value
 * @param <T> - Type to use
 */
public class EnumOptions<T extends Enum<T> & Named> extends TypedNamedValue<T> {
	private final static String duplicateMessage = "".intern ();

	/**
	 * Immutable snapshot, so later changes to the caller's collection do not alter getValues.
	 */
	private final 		  ImmutableSet<T> constants;
	/**
	 * Filled only in the constructor; keys are getName results and must be unique.
	 */
	private final Map<String, T> nameMap = Maps.newHashMap ();

	protected EnumOptions(String name, Class<T> out, Collection<T> collection) {
		super ( name, out );
		this.constants = ImmutableSet.copyOf ( collection );

		for ( T nm : collection ){
			String nbt = nm.getName();

			// Two constants with the same name fail construction instead of one replacing the
			// other. ofEnumVarargs(name, cls, A, A) also throws here on the second A, even though
			// the ImmutableSet would have merged the pair.
			if ( nameMap.containsKey ( nbt ) ) {
				throw new IllegalArgumentException( duplicateMessage + nbt + "" );
			}

			this.nameMap.put( nbt, nm );
		}
	}

	@Override
	public Collection<T> getValues() {
		return constants;
	}

	@Override
	public String format( T value ) {
		return value.getName();
	}

	public static <T extends Enum<T> & Named> EnumOptions<T> ofEnum (
			String name, Class<T> out ) {
		return ofEnumFiltered ( name, out, Predicates.alwaysTrue() );
	}

	public static <T extends Enum<T> & Named> EnumOptions<T> ofEnumFiltered ( String name,
			Class<T> out, Predicate<T> predicate) {
		// getEnumConstants lists constants in declaration order, so an unfiltered set iterates in
		// that order.
		return ofEnumCollection(name, out, Collections2.filter(
				Lists.newArrayList(out.getEnumConstants()),
				predicate ));
	}


	public static <T extends Enum<T> & Named> EnumOptions<T> ofEnumVarargs (
			String name, Class<T> out, T... values ) {
		return ofEnumCollection(name, out, Lists.newArrayList( values ));
	}

	public static <T extends Enum<T> & Named> EnumOptions<T> ofEnumCollection (
			String name, Class<T> out, Collection<T> result
			) {
		return new EnumOptions<T>( name, out, result );
	}

}
