/*
 * Supplies a fixed list of two handlers and a descriptor built from a decoded title. The
 * constructor fills the list in order; if Entity2 has a pending target, it also gives StateHistory
 * a new guard table of three zeroed ints. The static initializer decodes the title before any
 * instance can build a descriptor.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class ToolRegistry implements EntryProvider {


    private final List<Handler> entries;
    private static final String title;

    public ToolRegistry() {
        this.entries = Lists.newArrayList();
        // The list order fixes the order in which callers receive the handlers.
        this.entries.add(new EntryList());
        this.entries.add(new NodeGroup());

        if (Entity2.getPendingTarget() != null) {
            StateHistory.setGuardTable(new int[3]);
        }
    }

    @Override
    public List<Handler> getEntries(){
            // The live list is returned, so changes made by callers alter this registry.
            return entries;
    }

    @Override
    public ChatComponent getDescriptor() {
        // A new NamedTag is created on each call, all sharing the one title.
        return new NamedTag(ToolRegistry.title);
    }

   static {
       char[] charArray = "".toCharArray();
       // Each character is XORed with 0x4a combined with a key that cycles every seven positions.
       for (int length = charArray.length, i = 0x0, n2 = 0x4a; i < length; ++i) {
           final char c = charArray[i];
           final int n3 = i;
           int ix;
           switch (i % 7) {
               case 0: {
                   ix = 32;
                   break;
               }
               case 1: {
                   ix = 41;
                   break;
               }
               case 2: {
                   ix = 46;
                   break;
               }
               case 3: {
                   ix = 30;
                   break;
               }
               case 4: {
                   ix = 41;
                   break;
               }
               case 5: {
                   ix = 61;
                   break;
               }
               default: {
                   ix = 25;
                   break;
               }
           }
           charArray[n3] = (char)(c ^ (n2 ^ ix));
       }
       title = new String(charArray).intern();
   }
}
