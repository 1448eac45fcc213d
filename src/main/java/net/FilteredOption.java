/*
 * Named option that also carries a string predicate; a null predicate is replaced by Guava's
 * always-true predicate, so getFilter never returns null and in that case accepts every string.
 */
package net;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class FilteredOption extends NamedOption {
	private final Predicate<String> predicate;
	
	public FilteredOption(int index, String name, boolean flag, Predicate<String> predicate) {
		super(index, name, flag);
		this.predicate = (Predicate) Objects.firstNonNull(predicate, Predicates.alwaysTrue());
	}
	
	public Predicate<String> getFilter() {
	      return this.predicate;
	   }
}
