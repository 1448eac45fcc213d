/*
 * Finds and caches a declared constructor of the class that a LazyClass supplies, matching its
 * parameter types exactly. The constructor does the lookup at once, and getConstructor performs it
 * at most one time, making any match accessible. reset drops the cached constructor but keeps it
 * marked as resolved, so later getConstructor calls return null without searching again.
 * hasConstructor reports whether getConstructor yields a non-null result.
 */
package net;

import java.lang.reflect.Constructor;

public class ConstructorCache {

   private LazyClass classSource = null;
   private Class[] parameterTypes = null;
   private Constructor constructor = null;
   /**
    * True once a lookup has been attempted, whether or not it succeeded.
    */
   private boolean resolved = false;

   public ConstructorCache(LazyClass classSource, Class[] parameterTypes) {
      this.classSource = classSource;
      this.parameterTypes = parameterTypes;
      this.getConstructor();
   }

   public Constructor getConstructor() {
      if(this.resolved) {
         return this.constructor;
      } else {
         // Set before the lookup, so a null type or a thrown error still counts as resolved and is
         // never retried.
         this.resolved = true;
         Class type = this.classSource.getType();
         if(type == null) {
            return null;
         } else {
            try {
               this.constructor = findConstructor(type, this.parameterTypes);
               if(this.constructor == null) {
                  // When no match is found, the warning gives the type name and the parameter
                  // types.
                  Platform.warn(strings[0] + type.getName() + strings[1] + Platform.arrayToString((Object[])this.parameterTypes));
               }

               if(this.constructor != null) {
                  this.constructor.setAccessible(true);
               }
            } catch (Throwable e) {
               // Any Throwable is printed and swallowed; the method then returns whatever
               // constructor was stored, which is null if the search itself failed.
               e.printStackTrace();
            }

            return this.constructor;
         }
      }
   }

   /**
    * Scans getDeclaredConstructors, which includes non-public ones, and returns the first whose
    * parameter types satisfy ReflectionUtil.sameClasses; it returns null when none match.
    */
   private static Constructor findConstructor(Class<?> type, Class[] parameterTypes) {
      Constructor[] constructors = type.getDeclaredConstructors();

      for(int i = 0; i < constructors.length; ++i) {
         Constructor candidate = constructors[i];
         Class[] candidateTypes = candidate.getParameterTypes();
         if(ReflectionUtil.sameClasses(parameterTypes, candidateTypes)) {
            return candidate;
         }
      }

      return null;
   }

   public boolean hasConstructor() {
      // With a nonzero mode this calls getConstructor directly; otherwise it reads the cached
      // field once resolved. Both paths give the same answer.
      return CachedMethod.getMode() != 0?this.getConstructor() != null:this.resolved?this.constructor != null:this.getConstructor() != null;
   }

   public void reset() {
      this.resolved = true;
      this.constructor = null;
   }

   /**
    * Two message parts; the warning joins them around the type name.
    */
   private static final String[] strings;

   // Decodes the warning message parts
   static {
      String[] decoded = new String[2];
      int count = 0;
      String data = "";
      int segmentLength = '%';
      int pos = -1;

      while(true) {
         pos++;
         char[] chars = data.substring(pos, pos + segmentLength).toCharArray();

         for(int i = 0; i < chars.length; i++) {
            int mask;
            switch(i % 7) {
               case 0:
                  mask = 73;
                  break;
               case 1:
                  mask = 104;
                  break;
               case 2:
                  mask = 107;
                  break;
               case 3:
                  mask = 91;
                  break;
               case 4:
                  mask = 64;
                  break;
               case 5:
                  mask = 118;
                  break;
               default:
                  mask = 110;
                  break;
            }
            chars[i] = (char)(chars[i] ^ (92 ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if((pos += segmentLength) < data.length()) {
            segmentLength = data.charAt(pos);
         } else {
            break;
         }
      }

      strings = decoded;
   }
}
