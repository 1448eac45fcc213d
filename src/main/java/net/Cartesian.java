/*
 * Builds Cartesian products of several iterables, either as typed arrays or as lists. product
 * first copies the outer iterable into an array and passes it to ArrayIterable. productLists runs
 * product with Object elements and maps each resulting array to a list through ArrayToList.
 */
package net;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;

public class Cartesian {
   public static <T> Iterable<T[]> product(Class<T> type, Iterable<? extends Iterable<? extends T>> iterables) {
      return new ArrayIterable<>(type, (Iterable[]) collectArray(Iterable.class, iterables), null);
   }

   public static <T> Iterable<List<T>> productLists(Iterable<? extends Iterable<? extends T>> iterables) {
      return toLists(product(Object.class, iterables));
   }

   private static <T> Iterable<List<T>> toLists(Iterable<Object[]> arrays) {
      return Iterables.transform(arrays, new ArrayToList<>(null));
   }

   /**
    * Copies the items into an array of the given runtime type, in iteration order. When getFlag
    * returns nonzero, the loop breaks before adding any item.
    */
   private static <T> T[] collectArray(Class<? super T> type, Iterable<? extends T> iterable) {
      List items = Lists.newArrayList();
      int flag = BlockPos2.getFlag();
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         if(flag != 0) {
            break;
         }

         items.add(item);
      }

      return (T[]) items.toArray(newArray(type, items.size()));
   }

   /**
    * Array.newInstance gives the array the runtime component type, so the unchecked cast matches
    * the real array class.
    */
   private static <T> T[] newArray(Class<? super T> type, int length) {
      return (T[]) Array.newInstance(type, length);
   }

   static Object[] newArrayOf(Class type, int length) {
      return newArray(type, length);
   }
}
