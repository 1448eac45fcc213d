/*
 * Turns a list of source iterables into an Iterable of arrays of the given component type.
 * Iteration goes to Display3 when there is at least one source.
 */
package net;

import java.util.Collections;
import java.util.Iterator;

class ArrayIterable<T> implements Iterable<T[]> {
   private final Class<T> componentType;
   private final Iterable<? extends T>[] arrays;

   private ArrayIterable(Class<T> componentType, Iterable<? extends T>[] arrays) {
      this.componentType = componentType;
      this.arrays = arrays;
   }

   @Override
   public Iterator<T[]> iterator() {
      if (this.arrays.length > 0) {
         return new Display3<T>(this.componentType, this.arrays, (ConstructorToken)null);
      } else {
         // With no sources the result still holds exactly one element, an empty array of the
         // component type.
         T[] empty = (T[])Cartesian.newArrayOf(this.componentType, 0);
         return Collections.singletonList(empty).iterator();
      }
   }

   ArrayIterable(Class componentType, Iterable[] arrays, ConstructorToken marker) {
      this(componentType, arrays);
   }
}
