/*
 * Guava predicate over Counter objects: apply casts its argument and hands it to matchesPrefix,
 * which accepts only names that are non-null and do not start with a fixed literal. A static
 * initializer separately builds the prefix field by XOR-ing each character with a
 * position-dependent key.
 */
package net;

import com.google.common.base.Predicate;

class PathPrefixPredicate implements Predicate {
    final ScoreboardHud source;

    PathPrefixPredicate(final ScoreboardHud source) {
        this.source = source;
    }

    public boolean matchesPrefix(final Counter counter) {
        // The null check comes first, so startsWith is never called on a null name.
        return counter.getName() != null && !counter.getName().startsWith("");
    }

    @Override
    public boolean apply(final Object o) {
        // An argument that is not a Counter throws ClassCastException here.
        return this.matchesPrefix((Counter)o);
    }

    private static final String prefix;

    static {

  	   char[] chars = "".toCharArray();
  	  
  	   int length = chars.length;
  	   for (int index = 0; length > index; ++index) {
  		   char ch = chars[index];
  		   // Keys cycle with period 7: position i uses the constant for i % 7, so positions 1 and
  		   // 8 share case 1.
  		   switch (index % 7) {
  		   case 0:
  			   ch = (char) (ch ^ 'X' ^ 0x23);
  			   break;
  		   case 1:
  			   ch = (char) (ch ^ 'X' ^ 0xE);
  			   break;
  		   case 2:
  			   ch = (char) (ch ^ 'X' ^ 0x5C);
  			   break;
  		   case 3:
  			   ch = (char) (ch ^ 'X' ^ 0x2F);
  			   break;
  		   case 4:
  			   ch = (char) (ch ^ 'X' ^ 0x10);
  			   break;
  		   case 5:
  			   ch = (char) (ch ^ 'X' ^ 0x9);
  			   break;
  		   default:
  			   ch = (char) (ch ^ 'X' ^ 0x6E);
  		   }
  		   chars[index] = ch;
  	   }
  	   final String decoded = new String(chars).intern();
  	   
  	   prefix = String.valueOf(decoded);
  	  


    }
}
