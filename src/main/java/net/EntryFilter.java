/*
 * Wraps an untyped predicate so it can filter CachedTargetSelector values by testing each
 * selector's cached object instead of the selector itself.
 */
package net;

import com.google.common.base.Predicate;

final class EntryFilter implements Predicate<CachedTargetSelector> {
   final Predicate predicate;

   EntryFilter(Predicate predicate) {
      this.predicate = predicate;
   }

   @Override
   public boolean apply(CachedTargetSelector selector) {
      // A null selector is rejected before the wrapped predicate is reached, so that predicate
      // only ever sees getCached() results of non-null selectors.
      return selector != null && this.predicate.apply(selector.getCached());
   }
}
