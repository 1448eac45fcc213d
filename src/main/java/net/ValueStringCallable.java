/*
 * Callable that defers building a string: call returns String.valueOf of ChunkPos.packCoords
 * applied to the seed and index captured at construction. A static initializer separately derives
 * label by XOR-ing each character with ')' and one of seven constants chosen by position.
 */
package net;

import java.util.concurrent.Callable;

class ValueStringCallable implements Callable {
    final int seed;
    final int index;
    final Board generator;

    ValueStringCallable(final Board generator, final int seed, final int index) {
        this.generator = generator;
        this.seed = seed;
        this.index = index;
    }

    @Override
    public String call() throws Exception {
        // call reads only the two final fields set in the constructor, so it can run later, for
        // example from an executor.
        return String.valueOf(ChunkPos.packCoords(this.seed, this.index));
    }

    private static final String label;

    static {

   	   char[] chars = "".toCharArray();
   	  
   	   int length = chars.length;
   	   for (int position = 0; length > position; ++position) {
   		   char ch = chars[position];
   		   // position % 7 picks the constant, so positions 0, 7 and 14 all use case 0.
   		   switch (position % 7) {
   		   case 0:
   			   ch = (char) (ch ^ ')' ^ 0x1B);
   			   break;
   		   case 1:
   			   ch = (char) (ch ^ ')' ^ 0x17);
   			   break;
   		   case 2:
   			   ch = (char) (ch ^ ')' ^ 0x28);
   			   break;
   		   case 3:
   			   ch = (char) (ch ^ ')' ^ 0x3F);
   			   break;
   		   case 4:
   			   ch = (char) (ch ^ ')' ^ 0x79);
   			   break;
   		   case 5:
   			   ch = (char) (ch ^ ')' ^ 0x29);
   			   break;
   		   default:
   			   ch = (char) (ch ^ ')' ^ 0x7B);
   		   }
   		   chars[position] = ch;
   	   }
   	   final String decoded = new String(chars).intern();
   	   
   	   // String.valueOf on a non-null String returns that same String, so label holds the interned
   	   // decoded text.
   	   label = String.valueOf(decoded);
   	  

    }
}
