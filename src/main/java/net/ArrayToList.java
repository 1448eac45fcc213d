/*
 * Wraps an object array as a List for use as a Guava Function, using an unchecked cast of the
 * array to T[].
 */
package net;

import com.google.common.base.Function;

import java.util.Arrays;
import java.util.List;

class ArrayToList<T> implements Function<Object[], List<T>> {
   private ArrayToList() {
   }

   @Override
   public List<T> apply(Object[] input) {
      // Arrays.asList gives a fixed-size view backed by the input array, so writes go through and
      // adding or removing fails.
      return Arrays.asList((T[])input);
   }

   // Access constructor for callers outside this class.
   ArrayToList(ConstructorToken marker) {
      this();
   }
}
