/*
 * Holds four shared Entity2 predicates, each built once at class load and reused by every caller
 * that reads these fields.
 */
package net;

import com.google.common.base.Predicate;

public final class IuPredicates {
    public static final Predicate<Entity2> primary=new EntityFilter();
    public static final Predicate<Entity2> secondary=new EntityCondition();
    public static final Predicate<Entity2> tertiary=new EntityPredicate();
    public static final Predicate<Entity2> quaternary=new TypeCheckPredicate();
}
